/*
 * Sends a download begun in an ad's page out to an app that can view the url. It uses an
 * ACTION_VIEW, BROWSABLE intent started from the provider's context, and the user agent, mime type
 * and length go unused.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * A download started from an ad's page opens in the browser.
 */
public class AdDownloadListenerAlt implements DownloadListener {

    public final AdLoadCallback loadCallback;

    public AdDownloadListenerAlt(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        // startActivity throws if no installed app handles the intent, and this method does not
        // catch it.
        loadCallback.provider.mContext.startActivity(intent);
    }
}
