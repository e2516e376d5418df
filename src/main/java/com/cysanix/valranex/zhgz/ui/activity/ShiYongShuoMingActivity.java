/*
 * Shows the usage instructions by loading a fixed terms page into the WebView from the Tencent
 * smtt SDK. JavaScript and DOM storage are enabled, and every link followed from the page opens in
 * the same view.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ShiYongShuoMingActivity extends BaseActivity {

    @BindView(R.id.webview)
    public WebView mNoticeWeb;

    @Override
    public int getLayoutId() {
        return R.layout.shiyongshuomingactivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            initToolbar( true, true,  "使用说明", "", 0, 0);
            mNoticeWeb.getSettings().setJavaScriptEnabled(true);
            mNoticeWeb.getSettings().setSupportZoom(true);
            mNoticeWeb.getSettings().setBuiltInZoomControls(true);
            // Pinch zoom works through the built-in controls, while the on-screen zoom buttons
            // stay hidden.
            mNoticeWeb.getSettings().setDisplayZoomControls(false);
            mNoticeWeb.getSettings().setDefaultTextEncodingName("utf-8");
            //开启DOM
            mNoticeWeb.getSettings().setDomStorageEnabled(true);
            mNoticeWeb.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    // 当打开新的url时调用此方法
                    webView.loadUrl(url);
                    // Returning true after calling loadUrl keeps every followed link inside this
                    // WebView.
                    return true;
                }


            });
            // The page loads only after the client is set, so links on the first page already go
            // through the override above.
            mNoticeWeb.loadUrl("https://docs.campus.example/static/TermsConditions.html");

        } catch (Exception e) {

        }
    }
}
