/*
 * report sends a tapped entry's track url through StatisticsReporter. openFunction starts the
 * screen of a coupon's service by class name, titled with the service name.
 */
package tracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cysanix.valranex.home.model.BlockDataBean;
import com.cysanix.valranex.home.model.FunctionDataBean;

import statistics.StatisticsReporter;

/**
 * Reports a tapped service entry to its tracking url.
 */
public class ItemTracker {

    public static void report(Context context, BlockDataBean.ItemDataBean item) {
        // Null items are skipped; an empty url is skipped later by StatisticsReporter.
        if (item != null) {
            StatisticsReporter.report(context, item.getTrackUrl());
        }
    }

    // wallet: a coupon's "use" opens the screen of its service (2 laundry, 5 bath, others the devices')
    public static void openFunction(FunctionDataBean function, Context context) {
        if (function == null || context == null) {
            return;
        }
        String screen;
        // For example, serviceId 5 opens WashBathActivity; any id other than 2 and 5 opens
        // BgjActivity.
        switch (function.getServiceId()) {
            case 2:
                screen = "com.cysanix.valranex.laundrydc.activity.LaundryHomeActivity";
                break;
            case 5:
                screen = "com.cysanix.valranex.ble.activity.WashBathActivity";
                break;
            default:
                screen = "com.cysanix.valranex.bgj.activity.BgjActivity";
                break;
        }
        // The screens are named by string, so the compiler does not check them; renaming one of
        // these activities means updating it here too.
        Intent intent = new Intent().setClassName(context, screen);
        intent.putExtra("title", function.getServiceName());
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
