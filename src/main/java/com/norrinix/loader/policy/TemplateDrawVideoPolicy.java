/*
 * Builds one composite draw-feed video ad policy and registers three sub-policies on it, in the
 * order native, native draw-feed, then draw-feed express, each with its own listener adapter. Each
 * adapter wraps the ads its sub-policy delivers in DrawFeedExpressAdCallBack objects and forwards
 * load, show, click, render and failure events to the single DrawFeedExpressAdListener given to
 * the Builder. A wrapper is stored in its source ad's tag, so later events on that ad can be
 * mapped back to the same wrapper. setListener must be called before build(), and sizes must be
 * set before build() for the sub-policies to receive them.
 */
package com.norrinix.loader.policy;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.norrinix.ArgumentChecks;
import com.norrinix.AppNameProvider;
import com.norrinix.DensityUtil;
import com.norrinix.Logger;
import com.norrinix.common.Device;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.R;
import com.norrinix.loader.listener.AdListener;
import com.norrinix.loader.listener.DrawFeedExpressAdCallBack;
import com.norrinix.loader.listener.DrawFeedExpressAdListener;
import com.norrinix.loader.listener.NativeAdCallBack;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.NativeDrawFeedAdCallBack;
import com.norrinix.loader.listener.NativeDrawFeedAdListener;
import com.norrinix.loader.listener.NativeVideo2TemplateVideoAdCallBack;
import com.norrinix.loader.listener.OnDislikeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板 Draw 视频请求策略
 */
public class TemplateDrawVideoPolicy extends SupperPolicy {
    /**
     * Log tag for every Logger call in this file, including the adapters created by Builder.
     */
    public static final String TAG = "TemplateDrawVideoPolicy";

    /**
     * Copied from the Builder by build() and read only as the fallback in getViewWidth and
     * getViewHeight.
     */
    public int mViewWidth;
    public int mViewHeight;

    /**
     * build() passes the same DrawFeedExpressAdListener that its adapters forward to, so it
     * doubles as this policy's AdListener.
     */
    public TemplateDrawVideoPolicy(AdListener adListener) {
        super(adListener);
    }

    @Override
    public String getTypeName() {
        return "POLICY_NAME_TEMPLATE_DRAW_VIDEO";
    }

    /**
     * 得到视图高，先从 Device 获取，获取不到就返回设置的 viewHeight
     */
    public int getViewHeight() {
        // A positive content height from Device takes priority. Zero or a negative value falls
        // back to mViewHeight, which build() copies from the builder.
        int contentHeight = Device.getContentHeight();
        if (contentHeight > 0) {
            return contentHeight;
        }
        Logger.debug(TAG, "getViewHeight: " + mViewHeight + "dp.");
        return mViewHeight;
    }

    /**
     * 得到视图宽，先从 Device 获取，获取不到就返回设置的 viewWidth
     */
    public int getViewWidth() {
        // A positive content width from Device takes priority. Zero or a negative value falls back
        // to mViewWidth, which build() copies from the builder.
        int contentWidth = Device.getContentWidth();
        if (contentWidth > 0) {
            return contentWidth;
        }
        Logger.debug(TAG, "getViewWidth: " + mViewWidth + "dp.");
        return mViewWidth;
    }

    /**
     * Collects context, listener and size, then build() assembles the policy together with its
     * three sub-policies.
     */
    public static class Builder implements AdRequestPolicyBuilder {
        public Context mContext;
        public DrawFeedExpressAdListener mListener;
        public int mViewWidth;
        public int mViewHeight;

        public Builder(Context context) {
            ArgumentChecks.checkNotNull(context, "context不能为null");
            // Only the application context is kept, so the builder, its view binders and its
            // listeners never hold the context object the caller passed in.
            this.mContext = context.getApplicationContext();
        }

        public Builder setListener(final DrawFeedExpressAdListener listener) {
            // A null listener is rejected here, and build() rejects an unset one, so the adapters
            // below can call mListener on paths that skip the null check.
            ArgumentChecks.checkNotNull(listener, "listener不能为null");
            this.mListener = listener;
            return this;
        }

