/*
 * Answer of the ad platform for one row of the information tab (RsInfoAdItemFragmentAdapterProvider3).
 * With no ad, the row is hidden and the tab told to drop it. With an ad, its html is shown in the
 * row's web view once (a row whose ad was disliked or reported is dropped), its show urls are
 * called, and the row's menu button opens the dislike/report popup.
 */
package com.cysanix.valranex.home.activity.rsinformation.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdEventInfo;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.PrefsUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.CatInformationBean;
import com.cysanix.valranex.home.model.RSAdModel;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Handles the ad platform's answer for one row; each request gets its own instance holding that
 * row's views and data. A row is dropped by calling provider.callback.onSelect(position).
 */
public class AdLoadCallback extends StringCallback {
    public final LinearLayout layout;
    /**
     * The row's data: the ad's html is stored as its title, and pos records the position where its
     * ad was shown. RsInforMationFragment.hasShownAd reads both.
     */
    public final CatInformationBean bean;
    /**
     * The row's adapter position when the request was made. It is used both to drop the row and to
     * compare with bean.getPos().
     */
    public final int position;
    /**
     * The row's menu area, which gets the dislike/report popup listener once an ad arrives.
     */
    public final RelativeLayout containerView;
    public final BaseViewHolder holder;
    public final RsInfoAdItemFragmentAdapterProvider3 provider;


