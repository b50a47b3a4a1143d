/*
 * Formats a count of seconds as a clock-style duration string.
 */
package com.velrono.module.basic.old;

import java.util.Locale;

public class CalendarTool {

    /**
     * Seconds as "mm:ss", or "hh:mm:ss" from an hour up.
     */
    public static String secToTime(int time) {
        // Negative input clamps to 0, giving "00:00"; e.g. 3725 splits into 1 hour, 2 minutes, 5
        // seconds and gives "01:02:05".
        int total = Math.max(time, 0);
        int hours = total / 3600;
        int minutes = total / 60 % 60;
        int seconds = total % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, seconds);
    }
}
