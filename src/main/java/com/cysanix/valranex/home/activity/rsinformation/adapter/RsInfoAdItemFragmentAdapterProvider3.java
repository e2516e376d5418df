/*
 * Item provider for ad rows in a multi-type list: convert renders an item's HTML ad in an embedded
 * web view when it has a title and, for items not yet marked as exposed, requests ad data over
 * HTTP and hands the reply to an AdLoadCallback. Link taps inside the web view and taps on the row
 * both record a click event and send a GET to each click-tracking URL. A feedback popup, shown by
 * showPopup after setWindowAlpha dims the window, lets the user dismiss the ad or open the report
 * screen. Both paths store the id in the shared clickedAds map and report the position to
 * callback.
 */
package com.cysanix.valranex.home.activity.rsinformation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdEventInfo;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.ScreenUtils;
import com.cysanix.valranex.common.utils.ItemCloseCallback;
import com.cysanix.valranex.common.utils.utilcode.util.DeviceUtils;
import com.cysanix.valranex.common.utils.PopupPositionUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.CatInformationBean;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.config.ApiHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.net.URISyntaxException;
import java.util.List;

/**
 * mContext and mData come from BaseItemProvider; several methods cast mContext to Activity, so the
 * provider must be attached to an Activity context.
 */
public class RsInfoAdItemFragmentAdapterProvider3 extends BaseItemProvider<CatInformationBean, BaseViewHolder> {
    /**
     * Static, so one value is shared by every instance; it starts empty and AdPopupClickListener
     * passes it to showPopup as the tag.
     */
    public static String adTag = "";
    /**
     * Receives onSelect(position) when the user dismisses an ad from the popup or the report
     * screen; it may be null and each use checks it.
     */
    public ItemCloseCallback callback;
    /**
     * Holds the most recently shown popup; showPopup replaces it and the dismiss paths read it so
     * they can close it.
     */
    public PopupWindow popupWindow;

    public RsInfoAdItemFragmentAdapterProvider3(ItemCloseCallback callback) {
        this.callback = callback;
    }

