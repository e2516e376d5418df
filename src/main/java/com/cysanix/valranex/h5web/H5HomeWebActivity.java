/*
 * Hosts a service's web page built in code, with the unpaid-order panel around it. initData reads
 * the extras, sets the toolbar and, if asked, full brightness, and shows the pay-code icon when a
 * default mode is given. It then registers this screen under its index, closing any earlier one,
 * creates a web view with JsBridge, registers that too, and loads pageUrl. Last it builds an
 * OrderPayPanel and checks for an unpaid order. The page's pay requests come in through payOrder,
 * onResume rechecks the order, and onDestroy drops the map entries only while they still point
 * here.
 */
package com.cysanix.valranex.h5web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.coupon.SelectCouponAndCreditView;
import com.cysanix.valranex.h5web.dialog.H5YesNoBackDialog;
import com.cysanix.valranex.h5web.utils.DialogActionListener;
import com.cysanix.valranex.h5web.utils.PageUrl;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.widget.CarouselView;
import com.cysanix.valranex.home.widget.CommonAdView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The H5 container: the app's web page of a service (the page named by the "index" extra, or the
 * "webUrl" extra), which reaches the app through JsBridge as window.android, over the panel of the
 * user's unpaid order. One container stands for each index: a new one closes the old, and both it
 * and its web view are kept in BaseApplication.h5ActivityMap / webViewMap while it is open.
 * Extras (the device screens): index, webUrl, ID (device model), defualtMode, mode, title, TYPE,
 * Highlight ("true": full screen brightness, the page shows codes), initModelName, initModelData.
 */
public class H5HomeWebActivity extends H5BaseActivity {
    /** The app's web pages: each index is a page of this site. */
    public static final String H5_HOME_URL = "https://h5.campus.example/h5/index.html";

    /**
     * The web view is added into linear at run time and fills it.
     */
    public LinearLayout linear;
    public ScrollView Adscro;
    public LinearLayout AdLinearListData;
    public RelativeLayout relat_code;
    public ImageView xianshitima;
    public RelativeLayout Realtxianshitima;
    public ImageView image;
    public LinearLayout orderPay;
    public CommonAdView common_ad;
    public TextView createAt;
    public TextView orderNumber;
    public TextView serviceName;
    public TextView equipmentNum;
    public TextView equipmentPosition;
    public TextView payableMoney;
    public TextView areaName;
    public LinearLayout addPay;
    public AppCompatButton nextSubmit;
    public LinearLayout showHideen;
    public RelativeLayout showhidenRelat;
    public ImageView showhidenImg;
    public LinearLayout toumingdu;
    public LinearLayout linearDataList;
    public LinearLayout adTencent;
    public ImageView adViewImg;
    public LinearLayout adguanbi;
    public TextView adtiaoguo;
    public RelativeLayout lunxun;
    public TextView dantiaolunbo;
    public CarouselView itemview;
    public LinearLayout shanchu;
    public RelativeLayout AdRelatNew;
    public LinearLayout guanbiAd;
    public SelectCouponAndCreditView svCoupon;

    /**
     * Keys both application maps. Screens opened without an index all share the "" entry, so each
     * new one closes the one before it.
     */
    public String index = "";
    public String webUrl = "";
    public String title = "";
    public String defaultMode = "";
    public WebView webView;
    /**
     * Null until initData runs; onResume checks for that.
     */
    OrderPayPanel panel;

    @Override
    public int getStatusTargetId() {
        return R.layout.h5homewebactivity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Both a missing and an empty extra become "", so the map key is never null.
        index = StringUtils2.isEmpty(intent.getStringExtra("index")) ? "" : intent.getStringExtra("index");
        webUrl = intent.getStringExtra("webUrl");
        title = intent.getStringExtra("title") == null ? "" : intent.getStringExtra("title");
        // Read under the key "defualtMode", and passed on to the page under the same key in
        // pageUrl.
        defaultMode = intent.getStringExtra("defualtMode");
        setupToolbar(true, true, title, "", 0, 0);
        // Only the exact string "true" turns this on. A screenBrightness of 1f is full brightness
        // for this window only.
        if ("true".equals(intent.getStringExtra("Highlight"))) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 1f;
            getWindow().setAttributes(lp);
        }
        // The pay code is at hand wherever the screen was opened from a device's home.
        if (StringUtils2.isEmpty(defaultMode)) {
            xianshitima.setVisibility(View.GONE);
        } else {
            xianshitima.setVisibility(View.VISIBLE);
            xianshitima.setImageResource(R.mipmap.display_barcode_icon);
            // A tap opens the pay-code screen, H5HomeWebActivity2.
            Realtxianshitima.setOnClickListener(v -> startActivity(new Intent(this, H5HomeWebActivity2.class)));
        }

