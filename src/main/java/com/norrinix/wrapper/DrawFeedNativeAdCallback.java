/*
 * Wraps one TTDrawFeedAd as the developer-facing draw-feed callback, created once per ad by
 * DrawFeedAdLoadListener. showAdView adds the SDK's own ad view to the caller's container,
 * inflates the caller's layout from a NativeViewBinder, and fills whichever title, description,
 * button, icon and source views that layout has. It then appends the layout and registers the
 * views with the SDK. Title and description become click views and the button becomes the creative
 * view; SDK interaction events go to a DrawFeedAdInteractionListener built with this object.
 */
package com.norrinix.wrapper;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.norrinix.AdInfo2;
import com.bumptech.glide.Glide;
import com.norrinix.Logger;
import androidx.annotation.NonNull;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.listener.NativeDrawFeedAdCallBack;
import com.norrinix.loader.view.AdSourceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲sdk信息流广告接口返回TTDrawFeedAd。封装回调接口
 */
public class DrawFeedNativeAdCallback extends NativeDrawFeedAdCallBack {

    /**
     * 穿山甲sdk信息流广告对象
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
    /**
     * 广告信息实体/配置类
     */
    public final AdInfoBase base;

    public DrawFeedNativeAdCallback(DrawFeedAdLoadListener outer, AdInfoBase base,
                                    TTDrawFeedAd ad, AdInfo2 info) {
        this.outer = outer;
        this.base = base;
        this.ad = ad;
        this.info = info;
    }

    /**
     * 获取广告图标地址
     */
    private String getIconUrl() {
        // Returns null when the ad has no icon or the icon has no URL, which makes loadAdIcon fall
        // back to the ad logo bitmap.
        TTImage icon = ad.getIcon();
        if (icon != null && icon.getImageUrl() != null) {
            return icon.getImageUrl();
        }
        return null;
    }

    @Override
    public AdInfoBase getAdInfo() {
        return base;
    }

    /**
     * 获取广告唯一ID
     */
    @Override
    public String getUUID() {
        return base.getUuid();
    }

    /**
     * 判断广告素材是否过期
     */
    @Override
    public boolean isAdValidity() {
        // Delegates to the inherited isAdValidity overload with a fixed argument of 60.
        return isAdValidity(60);
    }

    /**
     * 设置视频播放是否可被打断
     */
    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        Logger.debug(TTSDKWrapper.getLogTag(), "NativeDrawFeedAd setCanInterruptVideoPlay "
                + canInterruptVideoPlay);
        ad.setCanInterruptVideoPlay(canInterruptVideoPlay);
    }

    /**
     * 设置播放时的暂停图标
     */
    @Override
    public void setPauseIcon(Bitmap icon, int iconSize) {
        // A null bitmap is ignored, so the ad's pause icon is left unchanged.
        if (icon != null) {
            ad.setPauseIcon(icon, iconSize);
        }
    }

    /**
     * 显示信息流广告，处理打点、跳转、展示、以及布局。
     */
    @Override
    public View showAdView(ViewGroup container, ViewGroup.LayoutParams lp,
                           NativeViewBinder viewBinder) {
        Logger.debug(TTSDKWrapper.getLogTag(), "ttNativeExpressAd showAdView");
        // 把穿山甲DrawFeedAd的AdView添加进来
        container.addView(ad.getAdView());
        // The layout is inflated without a parent and attached below with the caller's lp; it is
        // added after the SDK view, so it is drawn over it.
        View adView = LayoutInflater.from(outer.requester.wrapper.context).inflate(
                viewBinder.getLayoutId(), null, false);

        // binding data start
        TextView title = adView.findViewById(viewBinder.getTitleTextView());
        TextView desc = adView.findViewById(viewBinder.getDescTextView());
        Button create = adView.findViewById(viewBinder.getCreativeButton());

        List<View> clickableViews = new ArrayList<>();

        List<View> creativeViews = new ArrayList<>();

        // Each binder view is optional: findViewById returns null for a missing id, and that part
        // is skipped, so a layout with only a title still works.
        if (title != null) {
            title.setText(ad.getTitle());
            clickableViews.add(title);
        }
        if (desc != null) {
            desc.setText(ad.getDescription());
            clickableViews.add(desc);
        }

        // The button goes into creativeViews rather than clickableViews, so the SDK can tell its
        // taps apart from taps on the title and description.
        if (create != null) {
            create.setText(ad.getButtonText());
            creativeViews.add(create);
        }

        ImageView mIconView = adView.findViewById(viewBinder.getIconImageView());
        if (mIconView != null) {
            loadAdIcon(mIconView);
        }
        // The logo bitmap is stored on info only when the layout has a source view, which is then
        // filled from base.
        AdSourceView adSourceView = adView.findViewById(viewBinder.getAdSourceView());
        if (adSourceView != null) {
            // 记录广告logo的bitmap
            info.setAdLogo(ad.getAdLogo());
            adSourceView.inflate(base);
        }
        // binding data end

        container.addView(adView, lp);

        // Registration uses the whole container, so the SDK view and the inflated layout are
        // registered together.
        registerInteraction(container, clickableViews, creativeViews);
        return adView;
    }

    /**
     * 加载信息流广告图标。
     */
    private void loadAdIcon(ImageView icon) {
        Logger.debug(TTSDKWrapper.getLogTag(), "NativeDrawFeedAd loadAdIcon");
        // With a URL, Glide loads the icon asynchronously using the wrapper's context; without
        // one, the ad logo bitmap is set immediately.
        if (getIconUrl() != null) {
            Glide.with(outer.requester.wrapper.context)
                    .load(getIconUrl())
                    .into(icon);
        } else {
            icon.setImageBitmap(ad.getAdLogo());
        }
    }

    /**
     * 注册信息流广告点击事件。
     */
    private void registerInteraction(@NonNull ViewGroup container,
                                     @NonNull List<View> cliclableViews,
                                     @NonNull List<View> creativeViews) {
        // This object is passed as both arguments of the listener, so interaction events refer
        // back to this wrapper.
        ad.registerViewForInteraction(container, cliclableViews, creativeViews,
                new DrawFeedAdInteractionListener(this, this));
    }
}
