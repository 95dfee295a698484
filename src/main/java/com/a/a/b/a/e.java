package com.a.a.b.a;

/**
 * How the loader scales an image while decoding it.
 */
public enum e
{
  /**
   * Scale down to the target view's size, by the sample size SampleSizeCalculator gives.
   */
  d
}