    public AdLoadCallback(RsInfoAdItemFragmentAdapterProvider3 provider, LinearLayout linear, CatInformationBean data, int position, RelativeLayout onDelete, BaseViewHolder helper) {
        super();
        this.provider=provider;
        this.layout=linear;
        this.bean=data;
        this.position=position;
        this.containerView=onDelete;
        this.holder=helper;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        layout.setVisibility(View.GONE);
        provider.callback.onSelect(position);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            Gson gson = new Gson();
                        // A body that is not valid JSON throws and lands in the catch at the end,
                        // which also drops the row.
                        RSAdModel RSAdModel = gson.fromJson(response.body(), RSAdModel.class);
            // StringUtils2.isEmpty also counts the text null, so an adm of "null" is treated as no
            // ad.
            if (RSAdModel != null && !StringUtils2.isEmpty(RSAdModel.getAdm())) {
                layout.setVisibility(View.VISIBLE);
                // Copying the html into the title is what lets hasShownAd count this slot once pos
                // is set.
                bean.setTitle(RSAdModel.getAdm());
                bean.setClk_tracking(RSAdModel.getClk_tracking());
                bean.setImp_tracking(RSAdModel.getImp_tracking());
                bean.setCat(RSAdModel.getTagid());
            } else {
                layout.setVisibility(View.GONE);
                provider.callback.onSelect(position);
                return;
            }
            // Set before the checks below, so the popup listener is attached even when the row is
            // then dropped.
            containerView.setOnClickListener(new AdPopupClickListener(this, RSAdModel));
            // clickedAds is a static map keyed by the ad's cid. A value equal to the cid drops the
            // row. Any other non-empty value falls through to the same show check as an unmarked
            // ad.
            String des = BaseApplication.clickedAds.get(RSAdModel.getCid());
            if (!StringUtils2.isEmpty(des)) {
                if (des.equals(RSAdModel.getCid())) {
                    //关闭了广告视为已读不刷新
                    if (provider.callback != null) {
                        layout.setVisibility(View.GONE);
                        // Also records the cid in the preferences file named adTag, under the key
                        // adTag plus cid, so the mark outlasts the in-memory map.
                        PrefsUtils.putString(provider.mContext, RsInfoAdItemFragmentAdapterProvider3.adTag, RsInfoAdItemFragmentAdapterProvider3.adTag + RSAdModel.getCid(), RSAdModel.getCid());
                        provider.callback.onSelect(position);
                    }
                } else {
                    // Each cid is shown in only one row while shownAdIds holds it. Example: cid X
                    // first arrives for position 3, so that bean's pos becomes 3. A later answer
                    // of X for the row at 3 keeps that row, while an answer of X for the row at 7,
                    // whose pos is not 7, hides and drops that row.
                    String shownAdId = BaseApplication.shownAdIds.get(RSAdModel.getCid());
                    if (!StringUtils2.isEmpty(shownAdId)) {
                        if (bean.getPos() != position) {
                            layout.setVisibility(View.GONE);
                            provider.callback.onSelect(position);
                        }
                    } else {
                        // pos and shownAdIds are set before loading, so any later answer carrying
                        // the same cid already sees the ad as shown.
                        bean.setPos(position);
                        BaseApplication.shownAdIds.put(RSAdModel.getCid(), RSAdModel.getCid());
                        layout.setVisibility(View.VISIBLE);
                        WebView webView = holder.getView(R.id.AdwebView);
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        // Scripts run and may open windows, file access is off, and cached copies
                        // are used before the network.
                        webSettings.setAllowFileAccess(false);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                        // The html is loaded straight from the answer, with no base address.
                        webView.loadData(bean.getTitle(), "text/html; charset=UTF-8", null);
                        webView.setDownloadListener(downloadListener());
                        try {
                            // The platform's own exposure event, using tagid for type, slot and
                            // id. Any exception is swallowed, so the tracking urls below are still
                            // called.
                            AdEventInfo adEventInfo = new AdEventInfo();
                            adEventInfo.setAdType(RSAdModel.getTagid());
                            adEventInfo.setExtra("");
                            adEventInfo.setAdSlotId(RSAdModel.getTagid());
                            adEventInfo.setAdId(RSAdModel.getTagid());
                            AdEventTracker.track(provider.mContext, adEventInfo, "曝光", RSAdModel.getTagid(), "RS");
                        }catch (Exception e){
                        }

                        // Each non-empty impression url gets one GET whose response is ignored; a
                        // null list sends none.
                        for (int i = 0; bean.getImp_tracking() != null && i < bean.getImp_tracking().size(); i++) {
                            if (!StringUtils2.isEmpty(bean.getImp_tracking().get(i))) {
                                String ddsd = bean.getImp_tracking().get(i);
                                LogUtils.logWithTag("DEV第三方曝光地址=", ddsd);
                                OkGo.<String>get(ddsd).tag(this).execute(new NoOpStringCallback(this));
                            }
                        }
                        provider.setupWebViewClient(webView, bean);
                    }
                }
            } else {
                // No click mark: the same once-only show check and loading as the branch above.
                String shownAdId = BaseApplication.shownAdIds.get(RSAdModel.getCid());
                if (!StringUtils2.isEmpty(shownAdId)) {
                    if (bean.getPos() != position) {
                        LogUtils.log("DEV_POSITION=" + position + ",DATA=" + bean.getPos());
                        layout.setVisibility(View.GONE);
                        provider.callback.onSelect(position);
                    }
                } else {
                    bean.setPos(position);
                    BaseApplication.shownAdIds.put(RSAdModel.getCid(), RSAdModel.getCid());

                    layout.setVisibility(View.VISIBLE);
                    WebView webView = holder.getView(R.id.AdwebView);
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setAllowFileAccess(false);
                    webSettings.setLoadsImagesAutomatically(true);
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    webView.loadData(bean.getTitle(), "text/html; charset=UTF-8", null);
                    webView.setDownloadListener(downloadListener());
                    try {
                        AdEventInfo adEventInfo = new AdEventInfo();
                        adEventInfo.setAdType(RSAdModel.getTagid());
                        adEventInfo.setAdSlotId(RSAdModel.getTagid());
                        adEventInfo.setExtra("");
                        adEventInfo.setAdId(RSAdModel.getTagid());
                        AdEventTracker.track(provider.mContext, adEventInfo, "曝光", RSAdModel.getTagid(), "RS");
                    }catch (Exception e){
                    }
                    for (int i = 0; bean.getImp_tracking() != null && i < bean.getImp_tracking().size(); i++) {
                        if (!StringUtils2.isEmpty(bean.getImp_tracking().get(i))) {
                            String ddsd = bean.getImp_tracking().get(i);
                            LogUtils.logWithTag("DEV第三方曝光地址=", ddsd);
                            OkGo.<String>get(ddsd).tag(this).execute(new NoOpStringCallbackAlt(this));
                        }
                    }
                    provider.setupWebViewClient(webView, bean);
                }
            }

        }catch (Exception e){
            // Any exception from parsing or showing the ad drops the row, as an empty answer does.
            LogUtils.log("DEV_AD_LOAD_ERROR=" + e);
            layout.setVisibility(View.GONE);
            provider.callback.onSelect(position);
        }

    }

    /**
     * A download started from the ad's page opens in the browser.
     */
    public final DownloadListener downloadListener() {
        // Ignores the user agent, type and length, and opens the url in a browsing app. If no app
        // takes it, startActivity throws and the download is silently dropped.
        return (url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            try {
                provider.mContext.startActivity(intent);
            } catch (Exception e) {
            }
        };
    }
}
