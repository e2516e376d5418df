/*
 * Adapts the Baidu mobads SDK to the ad-loading framework. setParams reads the app id, copies the
 * ReaperCustomController permission flags into MobadsPermissionSettings and initialises the SDK,
 * and createRequester returns a BaiduAdRequester bound to this wrapper for each AdRequest. The
 * requester's performRequest picks one of five load paths (splash, express interstitial, reward
 * video, native feed, full-screen video) from the adv type and the policy type; each path builds
 * an SDK ad object with a listener and calls load. The splash and full-screen listeners record the
 * eCPM, set hasResponded, check isTimedOut, and then either report a late result or pass the load
 * callback's result to the requester's callback. Later they forward show, click and close events
 * to the policy listener on the UI thread and dispatch AdShowEvent and AdClickEvent through
 * AdEventDispatcher. testMode, which every load path reads to swap in fixed slot ids, is only
 * raised inside setParams.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdLoadHelper;
import com.norrinix.AdRequest;
import com.norrinix.AdRequestCallback;
import com.norrinix.AdShowEvent;
import com.norrinix.BiddingFailEvent;
import com.norrinix.DownloadCallback;
import com.norrinix.ErrorMapper;
import com.norrinix.Logger;
import com.norrinix.NetworkUtils;
import com.norrinix.ThreadUtils;
import com.norrinix.common.Device;
import com.norrinix.loader.ReaperCustomController;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.RewardedVideoAdListener;
import com.norrinix.loader.listener.SplashAdCallBack;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.InteractionExpressPolicy;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.policy.RewardeVideoPolicy;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.policy.SupperPolicy;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * 百度sdk包装类。
 */
public class BaiduSDKWrapper extends RequestSDKWrapper {
    /**
     * Static, so one value is shared by every wrapper instance; setParams overwrites this default
     * with AdSettings.getSDKVersion().
     */
    public static String sdkVersion = "9.141";
    /**
     * Built once at class load from the default version, giving "BaiduSDKWrapper_9.141". setParams
     * rebuilds it, so only log lines written before setParams carry the default.
     */
    public static String logTag = "BaiduSDKWrapper_" + sdkVersion;

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Static accessor for the instance field. It yields null until setDownloadCallback has run on
     * that wrapper, and a null wrapper throws NullPointerException.
     */
    public static DownloadCallback getDownloadCallback(BaiduSDKWrapper wrapper) {
        return wrapper.downloadCallback;
    }
    /**
     * Static and only ever ORed upward in setParams. Once any wrapper turns it on, it stays true
     * for all wrappers in the process.
     */
    public static boolean testMode = false;

    /**
     * Assigned by setDownloadCallback; getDownloadCallback is the only reader in this file.
     */
    public DownloadCallback downloadCallback;
    /**
     * Taken from the "app_id" entry of the params map, or replaced by a fixed placeholder in test
     * mode; null when the key is absent.
     */
    public String appId;

    public BaiduSDKWrapper(Context context) {
        super(context);
    }

