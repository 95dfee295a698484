package com.image.loader.core.params;

import android.widget.ImageView;

/**
 * The scale types that SampleSizeCalculator takes: 1 fits the whole image inside the view, 2
 * crops it to fill the view.
 */
public final class ScaleTypes
{
  public static int fromImageView(ImageView imageView)
  {
    switch (imageView.getScaleType())
    {
    case FIT_CENTER:
    case FIT_XY:
    case FIT_START:
    case FIT_END:
    case CENTER_INSIDE:
      return 1;
    // CENTER, CENTER_CROP and MATRIX all count as crop.
    default:
      return 2;
    }
  }
}
