package com.norrinix;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an address in whatever app handles it (browser, app store, deep link).
 */
public final class UrlOpener {

    public static final String TAG = "UrlOpener";

    private UrlOpener() {
    }

    /** False when no app handles the address. */
    public static boolean open(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "open. no app handles " + url);
            return false;
        }
    }
}
