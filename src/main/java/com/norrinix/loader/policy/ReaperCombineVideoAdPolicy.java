/*
 * Builds a combined rewarded-video request out of two sub-policies. The first is a native policy:
 * its first loaded ad is rendered into a full-screen template and exposed to the
 * RewardedVideoAdListener as a SimpleRewardVideoCallBack. The second is a RewardeVideoPolicy that
 * gets the same listener, server verification options and orientation. When the wrapper is shown,
 * the ad and the listener are placed in RewardVideoTemplateHolder and
 * ReaperRewardVideoTemplateActivity is started. Click, dismiss and show events of the native ad
 * are translated into the rewarded-video listener methods.
 */
package com.norrinix.loader.policy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norrinix.ArgumentChecks;
import com.norrinix.activities.ReaperRewardVideoTemplateActivity;
import com.norrinix.Logger;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.NativeWithDislikeViewBinder;
import com.norrinix.loader.R;
import com.norrinix.loader.adspace.ServerVerificationOptions;
import com.norrinix.loader.listener.AdListener;
import com.norrinix.loader.listener.NativeAdCallBack;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.RewardedVideoAdListener;
import com.norrinix.loader.listener.SimpleRewardVideoCallBack;
import com.norrinix.RewardVideoTemplateHolder;

import java.util.List;

public class ReaperCombineVideoAdPolicy extends SupperPolicy {

    public static final String TAG = "ReaperCombineVideoAdPolicy";

    /**
     * The anonymous native listener reads mListener and mContext when each event fires, not when
     * build runs. mNativeAdCallBack is overwritten with the first ad of every successful load.
     */
    public static class Builder implements AdRequestPolicyBuilder {

        public RewardedVideoAdListener mListener;
        public Context mContext;
        public ServerVerificationOptions mServerVerificationOptions;
        public int orientation;
        public NativeAdCallBack mNativeAdCallBack;

        public Builder(Context context) {
            ArgumentChecks.checkNotNull(context, "context\u4e0d\u80fd\u4e3anull");
            mContext = context.getApplicationContext();
        }

        /**
         * This listener is handed to the SupperPolicy constructor in build. It is also the target
         * of every native-ad event translated below.
         */
        public Builder setListener(RewardedVideoAdListener listener) {
            ArgumentChecks.checkNotNull(listener, "listener\u4e0d\u80fd\u4e3anull");
            mListener = listener;
            return this;
        }

        public Builder setServerVerificationOptions(ServerVerificationOptions serverVerificationOptions) {
            mServerVerificationOptions = serverVerificationOptions;
            return this;
        }

