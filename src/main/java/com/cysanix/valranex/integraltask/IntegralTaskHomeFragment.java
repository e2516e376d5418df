/*
 * The task tab: the task centre's home page with the task bridge, through which the page opens
 * the task pages, the ranking list and the coupon and task-complete prompts.
 */
package com.cysanix.valranex.integraltask;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseFragment;
import com.cysanix.valranex.integraltask.utils.TaskAdAndroidJs;

public class IntegralTaskHomeFragment extends BaseFragment {

    /**
     * A path relative to the task server; pageUrl adds the base url in front and the user's token
     * at the end.
     */
    public static final String HOME_PATH = "/taskApp/index.html";

    public WebView webView;
    public TaskAdAndroidJs bridge;

    public static IntegralTaskHomeFragment newInstance() {
        IntegralTaskHomeFragment fragment = new IntegralTaskHomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.integral_task_home_fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        FrameLayout group = getView().findViewById(R.id.task_web_group);
        // Created in code and added to task_web_group, so this fragment owns it and destroys it in
        // onDestroyView.
        webView = new WebView(getContext());
        group.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The bridge keeps the host activity, which it uses to start task pages and show dialogs
        // on the UI thread.
        bridge = new TaskAdAndroidJs(getActivity(), "task");
        // Registered before loadUrl because an added interface only reaches the page from the next
        // load onward.
        webView.addJavascriptInterface(bridge, TaskAdAndroidJs.JS_NAME);
        // pageUrl reads user_token at this moment, so a token saved later only reaches the page
        // when it is loaded again.
        webView.loadUrl(TaskAdAndroidJs.pageUrl(HOME_PATH));
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that was never created, and clearing the field keeps the
        // destroyed view from being used if the view is created again.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
