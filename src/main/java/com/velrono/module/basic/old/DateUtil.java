package com.velrono.module.basic.old;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing, formatting and comparing. Server times come as "yyyy-MM-dd HH:mm:ss",
 * "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; the methods without a pattern accept any of them.
 */
public class DateUtil {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /**
     * A date in the given pattern; "" for a null date.
     */
    public static String getDateString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The current time in the given pattern.
     */
    public static String getDateTime(String pattern) {
        return getDateString(new Date(), pattern);
    }

    /**
     * A server time in any of the usual forms; null when it is none of them.
     */
    public static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        String text = date.trim();
        for (String pattern : PATTERNS) {
            Date parsed = parseDate(text, pattern);
            if (parsed != null) {
                return parsed;
            }
        }
        return null;
    }

    /**
     * A date in the given pattern; null when it does not parse.
     */
    public static Date parseDate(String date, String pattern) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A server time rewritten in the given pattern, e.g. ("2023-09-01 08:00:00", "yyyy-MM-dd")
     * gives "2023-09-01"; "" when it does not parse.
     */
    public static String parseStringDate(String date, String pattern) {
        return getDateString(parseDate(date), pattern);
    }

    /**
     * Same as parseStringDate.
     */
    public static String getFomatString(String date, String pattern) {
        return parseStringDate(date, pattern);
    }

    /**
     * Compares two dates in the given pattern: 1 when the first is later, 2 when it is earlier,
     * 0 when they are the same, -1 when either does not parse.
     */
    public static int compareDate(String first, String second, String pattern) {
        Date d1 = parseDate(first, pattern);
        Date d2 = parseDate(second, pattern);
        if (d1 == null || d2 == null) {
            return -1;
        }
        if (d1.getTime() > d2.getTime()) {
            return 1;
        }
        if (d1.getTime() < d2.getTime()) {
            return 2;
        }
        return 0;
    }

    /**
     * Compares two server times (any usual form): 1 when the first is later, -1 when it is
     * earlier, 0 when they are the same, 3 when either does not parse.
     */
    public static int compare_date(String first, String second) {
        Date d1 = parseDate(first);
        Date d2 = parseDate(second);
        if (d1 == null || d2 == null) {
            return 3;
        }
        return Long.compare(d1.getTime(), d2.getTime());
    }

    /**
     * The date one month after the given one (a month on from a term's start), in the pattern;
     * ParseException when it does not parse in that pattern.
     */
    public static String subMonth(String date, String pattern) throws ParseException {
        Date parsed = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        calendar.add(Calendar.MONTH, 1);
        return getDateString(calendar.getTime(), pattern);
    }

    /**
     * One field of a date (Calendar.YEAR, MONTH, DAY_OF_MONTH...), the month counted from 1;
     * pattern null accepts the usual server forms. 0 when the date does not parse.
     */
    public static int getStringDateItem(String date, String pattern, int field) {
        Date parsed = pattern == null ? parseDate(date) : parseDate(date, pattern);
        if (parsed == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return calendar.get(field) + (field == Calendar.MONTH ? 1 : 0);
    }

    /**
     * Days in a month, the month as Calendar counts it (0 = January).
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Monday to Sunday of last week, e.g. "2024-03-04~2024-03-10".
     */
    public static String getLastWeekTimeInterval(SimpleDateFormat format) {
        return weekInterval(1, format);
    }

    /**
     * Monday to Sunday of the week {@code weeksAgo} weeks back (2: the week before last).
     */
    public static String getLastTwoWeekTimeIntervalTwo(int weeksAgo, SimpleDateFormat format) {
        return weekInterval(weeksAgo, format);
    }

    private static String weekInterval(int weeksAgo, SimpleDateFormat format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int daysFromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -daysFromMonday - 7 * weeksAgo);
        String monday = format.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return monday + "~" + format.format(calendar.getTime());
    }
}
