package com.cysanix.selfservice.jsbradgeweb;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client of a BridgeWebView: puts the bridge script into every page when it has loaded, and
 * tells the screen's IloadUrlCallback when a page starts, ends or fails.
 */
public class BridgeWebViewClient extends WebViewClient {

    /**
     * Page-load events for the screen (a loading dialog while a page loads).
     */
    public interface IloadUrlCallback {
        void onPageStart(WebView view, String url, Bitmap favicon);

        void onPageEnd(WebView view, String url);

        void onError(WebView view, int errorCode, String description, String failingUrl);
    }

    private final BridgeWebView webView;
    IloadUrlCallback loadUrlCallback;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (loadUrlCallback != null) {
            loadUrlCallback.onPageStart(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
        if (loadUrlCallback != null) {
            loadUrlCallback.onPageEnd(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (loadUrlCallback != null) {
            loadUrlCallback.onError(view, errorCode, description, failingUrl);
        }
    }
}
