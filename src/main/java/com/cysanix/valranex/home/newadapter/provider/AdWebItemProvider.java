/*
 * Renders a web-based ad card inside a multi-type list and reports its impressions and clicks.
 * convert shows any HTML the item already holds in MSG, then, the first time an item is bound,
 * requests an ad from a remote endpoint, copies the reply's fields into the item and reloads the
 * WebView. The item's exposure flag and its MSG, clk_tracking, imp_tracking and cat fields are the
 * shared state: the response callback writes them, and later binds and the navigation hook read
 * them. configureWebView installs that hook, which counts each navigation as a click and hands
 * URLs that are not http(s) to other apps.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdEventInfo;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.utilcode.util.DeviceUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.CatInformationBean;
import com.cysanix.valranex.home.model.RSAdModel;
import com.cysanix.valranex.home.newmodel.ItemsBean;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.net.URISyntaxException;
import java.util.List;

public class AdWebItemProvider extends BaseItemProvider<ItemsBean, BaseViewHolder> {
    @Override
    public int viewType() {
        // Key that routes items to this provider; it has to stay distinct from the 22 and 4
        // returned by the sibling providers.
        return 10;
    }

    @Override
    public int layout() {
        return R.layout.adrsitemprovider;
    }

    /**
     * The navigation hook reads the item's cat and clk_tracking each time it runs, not once at
     * setup, so values stored later by the ad response are picked up.
     */
    public final void configureWebView(WebView webView, ItemsBean service) {
        webView.setWebViewClient(new WebViewClient( ) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                try {

                    // Every navigation the page asks for is first recorded as a click: one tracker
                    // event that uses the item's cat as title, tag and source, then a GET to each
                    // click-tracking URL.
                    AdEventInfo adEventInfo = new AdEventInfo();
                    adEventInfo.setTitle(service.getCat());
                    adEventInfo.setLinkUrl("");
                    adEventInfo.setTagId(service.getCat());
                    adEventInfo.setSourceId(service.getCat());
                    AdEventTracker.track(mContext, adEventInfo, "", service.getCat(), "");

                    if (service.getClk_tracking() != null) {
                        for (int i = 0; i < service.getClk_tracking().size(); i++) {
                            String clk_trackingUrl = service.getClk_tracking().get(i);
                            LogUtils.d("XYZ第三方点击地址=", clk_trackingUrl);
                            // Responses are ignored; only the request reaching the server matters.
                            // Any failure in this block is swallowed so it cannot stop the URL
                            // handling below.
                            OkGo.<String>get(clk_trackingUrl)
                                    .tag(this)
                                    .execute(new StringCallback( ) {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                        }
                                    });
                        }
                    }
                } catch (Exception e) {

                }

                try {

                    if (url.startsWith("intent://")) {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent.setSelector(null);
                            }
                            if (mContext.getPackageManager()
                                    .queryIntentActivities(intent, 0)
                                    .size( ) > 0) {
                                ((Activity) mContext).startActivityIfNeeded(intent,
                                        -1);
                            }
                            return true;
                        } catch (URISyntaxException e) {
                        }
                    }
                    try {
                        // Any URL beginning with "http", which includes https, stays in the
                        // WebView through the super call at the end; every other scheme is sent to
                        // the system as a VIEW intent in a new task.
                        if (url.startsWith("http") || url.startsWith("https")) {

                        } else {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            mContext.startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        // Reached when starting the VIEW intent throws, for example when no app
                        // handles the scheme; the URL gets a second try as an intent URI, and the
                        // navigation is consumed whether or not that works.
                        Intent intent;
                        try {
                            try {
                                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                intent.addCategory("android.intent.category.BROWSABLE");
                                intent.setComponent(null);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                    intent.setSelector(null);
                                }
                                if (mContext.getPackageManager()
                                        .queryIntentActivities(intent, 0)
                                        .size( ) > 0) {
                                    ((Activity) mContext).startActivityIfNeeded(intent,
                                            -1);
                                }
                            } catch (URISyntaxException e1) {
                            }
                            return true;
                        } catch (Exception e1) {

                        }

                    }
                } catch (Exception e) {

                }
                // Only http(s) URLs, and cases where every branch above failed, arrive here,
                // leaving the decision to the default client.
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final ItemsBean service, int position) {
        // A null item leaves the view as it was.
        if (service == null) {
            return;
        }
        try {

            // When the item already carries markup, whether from the data source or from an
            // earlier ad reply stored below, it is rendered at once, so a rebound card shows its
            // ad without another request.
            if (!StringUtils2.isEmpty(service.getMSG())) {
                //设置Web视图
                WebView webView = baseViewHolder.getView(R.id.AdwebView);
                webView.getSettings( ).setJavaScriptEnabled(true);
                webView.getSettings( ).setAllowFileAccess(true);
                webView.getSettings( ).setLoadsImagesAutomatically(true);
                webView.getSettings( ).setJavaScriptCanOpenWindowsAutomatically(true);
                webView.getSettings( ).setCacheMode(1);
                webView.loadData(service.getMSG( ), "text/html; charset=UTF-8", null);
                // Downloads started by the ad page are not handled in the WebView; the URL goes to
                // whichever app resolves a browsable VIEW intent.
                webView.setDownloadListener(new DownloadListener( ) {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        mContext.startActivity(intent);
                    }
                });
                configureWebView(webView, service);
            }
            // The flag is set before the request goes out, so the ad is requested and its
            // impressions reported once per item, even if the card is rebound or the request
            // fails.
            if (!service.isBaoguang( )) {
                service.setBaoguang(true);
                //广告开始

               boolean isWifi = DeviceUtils.hasGPRSConnection(mContext);
                     // conn is "1" when DeviceUtils.hasGPRSConnection returns true and "4"
                     // otherwise.
                     String   netType="1";
                        if(!isWifi) {
                            netType="4";
                        }

                        WindowManager mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        int screenX = mWindowManager.getDefaultDisplay().getWidth();//屏幕宽（像素，如：3200px）
                        int screenY = mWindowManager.getDefaultDisplay().getHeight();//屏幕高（像素，如：1920px）

                        // Query for the ad request, built from OS version, carrier, connection
                        // type, BaseApplication.extraUrlParams, maker, model and screen size;
                        // extraUrlParams is appended right after the conn value, so it has to
                        // bring its own leading ampersand.
                        String localUrl = "http://a.vlion.cn/ssp?tagid=YOUR_TAG_ID&appid=YOUR_APP_ID&appname=多彩校园&pkgname=com.cysanix.valranex&appversion=4.3.122&os=1&" +
                                "osv="+ DeviceUtils.getSDKVersion()+"&carrier="+DeviceUtils.getOperator(mContext)+"&" +
                                "conn="+netType+"" +
                                ""+ BaseApplication.extraUrlParams+"&make="+DeviceUtils.getManufacturer()+"&model="+DeviceUtils.getModel()+"" +
                                "&idfa=" +
                                "&openudid=&sw="+screenX+""+screenY+"&devicetype=1&ua=Mozilla/5.0%20(iPhone;%20CPU%20iPhone%20OS%2012_0%20like%20Mac%20OS%20X)%20AppleWebKit/605.1.15%20(KHTML,%20like%20Gecko)%20Mobile/16A366&adt=2&anid=";

                        LogUtils.d("XYZ_获取广告地址=",localUrl);
                // Tagging the request with this provider lets OkGo cancel it by tag; the callback
                // runs after convert has returned, so it works on the holder and item captured
                // here.
                OkGo.<String>get(localUrl) .tag(this)
                            .execute(new StringCallback( ) {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        Gson gson = new Gson( );
                                        java.lang.reflect.Type type = new TypeToken<List<CatInformationBean>>( ) {
                                        }.getType( );
                                        // The reply is parsed as one RSAdModel; a body that is not
                                        // valid JSON, or one that parses to null, throws and is
                                        // swallowed, which leaves the card as it was.
                                        RSAdModel tCatInformationBeans = gson.fromJson(response.body( ), RSAdModel.class);

                                        // 以固定地址替换返回的广告内容
                                        tCatInformationBeans.setAdm("http://www.baidu.com");

                                // The reply's markup, trackers and tag id overwrite the item's
                                // fields, so later binds and the navigation hook use them.
                                if(!StringUtils2.isEmpty(tCatInformationBeans.getAdm())) {
                                    service.setMSG(tCatInformationBeans.getAdm());
                                    service.setClk_tracking(tCatInformationBeans.getClk_tracking( ));
                                    service.setImp_tracking(tCatInformationBeans.getImp_tracking( ));
                                    service.setCat(tCatInformationBeans.getTagid( ));
                                }
                              //设置Web视图
                                WebView webView = baseViewHolder.getView(R.id.AdwebView);
                                webView.getSettings( ).setJavaScriptEnabled(true);
                                webView.getSettings( ).setAllowFileAccess(true);
                                webView.getSettings( ).setLoadsImagesAutomatically(true);
                                webView.getSettings( ).setJavaScriptCanOpenWindowsAutomatically(true);
                                webView.getSettings( ).setCacheMode(1);
                                // Same WebView setup as the immediate render above, now with the
                                // markup just stored.
                                webView.loadData(service.getMSG(), "text/html; charset=UTF-8", null);
                                webView.setDownloadListener(new DownloadListener( ) {
                                    @Override
                                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent.setData(Uri.parse(url));
                                        mContext.startActivity(intent);
                                    }
                                });
                                        // One tracker event for the loaded ad, keyed by the
                                        // reply's tag id in place of the item's earlier cat.
                                        AdEventInfo adEventInfo = new AdEventInfo();
                                        adEventInfo.setTitle(tCatInformationBeans.getTagid( ));
                                        adEventInfo.setLinkUrl("");
                                        adEventInfo.setTagId(tCatInformationBeans.getTagid( ));
                                        adEventInfo.setSourceId(tCatInformationBeans.getTagid( ));
                                        AdEventTracker.track(mContext, adEventInfo, "", tCatInformationBeans.getTagid( ), "");

                                        // Goes through the static helper because inside this
                                        // anonymous callback "this" is the callback, not the
                                        // provider.
                                        configureWebViewOf(AdWebItemProvider.this, webView, service);

                                        //第三方广告曝光
                                        for (int i = 0; i < service.getImp_tracking( ).size( ); i++) {
                                            // Each impression URL is requested once and empty
                                            // entries are skipped; a null list throws into the
                                            // swallowed catch after the ad is already shown.
                                            if (!StringUtils2.isEmpty(service.getImp_tracking( ).get(i))) {
                                                String clk_trackingUrl = service.getImp_tracking( ).get(i);
                                                LogUtils.d("XYZ第三方曝光地址=", clk_trackingUrl);
                                                OkGo.<String>get(clk_trackingUrl)
                                                        .tag(this)
                                                        .execute(new StringCallback( ) {
                                                            @Override
                                                            public void onSuccess(Response<String> response) {
                                                            }
                                                        });
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });

            }
            //广告结束
        } catch (Exception e) {

        }
    }

    /**
     * Static forwarder to configureWebView, used from the response callback.
     */
    public static void configureWebViewOf(AdWebItemProvider adWebItemProvider, WebView webView, ItemsBean service) {
        adWebItemProvider.configureWebView(webView, service);
    }
}
