package com.image.loader.core.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Where the loader puts an image, and the size and scale type it is loaded for.
 */
public interface ImageTarget
{
  boolean setDrawable(Drawable drawable);

  boolean setBitmap(Bitmap bitmap);

  int getScaleType();

  int getWidth();

  int getHeight();

  View getView();

  /**
   * Keys the loader's pending uris, so one view must give one value.
   */
  int getViewHashCode();

  boolean isCleared();
}
