package tracker;

import android.content.Context;

import com.cysanix.valranex.home.model.BlockDataBean;

import statistics.StatisticsReporter;

/**
 * Reports a tapped service entry to its tracking url.
 */
public class ItemTracker {

    public static void report(Context context, BlockDataBean.ItemDataBean item) {
        if (item != null) {
            StatisticsReporter.report(context, item.getTrackUrl());
        }
    }
}
