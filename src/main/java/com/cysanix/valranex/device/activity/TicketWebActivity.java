/*
 * Shows a ticket web page with the screen forced to full brightness. setupViews records the
 * current system brightness, raises it to 255, then builds a com.tencent.smtt WebView that loads
 * the URL from the EXTRA_TICKET_URL intent extra and adds it to mWebGroup. The WebViewClient keeps
 * every navigation inside that view and shows the loading indicator from page start until finish
 * or error. onDestroy restores the saved brightness and tears the WebView down, and handleBack
 * returns to DeviceMainActivity.
 */
package com.cysanix.valranex.device.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.cysanix.valranex.h5web.utils.PageUrl;

public class TicketWebActivity extends BaseActivity {

    public static final String EXTRA_TICKET_URL = "ticket_url";

    public static final String EXTRA_TICKET_CODE = "ticket_code";

    @BindView(R.id.ticket_web_group)
    public LinearLayout mWebGroup;

    public WebView webView;

    public  String ticketUrl;

    public String ticketCode;
    /**
     * System brightness captured before setupViews raises it to 255, and restored in onDestroy.
     */
    public int savedBrightness;

    /**
     * Sets both this window's brightness and the system-wide setting. The window value is scaled
     * from 0–255 to 0–1, so 255 gives 1.0 and 128 gives about 0.502. Any exception is dropped, so
     * if the settings write throws, the window change made just before it still stands.
     */
    public static void setScreenBrightness(Activity activity, int value) {
        try {
            WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
            localLayoutParams.screenBrightness = Float.valueOf(value) * (1f / 255f);
            activity.getWindow().setAttributes(localLayoutParams);
            Settings.System.putInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, value);

        } catch (Exception e) {

        }
    }

    /**
     * Reads the system brightness on the 0–255 scale and returns -100 when the read throws;
     * onDestroy tests for that value before restoring.
     */
    public int getScreenBrightness(Activity activity) {
        int nowBrightnessValue = -100;
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(
                    activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {

        }
        return nowBrightnessValue;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ticket_web_activity;
    }

    @Override
    public void handleBack() {
        // Opens DeviceMainActivity and finishes, so going back does not return to this page.
        try {
            launchActivity(DeviceMainActivity.class);
            finish();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        try {
            // The brightness restore has its own try, so a failure there still lets the WebView be
            // stopped and destroyed. The outer try covers a null webView when setupViews failed
            // before creating it, and super.onDestroy runs in every case.
            try {
                // -100 means the original brightness could not be read
                if(savedBrightness!= -100){
                setScreenBrightness(TicketWebActivity.this, savedBrightness);}
            } catch (Exception e) {
            }
            webView.stopLoading();
            webView.destroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }


    @Override
    public void setupViews(Bundle savedInstanceState) {
        try {
            // Brightness is saved before it is raised, so the value restored later is the user's
            // own and not 255.
            savedBrightness = getScreenBrightness(TicketWebActivity.this);
            setScreenBrightness(TicketWebActivity.this, 255);
        } catch (Exception e) {
        }
        try {
            ticketUrl = getIntent().getStringExtra(EXTRA_TICKET_URL);
            webView = new WebView(this);

            //标题
            setupTitleBar(true,true, SPUtils.getInstance().getString("device_service_name"),null ,0,0);
            webView.getSettings().setJavaScriptEnabled(true);
            // LOAD_NO_CACHE sends each load to the network, so the ticket page is never shown from
            // a stored copy.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                    super.onPageStarted(webView, url, bitmap);
                    try {
                        showLoading();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    try {
                        hideLoading();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                    super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                    try {
                        hideLoading();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    try {
                        hideLoading();
                    } catch (Exception e) {
                    }
                }
            });
            // The page starts loading before the view is attached to mWebGroup, a field that
            // TicketWebActivity_ViewBinding assigns.
            webView.loadUrl(PageUrl.of(ticketUrl));
            mWebGroup.addView(webView);
        } catch (Exception e) {
        }
    }
}