    @Override
    public String getSdkName() {
        return "baidu_sdk";
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Reads each consent flag from ReaperCustomController and passes it to the matching
     * MobadsPermissionSettings setter, along with the inherited limitPersonalAds. Any Throwable is
     * caught and logged, so setters that ran before the failure stay applied and setParams still
     * goes on to initialise the SDK.
     */
    private void applyPermissions() {
        try {
            boolean canUsePhoneState = ReaperCustomController.isCanUsePhoneState();
            boolean canUseAppList = ReaperCustomController.isCanUseAppList();
            boolean canUseLocation = ReaperCustomController.isCanUseLocation();
            boolean canUseWriteExternal = ReaperCustomController.isCanUseWriteExternal();
            boolean canUseOaid = ReaperCustomController.isCanUseOaid();
            // The Android ID and Wi-Fi state flags are queried, but their results are not handed
            // to any SDK setting.
            ReaperCustomController.isCanUseAndroidId();
            ReaperCustomController.isCanUseWifiState();
            MobadsPermissionSettings.setPermissionReadDeviceID(canUsePhoneState);
            MobadsPermissionSettings.setPermissionAppList(canUseAppList);
            MobadsPermissionSettings.setPermissionLocation(canUseLocation);
            MobadsPermissionSettings.setPermissionStorage(canUseWriteExternal);
            MobadsPermissionSettings.setLimitPersonalAds(limitPersonalAds);
            MobadsPermissionSettings.setPermissionOAID(canUseOaid);
            Logger.debug(logTag, "Set permission. canUsePhoneState: " + canUsePhoneState
                + ", canUseAppList: " + canUseAppList + ", canUseLocation: " + canUseLocation
                + ", canUseWriteExternal: " + canUseWriteExternal + ", canUseOaid: " + canUseOaid);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.error(logTag, "Set permission error. exception: " + e.getMessage());
        }
    }

    @Override
    public void setParams(Map<String, Object> map) {
        // Refreshed from the linked SDK on every setParams call, so logTag on the next line
        // reflects the actual library version.
        sdkVersion = AdSettings.getSDKVersion();
        logTag = "BaiduSDKWrapper_" + sdkVersion;
        // The OR keeps test mode on if either the static flag was already set or Device reports
        // test mode for "baidu_sdk".
        testMode |= Device.isTestMode(getSdkName());
        // The cast throws ClassCastException if the map holds a non-String under "app_id"; a
        // missing key leaves appId null.
        appId = (String) map.get("app_id");
        if (testMode) {
            appId = "YOUR_BAIDU_APP_ID";
        }
        Logger.debug(logTag, "init. TEST_MODE: " + testMode + " , appId = " + appId + " ,"
            + context.getClass());
        // The permission flags are applied first, so the SDK starts with them. Each call to
        // setParams initialises the SDK again.
        applyPermissions();
        // Builds the SDK config from appId and the wrapper's context and initialises it; a null
        // appId is passed through to setAppsid unchanged.
        new BDAdConfig.Builder().setAppsid(appId).build(context).init();
    }

    @Override
    public void applyLimitPersonalAds() {
        MobadsPermissionSettings.setLimitPersonalAds(limitPersonalAds);
    }

    @Override
    public void setDownloadCallback(DownloadCallback callback) {
        this.downloadCallback = callback;
    }

    @Override
    public AdLoadHelper requestAd(int type, AdInfo2 adInfo2) throws Exception {
        return null;
    }

    @Override
    public void loadAd(AdInfo2 adInfo2, AdLoadCallback adLoadCallback) throws Exception {

    }

    @Override
    public void sendAdRequest(AdInfo2 adInfo2, AdLoadCallback adLoadCallback) throws Exception {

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
    public RequestSDKWrapper.AsyncAdRequester createRequester(AdRequest adConfig, AdRequestCallback callback) {
        return new BaiduAdRequester(adConfig, callback);
    }

    /**
     * 判断下载类广告的应用信息（版本、开发者、权限链接、隐私链接）是否齐全。
     */
    public boolean isResponseComplete(NativeResponse response) {
        // Checks the four fields in order and returns false at the first empty or null one.
        // fillNativeData uses a true result to set the interaction type to 2. A null response
        // throws NullPointerException.
        if (TextUtils.isEmpty(response.getAppVersion())) {
            return false;
        }
        if (TextUtils.isEmpty(response.getPublisher())) {
            return false;
        }
        if (TextUtils.isEmpty(response.getAppPermissionLink())) {
            return false;
        }
        if (TextUtils.isEmpty(response.getAppPrivacyLink())) {
            return false;
        }
        return true;
    }

    /**
     * 百度广告渠道sdk请求适配类
     */
    public class BaiduAdRequester extends AsyncAdRequester {
        /** The wrapper this requester loads for. */
        public final BaiduSDKWrapper wrapper = BaiduSDKWrapper.this;

        /**
         * Static bridge that lets code holding a requester reach the private fillNativeData.
         */
        public static void applyNativeResponse(BaiduAdRequester requester, NativeResponse response,
                                               AdInfo2 adInfo) {
            requester.fillNativeData(response, adInfo);
        }

        public BaiduAdRequester(AdRequest adRequest, AdRequestCallback callback) {
            super(adRequest, callback);
        }

        /**
         * Holds the most recent reward video ad; each requestRewardVideoAd call replaces it.
         */
        public RewardVideoAd rewardVideoAd = null;

        @Override
        public void performRequest(Activity activity) {
            AdRequestPolicy adRequestPolicy = adConfig.getAdRequestPolicy();
            // One AdLoadCallback per request; each load path adds its AdInfo2 to it and reads its
            // result when the ad arrives.
            final AdLoadHelper.AdLoadCallback adLoadCallback = adConfig.getLoadCallback();
            String advType = adConfig.getAdvType();
            Logger.debug(logTag, "The AdRequestPolicy type is "
                + adRequestPolicy.getTypeName() + ", adsAdvType = " + advType);
            switch (advType) {
                case "original_adv":
                    switch (adRequestPolicy.getType()) {
                        case 3:
                            requestNativeAd(activity, adConfig.getPosId(),
                                (NativePolicy) adRequestPolicy, adLoadCallback);
                            break;
                        case 6:
                            // The unwrapped policy replaces the local variable, so the casts and
                            // rejectPolicyName below act on the inner policy, not the
                            // SupperPolicy.
                            adRequestPolicy = ((SupperPolicy) adRequestPolicy).getRequestPolicy(3);
                            if (adRequestPolicy instanceof NativePolicy) {
                                // Stored back into adConfig before the request starts, so any
                                // later reader of getAdRequestPolicy sees the concrete
                                // NativePolicy instead of the wrapper.
                                adConfig.setAdRequestPolicy(adRequestPolicy);
                                requestNativeAd(activity, adConfig.getPosId(),
                                    (NativePolicy) adRequestPolicy, adLoadCallback);
                            } else {
                                // Reached when the SupperPolicy holds no native entry; the name
                                // passed tells rejectPolicyName which policy was expected.
                                rejectPolicyName(activity, "POLICY_NATIVE");
                            }
                            break;
                        default:
                            rejectPolicy(activity, adRequestPolicy);
                            break;
                    }
                    break;
                case "video_adv":
                    switch (adRequestPolicy.getType()) {
                        case 5:
                            requestRewardVideoAd(activity, adConfig.getPosId(),
                                (RewardeVideoPolicy) adRequestPolicy, adLoadCallback);
                            break;
                        case 6:
                            adRequestPolicy = ((SupperPolicy) adRequestPolicy).getRequestPolicy(5);
                            if (adRequestPolicy instanceof RewardeVideoPolicy) {
                                adConfig.setAdRequestPolicy(adRequestPolicy);
                                requestRewardVideoAd(activity, adConfig.getPosId(),
                                    (RewardeVideoPolicy) adRequestPolicy, adLoadCallback);
                            } else {
                                rejectPolicyName(activity, "POLICY_REWARD_VIDEO");
                            }
                            break;
                        default:
                            rejectPolicy(activity, adRequestPolicy);
                            break;
                    }
                    break;
                case "openapp_adv":
                    switch (adRequestPolicy.getType()) {
                        // A plain SplashPolicy is requested on the calling thread; only the
                        // unwrapped case below is posted to the UI thread.
                        case 2:
                            requestSplashAd(activity, adConfig.getPosId(),
                                (SplashPolicy) adRequestPolicy, adLoadCallback);
                            break;
                        case 6:
                            AdRequestPolicy requestPolicy = ((SupperPolicy) adRequestPolicy)
                                .getRequestPolicy(2);
                            // 在主线程请求开屏广告
                            if (requestPolicy instanceof SplashPolicy) {
                                final AdRequestPolicy finalRequestPolicy = requestPolicy;
                                adConfig.setAdRequestPolicy(finalRequestPolicy);
                                ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                                    @Override
                                    public void run() {
                                        requestSplashAd(activity, adConfig.getPosId(),
                                            (SplashPolicy) finalRequestPolicy, adLoadCallback);
                                    }
                                });
                            } else {
                                rejectPolicyName(activity, "POLICY_SPLASH");
                            }
                            break;
                        default:
                            rejectPolicy(activity, adRequestPolicy);
                            break;
                    }
                    break;
                // The key must match this exact string for express interstitial requests to reach
                // requestInteractionExpressAd.
                case "interaction_expres":
                    switch (adRequestPolicy.getType()) {
                        case 8:
                            requestInteractionExpressAd(activity, adConfig.getPosId(),
                                (InteractionExpressPolicy) adRequestPolicy, adLoadCallback);
                            break;
                        case 6:
                            adRequestPolicy = ((SupperPolicy) adRequestPolicy).getRequestPolicy(8);
                            if (adRequestPolicy instanceof InteractionExpressPolicy) {
                                adConfig.setAdRequestPolicy(adRequestPolicy);
                                requestInteractionExpressAd(activity, adConfig.getPosId(),
                                    (InteractionExpressPolicy) adRequestPolicy, adLoadCallback);
                            } else {
                                rejectPolicyName(activity, "POLICY_NAME_INTERACTION_EXPRESS");
                            }
                            break;
                        default:
                            rejectPolicy(activity, adRequestPolicy);
                            break;
                    }
                    break;
                case "fullscreen_videoAd":
                    // Only this branch checks for a null activity up front; the full-screen ad is
                    // constructed with the activity itself rather than the wrapper's context.
                    if (null == activity) {
                        handleNullActivity(activity);
                    } else {
                        switch (adRequestPolicy.getType()) {
                            // Full-screen video reuses InteractionExpressPolicy and type 8, the
                            // same as the interstitial branch, so the adv type alone decides which
                            // load method runs.
                            case 8:
                                requestFullScreenVideoAd(activity, adConfig.getPosId(),
                                    (InteractionExpressPolicy) adRequestPolicy, adLoadCallback);
                                break;
                            case 6:
                                adRequestPolicy = ((SupperPolicy) adRequestPolicy).getRequestPolicy(8);
                                if (adRequestPolicy instanceof InteractionExpressPolicy) {
                                    adConfig.setAdRequestPolicy(adRequestPolicy);
                                    requestFullScreenVideoAd(activity, adConfig.getPosId(),
                                        (InteractionExpressPolicy) adRequestPolicy, adLoadCallback);
                                } else {
                                    rejectPolicyName(activity, "POLICY_NAME_INTERACTION_EXPRESS");
                                }
                                break;
                            default:
                                rejectPolicy(activity, adRequestPolicy);
                                break;
                        }
                    }
                    break;
                default:
                    // Any adv type not matched above ends here, with no policy inspection.
                    handleUnsupportedType(activity);
                    break;

            }
        }

        /**
         * Fills the listener's state, then creates the SplashAd with that listener and loads it.
         * In test mode the slot id is swapped for a fixed test id.
         */
        private void requestSplashAd(Activity activity, String slotId,
            SplashPolicy policy, AdLoadHelper.AdLoadCallback adLoadCallback) {
            Logger.debug(logTag, "requestSplashAd " + Thread.currentThread().getName());
            // A fresh AdInfo2 per request; the listener fills it and hands it to the load callback
            // on success.
            final AdInfo2 adInfo = adConfig.createAdInfo();
            SplashListener adListener = new SplashListener();
            adListener.listener = policy.getListener();
            adListener.callback = adLoadCallback;
            adListener.adInfo = adInfo;
            // Held weakly so a pending load does not keep the activity alive; activityRef.get()
            // can therefore be null by the time results are delivered.
            adListener.activityRef = new WeakReference<Activity>(activity);
            adListener.policy = policy;
            if(testMode) {
                //测试使用广告位id
                slotId = "2058622";
            }

            Logger.debug(logTag, "requestSplashAd codeId : "+ slotId);
            // The extras travel as strings: fetchAd is "true" and timeout is timeoutMillis in
            // decimal, so a 3000 ms timeout is sent as "3000".
            final RequestParameters.Builder builder = new RequestParameters.Builder()
                .addExtra("fetchAd", "true")
                .addExtra("timeout", String.valueOf(timeoutMillis));
            // The dialog-frame extra follows NetworkUtils.isDownloadConfirmNeeded for the
            // wrapper's context, sent as "true" or "false".
            boolean useDialogFrame = NetworkUtils.isDownloadConfirmNeeded(context);
            builder.addExtra("use_dialog_frame", String.valueOf(useDialogFrame));

            RequestParameters requestParameters = builder.build();

            SplashAd splashAd = new SplashAd(activity, slotId, requestParameters, adListener);
            // Must be assigned before load(), because onADLoaded and the bidding callbacks
            // dereference splashAd.
            adListener.splashAd = splashAd;
            splashAd.load();
        }

        /**
         * Receives the SDK's splash events. Its public fields are all set by requestSplashAd
         * before load starts, and the no-arg constructor leaves them null until then.
         */
        public class SplashListener implements SplashInteractionListener {
            public SplashAdListener listener;
            public AdLoadHelper.AdLoadCallback callback;
            public AdInfo2 adInfo;
            public WeakReference<Activity> activityRef;
            public SplashAd splashAd;
            public SplashPolicy policy;

            public SplashListener() {
            }

            @Override
            public void onAdCacheSuccess() {
                Logger.debug(logTag, "onAdCacheSuccess. uuid: " + adInfo.getUuid());

            }

            @Override
            public void onAdCacheFailed() {
                Logger.debug(logTag, "onAdCacheFailed. uuid: " + adInfo.getUuid());
            }
            @Override
            public void onADLoaded() {
                String ecpmLevel = splashAd.getECPMLevel();
                Logger.debug(logTag, "requestSplashAd onADLoaded ECPMLevel: " + ecpmLevel);

                //为广告设置 eCPM 值，必须是纯数字
                if(!TextUtils.isEmpty(ecpmLevel)) {
                    // For example, "150" becomes 150 in both the bidding info and adInfo. A string
                    // with non-digits makes Integer.valueOf throw NumberFormatException, and
                    // nothing here catches it.
                    int eCPM = Integer.valueOf(ecpmLevel);
                    adConfig.getBiddingInfo().setEcpm(eCPM);
                    adInfo.setEcpm(eCPM);
                }
                // Set before isTimedOut is read, so the timeout logic can tell that a response
                // arrived.
                hasResponded = true;
                boolean isTimedOut = isTimedOut();
                if (isTimedOut) {
                    handleExpiredSuccess();
                    // Only a bidding request with a positive eCPM sends the loss; an empty
                    // ECPMLevel leaves the eCPM unset, so that notice is skipped.
                    if (adConfig.getBiddingInfo().supportsBidding() && adInfo.getEcpm() > 0) {
                        Logger.debug(logTag,"requestSplashAd onAdLoaded biddingFail ECPMLevel: "
                            + ecpmLevel);
                        splashAd.biddingFail(String.valueOf(
                            ErrorMapper.mapLossReason(getSdkName(), 101)));
                        AdEventDispatcher.getInstance().dispatch(context,
                            new BiddingFailEvent(adInfo, 101));
                    }
                }
                // The present callback is forwarded on the UI thread whether or not the result was
                // late.
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onSplashAdPresent();
                            Logger
                                .debug(logTag, "reaper_callback onSplashAdPresent. uuid: "
                                    + adInfo.getUuid());
                        }
                    });
                } else {
                    Logger.debug(logTag, "listener is null, not reaper_callback onSplashAdPresent. uuid: " + adInfo.getUuid());
                }
                // Exposes this splash ad to the framework: validity comes from splashAd.isReady(),
                // the bidding outcomes go back to the SDK, and showing is done through the
                // policy's container.
                final SplashAdCallBack splashAdCallBack = new SplashAdCallBack() {
                    @Override
                    public boolean isAdValidity() {
                        return splashAd.isReady();
                    }

                    @Override
                    public void sendLossNotification(int winBidPrice, int lossReason, String adnId) {
                        Logger.debug(logTag, "requestSplashAd#sendLossNotification "
                            + "price: "+ winBidPrice + ", reason: " + lossReason + ", adnId: "
                            + adnId);
                        // The framework's loss reason is translated to this SDK's code through
                        // ErrorMapper and sent as a decimal string.
                        int responseCode = ErrorMapper.mapLossReason(getSdkName(), lossReason);
                        splashAd.biddingFail(String.valueOf(responseCode));
                    }

                    @Override
                    public void sendWinNotification(int bidPrice, int secondPrice) {
                        Logger.debug(logTag, "requestSplashAd#sendWinNotification "
                            + "price: "+ bidPrice + ", secondPrice: " + secondPrice);
                        // A positive second price is sent as its decimal string, for example 120
                        // becomes "120"; zero or a negative price is sent as an empty string.
                        String secondECPM = secondPrice > 0 ? String.valueOf(secondPrice) : "";
                        splashAd.biddingSuccess(secondECPM);
                    }

                    @Override
                    public void showSplashAd() {
                        Logger.debug(logTag, "requestSplashAd#showSplashAd. uuid: " + adInfo.getUuid());
                        // show attaches views to the policy's container, so it is posted to the
                        // main thread. The AdShowEvent below is dispatched as soon as the task is
                        // posted, not after show runs.
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                splashAd.show(policy.getAdContainer());
                            }
                        });
                        AdEventDispatcher.getInstance().dispatch(context, new AdShowEvent(adInfo));
                    }
                };
                splashAdCallBack.registerAdInfo(adInfo);
                // Here callback is the listener's AdLoadCallback field, while the call below goes
                // through BaiduAdRequester.this.callback, the requester's AdRequestCallback.
                callback.addAdInfo(adInfo);
                if (isTimedOut) {
                    reportAdEvent(callback);
                } else {
                    callback.setSuccess(true);
                    // The activity comes from the weak reference and may be null if it has already
                    // been collected.
                    BaiduAdRequester.this.callback.onResult(activityRef.get(), callback.getResult());
                }
            }

            @Override
            public void onAdPresent(){
                Logger.debug(logTag, "onADPresent. uuid: " + adInfo.getUuid());
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onSplashAdShow();
                            Logger
                                .debug(logTag, "reaper_callback onSplashAdShow. uuid: "
                                    + adInfo.getUuid());
                        }
                    });
                } else {
                    Logger.debug(logTag, "listener is null, not reaper_callback onSplashAdShow. uuid: " + adInfo.getUuid());
                }

                AdShowEvent event = new AdShowEvent();
                event.adInfo = adInfo;
                event.eventType = 1;
                event.markSuccess();
                AdEventDispatcher.getInstance().dispatch(context, event);
            }

            @Override
            public void onAdClick() {
                Logger.debug(logTag, "onADClicked. uuid: " + adInfo.getUuid());
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onSplashAdClick();
                            Logger
                                .debug(logTag, "reaper_callback onSplashAdClick. uuid: "
                                    + adInfo.getUuid());
                        }
                    });
                } else {
                    Logger.debug(logTag, "listener is null, not reaper_callback onSplashAdClick. uuid: " + adInfo.getUuid());
                }

                AdClickEvent event = new AdClickEvent();
                event.adInfo = adInfo;
                event.count = 1;
                AdEventDispatcher.getInstance().dispatch(context, event);
            }

            @Override
            public void onAdDismissed() {
                Logger.debug(logTag, "requestSplashAd onAdDismissed");
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onSplashAdDismiss();
                            Logger.debug(logTag, "requestSplashAd onSplashAdDismiss. uuid: "
                                + adInfo.getUuid());
                        }
                    });
                } else {
                    Logger.debug(logTag, "requestSplashAd listener is null,uuid: " + adInfo.getUuid());
                }
            }

            @Override
            public void onLpClosed() {
                Logger.debug(logTag, "requestSplashAd onLpClosed");
            }

            @Override
            public void onAdFailed(String reason) {
                hasResponded = true;
                Logger.debug(logTag, "onNoAD has response " + hasResponded);
                if (isTimedOut()) {
                    handleFailedExpired();
                } else {
                    Logger.debug(logTag, "onAdFailed. uuid: " + adInfo.getUuid()
                        + ", errorCode:" + 0 + ", errorMsg:" + reason);
                    onAdLoadFailedCallback(activityRef.get(), -1, reason);
                }
            }
        }

        /**
         * Built on the wrapper's context rather than the activity; the activity, ad object,
         * AdInfo2 and both callbacks all go to an InterstitialAdListener, which is registered as
         * the load listener before load() runs.
         */
        private void requestInteractionExpressAd(Activity activity, String slotId,
            final InteractionExpressPolicy policy, final AdLoadHelper.AdLoadCallback adLoadCallback) {
            if(testMode) {
                //测试使用广告位id
                slotId = "2403633";
            }
            Logger.debug(logTag, "requestInteractionExpressAd. posId:" + slotId);
            final AdInfo2 adInfo = adConfig.createAdInfo();
            final InteractionExpressAdListener adInteractionListener = policy.getListener();
            ExpressInterstitialAd interactionAd = new ExpressInterstitialAd(context, slotId);
            InterstitialAdListener adListener = new InterstitialAdListener(this, interactionAd, adInfo,
                adInteractionListener, adLoadCallback, activity);
            interactionAd.setLoadListener(adListener);
            // The dialog frame is always enabled for this ad type, unlike splash, where it follows
            // NetworkUtils.
            interactionAd.setDialogFrame(true);
            interactionAd.load();
        }

        /**
         * 激励视频
         */
        private void requestRewardVideoAd(Activity activity, String slotId,
            RewardeVideoPolicy policy, AdLoadHelper.AdLoadCallback adLoadCallback) {
            if(testMode) {
                //测试使用广告位id
                slotId = "5925490";
            }
            Logger.debug(logTag, "requestRewardVideoAd codeId : "+ slotId);
            RewardedVideoAdListener adInteractionListener
                = policy.getListener();
            AdInfo2 adInfo = adConfig.createAdInfo();
            // The image mode is set before the listener receives adInfo, so anything the listener
            // reports already carries mode 4.
            adInfo.setImageMode(4);
            RewardVideoAdCallback adRewardVideoListener = new RewardVideoAdCallback(this,
                adInteractionListener, adInfo, adLoadCallback, activity);

            // Stored in the requester field, so a later reward request replaces this instance.
            rewardVideoAd = new RewardVideoAd(context, slotId, adRewardVideoListener, false);
            // Picks confirm policy 1 when NetworkUtils says a download confirmation is needed,
            // otherwise 3.
            int confirmPolicy = NetworkUtils.isDownloadConfirmNeeded(context) ? 1 : 3;
            rewardVideoAd.setDownloadAppConfirmPolicy(confirmPolicy);

            rewardVideoAd.load();
        }

        /**
         * Loads a feed with empty RequestParameters through a new BaiduNativeManager for each
         * call. The requester, the activity, the policy listener and the load callback all go to a
         * NativeAdLoadListener.
         */
        private void requestNativeAd(Activity activity, String slotId,
            NativePolicy policy, AdLoadHelper.AdLoadCallback adLoadCallback) {
            if(testMode) {
                //测试使用广告位id
                slotId = "2058628";
            }
            Logger.debug(logTag, "requestNativeAd codeId : "+ slotId);

            final NativeAdListener adInteractionListener = policy.getListener();

            final RequestParameters.Builder builder = new RequestParameters.Builder();

            final RequestParameters requestParameters = builder.build();

            final BaiduNativeManager mcpvBaiduNativeManager = new BaiduNativeManager(context,slotId);
            mcpvBaiduNativeManager.loadFeedAd(requestParameters, new NativeAdLoadListener(this,
                activity, adInteractionListener, adLoadCallback));
        }

        // 用原生广告素材填充广告信息
        private void fillNativeData(NativeResponse nrAd, AdInfo2 adInfo) {
            String title = nrAd.getTitle();
            adInfo.setTitle(title); // 标题
            String description = nrAd.getDesc();
            adInfo.setDescription(description); // 描述
            adInfo.setIconUrl(nrAd.getIconUrl());
            adInfo.setAdLogoUrl(nrAd.getAdLogoUrl());
            adInfo.setAdLogoUrl(nrAd.getBaiduLogoUrl());
            adInfo.setAppName(nrAd.getBrandName());
            adInfo.setPackageName(nrAd.getAppPackage()); // 包名
            adInfo.setAppSize(nrAd.getAppSize());
            if (isResponseComplete(nrAd)) {
                adInfo.setAppName(nrAd.getBrandName());
                adInfo.setInteractionType(2);
            }

            // 图片
            if (!TextUtils.isEmpty(nrAd.getImageUrl())) {
                adInfo.setImageUrl(nrAd.getImageUrl());
                adInfo.setImageSize(nrAd.getMainPicWidth(), nrAd.getMainPicHeight());
                adInfo.setImageMode(3);
            } else {
                // 多图
                List<String> multiPicUrls = nrAd.getMultiPicUrls();
                adInfo.setImageUrls(multiPicUrls);
                adInfo.setImageMode(5);
            }

            Logger.debug(logTag, "itle = " + title + " , desc = " + description + " , ImgUrl = "
                + nrAd.getImageUrl() + " , IconUrl = " + nrAd.getIconUrl()
                + " , adLogo = " + nrAd.getAdLogoUrl());

        }

        /**
         * Creates the listener first, so it can be passed to the FullScreenVideoAd constructor.
         * The ad is then handed back to the listener before load(), because onAdLoaded reads it.
         */
        private void requestFullScreenVideoAd(Activity activity, String slotId,
            InteractionExpressPolicy policy, AdLoadHelper.AdLoadCallback adLoadCallback) {
            if(testMode) {
                //测试使用广告位id
                slotId = "7339862";
            }
            Logger.debug(logTag, "requestFullScreenVideoAd. posId:" + slotId);
            final AdInfo2 adInfo = adConfig.createAdInfo();
            final InteractionExpressAdListener adInteractionListener = policy.getListener();

            FullScreenVideoListener fullScreenVideoListener =
                new FullScreenVideoListener(adInteractionListener, adInfo, adLoadCallback, activity);
            FullScreenVideoAd fullScreenVideoAd =
                new FullScreenVideoAd(activity, slotId, fullScreenVideoListener);
            fullScreenVideoListener.setFullScreenAd(fullScreenVideoAd);
            fullScreenVideoAd.load();
        }

        /**
         * Receives the full-screen SDK events. It shares adInfo and the load callback with
         * requestFullScreenVideoAd and builds the framework callback once the ad loads.
         */
        public class FullScreenVideoListener implements FullScreenVideoAd.FullScreenVideoAdListener {
            public InteractionExpressAdListener listener;
            public AdInfo2 adInfo;
            public AdLoadHelper.AdLoadCallback loadCallback;
            public WeakReference<Activity> activityRef;
            /**
             * Null until onAdLoaded creates it; the show, click and close forwards hand this value
             * to the policy listener.
             */
            public InteractionExpressAdCallBack callback;
            public FullScreenVideoAd fullScreenAd;
            /**
             * Set to true only by onVideoDownloadFailed.
             */
            public boolean videoDownloadFailed = false;
            public boolean videoReady = true;
            public int retryCount = 0;
            public final int timeoutSeconds = 30;

            public FullScreenVideoListener(InteractionExpressAdListener listener, AdInfo2 adInfo,
                AdLoadHelper.AdLoadCallback loadCallback, Activity activity) {
                this.listener = listener;
                this.adInfo = adInfo;
                this.loadCallback = loadCallback;
                this.activityRef = new WeakReference<Activity>(activity);

            }
            @Override
            public void onAdLoaded() {
                final String ecpmLevel = fullScreenAd.getECPMLevel();
                Logger.debug(logTag, "requestFullScreenVideoAd#onAdLoaded. ECPMLevel: " + ecpmLevel);

                //为广告设置 eCPM 值，必须是纯数字
                if(!TextUtils.isEmpty(ecpmLevel)) {
                    // "150" becomes 150 in both places; non-digit text makes Integer.valueOf throw
                    // NumberFormatException before hasResponded is set.
                    int eCPM = Integer.valueOf(ecpmLevel);
                    adConfig.getBiddingInfo().setEcpm(eCPM);
                    adInfo.setEcpm(eCPM);
                }

                hasResponded = true;
                boolean isTimedOut = isTimedOut();
                if (isTimedOut) {
                    handleExpiredSuccess();
                    if (adConfig.getBiddingInfo().supportsBidding() && adInfo.getEcpm() > 0) {
                        Logger.debug(logTag,"requestFullScreenVideoAd#onAdLoaded biddingFail ECPMLevel: "
                            + ecpmLevel);
                        fullScreenAd.biddingFail(String.valueOf(
                            ErrorMapper.mapLossReason(getSdkName(), 101)));
                        AdEventDispatcher.getInstance().dispatch(context,
                            new BiddingFailEvent(adInfo, 101));
                    }
                }

                //注册插屏广告交互、竞价、展现回调
                callback = new FullScreenVideoCallBack(this);
                callback.registerAdInfo(adInfo);
                loadCallback.addAdInfo(adInfo);
                // Uses the timeout state read before the callback was built, so a result judged
                // late above is reported through reportAdEvent, not delivered.
                if (isTimedOut) {
                    reportAdEvent(loadCallback);
                } else {
                    loadCallback.setSuccess(true);
                    // BaiduAdRequester.this.callback is the requester's AdRequestCallback; the
                    // listener's own callback field is the FullScreenVideoCallBack.
                    BaiduAdRequester.this.callback.onResult(activityRef.get(), loadCallback.getResult());
                }
            }

            @Override
            public void onAdShow() {
                if (adInfo != null) {
                    Logger.debug(logTag, "requestFullScreenVideoAd#onAdShow Title: " + adInfo.getTitle());
                    if (listener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                listener.onAdShow(callback);
                                Logger.debug(logTag, "reaper_callback onAdShow. uuid: " + adInfo.getUuid());
                            }
                        });

                    } else {
                        Logger.debug(logTag, "listener is null, not reaper_callback onAdShow. uuid: " + adInfo.getUuid());
                    }
                    AdShowEvent showEvent = new AdShowEvent();
                    showEvent.adInfo = adInfo;
                    showEvent.eventType = 1;
                    showEvent.markSuccess();
                    AdEventDispatcher.getInstance().dispatch(context, showEvent);
                }
            }

            @Override
            public void onAdClose(float playScale) {
                Logger.debug(logTag, "requestFullScreenVideoAd#onAdClose playScale: "
                    + playScale + ", Title: " + adInfo.getTitle());
                if (adInfo != null) {
                    // 关闭
                    if (listener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                listener.onAdClosed(callback);
                                Logger.debug(logTag, "reaper_callback onAdClosed. uuid: " + adInfo.getUuid());
                            }
                        });

                    } else {
                        Logger.debug(logTag, "listener is null, not reaper_callback onAdClosed. uuid: " + adInfo.getUuid());
                    }
                }
            }

            @Override
            public void onAdClick() {
                if (adInfo != null) {
                    Logger.debug(logTag, "requestFullScreenVideoAd#onAdClicked Title: " + adInfo.getTitle());
                    if (listener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                listener.onAdClicked(callback);
                                Logger.debug(logTag, "reaper_callback onAdClicked. uuid: " + adInfo.getUuid());
                            }
                        });

                    } else {
                        Logger.debug(logTag, "listener is null, not reaper_callback onAdClicked. uuid: " + adInfo.getUuid());
                    }

                    AdClickEvent event = new AdClickEvent();
                    event.adInfo = adInfo;
                    event.count = 1;
                    AdEventDispatcher.getInstance().dispatch(context, event);
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                Logger.debug(logTag, "requestFullScreenVideoAd#onAdSkip playScale: "
                    + playScale + ", Title: " + adInfo.getTitle());
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.debug(logTag, "requestFullScreenVideoAd#onVideoDownloadFailed Title: " + adInfo.getTitle());
                videoDownloadFailed = true;
            }
            @Override
            public void onVideoDownloadSuccess() {
                Logger.debug(logTag, "requestFullScreenVideoAd#onVideoDownloadSuccess Title: " + adInfo.getTitle());
                videoReady = true;

            }

            @Override
            public void playCompletion() {
                Logger.debug(logTag, "requestFullScreenVideoAd#playCompletion Title: " + adInfo.getTitle());
            }
            @Override
            public void onAdFailed(String errorMsg) {
                String errorCode = "0";
                Logger.debug(logTag, "requestFullScreenVideoAd#onAdFailed. code: "
                    + errorCode + ", msg: " + errorMsg);
                hasResponded = true;
                if (isTimedOut()) {
                    handleFailedExpired();
                } else {
                    onAdRequestFailedCallback(activityRef.get(),
                        "AD_LOAD_FAILED_ON_TIME", errorCode, errorMsg);
                }
            }

            /**
             * Must be called before load(), since onAdLoaded and the bidding-loss call dereference
             * fullScreenAd.
             */
            public void setFullScreenAd(FullScreenVideoAd ad) {
                this.fullScreenAd = ad;
            }

            /**
             * Gives holders of this listener, such as the FullScreenVideoCallBack built with it, a
             * path to the outer wrapper.
             */
            public BaiduSDKWrapper wrapper() {
                return BaiduSDKWrapper.this;
            }
        }
    }
}
