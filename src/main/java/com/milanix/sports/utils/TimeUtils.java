/*
 * Formats the current moment with whatever pattern the caller's format holds.
 */
package com.milanix.sports.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date());
    }
}
