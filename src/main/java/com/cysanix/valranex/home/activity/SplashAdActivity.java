/*
 * Shows an advertisement's HTML content in a WebView and, when the user leaves, switches the
 * campus before returning to HomeActivity. initViews reads the id extra and passes it to
 * loadAdvertDetail, which fetches the detail, wraps advertContent in a page and loads it. The back
 * key and onAdClosed both call switchCampusAndGoHome. Its request always ends in onFinish, which
 * dismisses the loading dialog and finishes this activity.
 */
package com.cysanix.valranex.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.BaseConfigModel;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.config.ApiHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

import store.BaseConfigStore;

public class SplashAdActivity extends BaseActivity {

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        switchCampusAndGoHome("");
    }

    /**
     * Sends the stored user_campus_id to the area switch endpoint. On success, only code 1000
     * saves the new BaseConfigModel and opens HomeActivity. On a network error HomeActivity opens
     * anyway, with the path also stored through StringUtils2. Either way onFinish closes this
     * screen, so a non-1000 success leaves without opening home from here.
     */
    public void switchCampusAndGoHome(final String path) {
        showLoadingDialog();
        String campusSwitchUrl = "https://base.campus.example/area/switchs?areaId=" + SPUtils.getInstance().getString("user_campus_id");
        GetRequest<String> request = OkGo.get(campusSwitchUrl);
        request.tag(this)
                .headers(ApiHelper.getHeaders())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // checkResponse runs before parsing; if it throws, the catch skips
                            // both saving and navigation.
                            ApiHelper.checkResponse(response.body(), mActivity);

                            BaseConfigModel b = new Gson().fromJson(response.body(), BaseConfigModel.class);
                            if (null != b && b.getCode() == 1000) {
                                BaseConfigStore.save(b);
                                //跳转到主界面
                                Intent intent = new Intent(mActivity, HomeActivity.class);
                                intent.putExtra("path", path);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Intent intent =
                                new Intent(mActivity, HomeActivity.class);
                        StringUtils2.setPath(path);
                        intent.putExtra("path", path);
                        SplashAdActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LogUtils.log("");
                        dismissLoadingDialog();
                        finish();
                    }
                });
    }

    // 加载广告详情并显示在WebView中
    public final void loadAdvertDetail(String advertId) {
        // Shows the loading dialog, requests the advert detail by id and renders its HTML on code
        // 1000; onFinish closes the dialog on both success and error.
        try {
            showLoadingDialog();
            String userId = SPUtils.getInstance().getString("user_id");
            String url = "https://base.campus.example/tencent/advertisement/detail?id=" + advertId;
            GetRequest<String> request = OkGo.get(url);
            request.tag(mActivity)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(), mActivity);
                                JSONObject jsonObject = new JSONObject(response.body());
                                int status = jsonObject.getInt("code");
                                if (status == 1000) {
                                    // data is itself a JSON object, and its advertContent string
                                    // is the HTML body to display.
                                    String data = jsonObject.getString("data");


                                    //解析data
                                    JSONObject jsonObject_data = new JSONObject(data);
                                    String ad_data = jsonObject_data.getString("advertContent");
                                    // Settings are applied on each successful load, just before
                                    // the content. Wide viewport, overview mode and single-column
                                    // layout fit the page to the screen width.
                                    WebSettings settings = webView.getSettings();
                                    settings.setJavaScriptEnabled(true);
                                    settings.setAllowFileAccess(false);
                                    settings.setLoadsImagesAutomatically(true);
                                    settings.setJavaScriptCanOpenWindowsAutomatically(true);
                                    settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                                    settings.setDomStorageEnabled(true);

                                    settings.setUseWideViewPort(true);
                                    settings.setLoadWithOverviewMode(true);
                                    settings.setLayoutAlgorithm(
                                            WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                    settings.setDefaultTextEncodingName("UTF-8");

                                    settings.setDatabaseEnabled(true);
                                    settings.setSupportZoom(true); // 支持缩放
                                    settings.setBuiltInZoomControls(true); // 启用内置缩放装置
                                    settings.setTextZoom(100);
                                    settings.setUseWideViewPort(true);

                                    ad_data = wrapHtml(ad_data);

                                    // With a null base URL, the wrapped HTML loads as inline UTF-8
                                    // data with no history URL.
                                    webView.loadDataWithBaseURL(null, ad_data, "text/html", "UTF-8", null);
                                } else {
                                    // Any code other than 1000 shows the server's msg as a long
                                    // toast.
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.showLong(msg);
                                }
                            } catch (Exception e) {
                                ApiHelper.showError(mActivity, getString(R.string.app_http_error_txt));
                            }


                        }


                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            LogUtils.info("DEV", "请求失败");
                            ApiHelper.showError(mActivity, getString(R.string.app_http_error_txt));
                        }

                    });
        } catch (Exception e) {

        }

    }

    // 包一层自适应屏幕宽度的HTML
    public final String wrapHtml(String pContent) {
        // Surrounds the content with a device-width viewport tag and styles that break long words
        // and scale images to the full width. For example, an img wider than the screen shrinks to
        // 100% with its height kept in proportion.
        String wrappedData = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>" + "body{word-wrap:break-word;font-family:Arial}" + "img{max-width: 100%; width:100%; height:auto;}"
                + "</style>"
                + "</head><body>"
                + pContent
                + "</body></html>";
        return wrappedData;
    }


    /**
     * Assigned in initViews before loadAdvertDetail runs; the request callback uses it.
     */
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's annotated views once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not simply close the screen; it runs the campus switch, which finishes the
        // activity in onFinish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switchCampusAndGoHome("");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        try {
            String adTitle = getIntent().getStringExtra("title");
            setupTitleBar(true, false, "","", 0, 0);
            // The id extra is the advertisement id; if it is absent, Java concatenation sends the
            // text "null" as the query value.
            String noticeId = getIntent().getStringExtra("id");
            webView = (WebView) findViewById(R.id.webView);
            loadAdvertDetail(noticeId);


        } catch (Exception e) {

        }


    }

    @Override
    public int getLayoutId() {
        // The WebView with id webView is looked up from this layout in initViews.
        return R.layout.noticedatadetailactivity;
    }


}
