package com.a.a.b;

import android.graphics.Bitmap;

/**
 * The options of one load, built by e_2.
 */
public final class d_2
{
  /**
   * Whether the configured memory and disk caches keep the loaded image.
   */
  public final boolean cacheImages;
  /**
   * Null decodes at full size.
   */
  public final com.a.a.b.a.e scaling;
  public final Bitmap.Config bitmapConfig;

  d_2(boolean cacheImages, com.a.a.b.a.e scaling, Bitmap.Config bitmapConfig)
  {
    this.cacheImages = cacheImages;
    this.scaling = scaling;
    this.bitmapConfig = bitmapConfig;
  }
}