        public Builder setViewWidth(int viewWidth) {
            // No range check is made. Zero or a negative value is stored as given and is used only
            // when Device reports no positive width.
            this.mViewWidth = viewWidth;
            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            // No range check is made. Zero or a negative value is stored as given and is used only
            // when Device reports no positive height.
            this.mViewHeight = viewHeight;
            return this;
        }

        @Override
        public AdRequestPolicy build() {
            // The listener is required because it serves both as the policy's AdListener and as
            // the target of every adapter event.
            ArgumentChecks.checkNotNull(mListener, "必须设置DrawFeedExpressAdListener");
            TemplateDrawVideoPolicy templateDrawVideoPolicy = new TemplateDrawVideoPolicy(mListener);
            templateDrawVideoPolicy.mViewWidth = mViewWidth;
            templateDrawVideoPolicy.mViewHeight = mViewHeight;
            // Called after the size is copied, but addPolicy reads the builder's own mViewWidth
            // and mViewHeight, so the sub-policies see whatever the setters stored before build().
            addPolicy(templateDrawVideoPolicy);
            return templateDrawVideoPolicy;
        }

        public void addPolicy(TemplateDrawVideoPolicy policy) {
            // Each sub-policy builder creates a new listener adapter, so every build() call gets
            // separate adapters with their own callBackList.
            AdRequestPolicy nativePolicy = createNativePolicyBuilder().build();
            policy.addRequestPolicy(nativePolicy);

            AdRequestPolicy nativeDrawFeedPolicy =
                createNativeDrawFeedPolicyBuilder().build();
            policy.addRequestPolicy(nativeDrawFeedPolicy);

            AdRequestPolicy drawFeedExpressPolicy =
                createDrawFeedExpressPolicyBuilder().build();
            policy.addRequestPolicy(drawFeedExpressPolicy);
        }

        //==========================Native API begin========================

        private NativeViewBinder getViewBinder() {
            // Maps the native layout's views, including the video view and the three group images,
            // for renderAdView. A new binder is made on every renderView call.
            NativeViewBinder binder = new NativeViewBinder();
            binder.setLayoutId(R.layout.reaper_template_draw_video_native)
                .setMainImageView(R.id.clean_adv_image).setGroupImageView1(R.id.image1)
                .setGroupImageView2(R.id.image2).setGroupImageView3(R.id.image3)
                .setVideoView(R.id.video_view)
                .setCreativeButton(R.id.reaper_download_download_btn)
                .setAdSourceView(R.id.ad_flag_source_layout)
                .setDescTextView(R.id.clean_adv_desc)
                .setTitleTextView(R.id.clean_adv_title)
                .setIconImageView(R.id.app_icon);

            // Places the ad logo at the bottom right, 2dp from the bottom and 8dp from the right,
            // with both margins converted to pixels for the current display.
            FrameLayout.LayoutParams gdtAdLogoParams = AppNameProvider.createAdLogoParams(mContext);
            gdtAdLogoParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            gdtAdLogoParams.bottomMargin = DensityUtil.dpToPx(mContext, 2f);
            gdtAdLogoParams.rightMargin = DensityUtil.dpToPx(mContext, 8f);
            binder.setGdtAdLogoParams(gdtAdLogoParams);
            return binder;
        }

