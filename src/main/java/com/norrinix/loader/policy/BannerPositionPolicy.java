/*
 * Builds a composite ad request policy for one fixed ad slot. Builder.build checks the listener
 * and width, creates the policy, and addPolicy then attaches four child request policies in this
 * order: native, standard banner, native express and draw-feed express. Each child gets a listener
 * that wraps every loaded SDK ad callback in a BannerPositionAdCallBack, stores that wrapper as
 * the ad's tag, and passes the whole batch to the single BannerPositionAdListener. Most later
 * show, click, render and dislike events are mapped back to the wrapper through that tag, so after
 * releaseAd clears the tag those events are no longer forwarded. The AdSize enum turns the chosen
 * width into the height used by the banner, express and draw-feed children.
 */
package com.norrinix.loader.policy;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.norrinix.ArgumentChecks;
import com.norrinix.Logger;
import com.norrinix.loader.BannerPositionViewBinder;
import com.norrinix.loader.factory.NativeViewBinderFactory;
import com.norrinix.loader.listener.BannerAdListener;
import com.norrinix.loader.listener.BannerExpressAdCallBack;
import com.norrinix.loader.listener.BannerPositionAdCallBack;
import com.norrinix.loader.listener.BannerPositionAdListener;
import com.norrinix.loader.listener.DrawFeedExpressAdCallBack;
import com.norrinix.loader.listener.DrawFeedExpressAdListener;
import com.norrinix.loader.listener.NativeAdCallBack;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.NativeExpressAdCallBack;
import com.norrinix.loader.listener.NativeExpressAdListener;
import com.norrinix.loader.listener.OnDislikeListener;
import com.norrinix.DensityUtil;
import com.norrinix.AdSenseSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定广告位策略：依次加入原生、Banner、模板和draw信息流请求策略，并把结果统一转换为BannerPositionAdCallBack。
 */
public class BannerPositionPolicy extends SupperPolicy {
    /**
     * Log tag for every Logger call in this file, including the calls inside the anonymous
     * listeners and wrappers.
     */
    public final static String TAG = "BannerPositionPolicy";



    /**
     * Slot layouts a caller can choose. Each constant carries a display label and maps a width to
     * a height through getHeight. Variants that share a size, such as the plain and
     * left-text/right-picture forms or the plain and transparent-background forms, get the same
     * height. Their difference only reaches NativeViewBinderFactory, which receives the whole enum
     * value.
     */
    public enum AdSize {
        AD_SIZE_W690xH388("W690xH388"),
        AD_SIZE_W600xH400("W600xH400"),
        AD_SIZE_W600xH300("W600xH300"),
        AD_SIZE_W600xH260("W600xH260"),
        AD_SIZE_W600xH260_L_TEXT_R_PICTURE("W600XH260左文右图"),
        AD_SIZE_W600xH150("W600xH150"),
        AD_SIZE_W600xH150_L_TEXT_R_PICTURE("W600xH150左文右图"),
        AD_SIZE_W640xH100("W640xH100"),
        AD_SIZE_W640xH100_L_TEXT_R_PICTURE("W640xH100左文右图"),
        AD_SIZE_W600xH90("W600xH90"),
        AD_SIZE_W600xH90_L_TEXT_R_PICTURE("W600xH90左文右图"),
        AD_SIZE_W300xH200("W300xH200"),
        AD_SIZE_W300xH200_BLACK("W300xH200透明背景"),
        AD_SIZE_W600xH540("W600xH540"),
        AD_SIZE_W600xH540_TRANSPARENT("W600xH540透明背景"),
        AD_SIZE_VERTICAL_TITLE_DESC_BELOW_IMAGE("竖版_标题描述在图片下"),
        AD_SIZE_VERTICAL_TITLE_BELOW_IMAGE("竖版_标题在图片下"),
        AD_SIZE_VERTICAL_TITLE_ON_BOTTOM("竖版_标题在图片底部");

        /**
         * Label that toString returns. The log in build uses name() instead, so log lines show the
         * constant name, not this label.
         */
        public String mName;

