package com.image.loader.cache.disc;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Disk cache: keeps scaled-down images as PNG files in one folder, one file a key.
 */
public final class UnlimitedDiskCache
{
  private final File dir;

  public UnlimitedDiskCache(File dir)
  {
    this.dir = dir;
  }

  private File fileFor(String key)
  {
    // A name-based UUID of the key's bytes gives each key one fixed file name with no path
    // characters.
    return new File(dir, UUID.nameUUIDFromBytes(key.getBytes()).toString());
  }

  /**
   * The file kept for key, or null when there is none.
   */
  public File get(String key)
  {
    File file = fileFor(key);
    return file.isFile() ? file : null;
  }

  public void put(String key, Bitmap bitmap)
  {
    try
    {
      FileOutputStream out = new FileOutputStream(fileFor(key));
      try
      {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      finally
      {
        out.close();
      }
    }
    catch (IOException e)
    {
      // A failed write is only printed, not passed to the caller.
      e.printStackTrace();
    }
  }
}
