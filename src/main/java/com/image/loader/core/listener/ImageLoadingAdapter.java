package com.image.loader.core.listener;

import android.view.View;

/**
 * Told when the loader starts on an image; does nothing unless overridden.
 */
public class ImageLoadingAdapter
{
  /**
   * Called on displayImage's thread before the load is queued.
   */
  public void onLoadingStarted(String imageUri, View view)
  {
  }
}