        AdSize(String pName) {
            this.mName = pName;
        }
        /**
         * Keeps the layout's aspect ratio with integer math. It multiplies before dividing so the
         * fraction is not lost early, and the result truncates toward zero. Example: width 360
         * with AD_SIZE_W690xH388 gives 388*360 = 139680, then /690 = 202. A width of 0 gives 0 for
         * the fixed-ratio sizes. Every constant has its own case, so the default branch only keeps
         * the starting 0.
         */
        public int getHeight(int width) {
            int height = 0;
            switch (this) {
                case AD_SIZE_W690xH388:
                    height = 388 * width / 690;
                    break;
                case AD_SIZE_W600xH400:
                    height = 400 * width / 600;
                    break;
                case AD_SIZE_W600xH300:
                    height = 300 * width / 600;
                    break;
                case AD_SIZE_W600xH260_L_TEXT_R_PICTURE:
                case AD_SIZE_W600xH260:
                    height = 260 * width / 600;
                    break;
                case AD_SIZE_W600xH150:
                case AD_SIZE_W600xH150_L_TEXT_R_PICTURE:
                    height = 150 * width / 600;
                    break;
                // Example: width 360 gives 100*360 = 36000, then /640 = 56, since the .25 is
                // dropped.
                case AD_SIZE_W640xH100:
                case AD_SIZE_W640xH100_L_TEXT_R_PICTURE:
                    height = 100 * width / 640;
                    break;
                case AD_SIZE_W600xH90:
                case AD_SIZE_W600xH90_L_TEXT_R_PICTURE:
                    height = 90 * width / 600;
                    break;
                case AD_SIZE_W300xH200:
                case AD_SIZE_W300xH200_BLACK:
                    height = 200 * width / 300;
                    break;
                case AD_SIZE_W600xH540_TRANSPARENT:
                case AD_SIZE_W600xH540:
                    height = 540 * width / 600;
                    break;
                // Vertical layouts use a 9:16 image plus a fixed strip of text. Width 360 gives
                // 16*360/9 = 640; adding 52 here gives 692. The title-only layout adds 34 and gets
                // 674. When the title sits on the image bottom, the height stays at 640.
                case AD_SIZE_VERTICAL_TITLE_DESC_BELOW_IMAGE:
                    height = 16 * width / 9 + 52;
                    break;
                case AD_SIZE_VERTICAL_TITLE_BELOW_IMAGE:
                    height = 16 * width / 9 + 34;
                    break;
                case AD_SIZE_VERTICAL_TITLE_ON_BOTTOM:
                    height = 16 * width / 9;
                    break;
                default:
                    break;

            }
            return height;
        }
        /**
         * Returns the label, so string concatenation or UI display of a constant shows the label
         * rather than the enum name.
         */
        @Override
        public String toString() {
            return mName;
        }
    }


    /**
     * Private, so instances only come from Builder.build, which attaches the child policies right
     * after construction. The listener is handed to SupperPolicy.
     */
    private BannerPositionPolicy(BannerPositionAdListener listener) {
        super(listener);
    }

    /**
     * Fixed identifier for this policy kind, the same for every instance.
     */
    @Override
    public String getTypeName() {
        return "POLICY_BANNER_POSITION";
    }

    /**
     * Collects the slot settings; build then produces the policy. The anonymous listeners created
     * in addPolicy read these builder fields when their callbacks run, not when build runs. So
     * changing the builder after build changes how later ads are reported and how native ads are
     * rendered.
     */
    public static class Builder implements AdRequestPolicyBuilder {
        /**
         * Holds the application context, so the builder and the wrappers it creates keep no
         * reference to a caller's Activity.
         */
        public Context mContext;
        /**
         * Single receiver for events from all four child policies. build requires it to be set.
         */
        public BannerPositionAdListener mListener;
        public AdSize mAdSize;
        /**
         * Only the native view binder factory receives this. The banner and express children never
         * read it.
         */
        public boolean mShowDislikeView = true;
        /**
         * Starts as the screen width from DensityUtil. build requires it to be positive, and
         * addPolicy derives the children's heights from it.
         */
        public int mWidth;
        /**
         * Stays 0 unless setHeight is called. Only the native view binder factory receives it; the
         * other three children use mAdSize.getHeight(mWidth) instead.
         */
        public int mHeight;
        /**
         * Can only be switched on, through disableAdFlag. It is applied to each native view binder
         * when that ad's renderView runs.
         */
        public boolean mDisableAdFlag;

        public Builder(Context context, AdSize adSize) {
            ArgumentChecks.checkNotNull(context, "context不能为null");
            ArgumentChecks.checkNotNull(context, "adSize不能为null");
            mContext = context.getApplicationContext();
            mAdSize = adSize;

            // Default width, used until setWidth replaces it.
            mWidth = DensityUtil.getScreenWidth(mContext);
        }

        /**
         * 默认会显示dislike
         */
        public Builder showDislikeView(boolean show) {
            // Passing false stops the native view binder from showing the dislike view. It has no
            // effect on the banner or express children.
            mShowDislikeView = show;
            return this;
        }

        public Builder disableAdFlag() {
            mDisableAdFlag = true;
            return this;
        }

