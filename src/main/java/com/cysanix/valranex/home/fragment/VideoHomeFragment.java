/*
 * The short-video tab: the video channel page of the content partner in a web view. Choosing
 * any tab posts "VideoFragmentBusWebView", which pauses the playing video; showing the tab again
 * resumes it.
 */
package com.cysanix.valranex.home.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseFragment;
import com.cysanix.valranex.common.manager.BusEventData;

import bus.EventSubscribe;
import com.cysanix.valranex.h5web.utils.PageUrl;

public class VideoHomeFragment extends BaseFragment {

    /**
     * Loaded once in initViews through PageUrl.of, without any query added.
     */
    public static final String VIDEO_URL = "https://cpu.baidu.com/1022/1000";

    public WebView webView;

    public static VideoHomeFragment newInstance() {
        VideoHomeFragment fragment = new VideoHomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_home_fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The container is looked up in the fragment's inflated view, and the web view is created
        // in code and fills it.
        FrameLayout group = getView().findViewById(R.id.video_web_group);
        webView = new WebView(getContext());
        group.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Media on the page waits for a user tap instead of starting by itself.
        settings.setMediaPlaybackRequiresUserGesture(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(PageUrl.of(VIDEO_URL));
    }

    /**
     * Only a non-null event of type "VideoFragmentBusWebView" pauses the page. Other types are
     * ignored, and so is any event that arrives before initViews or after onDestroyView has
     * cleared the web view.
     */
    @EventSubscribe
    public void onBusEvent(BusEventData data) {
        if (data != null && "VideoFragmentBusWebView".equals(data.getType()) && webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Resuming happens here, while pausing is driven by the bus event, so the two come from
        // different triggers.
        if (!hidden && webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        // The web view is cleared after it is destroyed, so bus events and visibility changes that
        // come later skip it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
