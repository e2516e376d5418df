/*
 * Turns an intent-scheme URI into an Intent ready to start.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;
import android.content.Intent;

import java.net.URISyntaxException;

public class IntentUtils {

    public static Intent buildIntent(String url, Context context) throws URISyntaxException {
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        // Dropping the component and selector leaves resolution to the action, data and
        // categories; NEW_TASK lets the start come from a non-Activity context.
        intent.setComponent(null);
        intent.setSelector(null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
