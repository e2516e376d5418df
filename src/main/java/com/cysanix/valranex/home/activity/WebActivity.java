/*
 * Creates a web view in code, adds it to mWebGroup at full size, and loads the page from the
 * web_info extra. The address first passes through PageUrl.of, which points an http(s) address at
 * the valranex.server host when that property is set. Back walks the page history first, and
 * onDestroy detaches and destroys the view.
 */
package com.cysanix.valranex.home.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.h5web.utils.PageUrl;
import com.cysanix.valranex.home.model.WebModel;

/**
 * Shows a web page (the agreement, the privacy policy, an ad's page): the WebModel of the extra
 * "web_info" gives the title and the address.
 */
public class WebActivity extends BaseActivity {
    public static final String EXTRA_WEB_INFO = "web_info";

    public LinearLayout mWebGroup;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without the extra, the title is empty and nothing is loaded.
        WebModel page = getIntent().getParcelableExtra(EXTRA_WEB_INFO);
        initTitleBar(true, true, page == null ? "" : page.getTitle(), null, 0, 0);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes links open inside this view instead of in a browser.
        webView.setWebViewClient(new WebViewClient());
        mWebGroup.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page != null && page.getUrl() != null) {
            webView.loadUrl(PageUrl.of(page.getUrl()));
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The view is removed from its parent before destroy. The field is then cleared, so
        // onBackPressed will not touch the view afterwards.
        if (webView != null) {
            mWebGroup.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