    /**
     * Installs a client that intercepts link navigation in the ad web view: it first reports the
     * click, then decides whether the URL leaves the app. Returning true stops the web view from
     * loading the URL itself.
     */
    public final void setupWebViewClient(final WebView webView, final CatInformationBean bean) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The tracking block has its own try, so a failure while reporting never stops the
                // navigation handling below.
                try {
                    AdEventInfo info = new AdEventInfo();
                    info.setCategory(bean.getCat());
                    info.setExtra("");
                    info.setName(bean.getCat());
                    info.setId(bean.getId());
                    // The item's cat is used as the event's category, name and label, and its id
                    // ties the event to this item.
                    AdEventTracker.track(RsInfoAdItemFragmentAdapterProvider3.this.mContext, info, "点击", bean.getCat(), "RS");
                    // One GET per click-tracking URL, with the reply ignored; a null or empty list
                    // sends nothing.
                    if (bean.getClk_tracking() != null) {
                        for (int i = 0; i < bean.getClk_tracking().size(); i++) {
                            String trackingUrl = bean.getClk_tracking().get(i);
                            LogUtils.log("LXH第三方点击地址=", trackingUrl);
                            // Inside the anonymous client, this is the WebViewClient, so these
                            // requests are tagged with it rather than with the provider.
                            OkGo.get(trackingUrl)
                                    .tag(this)
                                    .execute(new StringCallback() {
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
                            Intent intent2 = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent2.addCategory("android.intent.category.BROWSABLE");
                            intent2.setComponent(null);
                            // setSelector exists only from API 15, hence the version check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent2.setSelector(null);
                            }
                            PackageManager packageManager = RsInfoAdItemFragmentAdapterProvider3.this.mContext.getPackageManager();
                            List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent2, 0);
                            // startActivityIfNeeded with request code -1 launches without
                            // expecting a result; the cast requires mContext to be an Activity.
                            if (resolves.size() > 0) {
                                ((Activity) RsInfoAdItemFragmentAdapterProvider3.this.mContext).startActivityIfNeeded(intent2, -1);
                            }
                            return true;
                        } catch (URISyntaxException e) {
                            // An unparsable intent URI falls through to the generic handling below
                        }
                    }
                    // Any URL beginning with http, https included, is left to the web view.
                    if (url.startsWith("http") || url.startsWith("https")) {
                        // http and https links are left to the web view
                    } else {
                        // Other schemes, such as tel: or a custom app scheme, go to the system as
                        // ACTION_VIEW; NEW_TASK lets startActivity work from any context.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            RsInfoAdItemFragmentAdapterProvider3.this.mContext.startActivity(intent);
                            return true;
                        } catch (Exception ex) {
                            // If no activity takes the plain view intent, the URL is retried as an
                            // intent URI with the same BROWSABLE filtering.
                            try {
                                Intent intent2 = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                intent2.addCategory("android.intent.category.BROWSABLE");
                                intent2.setComponent(null);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                    intent2.setSelector(null);
                                }
                                PackageManager packageManager = RsInfoAdItemFragmentAdapterProvider3.this.mContext.getPackageManager();
                                List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent2, 0);
                                if (resolves.size() > 0) {
                                    ((Activity) RsInfoAdItemFragmentAdapterProvider3.this.mContext).startActivityIfNeeded(intent2, -1);
                                }
                            } catch (URISyntaxException e) {
                                // The URL is still treated as handled
                            }
                            // Returned even when the retry fails, so a non-http URL is never
                            // loaded in the web view.
                            return true;
                        }
                    }
                } catch (Exception e) {
                }

                // Reached for URLs starting with http and when an exception other than
                // URISyntaxException escapes the handling above; the base class then decides.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });


    }

    /**
     * Sets the alpha of the whole Activity window: 0.5f dims it behind the popup and 1f restores
     * it; the cast throws if mContext is not an Activity.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void convert(BaseViewHolder helper, final CatInformationBean item, int position) {
        // Load more data if the current item is the last but three
        if (position == mData.size() - 4) {
            BusEventData busEventData = new BusEventData();
            busEventData.setType("RSINFOLOADINGDATA");
            // The bus may not exist yet, in which case the load-more request is skipped.
            if (BaseApplication.eventBus != null) {
                BaseApplication.eventBus.post(busEventData);
            }
        }

        RelativeLayout onDelete = helper.getView(R.id.onDelete);
        LinearLayout linear = helper.getView(R.id.linear);

        // Load and display web view content
        if (!StringUtils2.isEmpty(item.getTitle())) {
            WebView webView = helper.getView(R.id.AdwebView);
            WebSettings webSettings = webView.getSettings();
            // JavaScript is on and file access off; LOAD_CACHE_ELSE_NETWORK uses a cached copy of
            // a resource even when it is stale.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(false);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            // The title carries the ad's HTML markup, which is rendered directly instead of being
            // loaded from a URL.
            webView.loadData(item.getTitle(), "text/html; charset=UTF-8", null);
            // A download is handed to the system as a browsable view of its URL; if nothing can
            // open it the exception is swallowed and the tap does nothing.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                            long contentLength) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    try {
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
            // The client is reinstalled on every bind so link taps report the item now bound to
            // this recycled view, not an earlier one.
            setupWebViewClient(webView, item);
            linear.setVisibility(View.VISIBLE);
        }

        // Fetch ad data unless the item is already marked as exposed
        if (!item.isBaoguang()) {
            // Everything sits in one try, so a failure from the display, device lookups or OkGo
            // silently skips the request, possibly after the row was hidden.
            try {
                // Connection code sent to the server: "4" by default and "1" when
                // hasGPRSConnection returns true.
                String network = "4";
                if (DeviceUtils.hasGPRSConnection(mContext)) {
                    network = "1";
                }

                WindowManager windowManager = (WindowManager) mContext
                        .getSystemService(Context.WINDOW_SERVICE);
                // Full display width and height in pixels, sent as sw and sh.
                int sw = windowManager.getDefaultDisplay().getWidth();
                int sh = windowManager.getDefaultDisplay().getHeight();

                // Hides the row before the request, which overrides the VISIBLE set above for an
                // item that has a title but is not yet marked as exposed.
                linear.setVisibility(View.GONE);
                // The query carries OS version, carrier, connection code, local IP, maker, model
                // and screen size.
                String url = "http://a.vlion.cn/ssp?tagid=YOUR_TAG_ID&appid=YOUR_APP_ID&appname=多彩校园&pkgname=com.cysanix.valranex&appversion=4.3.122&os=1&osv=" + DeviceUtils.getSDKVersion() + "&carrier=" + DeviceUtils.getOperator(mContext)
                        + "&conn=" + network + "&ip=" + BaseApplication.localIp + "&make=" + DeviceUtils.getManufacturer()
                        + "&model=" + DeviceUtils.getModel() + "&idfa=&openudid=&sw=" + sw + "&sh=" + sh
                        + "&devicetype=1&ua=Mozilla/5.0%20(iPhone;%20CPU%20iPhone%20OS%2012_0%20like%20Mac%20OS%20X)%20AppleWebKit/605.1.15%20(KHTML,%20like%20Gecko)%20Mobile/16A366&adt=2&anid=";

                LogUtils.log("LXH_获取广告地址=", url);
                // Tagged with the provider so OkGo can cancel it by tag; AdLoadCallback gets the
                // row, the delete view, the item, its position and the holder.
                OkGo.get(url)
                        .tag(this)
                        .headers(ApiHelper.getHeaders())
                        .execute(new AdLoadCallback(this,linear, item, position, onDelete, helper));
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public int viewType() {
        // The multi-type adapter routes items whose view type is 1 to this provider.
        return 1;
    }

    @Override
    public int layout() {
        // Layout inflated for each ad row handled by this provider.
        return R.layout.newhomeaditemfragmentadapterprovider3;
    }

    /**
     * Row tap: runs the base handling first, then the same click reporting as a link tap in the
     * web view, except that no event name is set.
     */
    @Override
    public void onClick(BaseViewHolder helper, CatInformationBean data, int position) {
        super.onClick(helper, data, position);
        try {
            AdEventInfo info = new AdEventInfo();
            info.setCategory(data.getCat());
            info.setExtra("");
            info.setId(data.getId());
            AdEventTracker.track(mContext, info, "点击", data.getCat(), "RS");
            // Here this is the provider itself, so these tracking requests share the ad request's
            // tag.
            if (data.getClk_tracking() != null) {
                for (int i = 0; i < data.getClk_tracking().size(); i++) {
                    String trackingUrl = data.getClk_tracking().get(i);
                    LogUtils.log("LXH第三方点击地址=", trackingUrl);
                    OkGo.get(trackingUrl)
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {

                                }
                            });
                }
            }
        } catch (Exception ex) {
        }
    }




    /**
     * Builds the feedback view for one ad and wires its buttons; v is the anchor, id is stored on
     * dismissal and p is the list position reported to callback.
     */
    public final View createPopupView(final View v, String tag, String id, int p) {
        View totalView = LayoutInflater.from(mContext).inflate(R.layout.ad_layout_item, null);
        int[] vLocation = new int[2]; // 一个数组，用来存放v的屏幕坐标
        v.getLocationOnScreen(vLocation);
        int vHeight = v.getHeight();
        int screenHeight = ScreenUtils.getScreenHeight(v.getContext());
        // Measuring with two zero (UNSPECIFIED) specs gives the popup's natural height before it
        // is attached.
        totalView.measure(0, 0);
        int popheight = totalView.getMeasuredHeight();
        // With screen 1920, anchor top 1500, anchor height 200 and popup 300, 1920-1500-200-300 =
        // -80 gives vMar 1; with anchor top 1000 the result is 420 and vMar is 0.
        int vMar = (screenHeight - vLocation[1] - vHeight - popheight) >= 0 ? 0 : 1;

        ImageView shang = totalView.findViewById(R.id.shang);
        ImageView xia = totalView.findViewById(R.id.xia);

        AppCompatButton buganxingqu = totalView.findViewById(R.id.buganxingqu);
        // vMar 1 shows xia and hides shang, vMar 0 does the reverse, so exactly one of them is
        // visible.
        if (vMar != 0) {
            xia.setVisibility(View.VISIBLE);
            shang.setVisibility(View.GONE);
        } else {
            xia.setVisibility(View.GONE);
            shang.setVisibility(View.VISIBLE);
        }

        // Set click listeners for each ad option
        TextView xxbl = totalView.findViewById(R.id.xxbl);
        View xxbl_View = totalView.findViewById(R.id.xxblView);
        // Each option only recolours its own text and indicator view and relabels the button; the
        // choice is not stored, and the dismiss button acts the same with or without one.
        xxbl.setOnClickListener(v1 -> highlightOptionOne(xxbl, xxbl_View, buganxingqu, v1));

        TextView kgl = totalView.findViewById(R.id.kgl);
        View kgl_View = totalView.findViewById(R.id.kglView);
        kgl.setOnClickListener(v1 -> highlightOptionTwo(kgl, kgl_View, buganxingqu, v1));

        TextView lrzlc = totalView.findViewById(R.id.lrzlc);
        View lrzlc_View = totalView.findViewById(R.id.lrzlcView);
        lrzlc.setOnClickListener(v1 -> highlightOptionThree(lrzlc, lrzlc_View, buganxingqu, v1));

        TextView sqds = totalView.findViewById(R.id.sqds);
        View sqds_View = totalView.findViewById(R.id.sqdsView);
        sqds.setOnClickListener(v1 -> highlightOptionFour(sqds, sqds_View, buganxingqu, v1));

        // Dismiss: marks the id in clickedAds, reports p to callback when one is set, then closes
        // the popup.
        buganxingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.clickedAds.put(id, id);
                if (callback != null) {
                    callback.onSelect(p);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        // ReportClickListener opens the report screen with p and id and also closes this popup.
        totalView.findViewById(R.id.toushu).setOnClickListener(new ReportClickListener(this,p,id));
        return totalView;
    }

    /**
     * Builds the popup view, wraps it in a full-width focusable window and places it near v;
     * callers dim the window first and the dismiss listener restores it.
     */
    public final void showPopup(final View v, String tag, String id, int p) {
        View view = createPopupView(v, tag, id, p);
        int popheight = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Focusable with a background drawable set, so an outside touch or the back key dismisses
        // the popup.
        this.popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, popheight, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        int[] location = PopupPositionUtils.calculatePopupPosition(v, view);
        // Shifts the computed x 20 px left, e.g. 100 becomes 80; START|TOP makes showAtLocation
        // measure from the top-left corner.
        location[0] = location[0] - 20;

        // Restore the window's alpha when the PopupWindow is dismissed
        popupWindow.setOnDismissListener(new PopupDismissListener());
        popupWindow.showAtLocation(v, Gravity.START | Gravity.TOP, location[0], location[1]);
    }

    /**
     * Colours the option's text and indicator with colorAccent and changes the confirm button's
     * label; the other three handlers do the same for their own views.
     */
    private void highlightOptionOne(TextView xxbl, View xxblView, AppCompatButton buganxingqu, View view) {
        xxbl.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        xxblView.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
        buganxingqu.setText("确定");
    }

    /**
     * Same effect as highlightOptionOne, applied to the second option's views.
     */
    private void highlightOptionTwo(TextView xxbl, View xxblView, AppCompatButton buganxingqu, View view) {
        xxbl.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        xxblView.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
        buganxingqu.setText("确定");
    }

    /**
     * Same effect, applied to the third option's views.
     */
    private void highlightOptionThree(TextView xxbl, View xxblView, AppCompatButton buganxingqu, View view) {
        xxbl.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        xxblView.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
        buganxingqu.setText("确定");
    }

    /**
     * Same effect, applied to the fourth option's views.
     */
    private void highlightOptionFour(TextView xxbl, View xxblView, AppCompatButton buganxingqu, View view) {
        xxbl.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        xxblView.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
        buganxingqu.setText("确定");
    }

    // Listener that restores the window's alpha when the PopupWindow is dismissed
    public class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, whether by outside touch, back key, the dismiss button or
            // the report link, so the 0.5f dim is always undone.
            setWindowAlpha(1f);
        }
    }
}
