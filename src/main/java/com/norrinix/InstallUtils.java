package com.norrinix;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * What an ad's app download needs from the device: the permission to install apps, and an
 * unlocked screen for the installer once the download is done.
 */
public final class InstallUtils {

    /** Hears that the step it was handed to is done. */
    public interface InstallCallback {
        void success();
    }

    private InstallUtils() {
    }

    /**
     * Makes sure the app may install packages; when it may not, the system page that grants it
     * is opened and the callback is not called.
     */
    public static void request(Context context, InstallCallback callback) {
        if (context.getPackageManager().canRequestPackageInstalls()) {
            if (callback != null) {
                callback.success();
            }
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks the system to dismiss a locked screen, so the installer can be seen. */
    public static void unlockKeyguard(Context context, InstallCallback callback) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null && km.isKeyguardLocked() && context instanceof Activity) {
            km.requestDismissKeyguard((Activity) context, null);
        }
        if (callback != null) {
            callback.success();
        }
    }

    /** The user left the app to install a downloaded app: the screen is unlocked for it. */
    public static void onLeftApplication(Context context, InstallCallback callback) {
        unlockKeyguard(context, callback);
    }

    /** A download finished and its installer is about to show: the screen is unlocked for it. */
    public static void installApk(Context context, InstallCallback callback) {
        unlockKeyguard(context, callback);
    }
}
