/*
 * Receives the result of requesting an ad's landing URL and opens it. http and https URLs go to
 * ReaperWebViewActivity along with a binder that reports back into AdCacheManager. Any other URL
 * is handed to UrlOpener. Each callback is bound to one AdInfo2 and its manager, and every web
 * callback uses that same pair.
 */
package com.norrinix.cache;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.norrinix.AdInfo2;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdWebBinder;
import com.norrinix.BundleUtils;
import com.norrinix.Logger;
import com.norrinix.UrlOpener;
import com.norrinix.activities.ReaperWebViewActivity;
import com.norrinix.ad.SdkName;
import com.norrinix.loader.ReaperViewManager;

public class AdCacheLoadCallback implements AdLoadCallback {
    private final AdInfo2 adInfo;
    private final AdCacheManager cacheManager;

    public AdCacheLoadCallback(AdCacheManager manager, AdInfo2 adInfo) {
        cacheManager = manager;
        this.adInfo = adInfo;
    }

    @Override
    public void onError(String error) {
        Logger.error("AdCacheManager", "fail when request web url, reason: " + error);
    }

    @Override
    public void onUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("https:") && !url.startsWith("http:")) {
            UrlOpener.open(AdCacheManager.getContext(cacheManager), url);
        } else {
            try {
                Intent intent = new Intent(AdCacheManager.getContext(cacheManager), ReaperWebViewActivity.class);
                Bundle bundle = new Bundle();
                // The activity calls back through this binder. It fetches the URL, stores the
                // success result in adInfo before raising event 5 on the manager, forwards further
                // links to openUrl, and closes the view.
                BundleUtils.putBinder(bundle, "binder_listener", new AdWebBinder.Stub() {
                    @Override
                    public String getUrl() throws RemoteException {
                        return url;
                    }

                    @Override
                    public void onResult(boolean success) throws RemoteException {
                        adInfo.setWebResult(success);
                        cacheManager.onAdEvent(5, adInfo);
                    }

                    @Override
                    public void onOpenUrl(String urlToOpen) throws RemoteException {
                        cacheManager.openUrl(urlToOpen, adInfo);
                    }

                    @Override
                    public void closeView() throws RemoteException {
                        ReaperViewManager.getInstance().closeView();
                    }
                });
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AdCacheManager.getContext(cacheManager).startActivity(intent);
                ReaperViewManager.getInstance().openView();
            } catch (Exception e) {
                // Any failure while building or starting the activity falls back to UrlOpener with
                // the same URL.
                UrlOpener.open(AdCacheManager.getContext(cacheManager), url);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clear() {
        // Only ads from the "jx" source have their data and state reset; ads from other sources
        // are left as they are.
        if (SdkName.AKAD_KEY.equals(adInfo.getSdkName())) {
            adInfo.clearData();
            adInfo.clearState();
        }
    }
}
