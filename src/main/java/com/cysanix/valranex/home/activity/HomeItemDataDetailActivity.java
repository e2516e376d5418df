/*
 * Shows the detail of one home item: it reads an itemCode from the launching Intent, fetches that
 * item from the home API together with the stored user id, and renders the returned HTML in an X5
 * WebView. initContent finds the WebView before it calls loadItemDetail, because the success
 * callback uses that view. On response code 1000 the callback configures the WebView, wraps the
 * content with buildHtmlDocument and loads it. It also adds a long-press handler that hands image
 * URLs to ImageLoader2. The loading indicator shown before the request is dismissed in onFinish
 * after either success or error.
 */
package com.cysanix.valranex.home.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.utils.ImageLoader2;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.config.ApiHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;



import org.json.JSONObject;

public class HomeItemDataDetailActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.noticedatadetailactivity;
    }
    /**
     * Assigned in initContent before the request starts; onSuccess dereferences it, so it must be
     * set before any response can arrive.
     */
    public WebView detailWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No @BindView fields exist here, so views are looked up with findViewById instead.
        ButterKnife.bind(this);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        try{
                getIntent().getStringExtra("title");
                initTitleBar(true,true,"","",0,0);
                String itemCode=getIntent().getStringExtra("itemCode");
                // Must run before loadItemDetail, since the asynchronous callback configures and
                // loads this view.
                detailWebView=   findViewById(R.id.webView);

                loadItemDetail(itemCode);
        }catch (Exception e){

        }
    }

    public final void loadItemDetail( String itemCode){
        try {
            showLoading();
            // Query values are appended without encoding; Java concatenation turns a null itemCode
            // into the text "null", e.g. "...detail?itemCode=null&customerId=...".
            String url = "https://home-app.example/app/home/module/item/detail?itemCode="+itemCode+"&customerId="+ SPUtils.getInstance().getString("user_id");
            // Tagging with the activity lets OkGo cancel this request by that tag.
            GetRequest<String> request = OkGo.<String>get(url).tag(mActivity);

            request.headers(ApiHelper.getHeaders()).execute(new StringCallback(){

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    LogUtils.error("LXH", "请求失败");
                    ApiHelper.showError(mActivity, HomeItemDataDetailActivity.this.getString(R.string.app_http_error_txt));
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try{
                        ApiHelper.checkResponse(response.body(),mActivity);
                        JSONObject jsonObject=new JSONObject(response.body());
                        int   code=jsonObject.getInt("code");
                        // Only code 1000 renders content; any other code shows the server's "msg".
                        // If "msg" is missing, getString throws and the catch shows the generic
                        // HTTP error instead.
                        if (code== 1000){
                            // "data" holds a JSON object whose "content" field is an HTML
                            // fragment, not a full page.
                            String  data=jsonObject.getString("data");
                            JSONObject  obj=new JSONObject(data);
                            String  htmlStr=obj.getString("content");
                            WebSettings webSetting = detailWebView.getSettings();
                            webSetting.setJavaScriptEnabled(true);
                            webSetting.setAllowFileAccess(true);
                            webSetting.setLoadsImagesAutomatically(true);
                            webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
                            webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
                            webSetting.setDomStorageEnabled(true);
                            webSetting.setUseWideViewPort(true);
                            //自适应屏幕
                            webSetting.setLoadWithOverviewMode(true);
                            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                            webSetting.setDefaultTextEncodingName("UTF-8");

                            webSetting.setDatabaseEnabled(true);
                            webSetting.setSupportZoom(true);
                            webSetting.setBuiltInZoomControls(true);
                            webSetting.setTextZoom(100);
                            webSetting.setUseWideViewPort(true);
                            // Wraps the fragment so the viewport and image-width rules apply
                            // before loading.
                            String  showHtml=buildHtmlDocument(htmlStr);
                            detailWebView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);


                                }
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    // Links followed inside the page open in this same WebView;
                                    // returning true marks the navigation as handled here.
                                    view.loadUrl(url);
                                    return true;
                                }
                            });
                            // A null base URL means relative links and images in the content have
                            // no base to resolve against.
                            detailWebView.loadDataWithBaseURL(null, showHtml, "text/html", "UTF-8", null);
                            detailWebView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    //判断被点击的类型,
                                    // 使用getHitTestResult获取被点击的内容
                                    final WebView.HitTestResult result = detailWebView.getHitTestResult();
                                    // Only image hits are handled, and only when their URL is
                                    // non-empty; returning false leaves the default long-press
                                    // handling in place.
                                    if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                                            result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                                        //获取图片的路径
                                        String extra = result.getExtra();
                                        if (!StringUtils2.isEmpty(extra)){
                                            ImageLoader2.onImageLongPress(mActivity, extra);
                                        }
                                    }return false;
                                }
                            });
                        }else{
                            ToastUtils.showLong(jsonObject.getString("msg"));
                        }


                    }catch (Exception e){
                        ApiHelper.showError(mActivity, HomeItemDataDetailActivity.this.getString(R.string.app_http_error_txt));
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs after onSuccess or onError, so the indicator from showLoading is
                    // cleared in both cases.
                    dismissLoading();
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Inserts content verbatim, without escaping, between a fixed head and closing tags. For
     * example, "<p>Hi</p>" becomes "<html><head><meta
     * …><style>…</style></head><body><p>Hi</p></body></html>".
     */
    public final String buildHtmlDocument(String content){
        StringBuilder builder = new StringBuilder();
        builder.append("<html>");
        builder.append("<head>");
        //关键代码：width=device-width：页面的宽度是基于设备宽度的
        //user-scalable:不允许用户缩放页面
        builder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" );
        //关键代码：图片宽度适配webView的宽度
        builder.append(" <style>body{word-wrap:break-word;font-family:Arial}img{max-width: 100%; width:100%; height:auto;}</style>");
        builder.append("</head>");
        builder.append("<body>");
        builder.append(content);
        builder.append("</body>");
        builder.append("</html>");
        return builder.toString();
    }
}
