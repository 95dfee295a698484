/*
 * Binds an ImageView to the ImageTarget interface while holding it only weakly, so a pending image
 * load does not keep the view alive. Each method first resolves the weak reference. Once the view
 * has been collected, the setters return false, the size and scale-type getters return 0, getView
 * returns null and isCleared returns true. Width and height each try up to three sources in turn:
 * the laid-out size, then the layout parameter, then ImageView's max-size field read by
 * reflection. They settle on 0 when none of these gives a positive value.
 */
package com.image.loader.core.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.image.loader.core.params.ScaleTypes;
import com.image.loader.util.AppLog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public final class ImageViewTarget
  implements ImageTarget
{
  /**
   * Read again in every method, because the referent can be cleared between any two calls.
   */
  private Reference<ImageView> viewReference;
  private boolean viewSizeEnabled;

  public ImageViewTarget(ImageView imageView)
  {
    this(imageView, true);
  }

  private ImageViewTarget(ImageView imageView, boolean useViewSize)
  {
    this.viewReference = new WeakReference<ImageView>(imageView);
    this.viewSizeEnabled = true;
  }

  // Reads a private int field of ImageView by reflection; 0 when it is not a usable positive size
  private static int readIntField(Object object, String fieldName)
  {
    try
    {
      Field field = ImageView.class.getDeclaredField(fieldName);
      // The field is not public, so access must be forced before it can be read.
      field.setAccessible(true);
      int value = ((Integer)field.get(object)).intValue();
      // Integer.MAX_VALUE is excluded too, so an unbounded maximum counts as no size, the same as
      // zero or a negative value.
      if ((value > 0) && (value < Integer.MAX_VALUE))
        return value;
    }
    catch (Exception e)
    {
      // Any reflection failure, such as the field not existing, is logged here, and the method
      // then returns 0.
      AppLog.logException(e);
    }
    return 0;
  }

  @Override
  public final boolean setDrawable(Drawable drawable)
  {
    ImageView imageView = this.viewReference.get();
    boolean set = false;
    // The drawable is applied only while the view is alive, and only then does the method report
    // true.
    if (imageView != null)
    {
      imageView.setImageDrawable(drawable);
      set = true;
    }
    return set;
  }

  @Override
  public final boolean setBitmap(Bitmap bitmap)
  {
    ImageView imageView = this.viewReference.get();
    boolean set = false;
    if (imageView != null)
    {
      imageView.setImageBitmap(bitmap);
      set = true;
    }
    return set;
  }

  @Override
  public final int getScaleType()
  {
    ImageView imageView = this.viewReference.get();
    int scaleType = 0;
    if (imageView != null)
      scaleType = ScaleTypes.fromImageView(imageView);
    return scaleType;
  }

  @Override
  public final int getWidth()
  {
    ImageView imageView = this.viewReference.get();
    int width = 0;
    if (imageView != null)
    {
      ViewGroup.LayoutParams params = imageView.getLayoutParams();
      // The measured width is only taken for layout widths other than WRAP_CONTENT
      if ((this.viewSizeEnabled) && (params != null) && (params.width != ViewGroup.LayoutParams.WRAP_CONTENT))
        width = imageView.getWidth();
      // Before layout the measured width is 0, so the layout value is tried next. MATCH_PARENT
      // (-1) and WRAP_CONTENT (-2) are negative and fall through to the max-width field. Example:
      // params.width 300 gives 300, while WRAP_CONTENT gives -2, then mMaxWidth, or 0 if that is
      // not a usable size.
      if ((width <= 0) && (params != null))
        width = params.width;
      if (width <= 0)
        width = readIntField(imageView, "mMaxWidth");
      AppLog.warn("width = " + width);
    }
    return width;
  }

  @Override
  public final int getHeight()
  {
    ImageView imageView = this.viewReference.get();
    int height = 0;
    if (imageView != null)
    {
      ViewGroup.LayoutParams params = imageView.getLayoutParams();
      // The measured height is only taken for layout heights other than WRAP_CONTENT
      if ((this.viewSizeEnabled) && (params != null) && (params.height != ViewGroup.LayoutParams.WRAP_CONTENT))
        height = imageView.getHeight();
      // Same fallback order as getWidth, using the height parameter and the max-height field.
      if ((height <= 0) && (params != null))
        height = params.height;
      if (height <= 0)
        height = readIntField(imageView, "mMaxHeight");
      AppLog.warn("height = " + height);
    }
    return height;
  }

  @Override
  public final View getView()
  {
    return this.viewReference.get();
  }

  @Override
  public final int getViewHashCode()
  {
    ImageView imageView = this.viewReference.get();
    // With the view gone, this returns the target's own hash instead, so one target's value
    // changes once its view is collected.
    return imageView == null ? super.hashCode() : imageView.hashCode();
  }

  @Override
  public final boolean isCleared()
  {
    return this.viewReference.get() == null;
  }
}
