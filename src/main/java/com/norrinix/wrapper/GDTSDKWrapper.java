/*
 * Adapts the GDT ad SDK (the com.qq.e classes) to the RequestSDKWrapper request framework.
 * setParams sets up and initializes the SDK, and createRequester gives each AdRequest its own
 * GdtAdRequester. performRequest reads the ad type and request policy from adConfig and, when it
 * gets a SupperPolicy, picks the matching sub-policy out of it. It then starts a native,
 * native-express, reward-video, splash or interstitial load. The SDK listener callbacks fill
 * AdInfo2 objects and wrap each loaded ad in a callback object that the caller uses to show,
 * render, release or send win/loss notices. The express and interstitial listeners set
 * hasResponded and check isTimedOut before handing over ads or errors, so an answer that arrives
 * after the timeout is reported instead of delivered, while app listeners are called on the UI
 * thread and tracking events go through AdEventDispatcher.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdLoadHelper;
import com.norrinix.AdRequest;
import com.norrinix.AdRequestCallback;
import com.norrinix.AdShowEvent;
import com.norrinix.BiddingFailEvent;
import com.norrinix.CreativeInfo;
import com.norrinix.DialogClickEvent;
import com.norrinix.DownloadCallback;
import com.norrinix.ErrorMapper;
import com.norrinix.InstallUtils;
import com.norrinix.LocationManager;
import com.norrinix.Logger;
import com.norrinix.NetworkUtils;
import com.norrinix.RenderEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.common.Device;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.R;
import com.norrinix.loader.ReaperCustomController;
import com.norrinix.loader.ReaperLocation;
import com.norrinix.loader.adspace.ServerVerificationOptions;
import com.norrinix.loader.listener.AdCallBack;
import com.norrinix.loader.listener.AppDialogClickListener;
import com.norrinix.loader.listener.GDTInteractionExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.loader.listener.NativeExpressAdCallBack;
import com.norrinix.loader.listener.NativeExpressAdListener;
import com.norrinix.loader.listener.OnDislikeListener;
import com.norrinix.loader.listener.RewardedVideoAdListener;
import com.norrinix.loader.listener.SimpleRewardVideoCallBack;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.InteractionExpressPolicy;
import com.norrinix.loader.policy.NativeExpressPolicy;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.policy.RewardeVideoPolicy;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.policy.SupperPolicy;
import com.norrinix.loader.view.NativeAdViewHolder;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.interstitial2.ADRewardListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GDTSDKWrapper extends RequestSDKWrapper {

    /**
     * Static, so one tag is shared by every wrapper instance and every nested handler. setParams
     * rebuilds it with the integration SDK version appended, and the most recent setParams call
     * decides the tag that all later log lines use.
     */
    public static String logTag = "GDTSDKWrapper_";
    /**
     * Static and sticky: setParams ORs the current value with Device.isTestMode, so once it is
     * true a later false result cannot clear it for the rest of the process. While it is true,
     * setParams and every request method replace the configured app id or code id with a fixed
     * test id.
     */
    public static boolean testMode;

    /**
     * These bounds are passed to NativeUnifiedAD.setMinVideoDuration and setMaxVideoDuration in
     * requestNativeAd, so every native load asks for videos between 5 and 60.
     */
    public static final int MIN_VIDEO_DURATION = 5;
    public static final int MAX_VIDEO_DURATION = 60;

    public String appId;
    public DownloadCallback downloadCallback;

    /**
     * Resource ids used as View tag keys. The express-feed onADLoaded stores each view's AdInfo2
     * and callback under these keys. The render, exposure, click, close and leave callbacks
     * receive only the NativeExpressADView, so they read both objects back from it.
     */
    public static final int adInfoTagKey = R.id.reaper_tag_ad_info;
    public static final int callBackTagKey = R.id.reaper_tag_call_back;

    public GDTSDKWrapper(Context context) {
        super(context);
    }

    /**
     * Static route to the private notifySplashDismiss, so that code holding a wrapper reference
     * can send the splash-dismiss callback through the same UI-thread path.
     */
    public static void dispatchSplashDismiss(GDTSDKWrapper wrapper, SplashAdListener listener, AdInfo2 adInfo) {
        wrapper.notifySplashDismiss(listener, adInfo);
    }

    public static String getLogTag() {
        return logTag;
    }

    @Override
    public String getSdkName() {
        // The same name is passed to Device.isTestMode and to ErrorMapper.mapLossReason.
        // requestRewardVideo and showOpenOrInstallAppDialog use the literal "guangdiantong"
        // directly, so a change here does not reach those two places.
        return "guangdiantong";
    }

    @Override
    public String getSdkVersion() {
        // This version string also goes into logTag each time setParams runs.
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public boolean supportsSplash() {
        return false;
    }

    @Override
    public boolean supportsNative() {
        return false;
    }

    @Override
    public void setParams(Map<String, Object> params) {

        // Rebuilt on each call from the fixed prefix plus the integration version, so repeated
        // calls give the same tag instead of growing it.
        logTag = "GDTSDKWrapper_" + SDKStatus.getIntegrationSDKVersion();

        // The OR keeps an earlier true value, including one set directly on the static field
        // before this call.
        testMode = testMode | Device.isTestMode(getSdkName());
        // The cast expects a String under "app_id". A missing key yields null, which then reaches
        // GDTAdSdk.init unless test mode replaces it on the next lines.
        appId = (String) params.get("app_id");
        if (testMode) {
            appId = "YOUR_GDT_TEST_APP_ID";
        }

        Logger.info(
                logTag,
                "init. TEST_MODE: " + testMode + " , appId = " + appId + " ," + context.getClass());

        // Consent is always passed as true. This call and the GlobalSetting calls below, whose
        // values come from ReaperCustomController and limitPersonalAds, all run before
        // GDTAdSdk.init at the end of the method.
        GlobalSetting.setAgreePrivacyStrategy(true);

        //是否允许sdk使用androidId
        GlobalSetting.setAgreeReadAndroidId(ReaperCustomController.isCanUseAndroidId());

        //是否允许sdk读取设备标识
        GlobalSetting.setAgreeReadDeviceId(ReaperCustomController.isCanUsePhoneState());

        //是否使用个性化广告
        GlobalSetting.setPersonalizedState(limitPersonalAds ? 1 : 0);

        // Uses the appId resolved above, which in test mode is the fixed test id and not the value
        // from params.
        GDTAdSdk.init(context, appId);

        Logger.info(logTag, "init end.");
    }

    @Override
    public void setDownloadCallback(DownloadCallback downloadCallback) {
        // Kept on the instance. Code outside the class reads it through the static
        // getDownloadCallback.
        this.downloadCallback = downloadCallback;
    }

    @Override
    public RequestSDKWrapper.AsyncAdRequester createRequester(AdRequest adRequest, AdRequestCallback callBack) {
        // A new requester per AdRequest, so per-request state such as splashAd, rewardVideoAd and
        // the handlers' hasResponded flags is not shared between requests.
        return new GdtAdRequester(adRequest, callBack);
    }

    @Override
    public void applyLimitPersonalAds() {
        // Keeps the SDK in line with limitPersonalAds after it changes: 1 limits personalization,
        // 0 allows it.
        GlobalSetting.setPersonalizedState(limitPersonalAds ? 1 : 0);
    }

    @Override
    public AdLoadHelper requestAd(int timeoutMillis, AdInfo2 adInfo) throws Exception {
        return null;
    }

    @Override
    public void loadAd(AdInfo2 adInfo, AdLoadCallback callback) throws Exception {

    }

    @Override
    public void sendAdRequest(AdInfo2 adInfo, AdLoadCallback callback) throws Exception {

    }

    private void notifySplashDismiss(SplashAdListener listener, AdInfo2 adInfo) {
        // With a listener, the dismiss call is posted through ThreadUtils.runOnUiThread and the
        // uuid is logged afterwards. Without one, nothing is posted. In both cases the uuid is
        // logged only when adInfo is non-null.
        if (listener != null) {
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    listener.onSplashAdDismiss();
                    if (adInfo != null) {
                        Logger.info(logTag, "reaper_callback onSplashAdDismiss. uuid: " + adInfo.getUuid());
                    }
                }
            });
        } else if (adInfo != null) {
            Logger.info(logTag, "listener is null, not reaper_callback onSplashAdDismiss. uuid: " + adInfo.getUuid());
        }
    }

    private void printSkipViewSize(String name, View view) {
        // Logs the view's width and height, whether getGlobalVisibleRect reports it as visible,
        // and the width and height of the visible rect. Any exception from these reads is caught
        // and logged under logTag.
        try {
            Logger.info("###" + name + " view\u7269\u7406\u5bbd\u5ea6=" + view.getWidth() + "dp");
            Logger.info("###" + name + " view\u7269\u7406\u9ad8\u5ea6=" + view.getHeight() + "dp");
            Rect rect = new Rect();
            Logger.info("###" + name + " view\u5728\u5c4f\u5e55\u4e2d\u7684\u53ef\u89c1\u6027=" + view.getGlobalVisibleRect(rect));
            Logger.info("###" + name + " view\u53ef\u89c1\u5bbd\u5ea6=" + rect.width() + "dp");
            Logger.info("###" + name + " view\u53ef\u89c1\u9ad8\u5ea6=" + rect.height() + "dp");
        } catch (Exception e) {
            Logger.info(logTag, "printSkipViewSize error:" + e.getMessage());
        }
    }

    /**
     * Runs a single ad request. performRequest chooses a load method from the ad type and the
     * policy type, and the SDK listeners defined here report back into the inherited state
     * (hasResponded, adConfig, callback) that this requester holds.
     */
    public class GdtAdRequester extends RequestSDKWrapper.AsyncAdRequester {
        /** The wrapper this requester loads for. */
        public final GDTSDKWrapper wrapper = GDTSDKWrapper.this;


        public boolean isFullScreen;
        /**
         * Each holds the latest SDK object created by requestSplashAd or requestRewardVideo. A
         * second request on the same requester overwrites the earlier one.
         */
        public SplashAD splashAd;
        public RewardVideoAD rewardVideoAd = null;

        public GdtAdRequester(AdRequest adRequest, AdRequestCallback callback) {
            super(adRequest, callback);
        }

        /**
         * Static bridges that let code outside reach the private request and parse methods and the
         * isFullScreen and rewardVideoAd fields of a given requester.
         */
        public static void requestSplashAdFor(GdtAdRequester requester, Activity activity, String codeId,
                                              SplashPolicy policy, AdLoadHelper.AdLoadCallback callback) {
            requester.requestSplashAd(activity, codeId, policy, callback);
        }

        public static boolean getFullScreen(GdtAdRequester requester) {
            return requester.isFullScreen;
        }

        public static RewardVideoAD getRewardVideoAd(GdtAdRequester requester) {
            return requester.rewardVideoAd;
        }

        public static boolean setFullScreen(GdtAdRequester requester, boolean fullScreen) {
            requester.isFullScreen = fullScreen;
            return fullScreen;
        }

        public static void parseNativeAdFor(GdtAdRequester requester, NativeUnifiedADData data, AdInfo2 adInfo) {
            requester.parseNativeAd(data, adInfo);
        }

        @Override
        public void performRequest(final Activity activity) {
            // Location is attached as extra user data before any load starts. When location use is
            // allowed, or no custom ReaperLocation exists, the LocationManager fix is sent if
            // there is one. Only when location use is disallowed and a custom location is set does
            // that custom location go out. Example: isCanUseLocation false with a custom location
            // set sends its lng, lat and loc_time. isCanUseLocation true sends the LocationManager
            // values, or nothing when it has no location.
            ReaperLocation reaperLocation = ReaperCustomController.getReaperLocation();

            if ((ReaperCustomController.isCanUseLocation()) || (reaperLocation == null)) {
                if (LocationManager.getInstance().hasLocation()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("lng", String.valueOf(LocationManager.getInstance().getLongitude()));
                    map.put("lat", String.valueOf(LocationManager.getInstance().getLatitude()));
                    map.put("loc_time", String.valueOf(LocationManager.getInstance().getLocTime()));
                    GlobalSetting.setExtraUserData(map);
                }
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("lng", String.valueOf(reaperLocation.getLongitude()));
                map.put("lat", String.valueOf(reaperLocation.getLatitude()));
                map.put("loc_time", String.valueOf(reaperLocation.getLocTime()));
                GlobalSetting.setExtraUserData(map);
            }

            // Read once at the start. The branches below may store a sub-policy back into
            // adConfig, but the local policy and callback keep the values read here.
            final AdRequestPolicy policy = adConfig.getAdRequestPolicy();
            final AdLoadHelper.AdLoadCallback callback = adConfig.getLoadCallback();
            String adsAdvType = adConfig.getAdvType();
            Logger.info(logTag, "The AdRequestPolicy type is " + policy.getTypeName() + ", adsAdvType = " + adsAdvType);

            // Type 6 is the code that every branch below casts to SupperPolicy and asks for a
            // sub-policy by type number.
            if (policy.getType() == 6) {
                Logger.info(logTag, "SupperPolicy: " + policy.toString());
            }

            // The ad type string picks the load. "original_adv" and "native_stream" both lead to a
            // native load, "interaction_expres" loads a half-screen interstitial and
            // "new_inter_express" a full-screen one. Any other string goes to
            // handleUnsupportedType.
            switch (adsAdvType) {
                case "original_adv":
                case "native_stream":
                    // Type 3 is cast to NativePolicy and used directly. A SupperPolicy must hold a
                    // NativePolicy under 3, and that sub-policy is written back into adConfig so
                    // that later reads of adConfig.getAdRequestPolicy return the concrete policy.
                    // If it does not hold one, the request is rejected by name. Any other type is
                    // rejected with the policy itself.
                    if (policy.getType() == 3) {
                        requestNativeAd(activity, adConfig.getCodeId(),
                                (NativePolicy) policy, callback);
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy currentPolicy = ((SupperPolicy) policy)
                                .getRequestPolicy(3);
                        if (currentPolicy instanceof NativePolicy) {
                            adConfig.setAdRequestPolicy(currentPolicy);
                            requestNativeAd(activity, adConfig.getCodeId(),
                                    (NativePolicy) currentPolicy, callback);
                        } else {
                            rejectPolicyName(activity, "POLICY_NATIVE");
                        }
                    } else {
                        rejectPolicy(activity, policy);
                    }
                    break;
                case "native_express":
                    dispatchNativeExpress(activity, policy, callback);
                    break;
                case "video_adv":
                    // Same pattern as the native branch, with type 5 and RewardeVideoPolicy. A
                    // SupperPolicy without a reward-video sub-policy under 5 is rejected as
                    // POLICY_REWARD_VIDEO.
                    if (policy.getType() == 5) {
                        requestRewardVideo(activity, adConfig.getCodeId(),
                                (RewardeVideoPolicy) policy, callback);
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy currentPolicy = ((SupperPolicy) policy)
                                .getRequestPolicy(5);
                        if (currentPolicy instanceof RewardeVideoPolicy) {
                            adConfig.setAdRequestPolicy(currentPolicy);
                            requestRewardVideo(activity, adConfig.getCodeId(),
                                    (RewardeVideoPolicy) currentPolicy, callback);
                        } else {
                            rejectPolicyName(activity, "POLICY_REWARD_VIDEO");
                        }
                    } else {
                        rejectPolicy(activity, policy);
                    }
                    break;
                case "openapp_adv":
                    // Splash uses type 2. Unlike the other ad types, the splash load is posted to
                    // the UI thread through ThreadUtils rather than run on the thread that called
                    // performRequest.
                    if (policy.getType() == 2) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                requestSplashAd(activity, adConfig.getCodeId(),
                                        (SplashPolicy) policy, callback);
                            }
                        });
                    } else if (policy.getType() == 6) {
                        // Declared final because the posted UiTask below captures it.
                        final AdRequestPolicy currentPolicy = ((SupperPolicy) policy)
                                .getRequestPolicy(2);
                        if (currentPolicy instanceof SplashPolicy) {
                            adConfig.setAdRequestPolicy(currentPolicy);
                            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                                @Override
                                public void run() {
                                    requestSplashAd(activity, adConfig.getCodeId(),
                                            (SplashPolicy) currentPolicy, callback);
                                }
                            });
                        } else {
                            rejectPolicyName(activity, "POLICY_SPLASH");
                        }
                    } else {
                        rejectPolicy(activity, policy);
                    }
                    break;
                case "interaction_expres":
                    // Only the two interstitial types check for a null activity.
                    // handleNullActivity ends the request, and break skips the dispatch.
                    if (activity == null) {
                        handleNullActivity(null);
                        break;
                    }
                    dispatchInteractionExpress(false, activity, policy, callback);
                    break;
                case "new_inter_express":
                    if (activity == null) {
                        handleNullActivity(null);
                        break;
                    }
                    dispatchInteractionExpress(true, activity, policy, callback);
                    break;
                default:
                    handleUnsupportedType(activity);
                    break;
            }
        }

        /**
         * 请求插屏广告，参数 fullScreen为true为请求全屏形式广告，否则为半屏插屏广告
         */
        private void dispatchInteractionExpress(boolean fullScreen, Activity activity,
                                                AdRequestPolicy policy,
                                                final AdLoadHelper.AdLoadCallback callback) {
            // A half-screen request accepts only type 8, either directly or inside a SupperPolicy.
            // A full-screen request also accepts type 5, which is loaded as a full-screen
            // interstitial with a reward listener, and within a SupperPolicy it prefers 8 over 5.
            // Example: a SupperPolicy holding only a type-5 policy goes to
            // requestRewardInteractionExpressAd when fullScreen is true. With fullScreen false it
            // is rejected as POLICY_NAME_INTERACTION_EXPRESS.
            if (policy.getType() == 8) {
                requestInteractionExpressAd(fullScreen, activity, adConfig.getCodeId(),
                        (InteractionExpressPolicy) policy, callback);
            } else if (fullScreen && policy.getType() == 5) {
                requestRewardInteractionExpressAd(activity, adConfig.getCodeId(),
                        (RewardeVideoPolicy) policy, callback);
            } else if (policy.getType() == 6) {
                SupperPolicy policies = (SupperPolicy) policy;
                AdRequestPolicy currentPolicy = policies.getRequestPolicy(8);
                AdRequestPolicy rewardPolicy = policies.getRequestPolicy(5);
                if (fullScreen) {
                    if (currentPolicy instanceof InteractionExpressPolicy) {
                        adConfig.setAdRequestPolicy(currentPolicy);
                        requestInteractionExpressAd(true, activity, adConfig.getCodeId(),
                                (InteractionExpressPolicy) currentPolicy, callback);
                    } else if (rewardPolicy instanceof RewardeVideoPolicy) {
                        adConfig.setAdRequestPolicy(rewardPolicy);
                        requestRewardInteractionExpressAd(activity, adConfig.getCodeId(),
                                (RewardeVideoPolicy) rewardPolicy, callback);
                    } else {
                        rejectPolicyName(activity, "POLICY_NAME_INTERACTION_EXPRESS");
                    }
                } else {
                    if (currentPolicy instanceof InteractionExpressPolicy) {
                        adConfig.setAdRequestPolicy(currentPolicy);
                        requestInteractionExpressAd(false, activity, adConfig.getCodeId(),
                                (InteractionExpressPolicy) currentPolicy, callback);
                    } else {
                        rejectPolicyName(activity, "POLICY_NAME_INTERACTION_EXPRESS");
                    }
                }
            } else {
                rejectPolicy(activity, policy);
            }
        }

        private void dispatchNativeExpress(Activity activity, AdRequestPolicy policy,
                                           final AdLoadHelper.AdLoadCallback callback) {
            // Type 7 is cast to NativeExpressPolicy. A SupperPolicy without one under 7 is
            // rejected with the name "POLICY_NATIVE", the same name the native branch uses.
            if (policy.getType() == 7) {
                requestExpressFeedAd(activity, adConfig.getCodeId(),
                        (NativeExpressPolicy) policy, callback);
            } else if (policy.getType() == 6) {
                AdRequestPolicy currentPolicy = ((SupperPolicy) policy)
                        .getRequestPolicy(7);
                if (currentPolicy instanceof NativeExpressPolicy) {
                    adConfig.setAdRequestPolicy(currentPolicy);
                    requestExpressFeedAd(activity, adConfig.getCodeId(),
                            (NativeExpressPolicy) currentPolicy, callback);
                } else {
                    rejectPolicyName(activity, "POLICY_NATIVE");
                }
            } else {
                rejectPolicy(activity, policy);
            }
        }

        private void requestRewardVideo(final Activity activity,
                                        String codeId,
                                        final RewardeVideoPolicy policy,
                                        final AdLoadHelper.AdLoadCallback callback) {
            // The test id replaces codeId before anything else reads it, so the log line, the SDK
            // object and the server-verification macros all use the same id.
            if (testMode) {
                codeId = "YOUR_GDT_TEST_REWARD_VIDEO_POS_ID";
            }
            Logger.info(logTag, "requestRewardVideoAd codeId : " + codeId);
            final RewardedVideoAdListener listener = policy.getListener();
            final AdInfo2 adInfo = adConfig.createAdInfo();
            // Image mode 4 is set on every reward-video AdInfo2 before the handler receives it.
            adInfo.setImageMode(4);
            RewardVideoAdHandler rewardVideoAdHandler = new RewardVideoAdHandler(this, adInfo, listener, callback, activity);
            // The SDK constructor takes volume-on, which is the inverse of adConfig's mute flag. A
            // muted config loads with volumeOn false.
            boolean volumeOn = !adConfig.isMute();
            Logger.info(logTag, "requestRewardVideoAd volumeOn : " + volumeOn);
            rewardVideoAd = new RewardVideoAD(resolveContext(activity),
                    codeId,
                    rewardVideoAdHandler,
                    volumeOn);

            // Verification options are attached only when the policy supplies them. The custom
            // data has its macros replaced using the codeId in effect, which is the test id in
            // test mode, and the literal SDK name.
            ServerVerificationOptions serverVerificationOptions = policy.getServerVerificationOptions();
            if (serverVerificationOptions != null) {
                String userId = serverVerificationOptions.getUserId();
                String customData = serverVerificationOptions.getReplaceMacroCustomData(codeId, "guangdiantong");
                Logger.info(logTag, "requestRewardVideoAd set ServerVerificationOptions, userId : "
                        + userId + ",customData : " + customData);
                ServerSideVerificationOptions options =
                        new ServerSideVerificationOptions.Builder().setUserId(userId).setCustomData(customData).build();
                rewardVideoAd.setServerSideVerificationOptions(options);
            } else {
                Logger.info(logTag, "requestRewardVideoAd ServerVerificationOptions is null");
            }

            // Called last, so any server-side verification options are already set on the ad when
            // the load starts.
            rewardVideoAd.loadAD();
        }

        private void requestInteractionExpressAd(boolean fullScreenFlag, Activity activity,
                                                 String codeId,
                                                 InteractionExpressPolicy policy, final AdLoadHelper.AdLoadCallback callback) {
            // In test mode the id depends on the flag, full-screen or half-screen, and the same
            // flag later selects the load call and the show call.
            if (testMode) {
                if (fullScreenFlag) {
                    codeId = "YOUR_GDT_TEST_FULLSCREEN_INTERSTITIAL_POS_ID";
                } else {
                    codeId = "YOUR_GDT_TEST_INTERSTITIAL_POS_ID";
                }
            }

            InteractionExpressAdListener listener = policy.getListener();
            AdInfo2 adInfo = adConfig.createAdInfo();
            Logger.info(logTag, "requestInteractionExpressAd codeId : " + codeId + ", isFullScreen: " + fullScreenFlag + " adInfo: " + adInfo);
            InteractionExpressHandler interactionExpressHandler = new InteractionExpressHandler(listener, adInfo, callback, activity);
            // The handler has to exist before the SDK object because the object takes it as its
            // listener. setFullScreen and setInterstitialAd must then run before the load call:
            // onADReceive reads interstitialAd.getECPM, and showInteractionAd reads isFullScreen.
            UnifiedInterstitialAD iad = new UnifiedInterstitialAD(activity, codeId, interactionExpressHandler);

            interactionExpressHandler.setFullScreen(fullScreenFlag);
            interactionExpressHandler.setInterstitialAd(iad);
            // loadFullScreenAD pairs with showFullScreenAD and loadAD pairs with show. The
            // handler's isFullScreen flag makes sure the show call matches the load call used
            // here.
            if (fullScreenFlag) {
                iad.loadFullScreenAD();
            } else {
                iad.loadAD();
            }
        }

        private void requestRewardInteractionExpressAd(Activity activity, String codeId,
                                                       RewardeVideoPolicy policy, final AdLoadHelper.AdLoadCallback callback) {
            if (testMode) {
                codeId = "YOUR_GDT_TEST_FULLSCREEN_INTERSTITIAL_POS_ID";
            }
            // Final because the ADRewardListener below captures it. The same listener object also
            // goes to RewardInteractionHandler for the show, click and close callbacks.
            final RewardedVideoAdListener listener = policy.getListener();

            AdInfo2 adInfo = adConfig.createAdInfo();
            Logger.info(logTag, "requestRewardInteractionExpressAd codeId : " + codeId + " adInfo: " + adInfo);
            RewardInteractionHandler rewardInteractionHandler = new RewardInteractionHandler(listener, adInfo, callback, activity);
            UnifiedInterstitialAD iad = new UnifiedInterstitialAD(activity, codeId, rewardInteractionHandler);
            // Set before the reward listener and the load, for the same reason as in
            // requestInteractionExpressAd: onADReceive and onADClosed call methods on
            // interstitialAd.
            rewardInteractionHandler.setInterstitialAd(iad);

            // Each onReward call from the SDK is reported as a verified reward with amount 0 and
            // an empty name. The map's contents are not read.
            iad.setRewardListener(new ADRewardListener() {
                @Override
                public void onReward(Map<String, Object> map) {
                    Logger.info(logTag, "requestRewardInteractionExpressAd onReward");
                    if (listener != null) {
                        listener.onRewardVerify(true, 0, "");
                    }
                }
            });

            // The reward interstitial is always loaded full-screen, matching showFullScreenAD in
            // the handler's showRewardedVideoAd.
            iad.loadFullScreenAD();
        }

        private void requestSplashAd(final Activity activity, String codeId,
                                     SplashPolicy policy, final AdLoadHelper.AdLoadCallback callback) {
            if (testMode) {
                codeId = "YOUR_GDT_TEST_SPLASH_POS_ID";
            }
            Logger.info(logTag, "requestSplashAd codeId : " + codeId);
            SplashAdListener listener = policy.getListener();
            AdInfo2 adInfo = adConfig.createAdInfo();
            ViewGroup container = policy.getAdContainer();
            // The creative info comes from the AdInfo2's bidding info, called with true. It is
            // handed to SplashAdHandler together with the policy, its container and the load
            // callback.
            CreativeInfo creativeInfo = adInfo.getBiddingInfo().getCreativeInfo(true);
            // timeoutMillis is narrowed to int for the SDK constructor. fetchAdOnly only starts
            // the load, so displaying the splash depends on a later call on splashAd.
            splashAd = new SplashAD(activity, codeId,
                    new SplashAdHandler(this, listener, adInfo, activity, creativeInfo, policy,
                            container, callback),
                    (int) timeoutMillis);
            splashAd.fetchAdOnly();
        }

        /**
         * 请求信息流广告
         */
        private void requestNativeAd(final Activity activity, String codeId,
                                     NativePolicy policy, final AdLoadHelper.AdLoadCallback callback) {
            if (testMode) {
                // In test mode the id can be overridden through the system property
                // "debug.reaper.gdt.id_native"; without that property the fixed test id is used.
                codeId = Device.getSystemProperty("debug.reaper.gdt.id_native", "YOUR_GDT_TEST_NATIVE_POS_ID");
            }
            Logger.info(logTag, "requestNativeAd codeId : " + codeId);
            // Load results for this request go to GdtNativeAdLoadListener, which receives the
            // requester, the activity, the policy and the callback.
            GdtNativeAdLoadListener loadListener = new GdtNativeAdLoadListener(this, activity, policy, callback);
            Context context = resolveContext(activity);
            NativeUnifiedAD nad = new NativeUnifiedAD(
                    context,
                    codeId,
                    loadListener);

            // Downloads start without a confirmation dialog unless downloads need one now (off
            // Wi-Fi). Then the SDK's default confirmation applies.
            DownAPPConfirmPolicy downAPPConfirmPolicy = DownAPPConfirmPolicy.NOConfirm;
            if (NetworkUtils.isDownloadConfirmNeeded(context)) {
                downAPPConfirmPolicy = DownAPPConfirmPolicy.Default;
            }
            nad.setDownAPPConfirmPolicy(downAPPConfirmPolicy);

            // The duration bounds and the confirmation policy are set before loadData, and
            // loadData asks for adConfig's ad count.
            nad.setMinVideoDuration(MIN_VIDEO_DURATION);
            nad.setMaxVideoDuration(MAX_VIDEO_DURATION);

            nad.loadData(adConfig.getAdCount());
        }

        private void requestExpressFeedAd(Activity activity, String codeId, NativeExpressPolicy policy,
                                          final AdLoadHelper.AdLoadCallback callback) {
            if (testMode) {
                codeId = "YOUR_GDT_TEST_EXPRESS_POS_ID";
            }
            Logger.info(logTag, "requestExpressFeedAd codeId : " + codeId);
            final NativeExpressAdListener listener = policy.getListener();
            // Width is used as given. A height of 0 becomes WRAP_CONTENT, so a policy with width
            // 340 and height 0 produces ADSize(340, WRAP_CONTENT). Any non-zero height is passed
            // through unchanged.
            int adViewWidth = policy.getViewWidth();
            // 高度为0时按宽度自适应
            int adViewHeight = policy.getViewHeight();
            if (adViewHeight == 0) {
                adViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            //信息流广告尺寸
            ADSize adSize = new ADSize(adViewWidth, adViewHeight);

            // A single listener serves every view this load returns. Callbacks for an individual
            // view find that view's AdInfo2 and callback through the view tags set in onADLoaded.
            NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {

                @Override
                public void onNoAD(AdError error) {
                    Logger.error(logTag, "requestExpressFeedAd onNoAD, code : "
                            + error.getErrorCode() + " ,message : " + error.getErrorMsg());
                    // hasResponded is set before the timeout check, so a late error is also
                    // recorded as a response. A late error goes only to handleFailedExpired and
                    // never reaches onAdLoadFailedCallback.
                    hasResponded = true;
                    if (isTimedOut()) {
                        handleFailedExpired();
                        return;
                    }
                    onAdLoadFailedCallback(activity, error.getErrorCode(), error.getErrorMsg());
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    // Both tags come from onADLoaded. This callback gets no reason from the SDK,
                    // so a fixed message and code 0 are reported.
                    AdInfo2 adInfo = (AdInfo2) nativeExpressADView.getTag(adInfoTagKey);
                    NativeExpressAdCallBack callBack = (NativeExpressAdCallBack) nativeExpressADView
                            .getTag(callBackTagKey);
                    String errorMsg = "GDT onRenderFail, unknown reason";
                    int errorCode = 0;
                    Logger.info(logTag, "requestExpressFeedAd onRenderFail msg: " + errorMsg + " , code: " + errorCode + ", adInfo: " + adInfo);
                    if (listener != null) {
                        // Copied into final locals so the posted UiTask can capture them. The
                        // listener call runs later on the UI thread, not inside this SDK callback.
                        final AdInfo2 finalAdInfo = adInfo;
                        final NativeExpressAdCallBack finalCallBack = callBack;
                        final int finalErrorCode = errorCode;
                        final String finalErrorMsg = errorMsg;
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                listener.onRenderFail(finalCallBack, finalErrorMsg, finalErrorCode);
                                Logger.info(logTag, "reaper_callback onRenderFail. uuid: "
                                        + finalAdInfo.getUuid());
                            }
                        });
                    } else {
                        Logger.info(logTag, "listener is null, not reaper_callback onRenderFail. uuid: "
                                + adInfo.getUuid());
                    }

                    // The render event's timing comes from the callback's start-render time. It is
                    // dispatched whether or not a listener exists.
                    RenderEvent renderEvent = new RenderEvent(callBack.getStartRenderTime(), adInfo);
                    renderEvent.markFailed(errorMsg, String.valueOf(errorCode));
                    AdEventDispatcher.getInstance().dispatch(GDTSDKWrapper.this.context, renderEvent);
                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    AdInfo2 adInfo = (AdInfo2) nativeExpressADView.getTag(adInfoTagKey);
                    NativeExpressAdCallBack callBack = (NativeExpressAdCallBack) nativeExpressADView
                            .getTag(callBackTagKey);
                    Logger.info(logTag, "requestExpressFeedAd onRenderSuccess adInfo: " + adInfo);
                    if (listener != null) {
                        final AdInfo2 finalAdInfo = adInfo;
                        final NativeExpressAdCallBack finalCallBack = callBack;
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                listener.onRenderSuccess(finalCallBack);
                                Logger.info(logTag, "reaper_callback onRenderSuccess. uuid: "
                                        + finalAdInfo.getUuid());
                            }
                        });
                    } else {
                        Logger.info(logTag, "listener is null, not reaper_callback onRenderSuccess. uuid: "
                                + adInfo.getUuid());
                    }

                    // A success event built the same way as in onRenderFail. It is dispatched even
                    // when no listener is set.
                    RenderEvent renderEvent = new RenderEvent(callBack.getStartRenderTime(), adInfo);
                    renderEvent.markSuccess();
                    AdEventDispatcher.getInstance().dispatch(GDTSDKWrapper.this.context, renderEvent);
                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {
                    AdInfo2 adInfo = (AdInfo2) nativeExpressADView.getTag(adInfoTagKey);
                    NativeExpressAdCallBack callBack = (NativeExpressAdCallBack) nativeExpressADView
                            .getTag(callBackTagKey);
                    Logger.info(logTag, "requestExpressFeedAd onADExposure adInfo: " + adInfo);
                    if (listener != null) {
                        final AdInfo2 finalAdInfo = adInfo;
                        final NativeExpressAdCallBack finalCallBack = callBack;
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                listener.onAdShow(finalCallBack);
                                Logger.info(logTag, "reaper_callback onAdShow. uuid: "
                                        + finalAdInfo.getUuid());
                            }
                        });
                    } else {
                        Logger.info(logTag, "listener is null, not reaper_callback onAdShow. uuid: "
                                + adInfo.getUuid());
                    }

                    // An exposure is recorded as an AdShowEvent with eventType 1, marked
                    // successful. getExpressAdView dispatches a separate AdShowEvent when the
                    // caller fetches the view.
                    AdShowEvent event = new AdShowEvent();
                    event.adInfo = adInfo;
                    event.eventType = 1;
                    event.markSuccess();
                    AdEventDispatcher.getInstance().dispatch(GDTSDKWrapper.this.context, event);
                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                    AdInfo2 adInfo = (AdInfo2) nativeExpressADView.getTag(adInfoTagKey);
                    NativeExpressAdCallBack callBack = (NativeExpressAdCallBack) nativeExpressADView
                            .getTag(callBackTagKey);
                    Logger.info(logTag, "requestExpressFeedAd onAdClicked adInfo: " + adInfo);
                    if (listener != null) {
                        final AdInfo2 finalAdInfo = adInfo;
                        final NativeExpressAdCallBack finalCallBack = callBack;
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                listener.onAdClicked(finalCallBack);
                                Logger.info(logTag, "reaper_callback onAdClicked. uuid: "
                                        + finalAdInfo.getUuid());
                            }
                        });
                    } else {
                        Logger.info(logTag, "listener is null, not reaper_callback onAdClicked. uuid: "
                                + adInfo.getUuid());
                    }
                    //点击事件
                    AdClickEvent clickEvent = new AdClickEvent();
                    clickEvent.adInfo = adInfo;
                    clickEvent.eventType = 1;
                    AdEventDispatcher.getInstance().dispatch(GDTSDKWrapper.this.context, clickEvent);
                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    // A close from the SDK reaches the app as onDislike with an empty reason. No
                    // tracking event is sent, and the view is not destroyed here; releaseAd on the
                    // callback does that.
                    AdInfo2 adInfo = (AdInfo2) nativeExpressADView.getTag(adInfoTagKey);
                    NativeExpressAdCallBack callBack = (NativeExpressAdCallBack) nativeExpressADView
                            .getTag(callBackTagKey);
                    Logger.info(logTag, "requestExpressFeedAd onADClosed adInfo: " + adInfo);
                    if (listener != null) {
                        final AdInfo2 finalAdInfo = adInfo;
                        final NativeExpressAdCallBack finalCallBack = callBack;
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                listener.onDislike(finalCallBack, "");
                                Logger.info(logTag, "reaper_callback onDislike. uuid: "
                                        + finalAdInfo.getUuid());
                            }
                        });
                    } else {
                        Logger.info(logTag, "listener is null, not reaper_callback onDislike. uuid: "
                                + adInfo.getUuid());
                    }
                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                    AdInfo2 adInfo = (AdInfo2) nativeExpressADView.getTag(adInfoTagKey);
                    NativeExpressAdCallBack callBack = (NativeExpressAdCallBack) nativeExpressADView
                            .getTag(callBackTagKey);
                    // Calls InstallUtils.request with the wrapper's context and null, then logs
                    // the ad. No listener is called for this event.
                    InstallUtils.request(GDTSDKWrapper.this.context, null);
                    Logger.info(logTag, "requestExpressFeedAd onADLeftApplication adInfo: " + adInfo);
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    // hasResponded is set first. A null or empty list finishes through
                    // handleSuccessNoAd before the timeout check, so an empty late answer takes
                    // the same path as an empty timely one.
                    hasResponded = true;
                    if (adList == null || adList.isEmpty()) {
                        handleSuccessNoAd(activity);
                        return;
                    }
                    // A late success still processes every view: each one is built and recorded so
                    // it can be priced and reported, but onResult is not called at the end.
                    boolean expired = isTimedOut();
                    if (expired) {
                        handleExpiredSuccess();
                    }

                    Logger.info(logTag, "requestExpressFeedAd onADLoaded adSize : " + adList.size());
                    ArrayList<AdCallBack> list = new ArrayList<>(adList.size());
                    for (NativeExpressADView view : adList) {
                        // Each view gets a fresh AdInfo2 from adConfig, filled from the view's
                        // bound data. The AdInfoBase built from its params is what the caller gets
                        // back from getAdInfo and getUUID.
                        final AdInfo2 adInfo = adConfig.createAdInfo();
                        fillExpressAdInfoFor(GDTSDKWrapper.this, view, adInfo);
                        final AdInfoBase adInfoBase = new AdInfoBase();
                        adInfoBase.setParams(adInfo.getParams());
                        final NativeExpressADView nativeExpressADView = view;
                        int ecpm = nativeExpressADView.getECPM();
                        Logger.info(logTag, "requestExpressFeedAd onADLoaded. ECPM: " + ecpm);
                        // Only a positive ECPM is recorded. It goes both to this view's AdInfo2
                        // and to adConfig's shared bidding info, so when views priced 300 and 450
                        // come in that order, the bidding info ends at 450. When the answer is
                        // late, each priced view also gets a loss notification with reason 101,
                        // mapped through ErrorMapper, and a BiddingFailEvent.
                        if (ecpm > 0) {
                            adConfig.getBiddingInfo().setEcpm(ecpm);
                            adInfo.setEcpm(ecpm);
                            if (expired) {
                                Logger.info(
                                        logTag, "requestExpressFeedAd onADLoaded. sendLossNotification ECPM: " + ecpm);
                                nativeExpressADView.sendLossNotification(
                                        ecpm, ErrorMapper.mapLossReason(GDTSDKWrapper.this.getSdkName(), 101), "");
                                AdEventDispatcher.getInstance().dispatch(GDTSDKWrapper.this.context,
                                        new BiddingFailEvent(adInfo, 101));
                            }
                        }
                        // The caller drives the loaded view through this object. releaseAd,
                        // renderView and getExpressAdView do nothing, or return null, once
                        // isDestroyed reports true, so calls after destruction never reach the SDK
                        // view.
                        AdCallBack callBack = new NativeExpressAdCallBack() {
                            @Override
                            public AdInfoBase getAdInfo() {
                                Logger.info(logTag, "requestExpressFeedAd nativeExpressAdCallBack.getAdInfo");
                                return adInfoBase;
                            }

                            @Override
                            public String getUUID() {
                                Logger.info(logTag, "requestExpressFeedAd nativeExpressAdCallBack.getUUID");
                                return adInfoBase.getUuid();
                            }

                            @Override
                            public boolean isAdValidity() {
                                return nativeExpressADView.isValid();
                            }

                            @Override
                            public void sendLossNotification(int price, int reason, String adnId) {
                                Logger.info(logTag, "requestExpressFeedAd#sendLossNotification price: " + price
                                        + ", reason: " + reason + ", adnId: " + adnId);
                                // The caller's reason code is translated by ErrorMapper for this
                                // SDK name before it is passed on. The price and adnId go through
                                // unchanged.
                                nativeExpressADView.sendLossNotification(price,
                                        ErrorMapper.mapLossReason(GDTSDKWrapper.this.getSdkName(), reason), adnId);
                            }

                            @Override
                            public void sendWinNotification(int price, int secondPrice) {
                                Logger.info(logTag, "requestExpressFeedAd#sendWinNotification price: " + price
                                        + ", secondPrice: " + secondPrice);
                                // The second price is reported when it is positive; otherwise the
                                // own price is used. Example: price 500 with secondPrice 300
                                // reports 300, and price 500 with secondPrice 0 reports 500.
                                if (secondPrice > 0) {
                                    nativeExpressADView.sendWinNotification(secondPrice);
                                } else {
                                    nativeExpressADView.sendWinNotification(price);
                                }
                            }

                            @Override
                            public void releaseAd() {
                                Logger.info(logTag, "requestExpressFeedAd nativeExpressAdCallBack.releaseAd");
                                if (isDestroyed()) {
                                    Logger.info(logTag, "requestExpressFeedAd nativeExpressAdCallBack.releaseAd isDestroyed ignore");
                                    return;
                                }
                                // Destroys the SDK view. The tags stay on it, so later SDK
                                // callbacks for this view would still find its AdInfo2 and
                                // callback.
                                nativeExpressADView.destroy();
                            }

                            @Override
                            public void renderView() {
                                Logger.info(logTag, "requestExpressFeedAd nativeExpressAdCallBack.renderView");
                                if (isDestroyed()) {
                                    Logger.info(logTag, "requestExpressFeedAd nativeExpressAdCallBack.render isDestroyed ignore");
                                    return;
                                }
                                // Starting the render here is what leads to the SDK's
                                // onRenderSuccess or onRenderFail, which read the tags set below
                                // in the loop.
                                nativeExpressADView.render();
                            }

                            @Override
                            public View getExpressAdView() {
                                Logger.info(logTag, "requestExpressFeedAd nativeExpressAdCallBack.getExpressAdView");
                                if (isDestroyed()) {
                                    Logger.info(logTag, "requestExpressFeedAd nativeExpressAdCallBack.getExpressAdView isDestroyed, return null.");
                                    return null;
                                }
                                // Every call on a live ad dispatches a new AdShowEvent before
                                // returning the view, so fetching the view twice sends two events.
                                AdEventDispatcher.getInstance().dispatch(
                                        GDTSDKWrapper.this.context, new AdShowEvent(adInfo));
                                return nativeExpressADView;
                            }

                            @Override
                            public void setDislikeContext(Activity activity) {
                                setDislikeContext(activity, null);
                            }

                            @Override
                            public void setDislikeContext(Activity activity, OnDislikeListener listener) {
                                Logger.info(logTag, "requestExpressFeedAd nativeExpressAdCallBack#setDislikeContext");
                                if (isDestroyed()) {
                                    Logger.info(logTag, "requestExpressFeedAd nativeExpressAdCallBack.setDislikeContext isDestroyed ignore");
                                }
                            }
                        };
                        // Registration and both tags are set before the view is added to the
                        // result. Render, exposure and click callbacks depend on those tags, and
                        // they only follow after the caller has the callback and calls renderView.
                        callBack.registerAdInfo(adInfo);
                        view.setTag(adInfoTagKey, adInfo);
                        view.setTag(callBackTagKey, callBack);
                        list.add(callBack);
                        callback.addAdInfo(adInfo);
                    }

                    // A late success is handed to reportAdEvent and the request callback's
                    // onResult is not called. A timely one marks the load callback successful and
                    // delivers its result, with every view added by the loop, in a single onResult
                    // call.
                    if (expired) {
                        reportAdEvent(callback);
                    } else {
                        callback.setSuccess(true);
                        GdtAdRequester.this.callback.onResult(activity, callback.getResult());
                    }
                }
            };

            Context context = resolveContext(activity);
            NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, codeId,
                    nativeExpressADListener);

            //设置广告素材视频的播放策略
            nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(1).setAutoPlayMuted(true).build());

            // Same download-confirmation rule as the native request: Default while downloads need a
            // confirmation, otherwise NOConfirm.
            DownAPPConfirmPolicy downAPPConfirmPolicy = DownAPPConfirmPolicy.NOConfirm;
            if (NetworkUtils.isDownloadConfirmNeeded(context)) {
                downAPPConfirmPolicy = DownAPPConfirmPolicy.Default;
            }
            nativeExpressAD.setDownAPPConfirmPolicy(downAPPConfirmPolicy);

            // Requests adConfig's ad count. The listener above receives the views, if any, in
            // onADLoaded.
            nativeExpressAD.loadAD(adConfig.getAdCount());

        }

        /**
         * 解析广告
         *
         * @param data   自渲染广告数据
         * @param adInfo 广告信息
         */
        private void parseNativeAd(NativeUnifiedADData data, AdInfo2 adInfo) {
            // The SDK reports milliseconds, and integer division truncates to whole seconds: 15500
            // becomes 15 and 900 becomes 0.
            int videoDuration = data.getVideoDuration() / 1000;
            Logger.info(logTag, "parseNativeAd videoDuration: " + videoDuration);
            adInfo.setVideoDuration(videoDuration);

            String title = data.getTitle();
            adInfo.setTitle(title);

            String desc = data.getDesc();
            adInfo.setDescription(desc);

            boolean apkInfo = data.isAppAd();
            Logger.info(logTag, "parseNativeAd isAppAd: " + apkInfo);
            // App-download ads are marked with interaction type 2 and all other ads with 1.
            adInfo.setInteractionType(apkInfo ? 2 : 1);

            String buttonText = data.getCTAText();
            Logger.info(logTag, "parseNativeAd ctaText: " + buttonText);
            // The fallback text is used only when the SDK gives no CTA text. For app ads, statuses
            // 1, 2 and 8 each get their own label and every other status gets the default label;
            // the logged legend lists the status codes. Non-app ads get one fixed label.
            if (TextUtils.isEmpty(buttonText)) {
                if (apkInfo) {
                    int appStatus = data.getAppStatus();
                    Logger.info(logTag, "parseNativeAd appStatus: " + appStatus
                            + "，应用状态[ 0:未开始下载；1:已安装；2:需要更新；4:下载中；8:下载完成；16:下载失败；32:下载暂停；64:下载删除]");
                    switch (appStatus) {
                        case 1:
                            buttonText = "启用";
                            break;
                        case 2:
                            buttonText = "更新";
                            break;
                        case 8:
                            buttonText = "安装";
                            break;
                        default:
                            buttonText = "下载";
                            break;
                    }
                } else {
                    buttonText = "浏览";
                }
                Logger.info(logTag, "parseNativeAd buttonText: " + buttonText);
            }
            adInfo.setButtonText(buttonText);

            int patternType = data.getAdPatternType();
            // Pattern 3 stores the image list with mode 5 and pattern 2 stores only mode 4, with
            // no image URL. Any other pattern stores the single image URL with mode 3.
            // fillExpressAdInfo uses the same pattern-to-mode mapping for express ads.
            if (patternType == 3) {
                adInfo.setImageUrls(data.getImgList());
                adInfo.setImageMode(5);
                for (String imgUrl : data.getImgList()) {
                    Logger.info(logTag, imgUrl);
                }
            } else if (patternType == 2) {
                adInfo.setImageMode(4);
            } else {
                adInfo.setImageUrl(data.getImgUrl());
                adInfo.setImageMode(3);
            }

            // Picture size and icon URL are set for every pattern, including pattern 2, which has
            // no image URL.
            adInfo.setImageSize(data.getPictureWidth(), data.getPictureHeight());
            adInfo.setIconUrl(data.getIconUrl());

            Logger.info(logTag, "patternType = " + patternType
                    + " , title = " + title
                    + " , desc = " + desc
                    + " , ImgUrl = " + data.getImgUrl()
                    + " , IconUrl = " + data.getIconUrl()
                    + " , isAppAd = " + data.isAppAd());
        }

        /**
         * Handles a full-screen interstitial loaded from a reward-video policy and presents it to
         * the caller as a SimpleRewardVideoCallBack. The activity is kept in a WeakReference, so
         * the handler does not keep it reachable; after it is collected, onResult and the failure
         * callback receive null.
         */
        public class RewardInteractionHandler implements UnifiedInterstitialADListener {
            public UnifiedInterstitialAD interstitialAd;
            public SimpleRewardVideoCallBack simpleCallBack;
            public RewardedVideoAdListener listener;
            public AdInfo2 adInfo;
            public AdLoadHelper.AdLoadCallback callback;
            public WeakReference<Activity> activityRef;

            public RewardInteractionHandler(RewardedVideoAdListener listener, AdInfo2 adInfo,
                                            AdLoadHelper.AdLoadCallback callback, Activity activity) {
                this.listener = listener;
                this.adInfo = adInfo;
                this.callback = callback;
                this.activityRef = new WeakReference<>(activity);
            }

            @Override
            public void onADClicked() {
                Logger.info(logTag, "requestRewardInteractionExpressAd onAdClicked");
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            RewardInteractionHandler.this.listener.onAdVideoBarClick();
                            Logger.info(logTag, "reaper_callback onAdClicked. uuid: "
                                    + RewardInteractionHandler.this.adInfo.getUuid());
                        }
                    });
                } else {
                    Logger.info(logTag, "listener is null, not reaper_callback onAdClicked. uuid: "
                            + adInfo.getUuid());
                }

                //点击事件
                AdClickEvent clickEvent = new AdClickEvent();
                clickEvent.adInfo = adInfo;
                clickEvent.eventType = 1;
                AdEventDispatcher.getInstance().dispatch(GDTSDKWrapper.this.context, clickEvent);
            }

            @Override
            public void onADClosed() {
                Logger.info(logTag, "requestRewardInteractionExpressAd onADClosed");
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            RewardInteractionHandler.this.listener.onAdClose();
                            Logger.info(logTag, "reaper_callback onAdClosed. uuid: "
                                    + RewardInteractionHandler.this.adInfo.getUuid());
                        }
                    });
                } else {
                    Logger.info(logTag, "listener is null, not reaper_callback onAdClosed. uuid: "
                            + adInfo.getUuid());
                }

                // The interstitial is destroyed after every close. It is non-null here because
                // requestRewardInteractionExpressAd calls setInterstitialAd before loading.
                interstitialAd.destroy();
            }

            @Override
            public void onADExposure() {
                Logger.info(logTag, "requestRewardInteractionExpressAd onADExposure");
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            RewardInteractionHandler.this.listener.onAdShow();
                            Logger.info(logTag, "reaper_callback onAdShow. uuid: "
                                    + RewardInteractionHandler.this.adInfo.getUuid());
                        }
                    });
                } else {
                    Logger.info(logTag, "listener is null, not reaper_callback onAdShow. uuid: "
                            + adInfo.getUuid());
                }

                AdShowEvent event = new AdShowEvent();
                event.adInfo = adInfo;
                event.eventType = 1;
                event.markSuccess();
                AdEventDispatcher.getInstance().dispatch(GDTSDKWrapper.this.context, event);
            }

            @Override
            public void onADLeftApplication() {
                Logger.info(logTag, "requestRewardInteractionExpressAd onADLeftApplication adInfo: " + adInfo);
            }

            @Override
            public void onADOpened() {
                Logger.info(logTag, "requestRewardInteractionExpressAd onADOpened adInfo: " + adInfo);
            }

            @Override
            public void onADReceive() {
                // hasResponded is set before the timeout check. In the late case the ad is still
                // priced and registered but is then reported through reportAdEvent, as in the
                // express flow.
                hasResponded = true;
                boolean expired = isTimedOut();
                if (expired) {
                    handleExpiredSuccess();
                }

                // Read from the SDK object after loading. A positive ECPM updates both the shared
                // bidding info and this AdInfo2, and a late answer also sends the reason-101 loss
                // notice.
                int ecpm = interstitialAd.getECPM();
                Logger.info(logTag, "requestRewardInteractionExpressAd onADReceive. ECPM: " + ecpm);
                if (ecpm > 0) {
                    adConfig.getBiddingInfo().setEcpm(ecpm);
                    adInfo.setEcpm(ecpm);
                    if (expired) {
                        Logger.info(
                                logTag, "requestRewardInteractionExpressAd onADReceive. sendLossNotification ECPM: " + ecpm);
                        interstitialAd.sendLossNotification(ecpm,
                                ErrorMapper.mapLossReason(GDTSDKWrapper.this.getSdkName(), 101), "");
                        AdEventDispatcher.getInstance().dispatch(GDTSDKWrapper.this.context,
                                new BiddingFailEvent(adInfo, 101));
                    }
                }
                // Assigned only here. Until onADReceive runs, simpleCallBack is null, and
                // onVideoCached skips its cached notice.
                simpleCallBack = new SimpleRewardVideoCallBack() {
                    @Override
                    public boolean isAdValidity() {
                        return RewardInteractionHandler.this.interstitialAd.isValid();
                    }

                    @Override
                    public void sendLossNotification(int price, int reason, String adnId) {
                        Logger.info(logTag, "requestRewardInteractionExpressAd#sendLossNotification price: " + price
                                + ", reason: " + reason + ", adnId: " + adnId);
                        RewardInteractionHandler.this.interstitialAd.sendLossNotification(
                                price, ErrorMapper.mapLossReason(GDTSDKWrapper.this.getSdkName(), reason), adnId);
                    }

                    @Override
                    public void sendWinNotification(int price, int secondPrice) {
                        Logger.info(logTag, "requestRewardInteractionExpressAd#sendWinNotification price: " + price
                                + ", secondPrice: " + secondPrice);
                        if (secondPrice > 0) {
                            RewardInteractionHandler.this.interstitialAd.sendWinNotification(secondPrice);
                        } else {
                            RewardInteractionHandler.this.interstitialAd.sendWinNotification(price);
                        }
                    }

                    @Override
                    public void showRewardedVideoAd(final Activity activity) {
                        Logger.info(logTag, "requestRewardInteractionExpressAd showRewardedVideoAd");
                        // The show event is dispatched at once, before the posted UI task runs.
                        // The task applies adConfig's mute setting to both autoplay and the detail
                        // page and then shows the ad full-screen in the given activity.
                        AdEventDispatcher.getInstance().dispatch(
                                GDTSDKWrapper.this.context, new AdShowEvent(RewardInteractionHandler.this.adInfo));
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                VideoOption videoOption = new VideoOption.Builder()
                                        .setAutoPlayMuted(adConfig.isMute())
                                        .setDetailPageMuted(adConfig.isMute())
                                        .build();
                                RewardInteractionHandler.this.interstitialAd.setVideoOption(videoOption);
                                RewardInteractionHandler.this.interstitialAd.showFullScreenAD(activity);
                            }
                        });
                    }

                    @Override
                    public boolean isRewardedVideoAdLoaded() {
                        // Always reports loaded. The SDK's isValid result is available only
                        // through isAdValidity.
                        return true;
                    }
                };
                simpleCallBack.registerAdInfo(adInfo);
                callback.addAdInfo(adInfo);
                if (expired) {
                    reportAdEvent(callback);
                } else {
                    callback.setSuccess(true);
                    GdtAdRequester.this.callback.onResult(activityRef.get(), callback.getResult());
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.info(logTag, "requestRewardInteractionExpressAd onError : code : "
                        + adError.getErrorCode() + " ,message : " + adError.getErrorMsg());
                // A late failure goes only to handleFailedExpired. A timely one is reported as
                // "AD_LOAD_FAILED_ON_TIME", with the SDK error code turned into a string and its
                // message.
                hasResponded = true;
                if (isTimedOut()) {
                    handleFailedExpired();
                    return;
                }
                onAdRequestFailedCallback(activityRef.get(), "AD_LOAD_FAILED_ON_TIME",
                        String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            }

            @Override
            public void onRenderFail() {
                Logger.info(logTag, "requestRewardInteractionExpressAd onRenderFail");
            }

            @Override
            public void onRenderSuccess() {
                Logger.info(logTag, "requestRewardInteractionExpressAd onRenderSuccess");
            }

            @Override
            public void onVideoCached() {
                Logger.info(logTag, "requestRewardInteractionExpressAd onVideoCached");
                // Needs both the listener and the callback from onADReceive. A cache notice that
                // arrives before onADReceive is logged and dropped.
                if (listener != null && simpleCallBack != null) {
                    simpleCallBack.setRewardVideoCached(listener);
                }
            }

            public void setInterstitialAd(UnifiedInterstitialAD interstitialAd) {
                this.interstitialAd = interstitialAd;
            }
        }

        /**
         * 模板插屏
         */
        public class InteractionExpressHandler implements UnifiedInterstitialADListener {
            public GDTInteractionExpressAdCallBack callBack;
            public UnifiedInterstitialAD interstitialAd;
            public boolean isFullScreen;
            public InteractionExpressAdListener listener;
            public AdInfo2 adInfo;
            public AdLoadHelper.AdLoadCallback callback;
            public WeakReference<Activity> activityRef;

            public InteractionExpressHandler(InteractionExpressAdListener listener, AdInfo2 adInfo,
                                             AdLoadHelper.AdLoadCallback callback, Activity activity) {
                this.listener = listener;
                this.adInfo = adInfo;
                this.callback = callback;
                this.activityRef = new WeakReference<>(activity);
            }

            @Override
            public void onADClicked() {
                Logger.info(logTag, "requestInteractionExpressAd onAdClicked");
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            // Passes the handler's current callBack, which is still null if a
                            // click arrives before onADReceive.
                            InteractionExpressHandler.this.listener.onAdClicked(InteractionExpressHandler.this.callBack);
                            Logger.info(logTag, "reaper_callback onAdClicked. uuid: "
                                    + InteractionExpressHandler.this.adInfo.getUuid());
                        }
                    });
                } else {
                    Logger.info(logTag, "listener is null, not reaper_callback onAdClicked. uuid: "
                            + adInfo.getUuid());
                }

                //点击事件
                AdClickEvent clickEvent = new AdClickEvent();
                clickEvent.adInfo = adInfo;
                clickEvent.eventType = 1;
                AdEventDispatcher.getInstance().dispatch(GDTSDKWrapper.this.context, clickEvent);
            }

            @Override
            public void onADClosed() {
                Logger.info(logTag, "requestInteractionExpressAd onADClosed");
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            InteractionExpressHandler.this.listener.onAdClosed(InteractionExpressHandler.this.callBack);
                            Logger.info(logTag, "reaper_callback onAdClosed. uuid: "
                                    + InteractionExpressHandler.this.adInfo.getUuid());
                        }
                    });

                } else {
                    Logger.info(logTag, "listener is null, not reaper_callback onAdClosed. uuid: "
                            + adInfo.getUuid());
                }
                // Destroyed after the close callback is posted. interstitialAd was set before the
                // load, so it is non-null here.
                interstitialAd.destroy();
            }

            @Override
            public void onADExposure() {
                Logger.info(logTag, "requestInteractionExpressAd onADExposure");
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            InteractionExpressHandler.this.listener.onAdShow(InteractionExpressHandler.this.callBack);
                            Logger.info(logTag, "reaper_callback onAdShow. uuid: "
                                    + InteractionExpressHandler.this.adInfo.getUuid());
                        }
                    });
                } else {
                    Logger.info(logTag, "listener is null, not reaper_callback onAdShow. uuid: "
                            + adInfo.getUuid());
                }

                AdShowEvent event = new AdShowEvent();
                event.adInfo = adInfo;
                event.eventType = 1;
                event.markSuccess();
                AdEventDispatcher.getInstance().dispatch(GDTSDKWrapper.this.context, event);
            }

            @Override
            public void onADLeftApplication() {
                Logger.info(logTag,
                        "requestInteractionExpressAd onADLeftApplication adInfo: " + adInfo);
            }

            /**
             * 广告被打开
             */
            @Override
            public void onADOpened() {
                Logger.info(logTag,
                        "requestInteractionExpressAd onADOpened adInfo: " + adInfo);
            }

            /**
             * 广告获取成功
             */
            @Override
            public void onADReceive() {
                // Follows the same timing, pricing and reporting steps as
                // RewardInteractionHandler.onADReceive, with the same reason-101 loss notice for a
                // late answer.
                hasResponded = true;
                boolean expired = isTimedOut();
                if (expired) {
                    handleExpiredSuccess();
                }

                int ecpm = interstitialAd.getECPM();
                Logger.info(logTag, "requestInteractionExpressAd onADReceive. ECPM: " + ecpm);
                if (ecpm > 0) {
                    adConfig.getBiddingInfo().setEcpm(ecpm);
                    adInfo.setEcpm(ecpm);
                    if (expired) {
                        Logger.info(
                                logTag, "requestInteractionExpressAd onADReceive. sendLossNotification ECPM: " + ecpm);
                        interstitialAd.sendLossNotification(
                                ecpm, ErrorMapper.mapLossReason(GDTSDKWrapper.this.getSdkName(), 101), "");
                        AdEventDispatcher.getInstance().dispatch(GDTSDKWrapper.this.context,
                                new BiddingFailEvent(adInfo, 101));
                    }
                }

                // The AdInfoBase that getAdInfo and getUUID return is built once from this
                // AdInfo2's params. It is shared by every call on the callback.
                final AdInfoBase finalAdInfoBase = new AdInfoBase();
                finalAdInfoBase.setParams(adInfo.getParams());
                callBack = new GDTInteractionExpressAdCallBack() {
                    @Override
                    public AdInfoBase getAdInfo() {
                        return finalAdInfoBase;
                    }

                    @Override
                    public String getUUID() {
                        return finalAdInfoBase.getUuid();
                    }

                    @Override
                    public boolean isAdValidity() {
                        // Validity comes straight from the SDK object. It is not gated by
                        // isDestroyed, unlike releaseAd and showInteractionAd.
                        return InteractionExpressHandler.this.interstitialAd.isValid();
                    }

                    @Override
                    public void releaseAd() {
                        Logger.info(logTag, "requestInteractionExpressAd releaseAd");
                        if (isDestroyed()) {
                            Logger.info(logTag, "requestInteractionExpressAd releaseAd isDestroyed ignore");
                            return;
                        }
                        InteractionExpressHandler.this.interstitialAd.destroy();
                    }

                    @Override
                    public void renderView() {
                        Logger.info(logTag, "requestInteractionExpressAd render");
                        if (isDestroyed()) {
                            Logger.info(logTag, "requestInteractionExpressAd render isDestroyed ignore");
                        }
                    }

                    @Override
                    public void sendLossNotification(int price, int reason, String adnId) {
                        Logger.info(logTag, "requestInteractionExpressAd#sendLossNotification price: " + price
                                + ", reason: " + reason + ", adnId: " + adnId);
                        InteractionExpressHandler.this.interstitialAd.sendLossNotification(
                                price, ErrorMapper.mapLossReason(GDTSDKWrapper.this.getSdkName(), reason), adnId);
                    }

                    @Override
                    public void sendWinNotification(int price, int secondPrice) {
                        Logger.info(logTag, "requestInteractionExpressAd#sendWinNotification price: " + price
                                + ", secondPrice: " + secondPrice);
                        // Same rule as the express callback: a positive second price is reported
                        // instead of the own price.
                        if (secondPrice > 0) {
                            InteractionExpressHandler.this.interstitialAd.sendWinNotification(secondPrice);
                        } else {
                            InteractionExpressHandler.this.interstitialAd.sendWinNotification(price);
                        }
                    }

                    @Override
                    public boolean showInteractionAd(final Activity activity) {
                        Logger.info(logTag, "requestInteractionExpressAd showInteractionAd");
                        if (isDestroyed()) {
                            Logger.info(logTag, "requestInteractionExpressAd showInteractionAd isDestroyed ignore");
                            return false;
                        }
                        AdEventDispatcher.getInstance().dispatch(
                                GDTSDKWrapper.this.context, new AdShowEvent(InteractionExpressHandler.this.adInfo));
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                if (InteractionExpressHandler.this.isFullScreen) {
                                    InteractionExpressHandler.this.interstitialAd.showFullScreenAD(activity);
                                } else {
                                    InteractionExpressHandler.this.interstitialAd.show(activity);
                                }
                            }
                        });
                        return true;
                    }
                };
                callBack.registerAdInfo(adInfo);
                callback.addAdInfo(adInfo);
                if (expired) {
                    reportAdEvent(callback);
                } else {
                    callback.setSuccess(true);
                    GdtAdRequester.this.callback.onResult(activityRef.get(), callback.getResult());
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.info(logTag, "requestInteractionExpressAd onError : code : "
                        + adError.getErrorCode() + " ,message : " + adError.getErrorMsg());
                hasResponded = true;
                if (isTimedOut()) {
                    handleFailedExpired();
                    return;
                }
                onAdRequestFailedCallback(
                        activityRef.get(), "AD_LOAD_FAILED_ON_TIME",
                        String.valueOf(adError.getErrorCode()),
                        adError.getErrorMsg());
            }

            @Override
            public void onRenderFail() {
                Logger.info(logTag, "requestInteractionExpressAd onRenderFail");
                // A render failure that arrives before onADReceive is logged and dropped, without
                // the retry that onRenderSuccess gets through checkRenderSuccess.
                if (callBack == null) {
                    Logger.info(logTag, "requestInteractionExpressAd onRenderFail interactionExpressAdCallBack is null");
                    return;
                }
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            InteractionExpressHandler.this.listener.onRenderFail(InteractionExpressHandler.this.callBack, "", 0);
                            Logger.info(logTag, "reaper_callback onRenderFail. uuid: "
                                    + InteractionExpressHandler.this.adInfo.getUuid());
                        }
                    });
                }
                // The failure event carries an empty message and code, and it is dispatched
                // whether or not a listener exists.
                RenderEvent renderEvent = new RenderEvent(callBack.getStartRenderTime(), adInfo);
                renderEvent.markFailed("", "");
                AdEventDispatcher.getInstance().dispatch(GDTSDKWrapper.this.context, renderEvent);
            }

            @Override
            public void onRenderSuccess() {
                Logger.info(logTag, "requestInteractionExpressAd onRenderSuccess");
                // Render success can arrive before onADReceive has built callBack, so the check is
                // handed to a retry loop instead of being handled inline.
                checkRenderSuccess();
            }

            @Override
            public void onVideoCached() {
                Logger.info(logTag, "requestInteractionExpressAd onVideoCached");
            }

            public void setFullScreen(boolean fullScreen) {
                isFullScreen = fullScreen;
            }

            public void setInterstitialAd(UnifiedInterstitialAD interstitialAd) {
                this.interstitialAd = interstitialAd;
            }

            // 回调对象尚未创建时，100ms 后重试
            private void checkRenderSuccess() {
                // Polls on the UI thread every 100 ms until onADReceive has set callBack, then
                // reports render success once. Example: callBack set 250 ms after the first check
                // means checks at 0, 100, 200 and 300 ms, with the report at 300. It keeps
                // rescheduling for as long as callBack stays null.
                Logger.info(logTag, "requestInteractionExpressAd checkRenderSuccess");
                // Read into a local once, so the null check and the later calls see the same
                // object even if the field is reassigned in between.
                GDTInteractionExpressAdCallBack currentCallBack = callBack;
                if (currentCallBack == null) {
                    Logger.info(logTag, "requestInteractionExpressAd onRenderSuccess interactionExpressAdCallBack is null");
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkRenderSuccess();
                        }
                    }, 100L);
                } else {
                    // The listener goes to setRenderSuccess on the callback instead of being
                    // called here, and the render event uses the callback's start-render time.
                    currentCallBack.setRenderSuccess(listener);
                    RenderEvent renderEvent = new RenderEvent(currentCallBack.getStartRenderTime(), adInfo);
                    renderEvent.markSuccess();
                    AdEventDispatcher.getInstance().dispatch(GDTSDKWrapper.this.context, renderEvent);
                }
            }
        }
    }

    /**
     * 填充模板广告信息
     *
     * @param adView 模板广告
     * @param adInfo 广告信息
     */
    private void fillExpressAdInfo(NativeExpressADView adView, AdInfo2 adInfo) {
        // Reads the view's bound data. When it is null, the AdInfo2 keeps whatever createAdInfo
        // gave it. Otherwise title, description and image mode are set using the same pattern
        // mapping as parseNativeAd (3 to 5, 2 to 4, anything else to 3).
        AdData adData = adView.getBoundData();
        if (adData != null) {
            adInfo.setTitle(adData.getTitle());
            adInfo.setDescription(adData.getDesc());
            int type = adData.getAdPatternType();
            if (type == 3) {
                adInfo.setImageMode(5);
            } else if (type == 2) {
                adInfo.setImageMode(4);
            } else {
                adInfo.setImageMode(3);
            }
        }
    }

    /**
     * Static route to the private createMediaView for code outside that holds a wrapper reference.
     */
    public static MediaView createMediaViewFor(GDTSDKWrapper wrapper, Context context, NativeAdViewHolder viewHolder) {
        return wrapper.createMediaView(context, viewHolder);
    }

    private MediaView createMediaView(Context context, NativeAdViewHolder viewHolder) {
        // The media view fills its parent's width and wraps its content height, and it is
        // registered on the view holder as its video view before being returned.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        MediaView mediaView = new MediaView(context);
        mediaView.setLayoutParams(layoutParams);
        viewHolder.setVideoView(mediaView);
        return mediaView;
    }

    /**
     * Static route to the private bindMediaView.
     */
    public static void bindMediaViewFor(GDTSDKWrapper wrapper, NativeUnifiedADData data, MediaView mediaView) {
        wrapper.bindMediaView(data, mediaView);
    }

    private void bindMediaView(NativeUnifiedADData data, MediaView mediaView) {
        Logger.info(logTag, "bindMediaView");
        // The second argument, null, is passed through as the video option. Every media event is
        // only logged, so nothing here changes ad state or calls a listener.
        data.bindMediaView(
                mediaView, null, new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {
                        Logger.info(logTag, "bindMediaView, onVideoInit.");
                    }

                    @Override
                    public void onVideoLoading() {
                        Logger.info(logTag, "bindMediaView, onVideoLoading.");
                    }

                    @Override
                    public void onVideoReady() {
                        Logger.info(logTag, "bindMediaView, onVideoReady.");
                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {
                        Logger.info(logTag, "bindMediaView, onVideoLoaded.");
                    }

                    @Override
                    public void onVideoStart() {
                        Logger.info(logTag, "bindMediaView, onVideoStart.");
                    }

                    @Override
                    public void onVideoPause() {
                        Logger.info(logTag, "bindMediaView, onVideoPause.");
                    }

                    @Override
                    public void onVideoResume() {
                        Logger.info(logTag, "bindMediaView, onVideoResume.");
                    }

                    @Override
                    public void onVideoCompleted() {
                        Logger.info(logTag, "bindMediaView, onVideoCompleted.");
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        Logger.info(logTag, "bindMediaView, onVideoError." + adError.getErrorCode() + " , " + adError.getErrorMsg());
                    }

                    @Override
                    public void onVideoStop() {
                        Logger.info(logTag, "bindMediaView, onVideoStop.");
                    }

                    @Override
                    public void onVideoClicked() {
                        Logger.info(logTag, "bindMediaView, onVideoClicked.");
                    }
                });
    }

    /**
     * Static route to the private fillExpressAdInfo, used by the express onADLoaded loop.
     */
    public static void fillExpressAdInfoFor(GDTSDKWrapper wrapper, NativeExpressADView adView, AdInfo2 adInfo) {
        wrapper.fillExpressAdInfo(adView, adInfo);
    }

    public static int showOpenOrInstallAppDialog(final Context context, final String codeId, final AppDialogClickListener listener) {
        // Starts at 2, but every path through the try or catch assigns the result again before it
        // is returned.
        int result = 2;
        try {
            int dialogType = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
                @Override
                public void onButtonClick(int buttonIndex) {
                    // Button index 1 maps to result 1 and every other index to 2. Each click
                    // dispatches a DialogClickEvent with the SDK name, the code id and that
                    // result, then calls the listener if there is one.
                    int finalResult = 1;
                    if (buttonIndex != 1) {
                        finalResult = 2;
                    }

                    AdEventDispatcher.getInstance().dispatch(context,
                            new DialogClickEvent("guangdiantong", codeId, String.valueOf(finalResult)));

                    if (listener != null) {
                        listener.onButtonClick(finalResult);
                    }
                }
            });
            // The SDK's dialog type is passed through when it is 1 or 2. Anything else, 0
            // included, becomes 0. Example: 5 returns 0 and 2 returns 2.
            switch (dialogType) {
                case 0:
                default:
                    result = 0;
                    break;
                case 1:
                    result = 1;
                    break;
                case 2:
                    result = 2;
                    break;
            }
        } catch (Throwable e) {
            Logger.info(logTag, "showOpenOrInstallAppDialogWithGDT exception: " + e.getMessage());
            e.printStackTrace();
            result = 0;
        }
        Logger.info(logTag, "showOpenOrInstallAppDialogWithGDT. result: " + result);
        return result;
    }

    /**
     * Static read of the instance field that setDownloadCallback stores. It returns null until
     * that setter has been called.
     */
    public static DownloadCallback getDownloadCallback(GDTSDKWrapper wrapper) {
        return wrapper.downloadCallback;
    }
}
