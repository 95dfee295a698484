package com.a.a.b;

/**
 * The image loader's configuration, built by h.
 */
public final class g
{
  public final d_2 defaultOptions;
  public final com.a.a.a.a.a.c diskCache;
  public final com.a.a.a.b.a.c memoryCache;

  g(d_2 defaultOptions, com.a.a.a.a.a.c diskCache, com.a.a.a.b.a.c memoryCache)
  {
    this.defaultOptions = defaultOptions;
    this.diskCache = diskCache;
    this.memoryCache = memoryCache;
  }
}
