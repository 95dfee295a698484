package com.image.loader.util;

import android.content.Context;

import java.io.File;

/**
 * Picks the image loader's cache folder.
 */
public final class StorageUtils
{
  /**
   * The given path when it exists or can be made, else the app's own cache folder.
   */
  public static File getOwnCacheDirectory(Context context, String path)
  {
    File dir = new File(path);
    // mkdirs is false when the folder cannot be made, e.g. on unwritable storage.
    if (dir.isDirectory() || dir.mkdirs())
      return dir;
    return context.getCacheDir();
  }
}
