/*
 * A web tab of the main screen (coupons, member, cart, water store, shop). Those tabs open their
 * pages as screens of their own, so the fragment only holds the tab's place; a page given in the
 * "url" argument is shown in its web view.
 */
package com.cysanix.valranex.h5web;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseFragment;

public class H5Fragment extends BaseFragment {

    public WebView webView;

    public static H5Fragment newInstance() {
        H5Fragment fragment = new H5Fragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h5_fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url == null || url.isEmpty()) {
            return;
        }
        FrameLayout group = getView().findViewById(R.id.h5_web_group);
        webView = new WebView(getContext());
        group.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
