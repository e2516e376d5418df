package ads;

import android.app.Activity;

import com.cysanix.valranex.ad.AdDisplayHelper;

/**
 * Loads the interaction ad of the given type over an activity (the order-finished screen calls it after
 * an ad's jump).
 */
public class AdLoader {

    public void load(Activity activity, int type, boolean repeat) {
        if (activity != null) {
            AdDisplayHelper.show(activity, type);
        }
    }
}