        /**
         * Forwarded unchanged to RewardeVideoPolicy.Builder; the native path does not read it.
         */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        private NativePolicy.Builder createNativePolicyBuilder() {
            NativePolicy.Builder builder = new NativePolicy.Builder()
                    .setListener(new NativeAdListener() {
                        // Holds the wrapper from the latest load. onRenderSuccess reads this field
                        // when rendering finishes, not the local wrapper created alongside that
                        // render.
                        public SimpleRewardVideoCallBack mRewardVideoAdCallBack;

                        @Override
                        public void onAdLoadedNative(List<NativeAdCallBack> nativeAdCallBacks) {
                            Logger.debug(TAG, "onAdLoadedNative" + nativeAdCallBacks.size());
                            // Only index 0 is used: if three ads load, one wrapper is built on the
                            // first and the other two are not touched.
                            if (!nativeAdCallBacks.isEmpty()) {
                                // Also stored on the Builder, but showRewardedVideoAd and
                                // isAdValidity refer to this load's own ad.
                                final NativeAdCallBack nativeAdCallBack = nativeAdCallBacks.get(0);
                                mNativeAdCallBack = nativeAdCallBack;
                                mRewardVideoAdCallBack = new SimpleRewardVideoCallBack() {
                                    @Override
                                    public boolean isAdValidity() {
                                        // Validity and show both refer to the captured ad of this
                                        // load, not to whatever the Builder field holds later.
                                        return nativeAdCallBack.isAdValidity();
                                    }

                                    @Override
                                    public void showRewardedVideoAd(Activity activity) {
                                        // An ad whose view did not render cannot be shown: the
                                        // listener hears why.
                                        if (!showRewardVideoTemplateAd(activity, nativeAdCallBack)
                                                && null != mListener) {
                                            mListener.onAdShowError("ad view is not rendered");
                                        }
                                    }

                                    @Override
                                    public boolean isRewardedVideoAdLoaded() {
                                        // Returns true as soon as the wrapper exists, whether or
                                        // not rendering has finished. Render state is checked only
                                        // at show time, through getAdView.
                                        return true;
                                    }
                                };
                                // Copies the ad info so the listener sees the same info on the
                                // wrapper as on the native ad.
                                mRewardVideoAdCallBack.setAdInfo(nativeAdCallBack.getAdInfo());

                                NativeViewBinder viewBinder = getViewBinder(nativeAdCallBack);

                                // Rendering starts before onRewardVideoAdLoad below, so the render
                                // callbacks may arrive before or after the load is reported.
                                nativeAdCallBack.renderAdView(mContext, viewBinder, new NativeAdRenderListener() {
                                    @Override
                                    public void onRenderFail(NativeAdCallBack callBack, String mgs) {
                                        // A render failure is only logged. The load below has
                                        // already been or will still be reported; a later show
                                        // reports onAdShowError.
                                        Logger.debug(TAG,
                                                "showNativeAd#onRenderFail uuid: " + callBack.getUUID());
                                    }

                                    @Override
                                    public void onRenderSuccess(NativeAdCallBack callBack) {
                                        Logger.debug(TAG,
                                                "showNativeAd#onRenderSuccess uuid: " + callBack.getUUID());
                                        // 缓存素材，广告可用
                                        if (null != mListener && null != mRewardVideoAdCallBack) {
                                            // Skipped when there is no listener, or no wrapper in
                                            // the field.
                                            mRewardVideoAdCallBack.setRewardVideoCached(mListener);
                                        }
                                    }
                                });

                                if (null != mListener) {
                                    mListener.onRewardVideoAdLoad(mRewardVideoAdCallBack);
                                    // 避免onRewardVideoCached方法重复回调
                                    mRewardVideoAdCallBack.setCallbacked();
                                }

                            } else if (null != mListener) {
                                // An empty ad list is reported as a failure with an empty request
                                // id and an empty message.
                                mListener.onFailed("", "");
                            }
                        }

                        @Override
                        public void onFailed(String requestId, String errMsg) {
                            Logger.error(TAG, "onFailed, requestId: " + requestId + ", errMsg:" +
                                    " " + errMsg);
                            if (null != mListener) {
                                // Load failures are forwarded with the same request id and
                                // message.
                                mListener.onFailed(requestId, errMsg);
                            }
                        }

                        @Override
                        public void onNativeAdClick(NativeAdCallBack callBack) {
                            Logger.debug(TAG, "onNativeAdClick uuid: " + callBack.getUUID());
                            if (null != mListener) {
                                // Clicks become onAdVideoBarClick, dismissals become onAdClose and
                                // shows become onAdShow, each only when a listener is set.
                                mListener.onAdVideoBarClick();
                            }
                        }

                        @Override
                        public void onNativeAdDismiss(NativeAdCallBack callBack) {
                            Logger.debug(TAG, "onNativeAdDismiss uuid: " + callBack.getUUID());
                            if (null != mListener) {
                                mListener.onAdClose();
                            }
                        }

                        @Override
                        public void onNativeAdShow(NativeAdCallBack callBack) {
                            Logger.debug(TAG, "onNativeAdShow uuid: " + callBack.getUUID());
                            if (null != mListener) {
                                mListener.onAdShow();
                            }
                        }

                        private NativeViewBinder getViewBinderFullScreen(NativeAdCallBack nativeAdCallBack) {
                            NativeWithDislikeViewBinder viewBinder = new NativeWithDislikeViewBinder();
                            // The close area is bound first. The close icon is then picked from
                            // the size string in the ad's spec, and the remaining views come from
                            // the template layout.
                            viewBinder.setAdCloseView(R.id.reaper_reward_video_close); //指定关闭区域
                            String closeSize = nativeAdCallBack.getAdInfo().getAdSense().getSpec().getSize();
                            setCloseViewResID(viewBinder, closeSize);
                            viewBinder
                                    .setLayoutId(R.layout.reaper_layout_reward_video_template)
                                    .setMainImageView(R.id.reaper_reward_video_image)
                                    .setTitleTextView(R.id.reaper_reward_video_title)
                                    .setDescTextView(R.id.reaper_reward_video_desc)
                                    .setIconImageView(R.id.reaper_reward_video_icon)
                                    .setGroupImageView1(R.id.reaper_reward_video_image1)
                                    .setGroupImageView2(R.id.reaper_reward_video_image2)
                                    .setGroupImageView3(R.id.reaper_reward_video_image3)
                                    .setVideoView(R.id.reaper_reward_video_video_view)
                                    .setCreativeButton(R.id.reaper_reward_video_download_btn)
                                    .setAdSourceView(R.id.reaper_reward_video_ad_source);
                            return viewBinder;
                        }

                        private void setCloseViewResID(NativeWithDislikeViewBinder viewBinder, String closeSize) {
                            // Example: "size_1.5" selects the r15 drawable. Any other value, null
                            // included, falls through to the default close drawable, because
                            // equals is called on the literal.
                            if ("size_1.2".equals(closeSize)) {
                                viewBinder.setCloseViewResID(R.drawable.reaper_ad_close_r12);
                            } else if ("size_1.5".equals(closeSize)) {
                                viewBinder.setCloseViewResID(R.drawable.reaper_ad_close_r15);
                            } else if ("size_1.8".equals(closeSize)) {
                                viewBinder.setCloseViewResID(R.drawable.reaper_ad_close_r18);
                            } else if ("size_2.0".equals(closeSize)) {
                                viewBinder.setCloseViewResID(R.drawable.reaper_ad_close_r20);
                            } else {
                                viewBinder.setCloseViewResID(R.drawable.reaper_ad_close_r);
                            }
                        }

                        // Returns the full-screen template binder for every ad.
                        public NativeViewBinder getViewBinder(NativeAdCallBack callBack) {
                            return getViewBinderFullScreen(callBack);
                        }
                    });
            return builder;
        }

