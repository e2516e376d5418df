/*
 * Binds the advertising rows of a multi-type feed list. For each row not flagged isBaoguang,
 * convert hides the ad content and sends a GET to the ad server whose query string carries device,
 * network and screen details; AdLoadCallback then fills or drops the row. Tapping the row
 * container opens a feedback popup built here, where the buganxingqu button, or a report started
 * from toushu, marks the cid in BaseApplication.closedAdIds and asks adListener to remove the row.
 * The WebViewClient set up here counts navigations inside the ad as clicks and hands non-web links
 * to other apps, while onClick records taps on the row itself.
 */
package com.cysanix.valranex.home.newadapter.provider;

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
import android.view.ViewGroup;
import android.view.Window;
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
import com.cysanix.valranex.common.utils.utilcode.util.ScreenUtils;
import com.cysanix.valranex.common.utils.ItemCloseCallback;
import com.cysanix.valranex.common.utils.PopupPositionUtils;
import com.cysanix.valranex.common.utils.utilcode.util.DeviceUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.CatInformationBean;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.net.URISyntaxException;
import java.util.List;

public class AdRsProvider3 extends BaseItemProvider<CatInformationBean, BaseViewHolder> {
    /**
     * Notified with an adapter position whenever an ad row should be removed: after buganxingqu,
     * after a finished report, or when AdLoadCallback drops an ad.
     */
    public ItemCloseCallback adListener;

    /**
     * Last popup shown; each showPopupWindow call replaces it, and ReportClickListener dismisses
     * it through getPopupWindow.
     */
    public PopupWindow popupWindow;

    /**
     * Shared by all instances; passed as the popup's name argument, and as the second argument and
     * key prefix of PrefsUtils.putString when AdLoadCallback records a closed ad.
     */
    public static String trackKey = "";

    public AdRsProvider3(ItemCloseCallback itemAdCloseCallback) {
        adListener = itemAdCloseCallback;
    }

    /**
     * Static bridges that let AdClickListener and ReportClickListener reach a given provider's
     * popup.
     */
    public static PopupWindow getPopupWindow(AdRsProvider3 provider) {
        return provider.popupWindow;
    }

    public static void showPopupFor(AdRsProvider3 provider, View view, String name, String cid, int adapterPosition) {
        provider.showPopupWindow(view, name, cid, adapterPosition);
    }

