package com.norrinix;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Waits until the phone is unlocked before an ad's install or landing page goes on: the callback
 * runs at once on an unlocked phone, else when the user unlocks it.
 */
public final class InstallUtils {

    public interface InstallCallback {
        void success();
    }

    private InstallUtils() {
    }

    public static void request(Context context, final InstallCallback callback) {
        final Context app = context.getApplicationContext();
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguard == null || !keyguard.isKeyguardLocked()) {
            if (callback != null) {
                callback.success();
            }
            return;
        }
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                app.unregisterReceiver(this);
                if (callback != null) {
                    callback.success();
                }
            }
        }, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }
}
