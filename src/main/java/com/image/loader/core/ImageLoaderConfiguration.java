/*
 * Carries the load options that displayImage uses when it gets none, and the memory and disk
 * caches that ImageLoader.load reads and fills for loads whose options turn caching on. The
 * Builder gathers the three values, and build hands them to the package-private constructor, so
 * instances come only from the Builder or from this package.
 */
package com.image.loader.core;

import android.content.Context;

import com.image.loader.cache.disc.UnlimitedDiskCache;
import com.image.loader.cache.memory.WeakMemoryCache;

/**
 * The image loader's configuration, built by ImageLoaderConfiguration.Builder.
 */
public final class ImageLoaderConfiguration
{
  public final DisplayImageOptions defaultOptions;
  /**
   * Looked at only after memoryCache misses for the same uri_WIDTHxHEIGHT key.
   */
  public final UnlimitedDiskCache diskCache;
  public final WeakMemoryCache memoryCache;

  ImageLoaderConfiguration(DisplayImageOptions defaultOptions, UnlimitedDiskCache diskCache, WeakMemoryCache memoryCache)
  {
    this.defaultOptions = defaultOptions;
    this.diskCache = diskCache;
    this.memoryCache = memoryCache;
  }

  /**
   * Builds the image loader's configuration: default options and the two caches.
   */
  public static final class Builder
  {
    /**
     * Starts as the plain options: no caching, full size, ARGB_8888.
     */
    private DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().build();
    private UnlimitedDiskCache diskCache;
    private WeakMemoryCache memoryCache;

    /**
     * The context is not kept.
     */
    public Builder(Context context)
    {
    }

    public Builder defaultDisplayImageOptions(DisplayImageOptions options)
    {
      this.defaultOptions = options;
      return this;
    }

    public Builder diskCache(UnlimitedDiskCache cache)
    {
      this.diskCache = cache;
      return this;
    }

    public Builder memoryCache(WeakMemoryCache cache)
    {
      this.memoryCache = cache;
      return this;
    }

    public ImageLoaderConfiguration build()
    {
      return new ImageLoaderConfiguration(defaultOptions, diskCache, memoryCache);
    }
  }
}
