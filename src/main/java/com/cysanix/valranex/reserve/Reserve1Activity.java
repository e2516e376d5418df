/*
 * Reserved page 1: a title bar with the title the caller passes ("title") over a web view that no
 * page is loaded into yet.
 */
package com.cysanix.valranex.reserve;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;

public class Reserve1Activity extends BaseActivity {

    @BindView(R.id.webView)
    public WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.reserve1activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolbar(true, true, getIntent().getStringExtra("title"), "", 0, 0);
    }
}
