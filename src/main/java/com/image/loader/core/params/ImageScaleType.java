package com.image.loader.core.params;

/**
 * How the loader scales an image while decoding it.
 */
public enum ImageScaleType
{
  /**
   * Scale down to the target view's size, by the sample size SampleSizeCalculator gives.
   */
  IN_SAMPLE_INT
}
