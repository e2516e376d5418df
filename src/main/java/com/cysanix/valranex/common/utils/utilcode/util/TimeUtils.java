package com.cysanix.valranex.common.utils.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates to and from text.
 */
public final class TimeUtils {
    public static final DateFormat Y_M_D_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private TimeUtils() {
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    /** The date the text gives, or null when the text is empty or not in that format. */
    public static Date string2Date(String time, DateFormat format) {
        if (time == null || time.isEmpty()) return null;
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