        /**
         * 设置广告宽
         * @param width dp
         */
        public Builder setWidth(int width) {
            // Zero and negative widths are checked here. build's own width check therefore matters
            // mainly for the default screen width.
            ArgumentChecks.checkArgument(width > 0, "width必须大于0");
            mWidth = width;
            return this;
        }

        /**
         * 设置广告高度
         */
        public Builder setHeight(int height) {
            // Checked the same way as width. Skipping this call leaves mHeight at 0 for the native
            // view binder.
            ArgumentChecks.checkArgument(height > 0, "height必须大于0");
            mHeight = height;
            return this;
        }

        public Builder setListener(BannerPositionAdListener listener) {
            // build checks mListener again, because setListener may never have been called.
            ArgumentChecks.checkNotNull(listener, "listener不能为null");
            mListener = listener;
            return this;
        }

        /**
         * Attaches the four children in a fixed order: native, standard banner, native express,
         * draw-feed express. The three sized children all get mWidth and the height mAdSize gives
         * for that width. For example, width 360 with AD_SIZE_W600xH300 gives 300*360/600 = 180
         * for each of them. Because the heights are computed here, setWidth has to be called
         * before build for the children to use the new width.
         */
        public void addPolicy(BannerPositionPolicy policy) {
            // The native child gets no width or height here. Its size is applied later, by the
            // view binder that the wrapper's renderView builds.
            policy.addRequestPolicy(createNativePolicyBuilder().build());

            // 渲染标准Banner
            BannerPolicy.Builder bannerBuilder = createBannerPolicyBuilder();
            bannerBuilder.setViewWidth(mWidth);
            bannerBuilder.setViewHeight(mAdSize.getHeight(mWidth));
            policy.addRequestPolicy(bannerBuilder.build());

            // 渲染模板广告
            NativeExpressPolicy.Builder expressBuilder = createNativeExpressPolicyBuilder();
            expressBuilder.setViewWidth(mWidth);
            expressBuilder.setViewHeight(mAdSize.getHeight(mWidth));
            policy.addRequestPolicy(expressBuilder.build());

            // 渲染feed流广告
            DrawFeedExpressPolicy.Builder drawFeedBuilder = createDrawFeedExpressPolicyBuilder();
            drawFeedBuilder.setViewWidth(mWidth);
            drawFeedBuilder.setViewHeight(mAdSize.getHeight(mWidth));
            policy.addRequestPolicy(drawFeedBuilder.build());
        }

        @Override
        public AdRequestPolicy build() {
            // Both checks run before the policy is created.
            ArgumentChecks.checkNotNull(mListener, "必须设置TemplateBannerAdListener");
            ArgumentChecks.checkArgument(mWidth > 0, "必须设置广告宽度，单位dp");
            BannerPositionPolicy policy = new BannerPositionPolicy(mListener);
            // Logs the enum constant's name rather than its label.
            Logger.debug(TAG, "build. adSize: " + mAdSize.name()
                    + ", ShowDislikeView: " + mShowDislikeView
                    + ", DisableAdFlag: " + mDisableAdFlag);

            // The children are attached before the policy is returned, so the caller never
            // receives the policy without them.
            addPolicy(policy);
            return policy;
        }

