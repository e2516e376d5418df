package com.norrinix;

import android.content.Context;

/**
 * Sends an error report, with its advice, to the event listeners.
 */
public final class ReportUtil {

    private ReportUtil() {
    }

    public static void report(Context context, ErrorReport report, String suggest) {
        report.suggest = suggest;
        AdEventDispatcher.getInstance().dispatch(context, report);
    }
}
