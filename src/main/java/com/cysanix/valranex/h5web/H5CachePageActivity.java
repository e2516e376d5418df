/*
 * Shows one web page titled by the "title" extra, loading the "path" extra after PageUrl.of has
 * resolved it. Script, DOM storage and databases are on, with the default cache mode. http and
 * https links load inside the view, and links of any other scheme go out as an ACTION_VIEW intent.
 * Back walks the page history before leaving the screen, and the view is destroyed along with the
 * screen.
 */
package com.cysanix.valranex.h5web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.h5web.utils.PageUrl;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A web page that keeps its files in the web view's cache (home sections, goods' detail pages):
 * the page at the "path" extra under the "title" extra. Links of other schemes (an app's own) go
 * to the app that takes them.
 */
public class H5CachePageActivity extends BaseActivity {
    public WebView webview;

    @Override
    public int getLayoutId() {
        return R.layout.h5cachepageactivity;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // A missing title becomes an empty one.
        initTitleBar(true, true, title == null ? "" : title, "", 0, 0);
        webview = findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // With LOAD_DEFAULT, cached files are used while they are valid and the network otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the view load web links itself. Every other scheme returns
                // true, so the view never tries to load it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    // When no app takes the link, the exception is dropped and the page stays as
                    // it is.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
                return true;
            }
        });
        String path = getIntent().getStringExtra("path");
        // Without a path the view stays blank.
        if (path != null) {
            webview.loadUrl(PageUrl.of(path));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page's history first, and only on its first page does the screen
        // handle back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The null check covers a screen destroyed before initView set the view.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }
}
