package com.cysanix.valranex.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** The day of a time in ms since the epoch, as "yyyy-MM-dd". */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
