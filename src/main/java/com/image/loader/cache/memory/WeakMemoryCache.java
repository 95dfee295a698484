package com.image.loader.cache.memory;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Memory cache holding bitmaps weakly, so the collector may take any that no view shows.
 */
public final class WeakMemoryCache
{
  private final Map<String, Reference<Bitmap>> bitmaps = new HashMap<String, Reference<Bitmap>>();

  public synchronized Bitmap get(String key)
  {
    Reference<Bitmap> ref = bitmaps.get(key);
    // A collected bitmap's entry stays in the map and reads as null, like a missing key.
    return ref == null ? null : ref.get();
  }

  public synchronized void put(String key, Bitmap bitmap)
  {
    // Replaces any earlier entry for the key.
    bitmaps.put(key, new WeakReference<Bitmap>(bitmap));
  }
}
