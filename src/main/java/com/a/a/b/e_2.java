package com.a.a.b;

import android.graphics.Bitmap;

/**
 * Builds the options of a load; without calls it gives no caching, full size and ARGB_8888.
 */
public final class e_2
{
  private boolean cacheImages;
  private com.a.a.b.a.e scaling;
  private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

  public e_2 a(boolean cache)
  {
    this.cacheImages = cache;
    return this;
  }

  public e_2 a(com.a.a.b.a.e scaleType)
  {
    this.scaling = scaleType;
    return this;
  }

  public e_2 a(Bitmap.Config config)
  {
    this.bitmapConfig = config;
    return this;
  }

  public d_2 a()
  {
    return new d_2(cacheImages, scaling, bitmapConfig);
  }
}