        // put returns the screen that held this index before. Finishing it leaves one screen per
        // index, and the identity check keeps a screen from finishing itself.
        H5HomeWebActivity previous = BaseApplication.h5ActivityMap.put(index, this);
        if (previous != null && previous != this) {
            previous.finish();
        }
        // newWebView hands index to JsBridge, so index must already be set at this point.
        webView = newWebView();
        BaseApplication.webViewMap.put(index, webView);
        linear.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Loaded only after the view is registered and attached to linear.
        webView.loadUrl(pageUrl());

        panel = new OrderPayPanel(this, getWindow().getDecorView());
        // The panel is built after the page starts loading and at once asks for the user's unpaid
        // order.
        panel.checkUnpaidOrder();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView newWebView() {
        // Created in code rather than from the layout, so each screen gets its own view for
        // webViewMap.
        WebView view = new WebView(this);
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this view rather than handing it to a
        // browser.
        view.setWebViewClient(new WebViewClient());
        // The bridge gets this screen and its index, so calls from the page can reach this
        // container.
        view.addJavascriptInterface(new JsBridge(this, index), JsBridge.NAME);
        return view;
    }

    /**
     * The page: webUrl when given, else the page of the index with the screen's extras and the
     * user's token in its query; pointed at the server the app uses.
     */
    public String pageUrl() {
        // A given webUrl wins, and none of the query parameters below are added to it.
        if (!StringUtils2.isEmpty(webUrl)) {
            return PageUrl.of(webUrl);
        }
        Intent intent = getIntent();
        // Every parameter is always sent: missing string extras become empty values and a missing
        // mode becomes 0. Example: index "wash" alone gives index=wash, ID empty, mode=0, and
        // empty defualtMode, TYPE, initModelName and initModelData, plus the stored token. Values
        // are query-encoded by the builder.
        Uri.Builder url = Uri.parse(H5_HOME_URL).buildUpon()
                .appendQueryParameter("index", index)
                .appendQueryParameter("ID", StringUtils2.isEmpty(intent.getStringExtra("ID")) ? "" : intent.getStringExtra("ID"))
                .appendQueryParameter("mode", String.valueOf(intent.getIntExtra("mode", 0)))
                .appendQueryParameter("defualtMode", defaultMode == null ? "" : defaultMode)
                .appendQueryParameter("TYPE", StringUtils2.isEmpty(intent.getStringExtra("TYPE")) ? "" : intent.getStringExtra("TYPE"))
                .appendQueryParameter("initModelName", StringUtils2.isEmpty(intent.getStringExtra("initModelName")) ? "" : intent.getStringExtra("initModelName"))
                .appendQueryParameter("initModelData", StringUtils2.isEmpty(intent.getStringExtra("initModelData")) ? "" : intent.getStringExtra("initModelData"))
                .appendQueryParameter("token", SPUtils.getInstance().getString("user_token"));
        return PageUrl.of(url.build().toString());
    }

    /** The page asks to pay: the order given, or with "" the user's unpaid order. */
    public void payOrder(String orderId) {
        // Both null and "" fall back to the user's unpaid order.
        if (StringUtils2.isEmpty(orderId)) {
            panel.checkUnpaidOrder();
        } else {
            panel.loadOrder(orderId);
        }
    }

