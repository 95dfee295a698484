package com.image.loader.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.image.loader.core.listener.ImageLoadingAdapter;
import com.image.loader.core.params.ImageScaleType;
import com.image.loader.core.params.ImageSize;
import com.image.loader.core.target.ImageTarget;
import com.image.loader.util.AppLog;
import com.image.loader.util.SampleSizeCalculator;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images from file:// uris off the UI thread, scaled down to their views, and shows them.
 * One shared instance, set up once with a configuration.
 */
public class ImageLoader
{
  public static final String TAG = "ImageLoader";
  /**
   * volatile so the double-checked lock in getInstance never hands out a half-built instance.
   */
  private static volatile ImageLoader instance;

  /**
   * One loading thread: images load one after the other, in the order they were asked for.
   */
  private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory()
  {
    @Override
    public Thread newThread(Runnable runnable)
    {
      Thread thread = new Thread(runnable, TAG);
      thread.setDaemon(true);
      return thread;
    }
  });
  /**
   * The uri each view waits for, by view hash code, so a recycled view shows only its last uri.
   */
  private final Map<Integer, String> pendingUris = Collections.synchronizedMap(new HashMap<Integer, String>());
  private final Object pauseLock = new Object();
  private boolean paused;
  /**
   * volatile so a configuration set on one thread is seen by displayImage on another.
   */
  private volatile ImageLoaderConfiguration configuration;

  public static ImageLoader getInstance()
  {
    if (instance == null)
    {
      synchronized (ImageLoader.class)
      {
        if (instance == null)
          instance = new ImageLoader();
      }
    }
    return instance;
  }

  /**
   * Sets the configuration that later loads use.
   */
  public void init(ImageLoaderConfiguration config)
  {
    // Loads already queued keep the configuration they captured.
    this.configuration = config;
  }

  public void pause()
  {
    synchronized (pauseLock)
    {
      paused = true;
    }
  }

  public void resume()
  {
    synchronized (pauseLock)
    {
      paused = false;
      pauseLock.notifyAll();
    }
  }

  /**
   * Call on the UI thread. Null options take the configuration's defaults, or plain defaults when
   * the loader was never set up.
   */
  public void displayImage(final String uri, final ImageTarget target, DisplayImageOptions options, ImageLoadingAdapter listener)
  {
    // Read once so a load and its options use one configuration even if init runs meanwhile.
    final ImageLoaderConfiguration config = configuration;
    final DisplayImageOptions loadOptions = options != null ? options : config != null ? config.defaultOptions : new DisplayImageOptions.Builder().build();
    DisplayMetrics display = Resources.getSystem().getDisplayMetrics();
    int width = target.getWidth();
    int height = target.getHeight();
    // A view not laid out yet has no size; the screen's size stands in for it.
    final ImageSize viewSize = new ImageSize(width > 0 ? width : display.widthPixels, height > 0 ? height : display.heightPixels);
    final int scaleType = target.getScaleType();
    final int viewKey = target.getViewHashCode();
    // A later call for the same view overwrites this, so the earlier load's result is dropped on
    // delivery.
    pendingUris.put(viewKey, uri);
    listener.onLoadingStarted(uri, target.getView());
    executor.execute(new Runnable()
    {
      @Override
      public void run()
      {
        // A pause holds only loads not yet started; one already decoding still finishes.
        waitWhilePaused();
        final Bitmap bitmap = load(uri, viewSize, scaleType, loadOptions, config);
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
          @Override
          public void run()
          {
            // Runs on the UI thread; a result for a uri the view no longer waits for is dropped.
            if (!uri.equals(pendingUris.get(viewKey)))
              return;
            pendingUris.remove(viewKey);
            if (bitmap != null && !target.isCleared())
              target.setBitmap(bitmap);
          }
        });
      }
    });
  }

  private void waitWhilePaused()
  {
    synchronized (pauseLock)
    {
      while (paused)
      {
        try
        {
          pauseLock.wait();
        }
        catch (InterruptedException e)
        {
          // An interrupt ends the wait, and the load goes on while still paused.
          return;
        }
      }
    }
  }

  private Bitmap load(String uri, ImageSize viewSize, int scaleType, DisplayImageOptions options, ImageLoaderConfiguration config)
  {
    String key = uri + "_" + viewSize.getWidth() + "x" + viewSize.getHeight();
    // With no configuration there are no caches, whatever the options say.
    boolean cached = options.cacheImages && config != null;
    if (cached)
    {
      Bitmap bitmap = config.memoryCache.get(key);
      // The disk is looked at only when memory has nothing.
      File file = bitmap == null ? config.diskCache.get(key) : null;
      if (file != null)
      {
        // The disk copy is already scaled, so it decodes at full size.
        bitmap = decode(file.getPath(), options, 1);
        config.memoryCache.put(key, bitmap);
      }
      if (bitmap != null)
        return bitmap;
    }
    String path = Uri.parse(uri).getPath();
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    // Reads only the size; no pixels are allocated.
    BitmapFactory.decodeFile(path, bounds);
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0)
    {
      AppLog.warn("Cannot decode %s", uri);
      return null;
    }
    int sampleSize = 1;
    // Null scaling keeps sample size 1, the full image.
    if (options.scaling == ImageScaleType.IN_SAMPLE_INT)
      sampleSize = SampleSizeCalculator.computeInSampleSize(new ImageSize(bounds.outWidth, bounds.outHeight), viewSize, scaleType, false);
    Bitmap bitmap = decode(path, options, sampleSize);
    if (cached && bitmap != null)
    {
      config.memoryCache.put(key, bitmap);
      config.diskCache.put(key, bitmap);
    }
    return bitmap;
  }

  private static Bitmap decode(String path, DisplayImageOptions options, int sampleSize)
  {
    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    decodeOptions.inSampleSize = sampleSize;
    decodeOptions.inPreferredConfig = options.bitmapConfig;
    return BitmapFactory.decodeFile(path, decodeOptions);
  }
}
