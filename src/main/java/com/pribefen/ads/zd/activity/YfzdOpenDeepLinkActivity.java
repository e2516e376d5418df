/*
 * A static starter keeps the caller's callback in a static field and starts this activity with the
 * link fields as extras. onCreate takes the callback, clears the field and passes everything to
 * DeepLinkHandler.jumpDeepLink with this activity as context. It then finishes at once.
 */
package com.pribefen.ads.zd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pribefen.ads.core.utils.DeepLinkHandler;
import com.pribefen.ads.core.utils.DeepLinkMonitor;

/**
 * Relay page for deep links: opened with the link's data, it makes the jump from its own task and
 * closes.
 */
public class YfzdOpenDeepLinkActivity extends Activity {
    /**
     * Only one pending callback is kept; a start before the previous onCreate overwrites it.
     */
    private static DeepLinkMonitor.Callback pendingCallback;

    public static void startOpenDeepLinkActivity(Context context, String url, String packageName,
                                                 String[] clickTracks, String linkRule,
                                                 DeepLinkMonitor.Callback callback) {
        pendingCallback = callback;
        Intent intent = new Intent(context, YfzdOpenDeepLinkActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("packageName", packageName);
        intent.putExtra("clickTracks", clickTracks);
        intent.putExtra("linkRule", linkRule);
        // Starting an activity from a non-activity context needs the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        DeepLinkMonitor.Callback callback = pendingCallback;
        // Cleared so the static field no longer holds the callback once it is handed on.
        pendingCallback = null;
        DeepLinkHandler.jumpDeepLink(this, intent.getStringExtra("url"), intent.getStringExtra("packageName"),
                intent.getStringArrayExtra("clickTracks"), intent.getStringExtra("linkRule"), null,
                null, false, callback);
        finish();
    }
}
