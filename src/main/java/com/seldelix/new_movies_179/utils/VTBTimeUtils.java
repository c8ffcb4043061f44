/*
 * Formats dates in the device locale and turns the current time into a number.
 */
package com.seldelix.new_movies_179.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VTBTimeUtils {

    public static String formatDateTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The current time as digits, yyyyMMddHHmmss. */
    public static long currentDateParserLong() {
        // Fourteen digits fit in a long, and since the fields run from year to second, a larger
        // value is a later time.
        return Long.parseLong(formatDateTime(new Date(), "yyyyMMddHHmmss"));
    }
}
