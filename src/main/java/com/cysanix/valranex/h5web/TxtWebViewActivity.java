/*
 * Sets up the web view with JavaScript, UTF-8 text and a wide-viewport layout, then loads either
 * inline HTML or a URL taken from the launching intent; the back key walks the page history before
 * it leaves the screen.
 */
package com.cysanix.valranex.h5web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.h5web.utils.PageUrl;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A text page: the HTML text of the "content" extra, or else the page at the "url" extra, under
 * the "title" extra.
 */
public class TxtWebViewActivity extends BaseActivity {
    public WebView webview;

    @Override
    public int getLayoutId() {
        return R.layout.txtwebviewactivity;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing title becomes empty, so the title bar never receives null.
        String title = getIntent().getStringExtra("title");
        initTitleBar(true, true, title == null ? "" : title, "", 0, 0);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient());
        String content = getIntent().getStringExtra("content");
        // Inline content takes precedence over the url; when neither extra is non-empty, nothing
        // is loaded and the page stays blank.
        if (!StringUtils2.isEmpty(content)) {
            webview.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        } else if (!StringUtils2.isEmpty(getIntent().getStringExtra("url"))) {
            webview.loadUrl(PageUrl.of(getIntent().getStringExtra("url")));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page's history; only at the start of that history does the
        // key reach the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy, and only when one was set.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }
}
