package com.cysanix.valranex.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cysanix.valranex.activity.HotSpotHomePage;
import com.cysanix.valranex.activity.TureToHtmlActivity;

/**
 * Opens what a banner ad points at: click type 1 an article (HotSpotHomePage by its aid), any
 * other type the ad's link in the web page screen.
 */
public class OpenShowAdActivityMethod {

    public static final int TYPE_ARTICLE = 1;

    public static void OpenactivityByType(Context context, int clickType, String aid, String link) {
        Intent intent = null;
        if (clickType == TYPE_ARTICLE && !TextUtils.isEmpty(aid)) {
            intent = new Intent(context, HotSpotHomePage.class);
            intent.putExtra("id", aid);
        } else if (!TextUtils.isEmpty(link)) {
            intent = new Intent(context, TureToHtmlActivity.class);
            intent.putExtra("url", link);
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
