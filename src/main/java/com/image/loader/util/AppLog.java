package com.image.loader.util;

import android.util.Log;

import com.image.loader.core.ImageLoader;

public final class AppLog
{
  private static volatile boolean debugEnabled = false;

  /**
   * Format arguments are applied only when some are given, so a bare message containing '%' is
   * left as is. For exceptions with no message, the throwable's message and then the stack trace
   * are used. debugEnabled is read but does not filter output.
   */
  private static void println(int paramInt, Throwable paramThrowable, String paramString, Object... paramArrayOfObject)
  {
    boolean bool = debugEnabled;
    String str = paramString;
    if (paramArrayOfObject.length > 0)
      str = String.format(paramString, paramArrayOfObject);
    if (paramThrowable != null)
    {
      if (str == null)
        str = paramThrowable.getMessage();
      str = String.format("%1$s\n%2$s", new Object[] { str, Log.getStackTraceString(paramThrowable) });
    }
    Log.println(paramInt, ImageLoader.TAG, str);
  }

  public static void debug(String paramString, Object... paramArrayOfObject)
  {
    // Priorities 3 to 6 are the android.util.Log DEBUG, INFO, WARN and ERROR levels.
    println(3, null, paramString, paramArrayOfObject);
  }

  public static void logException(Throwable paramThrowable)
  {
    println(6, paramThrowable, null, new Object[0]);
  }

  public static void info(String paramString, Object... paramArrayOfObject)
  {
    println(4, null, paramString, paramArrayOfObject);
  }

  public static void warn(String paramString, Object... paramArrayOfObject)
  {
    println(5, null, paramString, paramArrayOfObject);
  }

  public static void error(String paramString, Object... paramArrayOfObject)
  {
    println(6, null, paramString, paramArrayOfObject);
  }
}