        private boolean showRewardVideoTemplateAd(Activity activity, NativeAdCallBack nativeAdCallBack) {
            // Returns false without starting anything when no ad view is present, which is the
            // case the show callback reports as not rendered.
            if (null != nativeAdCallBack && nativeAdCallBack.getAdView() != null) {
                try {
                    // The intent carries no extras, so the ad and the listener reach the new
                    // screen only through RewardVideoTemplateHolder, set before startActivity.
                    RewardVideoTemplateHolder.setNativeAdCallBack(nativeAdCallBack);
                    RewardVideoTemplateHolder.setRewardedVideoAdListener(mListener);
                    Intent intent = new Intent(mContext, ReaperRewardVideoTemplateActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    return true;
                } catch (Throwable e) {
                    Logger.error(TAG, "showRewardVideoTemplateAd. " + e.getMessage());
                    e.printStackTrace();
                }

                // Reached only when setting the holder or starting the activity threw.
                return false;
            }
            Logger.error(TAG, "showRewardVideoTemplateAd. nativeAdCallBack is null or nativeAdCallBack.getAdView() is null");
            return false;
        }

        /**
         * Adds the native sub-policy first and the rewarded-video sub-policy second. The latter
         * gets the policy's own listener through a cast, which matches mListener when called from
         * build.
         */
        public void addPolicy(ReaperCombineVideoAdPolicy policy) {
            NativePolicy.Builder builder = createNativePolicyBuilder();
            policy.addRequestPolicy(builder.build());
            policy.addRequestPolicy(new RewardeVideoPolicy.Builder()
                    .setListener((RewardedVideoAdListener) policy.getListener())
                    .setServerVerificationOptions(mServerVerificationOptions)
                    .setOrientation(orientation)
                    .build());
        }

        @Override
        public AdRequestPolicy build() {
            // build needs a listener; the check message is a fixed string.
            ArgumentChecks.checkNotNull(mListener, "\u5fc5\u987b\u8bbe\u7f6eInteractionExpressAdListener");
            // The policy is created with the listener first and only then filled with its
            // sub-policies by addPolicy.
            ReaperCombineVideoAdPolicy supperPolicy = new ReaperCombineVideoAdPolicy(mListener);
            addPolicy(supperPolicy);
            return supperPolicy;
        }
    }

    public ReaperCombineVideoAdPolicy(AdListener listener) {
        super(listener);
    }

    @Override
    public String getTypeName() {
        return "POLICY_COMBINE_VIDEO_AD";
    }
}
