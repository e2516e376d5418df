package com.cysanix.valranex.common.utils.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-level helpers.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * A time given as milliseconds since the epoch, or as "yyyy-MM-dd'T'HH:mm:ss" text, shown as
     * "yyyy-MM-dd HH:mm:ss"; other text comes back unchanged.
     */
    public static String DateFormat(String time) {
        if (time == null || time.isEmpty()) return "";
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        if (time.matches("\\d+")) {
            return out.format(new Date(Long.parseLong(time)));
        }
        try {
            String t = time.length() > 19 ? time.substring(0, 19) : time;
            return out.format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(t));
        } catch (ParseException e) {
            return time;
        }
    }
}
