package navigation;

import android.app.Activity;
import android.content.Intent;

import com.cysanix.valranex.laundry.activity.LaundryHomeActivity;

/**
 * Opens the laundry channel a header cell names: the laundry home titled with it.
 */
public final class ChannelNavigator {

    private ChannelNavigator() {
    }

    public static void open(Activity activity, String title) {
        Intent intent = new Intent(activity, LaundryHomeActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
