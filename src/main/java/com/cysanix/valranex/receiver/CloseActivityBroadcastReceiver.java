package com.cysanix.valranex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the "com.tengsen.activity.holder" broadcast that ExitApplication sends on logout and exit,
 * and lets the registering screen close itself.
 */
public class CloseActivityBroadcastReceiver extends BroadcastReceiver {

    public interface ICloseActivity {
        void closeMethod();
    }

    private final ICloseActivity mCloseActivity;

    public CloseActivityBroadcastReceiver(ICloseActivity closeActivity) {
        this.mCloseActivity = closeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mCloseActivity != null) {
            mCloseActivity.closeMethod();
        }
    }
}
