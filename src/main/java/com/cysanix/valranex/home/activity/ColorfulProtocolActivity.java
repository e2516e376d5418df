/*
 * Shows the user agreement and privacy policy page. After the title is set up, it asks the server
 * for the page address. When the address arrives, it builds a WebView at runtime and adds it to
 * the bound container. The view is created only in the success callback with a non-null address,
 * so a failed request leaves the container empty.
 */
package com.cysanix.valranex.home.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lzy.okgo.model.HttpParams;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.model.BaseModel;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.config.ApiHelper;

import callback.ModelCallback;
import com.lzy.okgo.OkGo;


/**
 * 功能描述：用户协议页面WEBVIEW
 **/
public class ColorfulProtocolActivity extends BaseActivity {

    @BindView(R.id.register_group)
    public LinearLayout mRegisterWebGroup;
    /**
     * Assigned only inside the success callback, so it stays null until a response with an address
     * arrives.
     */
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.coloful_protocol_activity;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            mRegisterWebGroup.removeView(webView);
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        statusManager.showLoading();
        initTitle(true, true, "《用户协议 | 隐私政策》", null, 0,0);
        // Called last in initViews, so the title and the bound container are ready before the
        // response can arrive.
        loadProtocolContent();
    }

    /**
     * 功能描述：获取用户协议地址并加载到页面
     * 返回值：无
     */
    public final void loadProtocolContent() {
        try {
            // No parameter model is passed, so the request carries only what buildParams adds for
            // PROTOCOL_API.
            HttpParams httpParams = ApiHelper.buildParams(ApiHelper.PROTOCOL_API, null);
            OkGo.post(ApiHelper.getBaseUrl()).params(httpParams).execute(new ModelCallback<BaseModel<String>>(mActivity) {

                @Override
                public void onSuccess(BaseModel<String> callBcak) {
                    // A null address leaves the page with no WebView. Any non-null string is
                    // loaded as it is.
                    if (callBcak.data != null) {
                        webView = new WebView(mActivity);  //构造一个WebView对象
                        statusManager.showContent();
                        webView.getSettings().setJavaScriptEnabled(true);      //允许使用js
                        webView.getSettings().setSupportZoom(true);            //允许放大
                        webView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码
                        //启用DOM存储
                        webView.getSettings().setDomStorageEnabled(true);
                        // Links clicked inside the page load in this same WebView. Returning true
                        // tells the WebView the navigation has been handled.
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                view.loadUrl(url); //在原WebView中显示
                                return true;
                            }
                        });
                        webView.loadUrl(callBcak.data);//加载协议页面地址
                        // Each successful response adds a new WebView to the group, and the field
                        // keeps only the latest one.
                        mRegisterWebGroup.addView(webView);

                    }
                }
            });
        } catch (Exception e) {

        }

    }
}
