/*
 * Shows a row with a NestedScrollWebView that loads a fixed external page each time the row is
 * bound, without reading the ItemsBean model. setupWebView configures the settings: JavaScript,
 * DOM storage, default caching, UTF-8 text and automatic image loading. It also installs a
 * WebViewClient that logs every requested URL through LogUtils and otherwise keeps the default
 * behaviour.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.home.newmodel.ItemsBean;
import com.cysanix.valranex.home.widget.NestedScrollWebView;

public class WebAdItemProvider extends BaseItemProvider<ItemsBean, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.adbditemprovider;
    }

    @Override
    public int viewType() {
        return 12;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemsBean data, int position) {
        // Configuration and loading run on every bind, so a recycled row gets a new client and
        // reloads the page.
        try {
            NestedScrollWebView webView = helper.getView(R.id.webView);
            // Settings are applied before loadUrl so that the first request already uses them.
            setupWebView(webView);
            webView.loadUrl("https://cpu.baidu.com/1007/1000");
        }catch (Exception e){
        }

    }


    /**
     * Declared final so subclasses cannot replace the configuration; any exception raised during
     * setup is caught and discarded.
     */
    public final void setupWebView(NestedScrollWebView webView){
        try {
            WebSettings webSettings = webView.getSettings();
            // 设置支持JavaScript
            webSettings.setJavaScriptEnabled(true);
            // 设置可以访问文件
            webSettings.setAllowFileAccess(true);
            webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    // URLs are logged with an empty tag. Returning the superclass result, which is
                    // null by default, lets the WebView fetch the resource normally.
                    LogUtils.log("","URL="+url);
                    return super.shouldInterceptRequest(view, url);
                }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // By default this returns false, which keeps navigation inside this WebView rather
                // than handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
    }catch (Exception ex){
    }

}
}