        private NativeAdListener createNativeAdListener() {
            return new NativeAdListener() {
                // One list per adapter instance, kept for its lifetime. Every load call appends to
                // it, and this same list object is what mListener receives.
                List<DrawFeedExpressAdCallBack> callBackList = new ArrayList<>();

                @Override
                public void onAdLoadedNative(List<NativeAdCallBack> adList) {
                    Logger.debug(TAG, "onAdLoadedNative size " + adList.size());
                    // An empty result is reported as a failure with an empty slot id, not as a
                    // load with no ads.
                    if (adList.isEmpty()) {
                        if (mListener != null) {
                            mListener.onFailed("", "请求成功，但是返回广告数量为0");
                        }
                    } else {
                        for (int i = 0; i < adList.size(); i++) {
                            final NativeAdCallBack nativeAdCallBack = adList.get(i);
                            // The wrapper delegates view, validity, render, video resume and
                            // release to the captured native ad.
                            DrawFeedExpressAdCallBack expressAd =
                                new DrawFeedExpressAdCallBack() {
                                    @Override
                                    public View getExpressAdView() {
                                        return nativeAdCallBack.getAdView();
                                    }

                                    @Override
                                    public boolean isAdValidity() {
                                        return nativeAdCallBack.isAdValidity();
                                    }

                                    @Override
                                    public void renderView() {
                                        NativeViewBinder viewBinder = getViewBinder();
                                        nativeAdCallBack.setOnDislikeListener(new OnDislikeListener() {
                                            @Override
                                            public void onDislike(String reason) {
                                            }
                                        });
                                        // The render outcome arrives through this render listener,
                                        // which maps the native ad back to its wrapper through the
                                        // tag before notifying mListener.
                                        nativeAdCallBack.renderAdView(mContext, viewBinder, new NativeAdRenderListener() {
                                            @Override
                                            public void onRenderSuccess(
                                                NativeAdCallBack adCallBack) {
                                                Logger.debug(TAG, "showNativeAd#onRenderSuccess uuid: "
                                                    + adCallBack.getUUID());
                                                if (mListener != null) {
                                                    mListener.onRenderSuccess(
                                                        nativeAd2DrawFeedExpressAd(adCallBack));
                                                }
                                            }

                                            @Override
                                            public void onRenderFail(
                                                NativeAdCallBack adCallBack, String errorMsg) {
                                                Logger.debug(TAG, "showNativeAd#onRenderFail uuid: "
                                                    + adCallBack.getUUID());
                                                if (mListener != null) {
                                                    // The native render callback supplies only a
                                                    // message, so error code 0 is passed with it.
                                                    mListener.onRenderFail(
                                                        nativeAd2DrawFeedExpressAd(adCallBack),
                                                        errorMsg, 0);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void resumeVideo() {
                                        if (nativeAdCallBack != null) {
                                            nativeAdCallBack.resumeVideo();
                                        }
                                    }

                                    @Override
                                    public void releaseAd() {
                                        nativeAdCallBack.destroyNativeAd();
                                    }
                                };
                            // The tag links the native ad to its wrapper.
                            // nativeAd2DrawFeedExpressAd depends on it to translate later show,
                            // click and render events.
                            nativeAdCallBack.setTag(expressAd);
                            // Ad info is copied now and copied again each time the ad is mapped
                            // back to its wrapper.
                            expressAd.setAdInfo(nativeAdCallBack.getAdInfo());
                            callBackList.add(expressAd);
                        }
                        // Called once per load, after every ad in the batch has been wrapped.
                        mListener.onDrawFeedExpressAdLoaded(callBackList);
                    }
                }

                // Returns the wrapper stored in the ad's tag after refreshing its ad info. It
                // returns null when the tag holds no wrapper, for example when the ad never passed
                // through onAdLoadedNative.
                private DrawFeedExpressAdCallBack nativeAd2DrawFeedExpressAd(
                    NativeAdCallBack adCallBack) {
                    Object tag = adCallBack.getTag();
                    if (tag != null && tag instanceof DrawFeedExpressAdCallBack) {
                        DrawFeedExpressAdCallBack expressAd = (DrawFeedExpressAdCallBack) tag;
                        expressAd.setAdInfo(adCallBack.getAdInfo());
                        return expressAd;
                    }
                    return null;
                }

                @Override
                public void onNativeAdShow(NativeAdCallBack adCallBack) {
                    Logger.debug(TAG, "onNativeAdShow uuid: " + adCallBack.getUUID());
                    DrawFeedExpressAdCallBack expressAd = nativeAd2DrawFeedExpressAd(adCallBack);
                    // Show events with no mapped wrapper are dropped instead of being forwarded as
                    // null.
                    if (expressAd != null) {
                        mListener.onAdShow(expressAd);
                    }
                }

                @Override
                public void onNativeAdClick(NativeAdCallBack adCallBack) {
                    Logger.debug(TAG, "onNativeAdClick uuid: " + adCallBack.getUUID());
                    DrawFeedExpressAdCallBack expressAd = nativeAd2DrawFeedExpressAd(adCallBack);
                    // Click events with no mapped wrapper are dropped instead of being forwarded
                    // as null.
                    if (expressAd != null) {
                        mListener.onAdClicked(expressAd);
                    }
                }

                @Override
                public void onNativeAdDismiss(NativeAdCallBack adCallBack) {
                    // Dismissal is only logged and is not forwarded to mListener.
                    Logger.debug(TAG, "onNativeAdDismiss uuid: " + adCallBack.getUUID());
                }

                @Override
                public void onFailed(String slotId, String errorMsg) {
                    Logger.error(TAG, "onFailed, requestId: " + slotId + ", errMsg: " + errorMsg);
                    // The slot id and message are forwarded unchanged.
                    if (mListener != null) {
                        mListener.onFailed(slotId, errorMsg);
                    }
                }
            };
        }

        private NativePolicy.Builder createNativePolicyBuilder() {
            // Only the listener is set here. Unlike the two other sub-policies, the native builder
            // gets no view size.
            return new NativePolicy.Builder()
                .setListener(createNativeAdListener());
        }

        //==========================Native API end=========================

        //==========================NativeDrawFeed API begin=================

        private NativeDrawFeedAdListener createNativeDrawFeedAdListener() {
            // Adapter for the native draw-feed sub-policy. Like the native adapter, it keeps one
            // callBackList for its lifetime.
            return new NativeDrawFeedAdListener() {
                List<DrawFeedExpressAdCallBack> callBackList = new ArrayList<>();

                @Override
                public void onDrawFeedExpressAdLoaded(List<NativeDrawFeedAdCallBack> adList) {
                    // A null or empty list is reported as a failure with an empty request id.
                    if (adList != null && !adList.isEmpty()) {
                        Logger.debug(TAG, "onDrawFeedExpressAdLoaded size " + adList.size());
                        for (NativeDrawFeedAdCallBack ad : adList) {
                            // 允许中断视频播放
                            ad.setCanInterruptVideoPlay(true);
                            // 设置暂停播放图标
                            ad.setPauseIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.reaper_video_pause), 60);

                            // The tag is read before setTag below overwrites it. If it already
                            // holds a NativeVideo2TemplateVideoAdCallBack, that object is captured
                            // for getExpressAdView.
                            Object tag = ad.getTag();
                            NativeVideo2TemplateVideoAdCallBack tempVideoAdCallback = null;
                            if (tag != null && tag instanceof NativeVideo2TemplateVideoAdCallBack) {
                                tempVideoAdCallback = (NativeVideo2TemplateVideoAdCallBack) tag;
                            }
                            final NativeVideo2TemplateVideoAdCallBack finalTempVideoAdCallback
                                = tempVideoAdCallback;
                            DrawFeedExpressAdCallBack expressAd = new DrawFeedExpressAdCallBack() {
                                @Override
                                public boolean isAdValidity() {
                                    return ad.isAdValidity();
                                }

                                @Override
                                public View getExpressAdView() {
                                    // Without that captured callback there is no template to
                                    // inflate, so the view is null.
                                    if (finalTempVideoAdCallback != null) {
                                        NativeViewBinder binder = new NativeViewBinder();
                                        // A fresh binder for the express layout is built on each
                                        // call. It maps only text, icon, button and source views,
                                        // with no video or image views.
                                        binder.setLayoutId(R.layout.reaper_template_draw_video_express)
                                            .setIconImageView(R.id.app_icon)
                                            .setCreativeButton(R.id.reaper_download_download_btn)
                                            .setDescTextView(R.id.clean_adv_desc)
                                            .setTitleTextView(R.id.clean_adv_title)
                                            .setAdSourceView(R.id.ad_flag_source_layout);

                                        FrameLayout.LayoutParams gdtAdLogoParams = AppNameProvider.createAdLogoParams(mContext);
                                        gdtAdLogoParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                                        gdtAdLogoParams.bottomMargin = DensityUtil.dpToPx(mContext, 2f);
                                        gdtAdLogoParams.rightMargin = DensityUtil.dpToPx(mContext, 8f);
                                        binder.setGdtAdLogoParams(gdtAdLogoParams);
                                        // The logo settings match getViewBinder: bottom right,
                                        // with 2dp and 8dp margins.
                                        return finalTempVideoAdCallback.getAdView(binder);
                                    }
                                    return null;
                                }

                                @Override
                                public void renderView() {
                                    // No render step runs. Success is reported at once with the
                                    // wrapper found through the tag.
                                    mListener.onRenderSuccess(nativeDrawFeedAd2DrawFeedExpressAd(ad));
                                }

                                @Override
                                public void resumeVideo() {
                                }

                                @Override
                                public void releaseAd() {
                                }
                            };
                            // From here on the tag holds the express wrapper, which
                            // nativeDrawFeedAd2DrawFeedExpressAd reads back.
                            ad.setTag(expressAd);
                            // No ad info is set at load time in this path. A wrapper gets its ad
                            // info only when it is first mapped back through
                            // nativeDrawFeedAd2DrawFeedExpressAd.
                            callBackList.add(expressAd);
                        }
                        mListener.onDrawFeedExpressAdLoaded(callBackList);
                    } else {
                        mListener.onFailed("", "请求成功，但是返回广告列表为空");
                    }
                }

                // Same lookup as in the native adapter: read the tag, refresh the ad info, and
                // return null when the tag is not a wrapper.
                private DrawFeedExpressAdCallBack nativeDrawFeedAd2DrawFeedExpressAd(
                    NativeDrawFeedAdCallBack adCallBack) {
                    Object tag = adCallBack.getTag();
                    if (tag != null && tag instanceof DrawFeedExpressAdCallBack) {
                        DrawFeedExpressAdCallBack expressAd = (DrawFeedExpressAdCallBack) tag;
                        expressAd.setAdInfo(adCallBack.getAdInfo());
                        return expressAd;
                    }
                    return null;
                }

                @Override
                public void onAdShow(NativeDrawFeedAdCallBack ad) {
                    Logger.debug(TAG, "onAdShow");
                    // Whatever the mapping returns is passed on, including null, because there is
                    // no check before the call.
                    mListener.onAdShow(nativeDrawFeedAd2DrawFeedExpressAd(ad));
                }

                @Override
                public void onAdClicked(NativeDrawFeedAdCallBack ad) {
                    Logger.debug(TAG, "onAdClicked");
                    // Whatever the mapping returns is passed on, including null, because there is
                    // no check before the call.
                    mListener.onAdClicked(nativeDrawFeedAd2DrawFeedExpressAd(ad));
                }

                @Override
                public void onAdCreativeClick(NativeDrawFeedAdCallBack ad) {
                    // Creative clicks are only logged and are not reported as clicks to mListener.
                    Logger.debug(TAG, "onAdCreativeClick");
                }

                @Override
                public void onFailed(String requestId, String errMsg) {
                    Logger.debug(TAG, "onFailed," + requestId + ", " + errMsg);
                    // The request id and message are forwarded unchanged.
                    mListener.onFailed(requestId, errMsg);
                }
            };
        }

        private NativeDrawFeedPolicy.Builder createNativeDrawFeedPolicyBuilder() {
            NativeDrawFeedPolicy.Builder builder = new NativeDrawFeedPolicy.Builder();
            // The size comes from the builder fields as they stand when build() calls addPolicy.
            builder.setViewHeight(mViewHeight).setViewWidth(mViewWidth)
                .setListener(createNativeDrawFeedAdListener());
            return builder;
        }

        //==========================NativeDrawFeed API end=================

        //==========================DrawFeedExpress API begin================
        private DrawFeedExpressAdListener createDrawFeedExpressAdListener() {
            // Adapter for the draw-feed express sub-policy. Each express ad gets a wrapper that
            // forwards to the original ad.
            return new DrawFeedExpressAdListener() {
                List<DrawFeedExpressAdCallBack> callBackList
                    = new ArrayList<DrawFeedExpressAdCallBack>();

                @Override
                public void onDrawFeedExpressAdLoaded(List<DrawFeedExpressAdCallBack> expressAdList) {
                    // The list must be non-null. An empty list skips the loop and still reaches
                    // onDrawFeedExpressAdLoaded, not onFailed.
                    Logger.debug(TAG, "onDrawFeedExpressAdLoaded " + expressAdList.size());
                    for (final DrawFeedExpressAdCallBack ad : expressAdList) {
                        DrawFeedExpressAdCallBack adCallBack = new DrawFeedExpressAdCallBack() {

                            @Override
                            public boolean isAdValidity() {
                                return ad.isAdValidity();
                            }

                            @Override
                            public View getExpressAdView() {
                                return ad.getExpressAdView();
                            }

                            @Override
                            public void renderView() {
                                // Rendering is delegated to the source ad, whose result comes back
                                // through onRenderSuccess or onRenderFail below.
                                ad.render();
                            }

                            @Override
                            public void resumeVideo() {

                            }

                            @Override
                            public void releaseAd() {
                                ad.destroy();
                            }
                        };
                        // The wrapper takes the source ad's info at load time. getCallBack does
                        // not refresh it later.
                        adCallBack.setAdInfo(ad.getAdInfo());
                        // The source ad's tag holds the wrapper so that getCallBack can translate
                        // this ad's later events.
                        ad.setTag(adCallBack);
                        callBackList.add(adCallBack);
                    }
                    mListener.onDrawFeedExpressAdLoaded(callBackList);
                }

                // Returns the wrapper from the tag without touching its ad info, or null when the
                // tag is not a wrapper.
                private DrawFeedExpressAdCallBack getCallBack(
                        DrawFeedExpressAdCallBack drawFeedExpressAdCallBack) {
                    Object tag = drawFeedExpressAdCallBack.getTag();
                    if (tag != null && tag instanceof DrawFeedExpressAdCallBack) {
                        return (DrawFeedExpressAdCallBack) tag;
                    }
                    return null;
                }

                @Override
                public void onAdShow(DrawFeedExpressAdCallBack ad) {
                    Logger.debug(TAG, "onAdShow");
                    mListener.onAdShow(getCallBack(ad));
                }

                @Override
                public void onAdClicked(DrawFeedExpressAdCallBack ad) {
                    Logger.debug(TAG, "onAdClicked");
                    mListener.onAdClicked(getCallBack(ad));
                }

                @Override
                public void onFailed(String requestId, String errMsg) {
                    Logger.error(TAG, "onFailed, requestId: " + requestId
                        + ", errMsg: " + errMsg);
                    mListener.onFailed(requestId, errMsg);
                }

                @Override
                public void onRenderSuccess(DrawFeedExpressAdCallBack ad) {
                    Logger.debug(TAG, "onRenderSuccess");
                    // The source ad is mapped to its wrapper, so mListener receives the same
                    // object it got at load.
                    mListener.onRenderSuccess(getCallBack(ad));
                }

                @Override
                public void onRenderFail(DrawFeedExpressAdCallBack ad, String msg, int code) {
                    Logger.debug(TAG, "onRenderFail msg: " + msg + " , code: " + code);
                    // mListener is notified first and the source ad is destroyed afterwards, so
                    // the wrapper passed to the listener still refers to a live ad during the
                    // callback.
                    mListener.onRenderFail(getCallBack(ad), msg, code);
                    ad.destroy();
                }
            };
        }

        private DrawFeedExpressPolicy.Builder createDrawFeedExpressPolicyBuilder() {
            DrawFeedExpressPolicy.Builder builder = new DrawFeedExpressPolicy.Builder()
                .setListener(createDrawFeedExpressAdListener());
            // The express sub-policy gets the same builder width and height as the native
            // draw-feed sub-policy.
            builder.setViewHeight(mViewHeight).setViewWidth(mViewWidth);
            return builder;
        }

        //==========================DrawFeedExpress API end================
    }
}
