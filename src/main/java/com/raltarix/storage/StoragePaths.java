/*
 * Derives the app's folder paths once, at class initialization, under the external storage root,
 * and reports whether that storage is mounted.
 */
package com.raltarix.storage;

import android.os.Environment;

import java.io.File;

public final class StoragePaths {

  public static final String rootDir = Environment.getExternalStorageDirectory().getPath()
      + File.separator + "MOVIE_STUDIO";

  public static final String tempDir = rootDir + File.separator + ".tmp";

  public static final String photosDir = rootDir + File.separator + "PHOTOS";

  public static final String audiosDir = rootDir + File.separator + "AUDIOS";

  public static boolean isExternalStorageMounted() {
    // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    {
      return true;
    } else
    {
      return false;
    }

  }
}
