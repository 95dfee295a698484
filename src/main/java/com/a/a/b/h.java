package com.a.a.b;

import android.content.Context;

/**
 * Builds the image loader's configuration: default options and the two caches.
 */
public final class h
{
  private d_2 defaultOptions = new e_2().a();
  private com.a.a.a.a.a.c diskCache;
  private com.a.a.a.b.a.c memoryCache;

  /**
   * The context is not kept.
   */
  public h(Context context)
  {
  }

  public h a(d_2 options)
  {
    this.defaultOptions = options;
    return this;
  }

  public h a(com.a.a.a.a.a.c cache)
  {
    this.diskCache = cache;
    return this;
  }

  public h a(com.a.a.a.b.a.c cache)
  {
    this.memoryCache = cache;
    return this;
  }

  public g a()
  {
    return new g(defaultOptions, diskCache, memoryCache);
  }
}
