/*
 * The mall tab: the campus shop's page, opened with the user's token, in a web view placed in
 * mWebGroup. Leaving the tab pauses the page; coming back resumes it.
 */
package com.cysanix.valranex.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseFragment;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.PageUrl;

public class DiscoverFragment extends BaseFragment {

    /**
     * Base address only; initViews appends the token query and passes the whole address through
     * PageUrl.of before loading.
     */
    public static final String MALL_URL = "https://mall.campus.example/index.html";

    @BindView(R.id.discover_web)
    public FrameLayout mWebGroup;
    @BindView(R.id.v)
    public View mV;

    /**
     * Set in onCreateView and used in onDestroyView after the super call, so a view must have been
     * created before the fragment's view is destroyed.
     */
    public Unbinder unbinder;
    /**
     * Built in code instead of the layout and added to mWebGroup. It is null before initViews runs
     * and again after onDestroyView, which is why every later use checks it first.
     */
    public WebView webView;

    public static DiscoverFragment newInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.discover_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        webView = new WebView(getContext());
        mWebGroup.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The token comes from shared preferences under "user_token" and is sent as the page's
        // token query parameter.
        webView.loadUrl(PageUrl.of(MALL_URL + "?token=" + SPUtils.getInstance().getString("user_token")));
    }

    /**
     * The main screen calls this when another tab is chosen.
     */
    public void onTabLeave() {
        // Pausing is left to this call from outside, while onHiddenChanged only handles showing
        // the tab again.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the shown state is handled here, so a hide without an onTabLeave call leaves the
        // page running.
        if (!hidden && webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed and cleared before super.onDestroyView, so any later
        // onTabLeave or onHiddenChanged call finds null and does nothing.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
        unbinder.unbind();
    }
}
