/*
 * Formats media durations for display.
 */
package com.velrono.module.basic.old;

import java.util.Locale;

public class MediaUtil {

    /**
     * Milliseconds as "mm:ss", or "hh:mm:ss" from an hour up.
     */
    public static String formatTime(int millis) {
        // A negative input counts as zero. For example, 3725000 ms is 3725 s, which is 1 h, 2 min
        // and 5 s, printed as "01:02:05".
        int totalSeconds = Math.max(millis, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, seconds);
    }
}