        /**
         * Listener for the native child. The wrapper's renderView builds a view binder and renders
         * the ad itself. It reports the result to mListener straight from the render listener, not
         * through the tag. Show and click events still go through the tag.
         */
        private NativePolicy.Builder createNativePolicyBuilder() {
            return new NativePolicy.Builder().setListener(new NativeAdListener() {
                @Override
                public void onAdLoadedNative(List<NativeAdCallBack> list) {
                    Logger.debug(TAG, "createNativePolicyBuilder#onAdLoadedNative" + list.size());
                    // An empty batch leads to no onBannerPositionAdLoaded call at all.
                    if (!list.isEmpty()) {
                        // The capacity equals the batch size, because each native ad gets exactly
                        // one wrapper.
                        final ArrayList<BannerPositionAdCallBack> bannerPositionAdCallBacks = new ArrayList<>(list.size());
                        for (final NativeAdCallBack callBack : list) {

                            final BannerPositionAdCallBack positionAdCallBack = new BannerPositionAdCallBack() {
                                @Override
                                public void releaseAd() {
                                    Logger.debug(TAG, "createNativePolicyBuilder#onAdLoadedNative#releaseAd");
                                    // Destroys the native ad and clears its tag. After this,
                                    // onNativeAdShow and onNativeAdClick find no tag and forward
                                    // nothing.
                                    callBack.destroyNativeAd();
                                    callBack.setTag(null);
                                }

                                @Override
                                public void renderView() {
                                    Logger.debug(TAG, "createNativePolicyBuilder#onAdLoadedNative#renderView");
                                    // Reads the ad's sense spec through a chain of calls with no
                                    // null checks. NativeViewBinderFactory then uses it together
                                    // with the builder's size and dislike settings to choose and
                                    // configure the binder.
                                    AdSenseSpec adSenseSpec = callBack.getAdInfo().getAdSense().getSpec();
                                        /*
                                        构造ViewBinder
                                         */
                                    final BannerPositionViewBinder viewBinder = NativeViewBinderFactory.createBannerPositionViewBinder(
                                            mContext, adSenseSpec,
                                            mAdSize, mWidth, mHeight,
                                            mShowDislikeView, callBack);
                                    // Applies mDisableAdFlag as the builder holds it at render
                                    // time, not as it was at build time.
                                    viewBinder.setDisableAdFlag(mDisableAdFlag);
                                    // Captures the wrapper so that the render callbacks report the
                                    // same object the caller received in onBannerPositionAdLoaded.
                                    // Inside the nested NativeAdRenderListener, this would refer
                                    // to the render listener.
                                    final BannerPositionAdCallBack bannerPositionAdCallBack = this;
                                    /*
                                    渲染广告ViewBinder
                                     */
                                    callBack.renderAdView(mContext, viewBinder, new NativeAdRenderListener() {
                                        @Override
                                        public void onRenderSuccess(NativeAdCallBack adCallBack) {
                                            Logger.debug(TAG, "createNativePolicyBuilder#onAdLoadedNative#renderView#onRenderSuccess");
                                            // Uses the captured wrapper, not the tag, so the
                                            // result is still reported after releaseAd has cleared
                                            // the tag.
                                            mListener.onRenderSuccess(bannerPositionAdCallBack);
                                        }

                                        @Override
                                        public void onRenderFail(NativeAdCallBack adCallBack, String msg) {
                                            Logger.debug(TAG, "createNativePolicyBuilder#onAdLoadedNative#renderView#onRenderFail mgs: " + msg);
                                            // The native render listener supplies no error code,
                                            // so 0 is passed as the code.
                                            mListener.onRenderFail(bannerPositionAdCallBack, msg, 0);
                                        }
                                    });

                                }

                                @Override
                                public void setDislikeContext(Activity pActivity) {
                                    Logger.debug(TAG, "createNativePolicyBuilder#onAdLoadedNative#setDislikeContext activity");
                                    ArgumentChecks.checkNotNull(pActivity, "activity不能为null");

                                }

                                @Override
                                public void setDislikeContext(Activity pActivity, OnDislikeListener pDislikeListener) {
                                    Logger.debug(TAG, "createNativePolicyBuilder#onAdLoadedNative#setDislikeContext activity，listener");
                                    ArgumentChecks.checkNotNull(pActivity, "activity不能为null");

                                }

                                @Override
                                public boolean isAdValidity() {
                                    // Validity is decided entirely by the underlying native ad.
                                    return callBack.isAdValidity();
                                }

                                @Override
                                public View getExpressAdView() {
                                    Logger.debug(TAG, "createNativePolicyBuilder#onAdLoadedNative#getExpressAdView");
                                    // Returns the view held by the native callback, which is the
                                    // view that renderAdView works with.
                                    return callBack.getAdView();
                                }

                                @Override
                                public void resumeVideo() {
                                    Logger.debug(TAG, "createNativePolicyBuilder#onAdLoadedNative#resumeVideo");
                                    // Only the native wrapper overrides resumeVideo. The banner,
                                    // express and draw-feed wrappers in this file use
                                    // BannerPositionAdCallBack's own implementation.
                                    callBack.resumeVideo();
                                }

                            };

                            // Dislike is wired per ad and captures positionAdCallBack directly. It
                            // still reaches mListener after releaseAd has cleared the tag.
                            callBack.setOnDislikeListener(new OnDislikeListener() {
                                @Override
                                public void onDislike(String reason) {
                                    Logger.debug(TAG, "createNativePolicyBuilder#onAdLoadedNative#onDislike uuid: " + callBack.getUUID());
                                    mListener.onDislike(positionAdCallBack, reason);
                                }
                            });

                            // 后面如果不再使用，需要重置
                            positionAdCallBack.setAdInfo(callBack.getAdInfo());
                            // The tag is what links later SDK events back to this wrapper. It is
                            // set before the batch is delivered, so show or click events that
                            // arrive after delivery can find it.
                            callBack.setTag(positionAdCallBack);
                            bannerPositionAdCallBacks.add(positionAdCallBack);
                        }


                        // One call per loaded batch, carrying every wrapper from that batch.
                        mListener.onBannerPositionAdLoaded(bannerPositionAdCallBacks);
                    }
                }

                @Override
                public void onNativeAdShow(NativeAdCallBack callBack) {
                    Logger.debug(TAG, "createNativePolicyBuilder#onNativeAdShow. uuid: " + callBack.getUUID());
                    // The cast expects the wrapper stored during load. A null tag means the ad was
                    // released or never wrapped, and the event is then dropped.
                    BannerPositionAdCallBack tag = (BannerPositionAdCallBack) callBack.getTag();
                    if (tag != null) {
                        mListener.onAdShow(tag);
                    }
                }

                @Override
                public void onNativeAdClick(NativeAdCallBack callBack) {
                    Logger.debug(TAG, "createNativePolicyBuilder#onNativeAdClick. uuid: " + callBack.getUUID());
                    BannerPositionAdCallBack tag = (BannerPositionAdCallBack) callBack.getTag();
                    if (tag != null) {
                        mListener.onAdClicked(tag);
                    }
                }

                @Override
                public void onNativeAdDismiss(NativeAdCallBack callBack) {
                    // Dismiss events are only logged; mListener is not told.
                    Logger.debug(TAG, "createNativePolicyBuilder#onNativeAdDismiss. uuid: " + callBack.getUUID() + ", ignore");
                }

                @Override
                public void onFailed(String requestId, String errMsg) {
                    // Load failures are only logged. In this file, none of the four children
                    // passes a failure on to mListener.
                    Logger.error(TAG, "onFailed, requestId: " + requestId + ", errMsg: " + errMsg);
                }
            });
        }

