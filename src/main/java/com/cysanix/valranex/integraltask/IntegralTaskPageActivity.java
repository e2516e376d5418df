/*
 * A page of the task centre opened by the task pages' bridge (pushNewRoute): it shows the page
 * of the "url" extra under a title bar coloured by the "color" extra, with the same bridge, so the
 * page can open further pages and the task dialogs. The ad strip under the page stays closed
 * until an ad fills it; its close button hides it.
 */
package com.cysanix.valranex.integraltask;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.h5web.utils.PageUrl;
import com.cysanix.valranex.integraltask.utils.TaskAdAndroidJs;

public class IntegralTaskPageActivity extends BaseActivity {

    @BindView(R.id.topinent)
    public LinearLayout topinent;
    @BindView(R.id.linear)
    public LinearLayout linear;
    @BindView(R.id.adViewImg)
    public ImageView adViewImg;
    @BindView(R.id.adTencent)
    public LinearLayout adTencent;
    @BindView(R.id.guanbiAd)
    public ImageView guanbiAd;
    @BindView(R.id.AdRelatNew)
    public RelativeLayout AdRelatNew;

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.integral_task_page_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        setTitleBar(true, true, title == null ? "" : title, "", 0, 0);
        try {
            String color = getIntent().getStringExtra("color");
            if (color != null && !color.isEmpty()) {
                topinent.setBackgroundColor(Color.parseColor(color));
            }
        } catch (IllegalArgumentException e) {
        }
        AdRelatNew.setVisibility(View.GONE);
        guanbiAd.setOnClickListener(v -> AdRelatNew.setVisibility(View.GONE));

        webView = new WebView(this);
        linear.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new TaskAdAndroidJs(this, title), TaskAdAndroidJs.JS_NAME);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(PageUrl.of(url));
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
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
