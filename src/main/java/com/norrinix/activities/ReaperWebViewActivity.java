/*
 * Loads an ad's landing page in a WebView, driven by the AdWebBinder passed in the intent. The
 * address comes from the binder. Only http and https links load in the page; other schemes go to
 * onOpenUrl. The first main-frame finish or error is reported once, back steps through history,
 * and destroy calls closeView.
 */
package com.norrinix.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrinix.AdWebBinder;
import com.norrinix.BundleUtils;
import com.norrinix.Logger;

/**
 * The landing page of an ad. The ad that opens it hands over an {@link AdWebBinder} under
 * "binder_listener": the page asks it for the address, reports whether the page loaded, hands it
 * the addresses that are no web pages, and tells it when the page closes.
 */
public class ReaperWebViewActivity extends Activity {

    public static final String TAG = "ReaperWebViewActivity";
    public static final String KEY_BINDER = "binder_listener";

    private AdWebBinder mBinder;
    private WebView mWebView;
    private boolean mResultSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinder = AdWebBinder.Stub.asInterface(BundleUtils.getBinder(getIntent().getExtras(), KEY_BINDER));
        if (mBinder == null) {
            Logger.error(TAG, "onCreate. no binder, finish");
            finish();
            return;
        }
        String url;
        try {
            // If this binder call fails, there is no address to load, so the page closes.
            url = mBinder.getUrl();
        } catch (RemoteException e) {
            Logger.error(TAG, "onCreate. getUrl failed: " + e.getMessage());
            finish();
            return;
        }
        mWebView = new WebView(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String next = request.getUrl().toString();
                // Returning false lets the WebView load web addresses itself. Any other scheme,
                // such as an app-store or deep link, is not loaded here; it goes to the binder,
                // and returning true stops the load.
                if (next.startsWith("http:") || next.startsWith("https:")) {
                    return false;
                }
                try {
                    mBinder.onOpenUrl(next);
                } catch (RemoteException e) {
                    Logger.error(TAG, "onOpenUrl failed: " + e.getMessage());
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.debug(TAG, "onPageStarted. " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                sendResult(true);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame errors count as a failed page; a broken image or script leaves
                // the result to onPageFinished.
                if (request.isForMainFrame()) {
                    sendResult(false);
                }
            }
        });
        setContentView(mWebView);
        mWebView.loadUrl(url);
    }

    private void sendResult(boolean success) {
        // At most one result is sent per page: whichever of finish or main-frame error comes first
        // wins. The later one is dropped, and onPageFinished can also fire again on redirects.
        if (mResultSent) {
            return;
        }
        mResultSent = true;
        try {
            mBinder.onResult(success);
        } catch (RemoteException e) {
            Logger.error(TAG, "onResult failed: " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // mBinder is null only when onCreate stopped for lack of a binder; after a failed getUrl
        // it is still set, so closeView is sent then too.
        if (mBinder != null) {
            try {
                mBinder.closeView();
            } catch (RemoteException e) {
                Logger.error(TAG, "closeView failed: " + e.getMessage());
            }
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
