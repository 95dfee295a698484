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
   * Weak so a pending load does not keep the view or its activity alive; every accessor must
   * handle a collected view.
   */
  private Reference viewReference;
  private boolean viewSizeEnabled;

  public ImageViewTarget(ImageView paramImageView)
  {
    this(paramImageView, true);
  }

  /**
   * The flag argument is ignored: viewSizeEnabled is always set to true.
   */
  private ImageViewTarget(ImageView paramImageView, boolean paramBoolean)
  {
    this.viewReference = new WeakReference(paramImageView);
    this.viewSizeEnabled = true;
  }

  // Reads a private int field of ImageView by reflection; 0 when it is not a usable positive size
  private static int readIntField(Object paramObject, String paramString)
  {
    try
    {
      Field localField = ImageView.class.getDeclaredField(paramString);
      localField.setAccessible(true);
      int value = ((Integer)localField.get(paramObject)).intValue();
      if ((value > 0) && (value < Integer.MAX_VALUE))
        return value;
    }
    catch (Exception localException)
    {
      AppLog.logException(localException);
    }
    return 0;
  }

  @Override
  public final boolean setDrawable(Drawable paramDrawable)
  {
    ImageView localImageView = (ImageView)this.viewReference.get();
    boolean bool = false;
    if (localImageView != null)
    {
      localImageView.setImageDrawable(paramDrawable);
      bool = true;
    }
    return bool;
  }

  @Override
  public final boolean setBitmap(Bitmap paramBitmap)
  {
    ImageView localImageView = (ImageView)this.viewReference.get();
    boolean bool = false;
    if (localImageView != null)
    {
      localImageView.setImageBitmap(paramBitmap);
      bool = true;
    }
    return bool;
  }

  @Override
  public final int getScaleType()
  {
    ImageView localImageView = (ImageView)this.viewReference.get();
    int scaleType = 0;
    if (localImageView != null)
      scaleType = ScaleTypes.fromImageView(localImageView);
    return scaleType;
  }

  @Override
  public final int getWidth()
  {
    ImageView localImageView = (ImageView)this.viewReference.get();
    int width = 0;
    if (localImageView != null)
    {
      ViewGroup.LayoutParams localLayoutParams = localImageView.getLayoutParams();
      // -2 is WRAP_CONTENT: the measured width is only taken for other layout widths
      if ((this.viewSizeEnabled) && (localLayoutParams != null) && (localLayoutParams.width != -2))
        width = localImageView.getWidth();
      // Negative layout values such as MATCH_PARENT (-1) are skipped here.
      if ((width <= 0) && (localLayoutParams != null))
        width = localLayoutParams.width;
      if (width <= 0)
        width = readIntField(localImageView, "mMaxWidth");
      AppLog.warn("width = " + width);
    }
    return width;
  }

  @Override
  public final int getHeight()
  {
    ImageView localImageView = (ImageView)this.viewReference.get();
    int height = 0;
    if (localImageView != null)
    {
      ViewGroup.LayoutParams localLayoutParams = localImageView.getLayoutParams();
      // -2 is WRAP_CONTENT: the measured height is only taken for other layout heights
      if ((this.viewSizeEnabled) && (localLayoutParams != null) && (localLayoutParams.height != -2))
        height = localImageView.getHeight();
      if ((height <= 0) && (localLayoutParams != null))
        height = localLayoutParams.height;
      if (height <= 0)
        height = readIntField(localImageView, "mMaxHeight");
      AppLog.warn("height = " + height);
    }
    return height;
  }

  @Override
  public final View getView()
  {
    return (ImageView)this.viewReference.get();
  }

  @Override
  public final int getViewHashCode()
  {
    ImageView localImageView = (ImageView)this.viewReference.get();
    return localImageView == null ? super.hashCode() : localImageView.hashCode();
  }

  @Override
  public final boolean isCleared()
  {
    return this.viewReference.get() == null;
  }
}