        /**
         * Listener for the standard banner child. Its wrapper's renderView only asks the SDK
         * callback to render. Success, failure, show, click and dislike then come back through
         * this listener's methods and reach the wrapper through the tag.
         */
        private BannerPolicy.Builder createBannerPolicyBuilder() {
            return new BannerPolicy.Builder().setListener(new BannerAdListener() {

                @Override
                public void onBannerExpressAdLoaded(List<BannerExpressAdCallBack> callBacks) {
                    int size = callBacks.size();
                    Logger.debug(TAG, "createBannerPolicyBuilder#onBannerExpressAdLoaded. size: " + size);
                    if (size > 0) {
                        final ArrayList<BannerPositionAdCallBack> bannerPositionAdCallBacks = new ArrayList<>();
                        // Wraps each banner callback in turn. Every wrapper delegates to the
                        // callback it closes over, so wrappers never share state.
                        for (final BannerExpressAdCallBack callBack : callBacks) {
                            BannerPositionAdCallBack positionAdCallBack = new BannerPositionAdCallBack() {
                                @Override
                                public void releaseAd() {
                                    // Destroys the banner and clears its tag. Later render, show,
                                    // click and dislike events for this banner are then dropped by
                                    // the tag checks below.
                                    callBack.destroy();
                                    callBack.setTag(null);
                                }

                                @Override
                                public void renderView() {
                                    // Returns right after starting the render. The result arrives
                                    // later through onRenderSuccess or onRenderFail below.
                                    callBack.render();
                                }

                                @Override
                                public void setDislikeContext(Activity pActivity) {
                                    Logger.debug(TAG, "createBannerPolicyBuilder#onBannerExpressAdLoaded#setDislikeContext. activity");
                                    ArgumentChecks.checkNotNull(pActivity, "activity不能为null");
                                    // The banner wrapper passes the Activity on to the SDK
                                    // callback, as the express wrapper does. The native and
                                    // draw-feed wrappers only check it.
                                    callBack.setDislikeContext(pActivity);
                                }

                                @Override
                                public void setDislikeContext(Activity pActivity, OnDislikeListener pDislikeListener) {
                                    Logger.debug(TAG, "createBannerPolicyBuilder#onBannerExpressAdLoaded#setDislikeContext. activity, listener");
                                    ArgumentChecks.checkNotNull(pActivity, "activity不能为null");
                                    callBack.setDislikeContext(pActivity, pDislikeListener);
                                }

                                @Override
                                public boolean isAdValidity() {
                                    return callBack.isAdValidity();
                                }

                                @Override
                                public View getExpressAdView() {
                                    return callBack.getExpressAdView();
                                }
                            };

                            // 后面如果不再使用，需要重置
                            positionAdCallBack.setAdInfo(callBack.getAdInfo());
                            // Same ordering as the native branch: the tag is set before the batch
                            // reaches mListener.
                            callBack.setTag(positionAdCallBack);
                            bannerPositionAdCallBacks.add(positionAdCallBack);
                        }

                        mListener.onBannerPositionAdLoaded(bannerPositionAdCallBacks);
                    }
                }

                @Override
                public void onBannerAdShow(BannerExpressAdCallBack callBack) {
                    Logger.debug(TAG, "createBannerPolicyBuilder#onBannerAdShow. uuid: " + callBack.getUUID());
                    BannerPositionAdCallBack tag = (BannerPositionAdCallBack) callBack.getTag();
                    if (tag != null) {
                        mListener.onAdShow(tag);
                    }
                }

                @Override
                public void onBannerAdClick(BannerExpressAdCallBack callBack) {
                    Logger.debug(TAG, "createBannerPolicyBuilder#onBannerAdClick. uuid: " + callBack.getUUID());
                    BannerPositionAdCallBack tag = (BannerPositionAdCallBack) callBack.getTag();
                    if (tag != null) {
                        mListener.onAdClicked(tag);
                    }
                }

                @Override
                public void onFailed(String requestId, String errMsg) {
                    Logger.error(TAG, "onFailed, requestId: " + requestId + ", errMsg: " + errMsg);
                }

                @Override
                public void onDislike(BannerExpressAdCallBack callBack, String reason) {
                    Logger.debug(TAG, "createBannerPolicyBuilder#onDislike uuid: " + callBack.getUUID()
                            + ", value: " + reason);
                    // Goes through the tag, so a dislike reported after releaseAd is dropped.
                    BannerPositionAdCallBack tag = (BannerPositionAdCallBack) callBack.getTag();
                    if (tag != null) {
                        mListener.onDislike(tag, reason);
                    }
                }

                @Override
                public void onRenderSuccess(BannerExpressAdCallBack callBack, View view) {
                    Logger.debug(TAG, "createBannerPolicyBuilder#onRenderSuccess. uuid: " + callBack.getUUID());
                    BannerPositionAdCallBack tag = (BannerPositionAdCallBack) callBack.getTag();
                    if (tag != null) {
                        mListener.onRenderSuccess(tag);
                    }
                }

                @Override
                public void onRenderFail(BannerExpressAdCallBack callBack, String msg, int code) {
                    Logger.debug(TAG, "createBannerPolicyBuilder#onRenderFail. uuid: " + callBack.getUUID() + ", msg: " + msg
                            + ", code:" + code);
                    BannerPositionAdCallBack tag = (BannerPositionAdCallBack) callBack.getTag();
                    if (tag != null) {
                        // The SDK's error code is passed on unchanged, whereas the native branch
                        // always passes 0.
                        mListener.onRenderFail(tag, msg, code);
                    }
                }

            });
        }


