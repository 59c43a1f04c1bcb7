/*
 * Formats epoch seconds as a local date-time string. Input that is null, not a number, zero or
 * negative gives an empty string.
 */
package com.alrolio.mo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** A Unix time in seconds as "yyyy-MM-dd HH:mm:ss" in the local zone; "" when not a positive number. */
    public static String stampToDateSecond(String seconds) {
        long s;
        try {
            // A null argument throws NullPointerException on trim, which the catch turns into ""
            // like any other text that does not parse.
            s = Long.parseLong(seconds.trim());
        } catch (RuntimeException e) {
            return "";
        }
        if (s <= 0) {
            return "";
        }
        // Seconds times 1000 gives the milliseconds Date expects; 1700000000 becomes
        // 1700000000000.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(s * 1000));
    }
}
