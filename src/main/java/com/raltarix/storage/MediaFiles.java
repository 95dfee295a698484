/*
 * Builds dated media file names and checks whether a name already exists under the app's storage
 * folders from StoragePaths. Each name method picks a prefix and extension from the MEDIA_TYPE
 * constants. It then formats the current time with a new SimpleDateFormat in the default time
 * zone.
 */
package com.raltarix.storage;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaFiles {
	private static final String TAG = MediaFiles.class.getSimpleName();
  public static final int MEDIA_TYPE_IMAGE = 0;
  public static final int MEDIA_TYPE_AUDIO = 1;
  public static final int MEDIA_TYPE_VIDEO = 2;

  /**
   * Builds a file name from a type prefix, the given id and the current date
   */
  public  static  String createPrefixedFileName(String resId, int fileType)
  {
      DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
      String metaTag="";
      switch (fileType) {
          case MEDIA_TYPE_IMAGE:
              metaTag = "p_";
              break;
          case MEDIA_TYPE_AUDIO:
              metaTag = "au_";
              break;
          case MEDIA_TYPE_VIDEO:
              metaTag = "vi_";
              break;
      }

      String timeStamp = dateFormat.format(new Date(System.currentTimeMillis()));
      // For example, resId 42 with MEDIA_TYPE_AUDIO gives au_42, then the eight-digit day stamp,
      // then .mp3. The same id on the same day repeats the name, and an unknown type returns an
      // empty string.
      String metaInfo = resId+timeStamp;
      switch (fileType) {
          case MEDIA_TYPE_IMAGE:
              return metaTag+metaInfo + ".png";
          case MEDIA_TYPE_AUDIO:
              return metaTag+metaInfo + ".mp3";
          case MEDIA_TYPE_VIDEO:
              return metaTag+metaInfo + ".mp4";
      }

      return  "";

  }

  public static String createTimestampFileName(int fileType) {

    // The stamp has seconds resolution, so two calls within one second give the same name; an
    // unknown type yields null instead of the empty string above.
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HHmmss");
   
    String timeStamp = dateFormat.format(new Date(System.currentTimeMillis()));

    switch (fileType) {
    case MEDIA_TYPE_IMAGE:
      return timeStamp + ".png";
    case MEDIA_TYPE_AUDIO:
      return timeStamp + ".mp3";
    case MEDIA_TYPE_VIDEO:
      return timeStamp + ".mp4";
    }

    return null;
  }

    public static boolean existsInRootDir(String filename)
    {
        File file = new File(StoragePaths.rootDir + File.separator + filename);
        return file.exists();
    }

    public static  boolean existsInAudioDir(String filename)
    {
        File file = new File(StoragePaths.audiosDir + File.separator + filename);
        return file.exists();
    }
}