        /**
         * Listener for the native express child. It has the same shape as the banner child:
         * renderView delegates to the SDK callback, and the outcomes come back through the tag
         * lookups below.
         */
        private NativeExpressPolicy.Builder createNativeExpressPolicyBuilder() {
            return new NativeExpressPolicy.Builder().setListener(new NativeExpressAdListener() {
                @Override
                public void onNativeExpressAdLoaded(List<NativeExpressAdCallBack> callBacks) {
                    int size = callBacks.size();
                    Logger.debug(TAG, "createNativeExpressPolicyBuilder#onNativeExpressAdLoaded " + size);
                    if (size > 0) {
                        final ArrayList<BannerPositionAdCallBack> bannerPositionAdCallBacks = new ArrayList<>();
                        for (final NativeExpressAdCallBack callBack : callBacks) {
                            BannerPositionAdCallBack positionAdCallBack = new BannerPositionAdCallBack() {
                                @Override
                                public void releaseAd() {
                                    Logger.debug(TAG, "createNativeExpressPolicyBuilder#onNativeExpressAdLoaded#releaseAd");
                                    callBack.destroy();
                                    // After this clear, the render, show, click and dislike
                                    // handlers below find a null tag and skip mListener.
                                    callBack.setTag(null);
                                }

                                @Override
                                public void renderView() {
                                    Logger.debug(TAG, "createNativeExpressPolicyBuilder#onNativeExpressAdLoaded#renderView");
                                    // The result arrives later through onRenderSuccess or
                                    // onRenderFail on this listener.
                                    callBack.render();
                                }

                                @Override
                                public void setDislikeContext(Activity pActivity) {
                                    Logger.debug(TAG, "createNativeExpressPolicyBuilder#onNativeExpressAdLoaded#setDislikeContext. activity");
                                    ArgumentChecks.checkNotNull(pActivity, "activity不能为null");
                                    callBack.setDislikeContext(pActivity);
                                }

                                @Override
                                public void setDislikeContext(Activity pActivity, OnDislikeListener pDislikeListener) {
                                    Logger.debug(TAG, "createNativeExpressPolicyBuilder#onNativeExpressAdLoaded#setDislikeContext. activity, listener");
                                    ArgumentChecks.checkNotNull(pActivity, "activity不能为null");
                                    // The dislike listener given here goes to the SDK callback.
                                    callBack.setDislikeContext(pActivity, pDislikeListener);
                                }

                                @Override
                                public boolean isAdValidity() {
                                    return callBack.isAdValidity();
                                }

                                @Override
                                public View getExpressAdView() {
                                    Logger.debug(TAG, "createNativeExpressPolicyBuilder#onNativeExpressAdLoaded#getExpressAdView");
                                    return callBack.getExpressAdView();
                                }
                            };

                            // 后面如果不再使用，需要重置
                            positionAdCallBack.setAdInfo(callBack.getAdInfo());
                            // Set before delivery, so events that arrive during or after
                            // onBannerPositionAdLoaded can resolve the wrapper.
                            callBack.setTag(positionAdCallBack);
                            bannerPositionAdCallBacks.add(positionAdCallBack);
                        }

                        mListener.onBannerPositionAdLoaded(bannerPositionAdCallBacks);
                    }
                }

                @Override
                public void onAdShow(NativeExpressAdCallBack callBack) {
                    Logger.debug(TAG, "createNativeExpressPolicyBuilder#onAdShow. uuid: " + callBack.getUUID());
                    BannerPositionAdCallBack tag = (BannerPositionAdCallBack) callBack.getTag();
                    if (tag != null) {
                        mListener.onAdShow(tag);
                    }
                }

                @Override
                public void onAdClicked(NativeExpressAdCallBack callBack) {
                    Logger.debug(TAG, "createNativeExpressPolicyBuilder#onAdClicked. uuid: " + callBack.getUUID());
                    BannerPositionAdCallBack tag = (BannerPositionAdCallBack) callBack.getTag();
                    if (tag != null) {
                        mListener.onAdClicked(tag);
                    }
                }

                @Override
                public void onFailed(String requestId, String errMsg) {
                    // Logged only. The other children's requests are not affected by anything
                    // here.
                    Logger.error(TAG, "onFailed, requestId: " + requestId + ", errMsg: " + errMsg);
                }

                @Override
                public void onRenderSuccess(NativeExpressAdCallBack callBack) {
                    Logger.debug(TAG, "createNativeExpressPolicyBuilder#onRenderSuccess. uuid: " + callBack.getUUID());
                    BannerPositionAdCallBack tag = (BannerPositionAdCallBack) callBack.getTag();
                    if (tag != null) {
                        mListener.onRenderSuccess(tag);
                    }
                }

                @Override
                public void onRenderFail(NativeExpressAdCallBack callBack, String msg, int code) {
                    Logger.debug(TAG, "createNativeExpressPolicyBuilder#onRenderFail. uuid: " + callBack.getUUID() + ", msg: " + msg
                            + " , code: " + code);
                    BannerPositionAdCallBack tag = (BannerPositionAdCallBack) callBack.getTag();
                    if (tag != null) {
                        // The message and code are passed on unchanged.
                        mListener.onRenderFail(tag, msg, code);
                    }
                }

                // The SDK passes the dislike reason as msg, and it is forwarded as the reason.
                @Override
                public void onDislike(NativeExpressAdCallBack callBack, String msg) {
                    Logger.debug(TAG, "createNativeExpressPolicyBuilder#onDislike. uuid: " + callBack.getUUID());
                    BannerPositionAdCallBack tag = (BannerPositionAdCallBack) callBack.getTag();
                    if (tag != null) {
                        mListener.onDislike(tag, msg);
                    }
                }
            });
        }