    @Override
    public int layout() {
        return R.layout.adrsprovider3;
    }
    @Override
    public int viewType() {
        // Item type id the adapter uses to route items to this provider; it must differ from those
        // of other providers on the same adapter.
        return 10;
    }
    @Override
    public void convert(BaseViewHolder helper, CatInformationBean data, int position) {
        RelativeLayout onDelete =helper.getView(R.id.onDelete);
        LinearLayout linear =helper.getView(R.id.linear);
        try {
            View view = helper.getView(R.id.view);
            // R.id.view is shown only when the title holds something other than an empty value or
            // the literal "True"; lookup errors are ignored.
            if (StringUtils2.isEmpty(data.getTitle()) || data.getTitle().equals("True")) {
                view.setVisibility(View.GONE);
            }else{
                view.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){
        }

        // Items flagged isBaoguang keep their current views and send no new request.
        if (data.isBaoguang()){
            return;
        }
        try {
            // conn parameter: "1" when DeviceUtils reports a GPRS connection, "4" otherwise; the
            // initial value is always overwritten.
            String os = "1";
            if (DeviceUtils.hasGPRSConnection(mContext)) {
                os = "1";
            } else {
                os = "4";
            }
            // Screen size in pixels from the default display, sent as sw and sh.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // Hidden until AdLoadCallback accepts an ad, so nothing shows while the request is
            // pending or after it fails.
            linear.setVisibility(View.GONE);
            // osv, carrier, make and model come from DeviceUtils and ip from
            // BaseApplication.localIp as they stand at each bind.
            String url="http://a.vlion.cn/ssp?tagid=YOUR_TAG_ID&appid=YOUR_APP_ID&appname=多彩校园&pkgname=com.cysanix.valranex&appversion=4.3.122&os=1&osv="+DeviceUtils.getSDKVersion()+"&carrier="+DeviceUtils.getOperator(mContext)+"&conn="+os+"&ip="+BaseApplication.localIp+"&make="+DeviceUtils.getManufacturer()+"&model="+ DeviceUtils.getModel()+"&idfa=&openudid=&sw="+width+"&sh="+height+"&devicetype=1&ua=Mozilla/5.0%20(iPhone;%20CPU%20iPhone%20OS%2012_0%20like%20Mac%20OS%20X)%20AppleWebKit/605.1.15%20(KHTML,%20like%20Gecko)%20Mobile/16A366&adt=2&anid=";
            LogUtils.logWithTag("DEV_获取广告地址=", url);
            // Tagged with this provider so OkGo can cancel its ad requests by that tag; any
            // exception while building the request leaves the row hidden.
            OkGo.get(url).tag(this).execute(new AdLoadCallback(this, linear, data, position, onDelete, helper));
        } catch (Exception e) {
        }
    }

    /**
     * Builds the feedback popup for the ad with the given cid, choosing the arrow by the room
     * below the anchor and wiring the close and report actions to adapterPosition; returns null if
     * inflation fails, or a partly wired view if a later step throws.
     */
    public final View createPopupView(View view,String
                                 name, String cid, int adapterPosition) {
        View popupView=null;
        try {
            popupView = LayoutInflater.from(mContext).inflate(R.layout.ad_layout_item, null);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int viewHeight = view.getHeight();
            int screenHeight = ScreenUtils.getScreenHeight(view.getContext());
            // measure(0, 0) passes unspecified specs, so the popup reports its natural height
            // before it is attached.
            popupView.measure(0, 0);
            int measuredHeight = popupView.getMeasuredHeight();
            // Show the arrow below when there is not enough room under the anchor
            boolean showAbove = (screenHeight - location[1] - viewHeight) < measuredHeight;
            ImageView shang = popupView.findViewById(R.id.shang);
            ImageView xia = popupView.findViewById(R.id.xia);
            AppCompatButton buganxingqu = popupView.findViewById(R.id.buganxingqu);
            if (showAbove) {
                xia.setVisibility(View.VISIBLE);
                shang.setVisibility(View.GONE);
            } else {
                xia.setVisibility(View.GONE);
                shang.setVisibility(View.VISIBLE);
            }
            TextView xxbl = popupView.findViewById(R.id.xxbl);
            View xxblView = popupView.findViewById(R.id.xxblView);
            // Each of the four reason labels only restyles itself and its paired view and relabels
            // buganxingqu; which reason was picked is not stored.
            xxbl.setOnClickListener(s->applyConfirmStyleA(xxbl, xxblView, buganxingqu, s));
            TextView kgl = popupView.findViewById(R.id.kgl);
            View kglView = popupView.findViewById(R.id.kglView);
            kgl.setOnClickListener(s->applyConfirmStyleB(kgl, kglView, buganxingqu, s));
            TextView lrzlc = popupView.findViewById(R.id.lrzlc);
            View lrzlcView = popupView.findViewById(R.id.lrzlcView);
            lrzlc.setOnClickListener(s->applyConfirmStyleC(lrzlc, lrzlcView, buganxingqu, s));
            TextView sqds = popupView.findViewById(R.id.sqds);
            View sqdsView = popupView.findViewById(R.id.sqdsView);
            sqds.setOnClickListener(s->applyConfirmStyleD(sqds, sqdsView, buganxingqu, s));
            buganxingqu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marking the cid closed app-wide makes AdLoadCallback drop it on later loads;
                    // then the row is removed (skipped when adListener is null) and the popup
                    // closed.
                    BaseApplication.closedAdIds.put(cid, cid);
                    if (adListener!=null){
                        adListener.onReportDone(adapterPosition);
                    }
                    if (popupWindow!=null) popupWindow.dismiss();
                }
            });
            // toushu opens the report screen through ReportClickListener, which also dismisses
            // this popup.
            popupView.findViewById(R.id.toushu).setOnClickListener(new ReportClickListener(this, adapterPosition, cid));
        }catch (Exception e){
        }

        return popupView;
    }

    /**
     * Shared pattern of the four reason handlers: colorAccent on the label text and its paired
     * view, and buganxingqu's text set to the confirm label.
     */
    private void applyConfirmStyleA(TextView xxbl, View xxblView, AppCompatButton buganxingqu, View s) {
        int color = mContext.getResources().getColor(R.color.colorAccent);
        xxbl.setTextColor(color);
        xxblView.setBackgroundColor(color);
        buganxingqu.setText("确定");
    }

    private void applyConfirmStyleB(TextView kgl, View kglView, AppCompatButton buganxingqu, View s) {
        int color = mContext.getResources().getColor(R.color.colorAccent);
        kgl.setTextColor(color);
        kglView.setBackgroundColor(color);
        buganxingqu.setText("确定");
    }

    private void applyConfirmStyleC(TextView lrzlc, View lrzlcView, AppCompatButton buganxingqu, View s) {
        int color = mContext.getResources().getColor(R.color.colorAccent);
        lrzlc.setTextColor(color);
        lrzlcView.setBackgroundColor(color);
        buganxingqu.setText("确定");
    }

    private void applyConfirmStyleD(TextView sqds, View sqdsView, AppCompatButton buganxingqu, View s) {
        int color = mContext.getResources().getColor(R.color.colorAccent);
        sqds.setTextColor(color);
        sqdsView.setBackgroundColor(color);
        buganxingqu.setText("确定");
    }

    /**
     * Creates a new popup on each call, overwriting popupWindow, and shows it at the position
     * PopupPositionUtils computes; it runs after AdClickListener dims the window, and its dismiss
     * listener restores opacity.
     */
    public final void showPopupWindow(View view,String name,String cid,int adapterPosition) {
        try {
            View popupView = createPopupView(view, name, cid, adapterPosition);
            // The true flag makes the popup focusable, so it takes key and touch input while open.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 设置背景颜色
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            // 使用工具类计算位置
            int[] location = PopupPositionUtils.calculatePopupPosition(view, popupView);
            // Shifts the popup 20 pixels to the left of the computed x.
            location[0] -= 20;
            // 设置消失监听器
            popupWindow.setOnDismissListener(new DismissListener());
            // 显示PopupWindow
            popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, location[0], location[1]);
        }catch (Exception e){
        }
    }

    /**
     * Restores full window opacity whenever the popup closes, undoing the 0.5 dim that
     * AdClickListener applies before showing it.
     */
    public class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    /**
     * Sets the alpha of the host activity's window; if mContext is not an Activity the cast throws
     * and the call does nothing.
     */
    public void setWindowAlpha(float alpha) {
        try {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(layoutParams);
        }catch (Exception e){
        }

    }
    @Override
    public void onClick(BaseViewHolder helper, CatInformationBean data, int position) {
        super.onClick(helper, data, position);
        try {
            AdEventInfo adEventInfo = new AdEventInfo();
            adEventInfo.setAdType(data.getCat());
            adEventInfo.setExtra("");
            adEventInfo.setAdId(data.getId());
            AdEventTracker.track(mContext, adEventInfo, "点击", data.getCat(), "RS");
            if (data.getClk_tracking() != null) {
                for (int i = 0; i < data.getClk_tracking().size(); i++) {
                    String ddsd = data.getClk_tracking().get(i);
                    LogUtils.logWithTag("DEV第三方点击地址=", ddsd);
                    OkGo.get(ddsd).tag(this).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
                }
            }
        }catch (Exception e){
        }
    }
    /**
     * Every URL the ad page tries to load counts as a click: the event is recorded and all click
     * tracking URLs fire before the URL is routed.
     */
    public final void setupWebViewClient(WebView adWebView, CatInformationBean data) {
        adWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urls) {
                try {
                    AdEventInfo adEventInfo = new AdEventInfo();
                    adEventInfo.setAdType(data.getCat());
                    adEventInfo.setExtra("");
                    adEventInfo.setAdSlotId(data.getCat());
                    adEventInfo.setAdId(data.getCat());
                    AdEventTracker.track(AdRsProvider3.this.mContext, adEventInfo, "点击", data.getCat(), "RS");
                    if (data.getClk_tracking() != null) {
                        for (int i = 0; i < data.getClk_tracking().size(); i++) {
                            String ddsd = data.getClk_tracking().get(i);
                            LogUtils.logWithTag("DEV第三方点击地址=", ddsd);
                            OkGo.get(ddsd).tag(this).execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                }
                            });
                        }
                    }
                }catch (Exception e){
                }
                try {
                    if (urls.startsWith("intent://")) {
                        try {
                            Intent intent;
                            intent = Intent.parseUri(urls, Intent.URI_INTENT_SCHEME); //非法uri异常
                            // BROWSABLE plus a cleared component and selector restrict the launch
                            // to activities that accept links from a browser, rather than a
                            // component named in the URI.
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent.setSelector(null);
                            }
                            PackageManager pm = AdRsProvider3.this.mContext.getPackageManager();
                            List<ResolveInfo> info_me = pm.queryIntentActivities(intent, 0); //数组大于0 说明可以跳转
                            // A request code of -1 asks for no result from the launched activity.
                            if (info_me.size() > 0) {
                                ((Activity) AdRsProvider3.this.mContext).startActivityIfNeeded(intent, -1);
                            }

                            return true;
                        } catch (URISyntaxException e) {
                        }
                    }

                    // http and https links stay in the WebView
                    if (!urls.startsWith("http") && !urls.startsWith("https")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            AdRsProvider3.this.mContext.startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            try {
                                Intent intent;
                                intent = Intent.parseUri(urls, Intent.URI_INTENT_SCHEME); //非法uri异常
                                intent.addCategory("android.intent.category.BROWSABLE");
                                intent.setComponent(null);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                    intent.setSelector(null);
                                }
                                PackageManager pm = AdRsProvider3.this.mContext.getPackageManager();
                                List<ResolveInfo> info_me = pm.queryIntentActivities(intent, 0); //数组大于0 说明可以跳转
                                if (info_me.size() > 0) {
                                    ((Activity) AdRsProvider3.this.mContext).startActivityIfNeeded(intent, -1);
                                }

                                return true;
                            } catch (URISyntaxException ex) {
                                // An unparsable link is still consumed, so the WebView does not
                                // try to load it.
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Reached for web links and for any unexpected exception above.
                return super.shouldOverrideUrlLoading(view, urls);
            }
        });
    }

    /**
     * Static entry used by AdLoadCallback once the ad markup has been loaded.
     */
    public static void setupWebView(AdRsProvider3 adRsProvider2, WebView webView, CatInformationBean data) {
        adRsProvider2.setupWebViewClient(webView,data);
    }

}
