/*
 * Formats and parses dates with SimpleDateFormat under the Chinese locale and builds a new
 * formatter on each call. It also reads the year of a date through Calendar. The string constants
 * are the patterns that callers pass in.
 */
package com.milanix.sports.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static final String yearMonthDayTimeFormat = "yyyy-MM-dd HH:mm:ss";
    public static final String yearMonthDayMinuteFormat = "yyyy-MM-dd HH:mm";
    public static final String yearMonthDayFormat = "yyyy-MM-dd";
    /**
     * Same pattern as yearMonthDayFormat.
     */
    public static final String yyyy_mm_dd = "yyyy-MM-dd";

    /**
     * Returns null for a null date.
     */
    public static String getFormatDateStr(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Returns null when the text is null or does not match the pattern.
     */
    public static Date stringToDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // parse stops at the end of a match, so trailing characters after a valid date are
            // ignored rather than rejected.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            LogUtils.e(e.getMessage());
            return null;
        }
    }

    public static String getCurrentDate(String pattern) {
        return getFormatDateStr(new Date(), pattern);
    }

    public static int getCurrentYear(Date date) {
        // Uses the default time zone, so the year follows the device's zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }
}