        /**
         * Listener for the draw-feed express child. It uses the same tag-based routing as the
         * native express child. Release, render, validity and view calls are delegated to the
         * DrawFeedExpressAdCallBack. This listener has no onDislike method, so no dislike reaches
         * mListener from this child.
         */
        private DrawFeedExpressPolicy.Builder createDrawFeedExpressPolicyBuilder() {
            return new DrawFeedExpressPolicy.Builder().setListener(new DrawFeedExpressAdListener() {
                @Override
                public void onDrawFeedExpressAdLoaded(List<DrawFeedExpressAdCallBack> callBacks) {
                    int size = callBacks.size();
                    Logger.debug(TAG, "createDrawFeedExpressPolicyBuilder#onDrawFeedExpressAdLoaded " + size);
                    if (size > 0) {
                        final ArrayList<BannerPositionAdCallBack> bannerPositionAdCallBacks = new ArrayList<>();
                        for (final DrawFeedExpressAdCallBack callBack : callBacks) {
                            BannerPositionAdCallBack positionAdCallBack = new BannerPositionAdCallBack() {
                                @Override
                                public void releaseAd() {
                                    Logger.debug(TAG, "createDrawFeedExpressPolicyBuilder#onDrawFeedExpressAdLoaded#releaseAd");
                                    // Destroys the ad and clears its tag, so later show, click and
                                    // render events are ignored.
                                    callBack.destroy();
                                    callBack.setTag(null);
                                }

                                @Override
                                public void renderView() {
                                    Logger.debug(TAG, "createDrawFeedExpressPolicyBuilder#onDrawFeedExpressAdLoaded#renderView");
                                    // The outcome is reported through onRenderSuccess or
                                    // onRenderFail below, once the tag has been resolved.
                                    callBack.render();
                                }

                                @Override
                                public void setDislikeContext(Activity pActivity) {
                                    Logger.debug(TAG, "createDrawFeedExpressPolicyBuilder#onDrawFeedExpressAdLoaded#setDislikeContext. activity");
                                    ArgumentChecks.checkNotNull(pActivity, "activity不能为null");
                                }

                                @Override
                                public void setDislikeContext(Activity pActivity, OnDislikeListener pDislikeListener) {
                                    Logger.debug(TAG, "createDrawFeedExpressPolicyBuilder#onDrawFeedExpressAdLoaded#setDislikeContext. activity, listener");
                                    ArgumentChecks.checkNotNull(pActivity, "activity不能为null");
                                }

                                @Override
                                public boolean isAdValidity() {
                                    return callBack.isAdValidity();
                                }

                                @Override
                                public View getExpressAdView() {
                                    Logger.debug(TAG, "createDrawFeedExpressPolicyBuilder#onDrawFeedExpressAdLoaded#getExpressAdView");
                                    return callBack.getExpressAdView();
                                }
                            };

                            // 后面如果不再使用，需要重置
                            positionAdCallBack.setAdInfo(callBack.getAdInfo());
                            // The tag has to be in place before onBannerPositionAdLoaded, because
                            // the caller may call renderView from inside that callback.
                            callBack.setTag(positionAdCallBack);
                            bannerPositionAdCallBacks.add(positionAdCallBack);
                        }


                        // One delivery per non-empty batch, as with the other three children.
                        mListener.onBannerPositionAdLoaded(bannerPositionAdCallBacks);
                    }
                }

                @Override
                public void onAdShow(DrawFeedExpressAdCallBack callBack) {
                    Logger.debug(TAG, "createDrawFeedExpressPolicyBuilder#onAdShow. uuid: " + callBack.getUUID());
                    // Null after releaseAd, in which case the show event is dropped.
                    BannerPositionAdCallBack tag = (BannerPositionAdCallBack) callBack.getTag();
                    if (tag != null) {
                        mListener.onAdShow(tag);
                    }
                }

                @Override
                public void onAdClicked(DrawFeedExpressAdCallBack callBack) {
                    Logger.debug(TAG, "createDrawFeedExpressPolicyBuilder#onAdClicked. uuid: " + callBack.getUUID());
                    BannerPositionAdCallBack tag = (BannerPositionAdCallBack) callBack.getTag();
                    if (tag != null) {
                        mListener.onAdClicked(tag);
                    }
                }

                @Override
                public void onFailed(String requestId, String errMsg) {
                    // Logged only. mListener gets no failure callback from this child.
                    Logger.error(TAG, "onFailed, requestId: " + requestId + ", errMsg: " + errMsg);
                }

                @Override
                public void onRenderSuccess(DrawFeedExpressAdCallBack callBack) {
                    Logger.debug(TAG, "createDrawFeedExpressPolicyBuilder#onRenderSuccess. uuid: " + callBack.getUUID());
                    BannerPositionAdCallBack tag = (BannerPositionAdCallBack) callBack.getTag();
                    if (tag != null) {
                        mListener.onRenderSuccess(tag);
                    }
                }

                @Override
                public void onRenderFail(DrawFeedExpressAdCallBack callBack, String msg, int code) {
                    Logger.debug(TAG, "createDrawFeedExpressPolicyBuilder#onRenderFail. uuid: " + callBack.getUUID() + ", msg: " + msg
                            + " , code: " + code);
                    BannerPositionAdCallBack tag = (BannerPositionAdCallBack) callBack.getTag();
                    if (tag != null) {
                        // The message and code are passed on unchanged, as in the banner and
                        // express children.
                        mListener.onRenderFail(tag, msg, code);
                    }
                }

            });
        }
    }
}
