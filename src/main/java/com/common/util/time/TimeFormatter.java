package com.common.util.time;

import java.util.Locale;

public final class TimeFormatter {

    /**
     * Gives a position in milliseconds as the HH:MM:SS.mmm that ffmpeg's -ss takes, e.g. 61500
     * becomes "00:01:01.500".
     */
    public static String formatMillis(int millis) {
        // Hours do not wrap at 24: 90000000 ms gives "25:00:00.000".
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", millis / 3600000, millis / 60000 % 60,
                millis / 1000 % 60, millis % 1000);
    }
}
