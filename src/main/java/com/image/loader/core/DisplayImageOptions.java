package com.image.loader.core;

import android.graphics.Bitmap;

import com.image.loader.core.params.ImageScaleType;

/**
 * The options of one load, built by DisplayImageOptions.Builder.
 */
public final class DisplayImageOptions
{
  /**
   * Whether the configured memory and disk caches keep the loaded image.
   */
  public final boolean cacheImages;
  /**
   * Null decodes at full size.
   */
  public final ImageScaleType scaling;
  /**
   * Handed to the decoder as inPreferredConfig.
   */
  public final Bitmap.Config bitmapConfig;

  /**
   * Package-private, so options come only from the Builder.
   */
  DisplayImageOptions(boolean cacheImages, ImageScaleType scaling, Bitmap.Config bitmapConfig)
  {
    this.cacheImages = cacheImages;
    this.scaling = scaling;
    this.bitmapConfig = bitmapConfig;
  }

  /**
   * Builds the options of a load; without calls it gives no caching, full size and ARGB_8888.
   */
  public static final class Builder
  {
    private boolean cacheImages;
    private ImageScaleType scaling;
    /**
     * Used unless set; RGB_565 uses half the memory per pixel.
     */
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    public Builder cacheImages(boolean cache)
    {
      this.cacheImages = cache;
      return this;
    }

    public Builder imageScaleType(ImageScaleType scaleType)
    {
      this.scaling = scaleType;
      return this;
    }

    public Builder bitmapConfig(Bitmap.Config config)
    {
      this.bitmapConfig = config;
      return this;
    }

    public DisplayImageOptions build()
    {
      // Each call gives a new object; later setter calls leave it unchanged.
      return new DisplayImageOptions(cacheImages, scaling, bitmapConfig);
    }
  }
}
