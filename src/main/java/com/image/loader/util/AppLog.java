package com.image.loader.util;

import android.util.Log;

import com.image.loader.core.ImageLoader;

public final class AppLog
{
  private static volatile boolean debugEnabled = false;

  /**
   * Format arguments are applied only when some are given, so a bare message containing '%' is
   * left as is. For exceptions with no message, the throwable's message and then the stack trace
   * are used; debugEnabled does not filter output.
   */
  private static void println(int priority, Throwable throwable, String message, Object... args)
  {
    String str = message;
    if (args.length > 0)
      str = String.format(message, args);
    if (throwable != null)
    {
      if (str == null)
        str = throwable.getMessage();
      str = String.format("%1$s\n%2$s", str, Log.getStackTraceString(throwable));
    }
    Log.println(priority, ImageLoader.TAG, str);
  }

  public static void debug(String message, Object... args)
  {
    println(Log.DEBUG, null, message, args);
  }

  public static void logException(Throwable throwable)
  {
    println(Log.ERROR, throwable, null);
  }

  public static void info(String message, Object... args)
  {
    println(Log.INFO, null, message, args);
  }

  public static void warn(String message, Object... args)
  {
    println(Log.WARN, null, message, args);
  }

  public static void error(String message, Object... args)
  {
    println(Log.ERROR, null, message, args);
  }
}