    public void onClick(View v) {
        // Only the submit button is handled; any other view is ignored.
        if (v.getId() == R.id.nextSubmit) {
            panel.submit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the pay screen: the order may be paid now.
        if (panel != null && panel.payOrderModel != null) {
            panel.checkUnpaidOrder();
        }
    }

    /** Back goes back in the page; on its first page the user is asked before the screen closes. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back steps through the page's history first.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // Returning true keeps the screen open until the user confirms in the dialog; cancel only
        // closes the dialog.
        final H5YesNoBackDialog dialog = new H5YesNoBackDialog(this, false);
        dialog.setContent(getString(R.string.h5_back_title), getString(R.string.h5_back_message), new DialogActionListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void success() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
        return true;
    }

    @Override
    public void onDestroy() {
        // When a newer screen for the same index has already replaced this one in the map, it
        // calls finish here from its own initData. This screen's onDestroy then runs afterwards,
        // and this check leaves the newer entry in place.
        if (BaseApplication.h5ActivityMap.get(index) == this) {
            BaseApplication.h5ActivityMap.remove(index);
        }
        if (webView != null) {
            if (BaseApplication.webViewMap.get(index) == webView) {
                BaseApplication.webViewMap.remove(index);
            }
            // The view is taken out of the layout before it is destroyed, and the field is cleared
            // so nothing reaches the destroyed view.
            linear.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * The pay-method item of the unpaid order (R.layout.orderpauactivitypayitem): for each method
     * its group, tappable row, icon, name, balance or message, check and offer line.
     */
    public static class ViewHolder {
        /**
         * ButterKnife binds each field to the view with that id inside the item view passed to the
         * constructor.
         */
        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.msg)
        public TextView msg;
        @BindView(R.id.check)
        public AppCompatButton check;
        @BindView(R.id.onCheckLinear)
        public LinearLayout onCheckLinear;
        @BindView(R.id.aimimsg)
        public TextView aimimsg;
        @BindView(R.id.aimitishi)
        public LinearLayout aimitishi;
        @BindView(R.id.aimi)
        public LinearLayout aimi;
        @BindView(R.id.ysdicon)
        public ImageView ysdicon;
        @BindView(R.id.ysdname)
        public TextView ysdname;
        @BindView(R.id.ysdmsg)
        public TextView ysdmsg;
        @BindView(R.id.ysdcheck)
        public AppCompatButton ysdcheck;
        @BindView(R.id.ysdonCheckLinear)
        public LinearLayout ysdonCheckLinear;
        @BindView(R.id.yinshuidoumsg)
        public TextView yinshuidoumsg;
        @BindView(R.id.yinshuidoutishi)
        public LinearLayout yinshuidoutishi;
        @BindView(R.id.yinshuidou)
        public LinearLayout yinshuidou;
        @BindView(R.id.tydicon)
        public ImageView tydicon;
        @BindView(R.id.tydname)
        public TextView tydname;
        @BindView(R.id.tydmsg)
        public TextView tydmsg;
        @BindView(R.id.tydcheck)
        public AppCompatButton tydcheck;
        @BindView(R.id.tydonCheckLinear)
        public LinearLayout tydonCheckLinear;
        @BindView(R.id.tongyongdoumsg)
        public TextView tongyongdoumsg;
        @BindView(R.id.tongyongdoutishi)
        public LinearLayout tongyongdoutishi;
        @BindView(R.id.tongyongdou)
        public LinearLayout tongyongdou;
        @BindView(R.id.ywticon)
        public ImageView ywticon;
        @BindView(R.id.ywtname)
        public TextView ywtname;
        @BindView(R.id.ywtdmsg)
        public TextView ywtdmsg;
        @BindView(R.id.ywtcheck)
        public AppCompatButton ywtcheck;
        @BindView(R.id.ywtonCheckLinear)
        public LinearLayout ywtonCheckLinear;
        @BindView(R.id.yiwangtongmsg)
        public TextView yiwangtongmsg;
        @BindView(R.id.yiwangtongtishi)
        public LinearLayout yiwangtongtishi;
        @BindView(R.id.yiwangtong)
        public LinearLayout yiwangtong;
        @BindView(R.id.wxicon)
        public ImageView wxicon;
        @BindView(R.id.wxname)
        public TextView wxname;
        @BindView(R.id.wxdmsg)
        public TextView wxdmsg;
        @BindView(R.id.wxcheck)
        public AppCompatButton wxcheck;
        @BindView(R.id.wxonCheckLinear)
        public LinearLayout wxonCheckLinear;
        @BindView(R.id.weixinmsg)
        public TextView weixinmsg;
        @BindView(R.id.weixintishi)
        public LinearLayout weixintishi;
        @BindView(R.id.weixin)
        public LinearLayout weixin;
        @BindView(R.id.zfbicon)
        public ImageView zfbicon;
        @BindView(R.id.zfbname)
        public TextView zfbname;
        @BindView(R.id.zfbdmsg)
        public TextView zfbdmsg;
        @BindView(R.id.zfbcheck)
        public AppCompatButton zfbcheck;
        @BindView(R.id.zfbonCheckLinear)
        public LinearLayout zfbonCheckLinear;
        @BindView(R.id.zhifubaomsg)
        public TextView zhifubaomsg;
        @BindView(R.id.zhifubaotishi)
        public LinearLayout zhifubaotishi;
        @BindView(R.id.zhifubao)
        public LinearLayout zhifubao;
        @BindView(R.id.jdicon)
        public ImageView jdicon;
        @BindView(R.id.jdname)
        public TextView jdname;
        @BindView(R.id.jddmsg)
        public TextView jddmsg;
        @BindView(R.id.jdcheck)
        public AppCompatButton jdcheck;
        @BindView(R.id.jdonCheckLinear)
        public LinearLayout jdonCheckLinear;
        @BindView(R.id.jdmsg)
        public TextView jdmsg;
        @BindView(R.id.jdtishi)
        public LinearLayout jdtishi;
        @BindView(R.id.jd)
        public LinearLayout jd;

        /**
         * Every id above must be present in the view given here, since ButterKnife fails on a
         * missing required view.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
