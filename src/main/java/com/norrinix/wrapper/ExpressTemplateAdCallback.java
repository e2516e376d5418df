/*
 * Presents one draw-feed ad through the template video callback API; it is created by
 * DrawFeedAdLoadListener and set as the tag of the matching DrawFeedNativeAdCallback. getAdView
 * builds its own full-size FrameLayout that holds the SDK's ad view, with the caller's inflated
 * layout pinned along its bottom edge. It fills the title, description, button, icon and source
 * views and registers them with the SDK through an ExpressInteractionListener. Validity is taken
 * from that draw-feed callback, and the ad counts as loaded whenever the ad is non-null.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.norrinix.AdInfo2;
import com.norrinix.DensityUtil;
import com.bumptech.glide.Glide;
import com.norrinix.Logger;
import androidx.annotation.NonNull;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.listener.NativeDrawFeedAdCallBack;
import com.norrinix.loader.listener.NativeVideo2TemplateVideoAdCallBack;
import com.norrinix.loader.view.AdSourceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流模板渲染类
 */
public class ExpressTemplateAdCallback extends NativeVideo2TemplateVideoAdCallBack {

    /**
     * 穿山甲sdk 信息流广告接口
     */
    public final TTDrawFeedAd ad;
    /**
     * 广告信息实体
     */
    public final AdInfo2 info;
    /**
     * 回调监听
     */
    public final DrawFeedAdLoadListener outer;
    public final NativeDrawFeedAdCallBack callback;

    public ExpressTemplateAdCallback(DrawFeedAdLoadListener outer,
                                     TTDrawFeedAd ad,
                                     AdInfo2 info,
                                     NativeDrawFeedAdCallBack callback) {
        this.outer = outer;
        this.ad = ad;
        this.info = info;
        this.callback = callback;
    }

    /**
     * 加载信息流广告图标。
     */
    private void loadAdIcon(ImageView icon) {
        Logger.debug(TTSDKWrapper.getLogTag(), "NativeDrawFeedAd loadAdIcon");
        // Same fallback as the draw-feed callback: a URL is loaded through Glide, otherwise the ad
        // logo bitmap is shown at once.
        TTImage adImage = ad.getIcon();
        if (adImage != null && adImage.getImageUrl() != null) {
            Glide.with(outer.requester.wrapper.context)
                    .load(adImage.getImageUrl())
                    .into(icon);
        } else {
            icon.setImageBitmap(ad.getAdLogo());
        }
    }

    /**
     * The template video is shown through its view (getAdView) by the template page, so there is
     * nothing to start here.
     */
    @Override
    public void showRewardedVideoAd(Activity activity) {
        Logger.debug(TTSDKWrapper.getLogTag(), "ttNativeExpressAd showRewardedVideoAd, shown through getAdView");
    }

    @Override
    public boolean isRewardedVideoAdLoaded() {
        // Counts as loaded as soon as an ad object is held; nothing here checks whether its video
        // has been fetched.
        return ad != null;
    }

    /** Valid as long as the draw-feed ad it renders is. */
    @Override
    public boolean isAdValidity() {
        return callback.isAdValidity();
    }

    /**
     * 显示广告 NativeViewBinder布局类对象。
     */
    @Override
    public View getAdView(NativeViewBinder viewBinder) {
        Logger.debug(TTSDKWrapper.getLogTag(), "ttNativeExpressAd showAdView");
        // Unlike DrawFeedNativeAdCallback.showAdView, no container is passed in; this method
        // builds and returns its own, which the caller must attach.
        FrameLayout expressAdContainer = new FrameLayout(outer.requester.wrapper.context);
        expressAdContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // 把穿山甲DrawFeedAd的AdView添加进来
        expressAdContainer.addView(ad.getAdView());
        View adView = LayoutInflater.from(outer.requester.wrapper.context).inflate(
                viewBinder.getLayoutId(), null, false);

        // binding data start
        TextView title = adView.findViewById(viewBinder.getTitleTextView());
        TextView desc = adView.findViewById(viewBinder.getDescTextView());
        // The view is read as a TextView, so the creative view may be a Button or any other
        // TextView subclass.
        TextView create = adView.findViewById(viewBinder.getCreativeButton());

        List<View> clickableViews = new ArrayList<>();

        List<View> creativeViews = new ArrayList<>();

        if (title != null) {
            title.setText(ad.getTitle());
            clickableViews.add(title);
        }
        if (desc != null) {
            desc.setText(ad.getDescription());
            clickableViews.add(desc);
        }

        if (create != null) {
            create.setText(ad.getButtonText());
            creativeViews.add(create);
        }

        ImageView mIconView = adView.findViewById(viewBinder.getIconImageView());
        if (mIconView != null) {
            loadAdIcon(mIconView);
        }
        // Unlike the other views, the source view is used without a null check, so the binder's
        // layout must contain it; the logo is stored on info every time.
        AdSourceView adSourceView = adView.findViewById(viewBinder.getAdSourceView());
        // 记录广告logo的bitmap
        info.setAdLogo(ad.getAdLogo());
        adSourceView.inflate(callback.getAdInfo());
        // binding data end

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Bottom-start gravity with wrap_content height keeps the inflated layout as a strip along
        // the bottom of the SDK view, inset by 8 dp at the bottom, left and right.
        lp.gravity = Gravity.START | Gravity.BOTTOM;
        lp.bottomMargin = DensityUtil.dpToPx(outer.requester.wrapper.context, 8.0F);
        lp.leftMargin = DensityUtil.dpToPx(outer.requester.wrapper.context, 8.0F);
        lp.rightMargin = DensityUtil.dpToPx(outer.requester.wrapper.context, 8.0F);
        expressAdContainer.addView(adView, lp);

        // Events from this registration go to an ExpressInteractionListener, whose tasks report to
        // the developer listener with callback rather than with this object.
        registerInteraction(expressAdContainer, clickableViews, creativeViews);

        return expressAdContainer;
    }

    /**
     * 给广告view注册Interaction事件
     */
    private void registerInteraction(@NonNull ViewGroup container,
                                     @NonNull List<View> cliclableViews,
                                     @NonNull List<View> creativeViews) {
        ad.registerViewForInteraction(container, cliclableViews, creativeViews,
                new ExpressInteractionListener(this));
    }
}
