/*
 * Adapts the QySdk ad library to the RequestSDKWrapper contract. setParams reads the app id,
 * builds a QySdkConfig and starts SDK initialization on the UI thread, storing the QyClient once
 * the init callback succeeds. createRequester gives each AdRequest its own inner IQYAdRequester,
 * whose performRequest waits briefly for initialization and then routes on the ads type string and
 * the policy type to reward video, banner, splash or native loading. Loaded ads become AdInfo2
 * records, SDK callbacks are forwarded to the caller's listeners on the UI thread, and show and
 * click events go to AdEventDispatcher. Native download ads keep their listeners in the shared
 * downloadListeners map, keyed by download id, and report progress through the wrapper's
 * DownloadCallback.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.norrinix.AdClickEvent;
import com.norrinix.AdErrorMessages;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdLoadHelper;
import com.norrinix.AdRequest;
import com.norrinix.AdRequestCallback;
import com.norrinix.AdShowEvent;
import com.norrinix.AppNameProvider;
import com.norrinix.DownloadCallback;
import com.norrinix.InstallUtils;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.common.Device;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.R;
import com.norrinix.loader.ReaperCustomController;
import com.norrinix.loader.listener.BannerAdListener;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.RewardedVideoAdListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.loader.listener.SimpleRewardVideoCallBack;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.BannerPolicy;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.policy.RewardeVideoPolicy;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.policy.SupperPolicy;
import com.norrinix.loader.view.NativeAdViewHolder;
import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.IQyAppDownloadListener;
import com.norvabex.sspsdk.IQyBanner;
import com.norvabex.sspsdk.IQyNativeAd;
import com.norvabex.sspsdk.IQyRewardVideoAd;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.QyBannerStyle;
import com.norvabex.sspsdk.QyClient;
import com.norvabex.sspsdk.QyCustomMade;
import com.norvabex.sspsdk.QyImage;
import com.norvabex.sspsdk.QySdk;
import com.norvabex.sspsdk.QySdkConfig;
import com.norvabex.sspsdk.QyVideoPlayOption;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import shared.util.log.text.LogUtils2;

/**
 * 爱奇艺广告SDK的SDKWrapper
 */
public class IQYSDKWrapper extends RequestSDKWrapper {
    /**
     * Key of a boolean AdInfo2 extra that the download listener sets in onInstalled and that
     * checkNeedUnlockKeyguard reads back.
     */
    public static final String ON_INSTALLED_KEY = "onInstalled";
    /**
     * Key of a boolean AdInfo2 extra set in onDownloadFinished, even when no active event came
     * first, and read by checkNeedUnlockKeyguard.
     */
    public static final String ON_DOWNLOAD_FINISHED_KEY = "onDownloadFinished";

    /**
     * Taken from the "app_id" parameter in setParams, or replaced by a fixed test id when testMode
     * is on; buildSdkConfig reads it at call time.
     */
    public String appId;
    public String appName;
    /**
     * Volatile because the SDK init callback writes it while waitForSdkInit polls it from the
     * request thread.
     */
    public volatile boolean initialized;

    /**
     * Default version string; setParams overwrites it with the value that readSdkVersion finds by
     * reflection.
     */
    public static String sdkVersion = "1.4.01";
    /**
     * Log tag that carries the SDK version; setParams rebuilds it after the version is re-read so
     * later logs show the real version.
     */
    public static String tag = LogUtils2.newBuilder("IQYSDKWrapper_").append(sdkVersion).toString();
    /**
     * Combined with |= in setParams, so once test mode is switched on it stays on for the life of
     * the process.
     */
    public static boolean testMode = false;

    /**
     * Stays null until the SDK init callback reports success; performRequest checks it and answers
     * with an unsupported-type result while it is null.
     */
    public QyClient adClient;
    public DownloadCallback downloadCallback;
    /**
     * Holds one download listener per download id; bindDownloadListener adds entries, and a
     * listener removes its own entry when the download fails or the app is installed.
     */
    public Map<String, IQyAppDownloadListener> downloadListeners = new HashMap<>();


    /**
     * Constructor of specified sdk wrapper.
     *
     * @param context sdk init context
     */
    public IQYSDKWrapper(Context context) {
        super(context);
    }

    // 供回调类访问的静态方法
    public static String accessAppId(IQYSDKWrapper wrapper) {
        return wrapper.appId;
    }

    public static DownloadCallback accessDownloadCallback(IQYSDKWrapper wrapper) {
        return wrapper.downloadCallback;
    }

    public static Map accessDownloadListeners(IQYSDKWrapper wrapper) {
        return wrapper.downloadListeners;
    }

    public static String accessAppName(IQYSDKWrapper wrapper) {
        return wrapper.appName;
    }

    public static QySdkConfig accessSdkConfig(IQYSDKWrapper wrapper) {
        // Builds a new config on each call from the current appId, appName and testMode, so the
        // result depends on setParams having run first.
        return wrapper.buildSdkConfig();
    }

    public static boolean accessInitialized(IQYSDKWrapper wrapper) {
        return wrapper.initialized;
    }

    public static QyClient accessAdClient(IQYSDKWrapper wrapper) {
        return wrapper.adClient;
    }

    /**
     * Writes the flag and returns the same value, so a call can be used inside an expression.
     */
    public static boolean accessSetInitialized(IQYSDKWrapper wrapper, boolean initialized) {
        wrapper.initialized = initialized;
        return initialized;
    }

    /**
     * Stores the client and returns it unchanged.
     */
    public static QyClient accessSetAdClient(IQYSDKWrapper wrapper, QyClient adClient) {
        wrapper.adClient = adClient;
        return adClient;
    }

    public static String getTag() {
        return tag;
    }

    public static String getCurrentSdkVersion() {
        return sdkVersion;
    }

    /**
     * Init third sdk
     */
    @Override
    public void setParams(Map<String, Object> params) {
        // The version is read before the tag is rebuilt so the new tag carries it.
        sdkVersion = readSdkVersion();
        tag = LogUtils2.newBuilder("IQYSDKWrapper_").append(sdkVersion).toString();
        // A device-level test flag looked up under this SDK's name can turn test mode on, but can
        // never turn it off.
        testMode |= Device.isTestMode(getSdkName());
        Logger.debug(tag, LogUtils2.newBuilder("init. TEST_MODE: ").append(testMode).toString());

        // Whatever is under "app_id" is cast to String; a missing key leaves appId null unless
        // test mode replaces it.
        appId = (String) params.get("app_id");
        appName = AppNameProvider.getAppName(context);

        // Test mode replaces both the app id and the app name with fixed demo values.
        if (testMode) {
            appId = "IQY_TEST_APP_ID";
            appName = "联盟SDK DEMO";
        }

        // Reset before the asynchronous init so that requests made in the meantime wait in
        // waitForSdkInit instead of using stale state.
        initialized = false;
        // Init is posted to the UI thread, so setParams returns before the SDK is ready; readiness
        // is signalled through initialized and adClient.
        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
            @Override
            public void run() {
                Logger.debug(tag, LogUtils2.newBuilder("initIQYAdSDK. appID: ").append(appId).append(", appName: ").append(appName).toString());
                try {
                    // On success the wrapper marks itself initialized and keeps the shared
                    // QyClient that every requester uses to create its loaders.
                    QySdk.init(context, buildSdkConfig(), new QySdk.InitCallBack() {
                        @Override
                        public void success() {
                            initialized = true;
                            adClient = QySdk.getAdClient();
                        }

                        // A failed init leaves initialized false and adClient null, so requests
                        // wait about 3 seconds in waitForSdkInit and then fail through
                        // handleUnsupportedType.
                        @Override
                        public void fail(int code, String msg) {
                        }
                    });
                } catch (Throwable e) {
                    // An exception during init is logged and nothing else happens; the wrapper
                    // stays uninitialized, just as after a fail callback.
                    Logger.debug(tag, LogUtils2.newBuilder("initIQYAdSDK error: ").append(e.getMessage()).toString());
                }
            }
        });
    }

    @Override
    public String getSdkName() {
        // The same literal is used as the key for error-message lookups in the reward video error
        // callback.
        return "iqy_ad_sdk";
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public AsyncAdRequester createRequester(AdRequest adRequest, AdRequestCallback callback) {
        // Each ad request gets a fresh requester that is bound to this wrapper's client, ids and
        // test mode.
        return new IQYAdRequester(adRequest, callback);
    }


    @Override
    public boolean supportsNative() {
        // Reports false, yet native ad types are still served through performRequest when a
        // requester is created.
        return false;
    }

    @Override
    public void sendAdRequest(AdInfo2 adInfo, AdLoadCallback callback) throws Exception {

    }

    @Override
    public boolean supportsSplash() {
        // Reports false, yet the "openapp_adv" splash type is still served through performRequest.
        return false;
    }

    @Override
    public void loadAd(AdInfo2 adInfo, AdLoadCallback callback) throws Exception {

    }

    @Override
    public AdLoadHelper requestAd(int opType, AdInfo2 adInfo) throws Exception {
        return null;
    }

    @Override
    public void setDownloadCallback(DownloadCallback downloadCallback) {
        // Listeners that are already bound read this field each time they fire, so replacing the
        // callback also affects downloads already in progress.
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void applyLimitPersonalAds() {
    }


    /**
     * The privacy switches below are not fixed at build time; each one calls
     * ReaperCustomController whenever the SDK asks.
     */
    private QySdkConfig buildSdkConfig() {
        return QySdkConfig.newAdConfig().appId(appId)
                .appName(appName)
                .qyCustomMade(new QyCustomMade() {
                    @Override
                    public boolean isCanUsePhoneIMEI() {
                        return ReaperCustomController.isCanUsePhoneState();
                    }

                    @Override
                    public boolean isCanUsePhoneAndroidId() {
                        return ReaperCustomController.isCanUseAndroidId();
                    }

                    @Override
                    public boolean isCanUsePhoneMacAddress() {
                        // The MAC address and the Wi-Fi SSID are both gated by the same
                        // Wi-Fi-state permission check.
                        return ReaperCustomController.isCanUseWifiState();
                    }

                    @Override
                    public boolean alist() {
                        return ReaperCustomController.isCanUseAppList();
                    }

                    @Override
                    public boolean isCanUsePhoneWifiSSID() {
                        return ReaperCustomController.isCanUseWifiState();
                    }

                    /**
                     * 优先返回开发者设置的OAID，为空时使用设备获取的OAID
                     */
                    @Override
                    public String getOaid() {
                        String oaid = ReaperCustomController.getDevOaid();
                        if (TextUtils.isEmpty(oaid)) {
                            oaid = Device.getOaid();
                        }
                        return oaid;
                    }

                    @Override
                    public String getDevImei() {
                        return "DevImei";
                    }

                    @Override
                    public String getDevMac() {
                        return "DevMac";
                    }
                })
                .debug(testMode)
                .build();
    }

    /**
     * 获取爱奇艺广告SDK的版本号
     *
     * @return SDK版本号
     */
    public static String readSdkVersion() {
        // The fallback returned when the SDK_VERSION field cannot be read.
        String sdkVersion = "unKnown";
        try {
            // getDeclaredField finds the field whatever its visibility, but a non-public field
            // still fails on get because accessibility is not changed.
            Field sdkVerField = QySdk.class.getDeclaredField("SDK_VERSION");
            // The field is static, so the argument to get is ignored; a missing field, an access
            // failure or a non-String value lands in the catch and leaves "unKnown".
            sdkVersion = (String) sdkVerField.get(QySdk.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return sdkVersion;
    }

    /**
     * Serves one AdRequest: performRequest picks the ad format, and each format's request method
     * builds a QyAdSlot, loads it through the wrapper's QyClient and turns the result into AdInfo2
     * records for the request callback.
     */
    public class IQYAdRequester extends AsyncAdRequester {
        /** The wrapper this requester loads for. */
        public final IQYSDKWrapper wrapper = IQYSDKWrapper.this;

        /**
         * Set from adConfig in performRequest before any load starts; reward video and splash
         * requests read it, while banner and native requests read adConfig directly.
         */
        public String posId;
        /**
         * Copied from the request when the requester is built; splash and native-splash loads
         * narrow it to int as their SDK timeout.
         */
        public long timeout;

        public IQYAdRequester(AdRequest request, AdRequestCallback callback) {
            super(request, callback);
            timeout = request.getTimeout();
        }

        // 供回调类访问的静态方法
        public static void accessParseNativeAd(IQYAdRequester requester, int adType, IQyNativeAd iqyNativeAd, AdInfo2 adInfo2) {
            requester.parseNativeAd(adType, iqyNativeAd, adInfo2);
        }

        public static View accessInflateNativeAdView(IQYAdRequester requester, Context context, IQyNativeAd nativeAd,
                                                     NativePolicy policy, AdInfo2 adInfo2, NativeViewBinder customViewBinder,
                                                     SimpleNativeAdCallBack callBack, NativeAdRenderListener nativeAdRenderListener) {
            return requester.inflateNativeAdView(context, nativeAd, policy, adInfo2, customViewBinder, callBack, nativeAdRenderListener);
        }

        public static void accessCheckNeedUnlockKeyguard(IQYAdRequester requester, AdInfo2 adInfo2) {
            requester.checkNeedUnlockKeyguard(adInfo2);
        }

        public static void accessParseBannerAd(IQYAdRequester requester, IQyBanner ad, AdInfo2 adInfo2) {
            requester.parseBannerAd(ad, adInfo2);
        }

        public static void accessShowRewardVideoAd(IQYAdRequester requester, Activity activity, IQyRewardVideoAd iqyRewardVideoAd,
                                                   AdLoadHelper.AdLoadCallback loadCallback, RewardeVideoPolicy policy, boolean expired) {
            requester.showRewardVideoAd(activity, iqyRewardVideoAd, loadCallback, policy, expired);
        }

        /**
         * waitForSdkInit 阻塞接口，请避免在UI线程中调用
         */
        private void waitForSdkInit() {
            // Polls up to 60 times at 50 ms intervals, about 3 seconds in all, and returns as soon
            // as initialized becomes true. An interrupt is printed and the loop keeps going. After
            // the last try it only logs, so callers still have to check adClient themselves.
            if (!initialized) {
                Logger.debug(tag, "WAIT ttsdk init...");
                int i = 0;
                do {
                    if (initialized) return;
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException t) {
                        t.printStackTrace();
                    }
                } while (++i != 60);
                Logger.error(tag, "has wait 3s, error maybe happen when init");
            }
        }

        /**
         * Compares dot-separated versions part by part as integers, and missing parts count as 0.
         * For example "1.4" vs "1.4.0" gives 0, and "1.4.01" vs "1.5" gives -1 because 4 < 5. If
         * any part fails to parse, plain String.compareTo decides instead.
         */
        private int compareVersion(String a, String b) {
            String[] x = a.split("\\.");
            String[] y = b.split("\\.");
            try {
                for (int i = 0; i < Math.max(x.length, y.length); i++) {
                    int p = i < x.length ? Integer.parseInt(x[i]) : 0;
                    int q = i < y.length ? Integer.parseInt(y[i]) : 0;
                    if (p != q) return Integer.compare(p, q);
                }
                return 0;
            } catch (NumberFormatException e) {
                return a.compareTo(b);
            }
        }

        @Override
        public void performRequest(Activity activity) {
            // Blocks for up to about 3 seconds while SDK init is still pending, so it must run off
            // the UI thread.
            waitForSdkInit();
            // Init failed or timed out: the request is answered as unsupported rather than being
            // left without any response.
            if (adClient == null) {
                Logger.error(tag, "performRequest: adClient is null, sdk init did not succeed");
                handleUnsupportedType(activity);
                return;
            }

            // The casts below map policy types to classes: 2 is SplashPolicy, 3 NativePolicy, 4
            // BannerPolicy, 5 RewardeVideoPolicy, and 6 a SupperPolicy that bundles several
            // sub-policies.
            AdRequestPolicy policy = adConfig.getAdRequestPolicy();
            AdLoadHelper.AdLoadCallback loadCallback = adConfig.getLoadCallback();
            String adsAdvType = adConfig.getAdsAdvType();

            Logger.debug(tag, LogUtils2.newBuilder("The AdRequestPolicy type is ").append(policy.getTypeName()).append(", adsAdvType = ").append(adsAdvType).toString());
            // A bundled policy is logged in full so that its contained sub-policies show up in the
            // debug log.
            if (policy.getType() == 6) {
                Logger.debug(tag, LogUtils2.newBuilder("SupperPolicy: ").append(policy.toString()).toString());
            }

            posId = adConfig.getPosId();
            switch (adsAdvType) {
                case "video_adv":
                    // Each case accepts either the matching concrete policy type or a type-6
                    // bundle; any other policy type is passed to rejectPolicy.
                    if (policy.getType() == 5) {
                        requestRewardVideoAd(activity, (RewardeVideoPolicy) policy, loadCallback);
                    } else if (policy.getType() == 6) {
                        // The reward sub-policy is pulled out of the bundle and written back into
                        // adConfig so later steps see the concrete policy; if the bundle has no
                        // such sub-policy, the request is rejected by policy name.
                        AdRequestPolicy rewardPolicy = ((SupperPolicy) policy).getRequestPolicy(5);
                        if (rewardPolicy instanceof RewardeVideoPolicy) {
                            adConfig.setAdRequestPolicy(rewardPolicy);
                            requestRewardVideoAd(activity, (RewardeVideoPolicy) rewardPolicy, loadCallback);
                        } else {
                            rejectPolicyName(activity, "POLICY_REWARD_VIDEO");
                        }
                    } else {
                        rejectPolicy(activity, policy);
                    }
                    break;
                case "banner_adv":
                    if (policy.getType() == 4) {
                        // Banner requests pass the position id straight from adConfig, and test
                        // mode may replace it inside requestExpressBannerAd.
                        requestExpressBannerAd(activity, adConfig.getPosId(), (BannerPolicy) policy, loadCallback);
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy reqPolicy = ((SupperPolicy) policy).getRequestPolicy(4);
                        if (reqPolicy instanceof BannerPolicy) {
                            adConfig.setAdRequestPolicy(reqPolicy);
                            requestExpressBannerAd(activity, adConfig.getPosId(), (BannerPolicy) reqPolicy, loadCallback);
                        } else {
                            rejectPolicyName(activity, "POLICY_BANNER");
                        }
                    } else {
                        rejectPolicy(activity, policy);
                    }
                    break;
                case "openapp_adv":
                    if (policy.getType() == 2) {
                        // Splash loads are posted to the UI thread, while reward video, banner and
                        // native loads start on the calling thread.
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                requestSplashAd(activity, (SplashPolicy) policy, loadCallback);
                            }
                        });
                    } else if (policy.getType() == 6) {
                        AdRequestPolicy splashPolicy = ((SupperPolicy) policy).getRequestPolicy(2);
                        if (splashPolicy instanceof SplashPolicy) {
                            adConfig.setAdRequestPolicy(splashPolicy);
                            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                                @Override
                                public void run() {
                                    requestSplashAd(activity, (SplashPolicy) splashPolicy, loadCallback);
                                }
                            });
                        } else {
                            rejectPolicyName(activity, "POLICY_SPLASH");
                        }
                    } else {
                        rejectPolicy(activity, policy);
                    }
                    break;
                case "native_stream":
                case "native_banner":
                case "native_splash":
                    // Versions are compared numerically component by component; non-numeric
                    // versions fall back to a text comparison.
                    if (compareVersion("1.4.01", getCurrentSdkVersion()) <= 0) {
                        dispatchNativePolicy(activity, policy, loadCallback, adsAdvType);
                    } else {
                        rejectPolicy(activity, policy);
                    }
                    break;
                default:
                    // Any other ads type string, including one this wrapper does not list, is
                    // answered as unsupported.
                    handleUnsupportedType(activity);
                    break;
            }
        }

        // === 激励视频相关的操作 ===
        private void requestRewardVideoAd(Activity activity, RewardeVideoPolicy policy, AdLoadHelper.AdLoadCallback loadCallback) {
            // Test mode swaps the real position id for a fixed test code id.
            String codeId = posId;
            if (testMode) {
                codeId = "1681389732942213";
            }
            Logger.debug(tag, LogUtils2.newBuilder("requestRewardVideoAd. posId:", codeId, ", isMute: ").append(adConfig.isMute()).toString());
            // Orientation 2 is passed through and any other value becomes 1; for example a policy
            // orientation of 0 is sent as 1.
            final QyAdSlot qyAdSlot = QyAdSlot.newQyAwardAdSlot().codeId(codeId)
                    .isMute(adConfig.isMute())
                    .rewardVideoAdOrientation(policy.getOrientation() == 2 ? 2 : 1)
                    .build();

            adClient.createAdNative(context).loadRewardVideoAd(qyAdSlot, new IQYNative.RewardVideoAdListener() {
                @Override
                public void onError(int code) {
                    // The error text is looked up by this SDK's name and the numeric code written
                    // as a string.
                    String errMsg = AdErrorMessages.getMessage("iqy_ad_sdk", String.valueOf(code));
                    Logger.error(tag, "requestRewardVideoAd onError, code : " + code + ", message: " + errMsg);
                    // The response is marked before the timeout check; a timed-out failure goes to
                    // handleFailedExpired instead of the normal failure callback.
                    hasResponded = true;
                    if (isTimedOut()) {
                        handleFailedExpired();
                    } else {
                        onAdLoadFailedCallback(activity, code, errMsg);
                    }
                }

                @Override
                public void onRewardVideoAdLoad(IQyRewardVideoAd iqyRewardVideoAd) {
                    Logger.debug(tag, "onRewardVideoAdLoad");
                    hasResponded = true;
                    // A load that arrives after the timeout is still turned into an AdInfo2, but
                    // showRewardVideoAd gets expired=true and reports it through reportAdEvent
                    // rather than the request callback.
                    boolean isExpired = isTimedOut();
                    if (isExpired) {
                        handleExpiredSuccess();
                    }
                    showRewardVideoAd(activity, iqyRewardVideoAd, loadCallback, policy, isExpired);
                }
            });
        }

        private void showRewardVideoAd(Activity activity, IQyRewardVideoAd iqyRewardVideoAd, AdLoadHelper.AdLoadCallback loadCallback, RewardeVideoPolicy policy, boolean expired) {
            // Reward video ads are tagged with image mode 4, the same mode the native mapping
            // gives to video templates.
            AdInfo2 adInfo2 = adConfig.createAdInfo();
            adInfo2.setImageMode(4);

            final RewardedVideoAdListener rewardedVideoAdListener = policy.getListener();
            // The interaction listener is attached before the callback is handed out, so show,
            // click and reward events from the first show are caught.
            bindRewardVideoInteraction(adInfo2, iqyRewardVideoAd, policy);

            SimpleRewardVideoCallBack callBack = new SimpleRewardVideoCallBack() {
                @Override
                public boolean isRewardedVideoAdLoaded() {
                    // Reports loaded as long as the SDK handed over a non-null ad object; it does
                    // not ask the SDK again.
                    return iqyRewardVideoAd != null;
                }

                @Override
                public boolean isAdValidity() {
                    return isAdValidity(45);
                }

                @Override
                public boolean isSupportServerSideVerification() {
                    return true;
                }

                @Override
                public void showRewardedVideoAd(Activity activity) {
                    LogUtils2.logUuid(adInfo2, LogUtils2.newBuilder("showRewardedVideoAd. uuid: "), tag);
                    // A separate AdShowEvent is dispatched right after asking the SDK to show.
                    // The SDK's own onAdShow later dispatches an AdShowEvent as well.
                    iqyRewardVideoAd.showRewardVideoAd(activity);
                    AdShowEvent showEvent = new AdShowEvent(adInfo2);
                    AdEventDispatcher.getInstance().dispatch(IQYSDKWrapper.this.context, showEvent);
                }
            };

            // The AdInfo2 is registered and added to the load result before the result is
            // delivered, so getResult already contains it.
            callBack.registerAdInfo(adInfo2);
            loadCallback.addAdInfo(adInfo2);

            // Expired loads are reported as events instead of as a successful result, because the
            // request's success window has already passed.
            if (expired) {
                reportAdEvent(loadCallback);
            } else {
                loadCallback.setSuccess(true);
                callback.onResult(activity, loadCallback.getResult());
            }

            // The cached notification goes to the policy's listener after the result has been
            // delivered; without a listener it is only logged.
            if (rewardedVideoAdListener != null) {
                callBack.setRewardVideoCached(rewardedVideoAdListener);
            } else {
                Logger.debug(tag, "listener is null, not reaper_callback onRewardVideoCached.");
            }
        }

        private void bindRewardVideoInteraction(AdInfo2 adInfo2, IQyRewardVideoAd ad, RewardeVideoPolicy policy) {
            final RewardedVideoAdListener rewardedVideoAdListener = policy.getListener();
            // Each SDK callback logs, forwards to the policy's RewardedVideoAdListener on the UI
            // thread when one is set, and logs the AdInfo2 uuid. Show and click also dispatch an
            // AdShowEvent or AdClickEvent whether or not a listener exists.
            ad.setRewardVideoAdInteractionListener(new IQyRewardVideoAd.IAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Logger.debug(tag, "requestRewardVideoAd onAdShow");
                    if (rewardedVideoAdListener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                rewardedVideoAdListener.onAdShow();
                                LogUtils2.logUuid(adInfo2, LogUtils2.newBuilder("reaper_callback onAdShow. uuid: "), tag);
                            }
                        });
                    } else {
                        LogUtils2.logUuid(adInfo2, LogUtils2.newBuilder("listener is null, not reaper_callback onAdShow. uuid: "), tag);
                    }
                    // This event carries eventType 1 and is marked successful before dispatch.
                    AdShowEvent showEvent = new AdShowEvent();
                    showEvent.adInfo = adInfo2;
                    showEvent.eventType = 1;
                    showEvent.markSuccess();
                    AdEventDispatcher.getInstance().dispatch(context, showEvent);
                }

                @Override
                public void onAdClick() {
                    Logger.debug(tag, "requestRewardVideoAd onAdClicked");
                    if (rewardedVideoAdListener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                rewardedVideoAdListener.onAdVideoBarClick();
                                LogUtils2.logUuid(adInfo2, LogUtils2.newBuilder("reaper_callback onAdVideoBarClick. uuid: "), tag);
                            }
                        });
                    } else {
                        LogUtils2.logUuid(adInfo2, LogUtils2.newBuilder("listener is null, not reaper_callback onAdVideoBarClick. uuid: "), tag);
                    }

                    // Clicks are dispatched as an AdClickEvent with eventType 1 even when no
                    // listener is set.
                    AdClickEvent clickEvent = new AdClickEvent();
                    clickEvent.adInfo = adInfo2;
                    clickEvent.eventType = 1;
                    AdEventDispatcher.getInstance().dispatch(context, clickEvent);
                }

                @Override
                public void onAdClose() {
                    Logger.debug(tag, "requestRewardVideoAd onPageDismiss");
                    if (rewardedVideoAdListener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                rewardedVideoAdListener.onAdClose();
                                LogUtils2.logUuid(adInfo2, LogUtils2.newBuilder("reaper_callback onAdClose. uuid: "), tag);
                            }
                        });
                    } else {
                        LogUtils2.logUuid(adInfo2, LogUtils2.newBuilder("listener is null, not reaper_callback onAdClose. uuid: "), tag);
                    }
                }

                @Override
                public void onAdNextShow() {
                    // Nothing is forwarded for the next-show callback; it is logged and nothing
                    // more.
                    Logger.debug(tag, "requestRewardVideoAd onAdNextShow");
                }

                @Override
                public void onVideoComplete() {
                    Logger.debug(tag, "requestRewardVideoAd onVideoPlayEnd");
                    if (rewardedVideoAdListener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                rewardedVideoAdListener.onVideoComplete();
                                LogUtils2.logUuid(adInfo2, LogUtils2.newBuilder("reaper_callback onVideoComplete. uuid: "), tag);
                            }
                        });
                    } else {
                        LogUtils2.logUuid(adInfo2, LogUtils2.newBuilder("listener is null, not reaper_callback onVideoComplete. uuid: "), tag);
                    }
                }

                @Override
                public void onVideoError(int code) {
                    // The SDK error code is logged but not passed on, since the listener's
                    // onVideoError takes no arguments.
                    LogUtils2.log("onVideoPlayError ", code, tag);
                    if (rewardedVideoAdListener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                rewardedVideoAdListener.onVideoError();
                                LogUtils2.logUuid(adInfo2, LogUtils2.newBuilder("reaper_callback onVideoError. uuid: "), tag);
                            }
                        });
                    } else {
                        LogUtils2.logUuid(adInfo2, LogUtils2.newBuilder("listener is null, not reaper_callback onVideoError. uuid: "), tag);
                    }
                }

                @Override
                public void onRewardVerify(HashMap<String, Object> hashMap) {
                    Logger.debug(tag, "requestRewardVideoAd onRewardVerify");
                    if (rewardedVideoAdListener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                rewardedVideoAdListener.onRewardVerify(true, 0, "");
                                LogUtils2.logUuid(adInfo2, LogUtils2.newBuilder("reaper_callback onRewardVerify. uuid: "), tag);
                            }
                        });
                    } else {
                        LogUtils2.logUuid(adInfo2, LogUtils2.newBuilder("listener is null, not reaper_callback onRewardVerify. uuid: "), tag);
                    }
                }
            });
        }

        // === banner相关的操作 ===
        private void requestExpressBannerAd(Activity activity, String codeId, BannerPolicy policy, AdLoadHelper.AdLoadCallback loadCallback) {
            // In test mode the banner uses a fixed test code id in place of the given one.
            if (testMode) {
                codeId = "1681389110933892";
            }
            Logger.debug(tag, "requestExpressBannerAd codeId : " + codeId);

            final BannerAdListener listener = policy.getListener();
            // Asks for the title-in banner style with negative feedback enabled.
            final QyAdSlot adSlot = QyAdSlot.newQyBannerAdSlot().codeId(codeId)
                    .bannerStyle(QyBannerStyle.QYBANNER_TITLEIN)
                    .supportNegativeFeedback(true)
                    .build();
            // The adapter receives this requester, the policy's listener and the load callback,
            // and it handles every load result.
            adClient.createAdNative(context).loadBannerAd(adSlot, new BannerAdListenerAdapter(this, activity, policy, listener, loadCallback));
        }

        private void parseBannerAd(IQyBanner ad, AdInfo2 adInfo2) {
            String bannerType = ad.getRenderType();
            Logger.debug(tag, "parseNativeAd renderType: " + bannerType + ", video, image");

            // "image" gives image mode 3 and "video" gives mode 4; any other render type leaves
            // the mode unchanged, and a null render type makes the string switch throw
            // NullPointerException.
            switch (bannerType) {
                // 静态图片
                case "image":
                    adInfo2.setImageMode(3);
                    break;
                // 视频
                case "video":
                    adInfo2.setImageMode(4);
                    break;
                default:
                    break;
            }
        }

        // === Splash相关的操作 ===
        public void requestSplashAd(Activity activity, SplashPolicy policy, AdLoadHelper.AdLoadCallback loadCallback) {
            String codeId = posId;
            if (testMode) {
                codeId = "1681389187850499";
            }
            // The long timeout is narrowed to int for the slot; a value such as 5000 passes
            // through unchanged.
            int adTimeout = (int) timeout;
            Logger.debug(tag, LogUtils2.newBuilder("requestSplashAd. posId:", codeId, ", mTimeout: ").append(timeout).append(", timeout: ").append(adTimeout).toString());
            final SplashAdListener listener = policy.getListener();
            // Pre-requesting is turned off for splash slots, while native splash slots turn it on
            // in requestNativeAd.
            final QyAdSlot adSlot = QyAdSlot.newQySplashAdSlot().supportPreRequest(false)
                    .codeId(codeId).timeout(adTimeout).build();
            IQYNative adNativeLoader = adClient.createAdNative(context);
            // The AdInfo2 is created before the load and given to the adapter, which fills it in
            // from the splash callbacks.
            AdInfo2 adInfo2 = adConfig.createAdInfo();
            adNativeLoader.loadSplashAd(adSlot, new SplashAdListenerAdapter(this, activity, adInfo2, policy, listener, loadCallback));
        }

        // ==== Native Policy ====
        private void dispatchNativePolicy(Activity activity, AdRequestPolicy policy, AdLoadHelper.AdLoadCallback loadCallback, String adsAdvType) {
            // Follows the same type-3 or type-6 bundle pattern as the other formats; the extracted
            // native sub-policy is written back into adConfig.
            if (policy.getType() == 3) {
                requestNativePolicyAd(activity, (NativePolicy) policy, loadCallback, adsAdvType);
            } else if (policy.getType() == 6) {
                AdRequestPolicy nativePolicy = ((SupperPolicy) policy).getRequestPolicy(3);
                if (nativePolicy instanceof NativePolicy) {
                    adConfig.setAdRequestPolicy(nativePolicy);
                    requestNativePolicyAd(activity, (NativePolicy) nativePolicy, loadCallback, adsAdvType);
                } else {
                    rejectPolicyName(activity, "POLICY_NATIVE");
                }
            } else {
                rejectPolicy(activity, policy);
            }
        }

        private void requestNativePolicyAd(Activity activity, NativePolicy policy, AdLoadHelper.AdLoadCallback loadCallback, String adsAdvType) {
            LogUtils2.log("requestNativePolicyAd adsAdvType:", adsAdvType, tag);
            String codeId = adConfig.getPosId();
            int nativeAdType;
            // Maps the ads type to the SDK native ad type: "native_stream" is 1, "native_splash"
            // is 3, and "native_banner" or anything else is 2.
            switch (adsAdvType) {
                case "native_stream":
                    nativeAdType = 1;
                    if (testMode) {
                        codeId = "1686162988913926";
                    }
                    break;
                case "native_splash":
                    nativeAdType = 3;
                    if (testMode) {
                        codeId = "1686162878185735";
                    }
                    break;

                case "native_banner":
                default:
                    nativeAdType = 2;
                    if (testMode) {
                        // In test mode a boolean system property chooses between the video banner
                        // test id and the image banner test id.
                        boolean hasVideoBanner = Device.getBooleanProperty("debug.reaper.iqy.video", false);
                        if (hasVideoBanner) {
                            codeId = "1687677450490117";
                        } else {
                            codeId = "1686162939926913";
                        }
                    }
                    break;
            }
            requestNativeAd(activity, policy, loadCallback, codeId, nativeAdType);
        }

        private void requestNativeAd(Activity activity, NativePolicy policy, AdLoadHelper.AdLoadCallback loadCallback, String codeId, int nativeAdType) {
            Logger.debug(tag, "requestNativeAd codeId : " + codeId);
            // Native slots are muted, do not auto-download from the landing page, use video
            // orientation 1, always autoplay, and ask for as many ads as adConfig sets.
            QyAdSlot.BuilderNative builder = QyAdSlot.newQyNativeAdSlot().adType(nativeAdType)
                    .codeId(codeId)
                    .mute(true)
                    .autoDownloadInLandingPage(false)
                    .videoAdOrientation(1)
                    .videoPlayOption(QyVideoPlayOption.ALWAYS)
                    .adCount(adConfig.getAdCount());

            // Native splash (type 3) enables pre-requesting on the builder before build, and its
            // timeout can only be set on the built slot.
            if (nativeAdType == 3) {
                builder.setSupportPreRequest(true);
            }

            QyAdSlot adSlot = builder.build();
            if (nativeAdType == 3) {
                adSlot.setTimeOut((int) timeout);
                Logger.debug(tag, LogUtils2.newBuilder("requestNativeAd splash ad mTimeout : ").append(timeout).toString());
            }

            adClient.createAdNative(context).loadNativeAd(adSlot, new NativeAdListenerAdapter(this, activity, nativeAdType,
                    policy, loadCallback));
        }

        private void parseNativeAd(int adType, IQyNativeAd iqyNativeAd, AdInfo2 adInfo2) {
            // Copies the title and name from the ad and sets the source name from a string
            // resource.
            adInfo2.setTitle(iqyNativeAd.getTitle());
            adInfo2.setAppName(iqyNativeAd.getName());
            adInfo2.setSourceName(context.getString(R.string.reaper_ad_source_aqy));
            QyImage coverImage = iqyNativeAd.getCoverImage();
            // A missing cover image leaves the image URL unset; the template type still sets the
            // image mode and size.
            if (coverImage != null) {
                adInfo2.setImageUrl(coverImage.getHttpUrl());
            }
            int templateType = iqyNativeAd.getTemplateType();
            // The template type drives both the image mode and the image size; for unknown
            // templates the mode becomes 1 in both calls.
            setNativeAdContentType(templateType, adInfo2);
            setImageSize(adType, templateType, adInfo2);

            QyImage icon = iqyNativeAd.getIcon();
            if (icon != null) {
                adInfo2.setIconUrl(icon.getHttpUrl());
            }

            String buttonText = iqyNativeAd.getButtonText();
            Logger.debug(tag, "parseNativeAd buttonText: " + buttonText);
            adInfo2.setButtonText(buttonText);

            // Click-through type 11 marks the ad with interaction type 2; inflateNativeAdView
            // checks the same value again to bind a download listener.
            if (11 == iqyNativeAd.getClickThroughType()) {
                adInfo2.setInteractionType(2);
            }
        }

        private void setNativeAdContentType(int templateType, AdInfo2 adInfo2) {
            LogUtils2.log(LogUtils2.newBuilder("setNativeAdContentType type: "), describeTemplateType(templateType), tag);
            // Maps the template to an image mode: 0 gives 2, the video templates 1 and 3 give 4,
            // the image templates 2, 4 and 5 give 3, and unknown values give 1. For example
            // template 5 results in mode 3.
            switch (templateType) {
                case 0:
                    adInfo2.setImageMode(2);
                    break;
                case 1:
                    adInfo2.setImageMode(4);
                    break;
                case 3:
                    adInfo2.setImageMode(4);
                    break;
                case 2:
                    adInfo2.setImageMode(3);
                    break;
                case 4:
                case 5:
                    adInfo2.setImageMode(3);
                    break;
                default:
                    adInfo2.setImageMode(1);
                    break;
            }
        }

        private void setImageSize(int adType, int templateType, AdInfo2 adInfo2) {
            // Sets fixed pixel sizes per template; only template 2 also depends on the ad type,
            // where native splash (type 3) gets 720x1096 and any other type 720x1280.
            switch (templateType) {
                case 0:
                    adInfo2.setImageSize(1200, 600);
                    Logger.debug(tag, "setImageSize QY_TEMPLATE_TYPE_NORMAL: 1200*600");
                    break;
                case 2:
                    if (adType == 3) {
                        adInfo2.setImageSize(720, 1096);
                        Logger.debug(tag, "setImageSize QY_TEMPLATE_TYPE_VERTICAL_IMG/QY_AD_TYPE_SPLASH: 720*1096");
                    } else {
                        adInfo2.setImageSize(720, 1280);
                        Logger.debug(tag, "setImageSize QY_TEMPLATE_TYPE_VERTICAL_IMG/QY_AD_TYPE_BANNER: 720*1280");
                    }
                    break;
                case 1:
                    adInfo2.setImageSize(1280, 720);
                    Logger.debug(tag, "setImageSize QY_TEMPLATE_TYPE_VIDEO: 1280*720");
                    break;
                case 3:
                    adInfo2.setImageSize(720, 1280);
                    Logger.debug(tag, "setImageSize QY_TEMPLATE_TYPE_VERTICAL_VIDEO: 720*1280");
                    break;
                case 4:
                    adInfo2.setImageSize(120, 120);
                    Logger.debug(tag, "setImageSize QY_TEMPLATE_TYPE_SMALL_IMG: 120*120");
                    break;
                case 5:
                    adInfo2.setImageSize(640, 120);
                    Logger.debug(tag, "setImageSize QY_TEMPLATE_TYPE_LARGE_IMG: 640*120");
                    break;
                default:
                    // An unknown template sets image mode 1, matching setNativeAdContentType's
                    // default, and leaves the size untouched.
                    adInfo2.setImageMode(1);
                    Logger.debug(tag, "setImageSize unknown");
                    break;
            }
        }

        private View inflateNativeAdView(Context context, IQyNativeAd nativeAd, NativePolicy policy, AdInfo2 adInfo2,
                                         NativeViewBinder customViewBinder, SimpleNativeAdCallBack callBack,
                                         NativeAdRenderListener nativeAdRenderListener) {
            NativeAdViewHolder viewHolder;
            NativeAdListener listener = null;
            listener = policy.getListener();
            // The holder combines the custom view binder, the policy's listener and the render
            // callbacks; the same listener is later given to NativeAdInteractionListener.
            viewHolder = new NativeAdViewHolder(context, customViewBinder,
                    listener, callBack, nativeAdRenderListener);

            // If the layout could not be inflated, null is returned before any video, download or
            // click binding happens.
            if (!viewHolder.isInflateLayout()) {
                Logger.error(tag, "inflateNativeAdView adView is null");
                return null;
            }

            // 视频模板（横版视频、竖版视频）需要设置视频View
            int templateType = nativeAd.getTemplateType();
            if (templateType == 3
                    || templateType == 1) {
                // Video templates 1 and 3 get the SDK's own ad view as their video view, and the
                // video listener below does nothing but log.
                viewHolder.setVideoView(nativeAd.getAdView());

                nativeAd.setAppVideoAdListener(new IQyNativeAd.IQyVideoAdListener() {
                    @Override
                    public void onVideoLoad(IQyNativeAd iqyNativeAd) {
                        Logger.debug(tag, LogUtils2.newBuilder("inflateNativeAdView, onVideoLoad. ").append(iqyNativeAd.getTitle()).toString());
                    }

                    @Override
                    public void onVideoError(IQyNativeAd iqyNativeAd, int errorCode, int extraCode) {
                        LogUtils2.logPair("inflateNativeAdView, onVideoError. errorCode: ", errorCode, ", extraCode: ", extraCode, tag);
                    }

                    @Override
                    public void onVideoAdStartPlay(IQyNativeAd iqyNativeAd) {
                        Logger.debug(tag, LogUtils2.newBuilder("inflateNativeAdView, onVideoAdStartPlay. ").append(iqyNativeAd.getTitle()).toString());
                    }

                    @Override
                    public void onVideoAdContinuePlay(IQyNativeAd iqyNativeAd) {
                        Logger.debug(tag, LogUtils2.newBuilder("inflateNativeAdView, onVideoAdPaused. ").append(iqyNativeAd.getTitle()).toString());
                    }

                    @Override
                    public void onVideoAdPaused(IQyNativeAd iqyNativeAd) {
                        Logger.debug(tag, LogUtils2.newBuilder("inflateNativeAdView, onVideoAdPaused. ").append(iqyNativeAd.getTitle()).toString());
                    }

                    @Override
                    public void onVideoAdComplete(IQyNativeAd iqyNativeAd) {
                        Logger.debug(tag, LogUtils2.newBuilder("inflateNativeAdView, onVideoAdPaused. ").append(iqyNativeAd.getTitle()).toString());
                    }

                    @Override
                    public void onProgressUpdate(IQyNativeAd iqyNativeAd, long current, long duration) {
                        Logger.debug(tag, LogUtils2.newBuilder("inflateNativeAdView, onVideoAdContinuePlay. ", current, " , ").append(duration).toString());
                    }
                });
            }

            // The layout is inflated after the video view is set, so the video ends up inside the
            // returned group.
            ViewGroup viewGroup = viewHolder.inflate();
            // Download-type ads (click-through type 11) get interaction type 2 and a download
            // listener before the view is registered for clicks.
            if (nativeAd.getClickThroughType() == 11) {
                adInfo2.setInteractionType(2);
                bindDownloadListener(adInfo2, nativeAd);
            }
            // The whole inflated root is the single clickable view handed to the SDK.
            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(viewGroup);
            // Clicks and impressions reported by the SDK are handled by
            // NativeAdInteractionListener, which gets this requester, the listener, the callback,
            // the AdInfo2 and the ad.
            nativeAd.registerViewForInteraction(viewGroup, clickViews, null, null, new NativeAdInteractionListener(this, listener, callBack, adInfo2, nativeAd));
            Logger.debug(tag, LogUtils2.newBuilder("inflateNativeAdView, InteractionType = ").append(nativeAd.getTemplateType()).append(", adInfo:").append(adInfo2).toString());
            return viewGroup;
        }

        private void checkNeedUnlockKeyguard(AdInfo2 adInfo2) {
            // Both flags are extras written by the download listener; a flag that was never set
            // reads as null and counts as false.
            Boolean isInstalled = (Boolean) adInfo2.getExtra(ON_INSTALLED_KEY);
            Boolean onFinished = (Boolean) adInfo2.getExtra(ON_DOWNLOAD_FINISHED_KEY);
            Logger.debug(tag, "checkNeedUnlockKeyguard onDownloadFinished: " + onFinished + ", isInstalled: " + isInstalled);
            // Either a finished download or a completed install makes it request InstallUtils with
            // the context.
            if (onFinished != null && onFinished) {
                InstallUtils.request(context, null);
            } else if (isInstalled != null && isInstalled) {
                InstallUtils.request(context, null);
            }
        }

        private void bindDownloadListener(AdInfo2 adInfo2, IQyNativeAd iqyNativeAd) {
            IQyAppDownloadListener listener = new IQyAppDownloadListener() {
                // downloadActive makes onDownloadStart fire once per download run, and
                // startForInstall makes onInstalled reach the callback once per started download.
                private boolean downloadActive = false;
                private boolean startForInstall = false;

                @Override
                public void onDownloadActive(float progress, String fileName) {
                    Logger.debug(tag, "bindDownloadListener onDownloadActive, progress: " + progress + ", appName: " + fileName);
                    // The first active event of a run reports the start before any progress is
                    // reported.
                    if (!downloadActive) {
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadStart(adInfo2);
                        } else {
                            Logger.error(tag, "bindDownloadListener onDownloadActive, ttDownload the mCallback is null");
                        }
                        downloadActive = true;
                    }

                    if (!startForInstall) {
                        startForInstall = true;
                    }

                    // Progress is truncated to int, so 37.9 is reported as 37; zero or negative
                    // progress is reported as 0 and logged as an error.
                    if (progress > 0) {
                        Logger.debug(tag, "bindDownloadListener onDownloadActive, progress: " + progress + ", appName" + fileName);
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadProgress(adInfo2, (int) progress);
                        } else {
                            Logger.error(tag, "bindDownloadListener onDownloadActive, ttDownload the mCallback is null");
                        }
                    } else {
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadProgress(adInfo2, 0);
                        }
                        Logger.error(tag, "bindDownloadListener onDownloadActive, ttDownload the totalBytes is 0");
                    }

                }

                @Override
                public void onDownloadPaused(float progress, String fileName) {
                    Logger.debug(tag, "bindDownloadListener onDownloadPaused, progress: " + progress + ", appName" + fileName);
                    // A pause is logged and nothing more; the callback is not told about it.
                    if (progress > 0) {
                        Logger.debug(tag, "bindDownloadListener onDownloadPaused, progress: " + progress + ", appName" + fileName);

                    } else {
                        Logger.error(tag, "bindDownloadListener onDownloadPaused, ttDownload the totalBytes is 0");
                    }
                }

                @Override
                public void onDownloadFinished(String fileName) {
                    // The extra is set before the early return, so checkNeedUnlockKeyguard sees
                    // the finished state even when no active event came first.
                    adInfo2.putExtra(ON_DOWNLOAD_FINISHED_KEY, true);
                    if (!downloadActive) {
                        LogUtils2.log("bindDownloadListener onDownloadFinished appName", fileName, tag);
                        return;
                    }
                    LogUtils2.log("bindDownloadListener onDownloadFinished appName", fileName, tag);
                    // Clearing the flag lets a later active event report a new start.
                    downloadActive = false;
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadFinished(adInfo2.getDownloadId(), fileName);
                    } else {
                        Logger.error(tag, "bindDownloadListener onDownloadFinished, ttDownload the mCallback is null");
                    }
                    // After a finished download an install request is made through InstallUtils.
                    InstallUtils.request(context, null);
                }

                @Override
                public void onDownloadFailed(String fileName) {
                    LogUtils2.log("bindDownloadListener onDownloadFailed appName", fileName, tag);
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadFailed(adInfo2.getDownloadId(), null);
                    } else {
                        Logger.error(tag, "bindDownloadListener onDownloadFailed, ttDownload the mCallback is null");
                    }
                    // A failed download removes its listener from the shared map, and so does a
                    // completed install.
                    downloadListeners.remove(adInfo2.getDownloadId());
                }

                @Override
                public void onIdle() {
                    Logger.debug(tag, "bindDownloadListener onIdle");
                }

                @Override
                public void onInstalled(String fileName) {
                    LogUtils2.log("bindDownloadListener onInstalled, appName", fileName, tag);
                    adInfo2.putExtra(ON_INSTALLED_KEY, true);
                    if (downloadCallback != null) {
                        // The install is reported to the callback only when an active event was
                        // seen since the last report, and the flag is cleared so it is not
                        // reported twice.
                        if (startForInstall) {
                            downloadCallback.onInstalled(adInfo2);
                            startForInstall = false;
                        } else {
                            LogUtils2.log("bindDownloadListener onInstalled, isStartForInstall false, appName: ", fileName, tag);
                        }
                    } else {
                        Logger.error(tag, "bindDownloadListener onInstalled, ttDownload the mCallback is null");
                    }
                    downloadListeners.remove(adInfo2.getDownloadId());
                }
            };

            // The listener is stored under the ad's download id, replacing any earlier listener
            // with the same id, and then attached to the ad.
            downloadListeners.put(adInfo2.getDownloadId(), listener);
            iqyNativeAd.setDownloadListener(listener);
        }

        /**
         * Turns a template type into a readable label for the log in setNativeAdContentType; any
         * value outside 0 to 5 gives "Unknown".
         */
        private String describeTemplateType(int templateType) {
            String description = "Unknown";
            switch (templateType) {
                case 0:
                    description = "QY_TEMPLATE_TYPE_NORMAL: banner 2：1 图片";
                    break;
                case 1:
                    description = "QY_TEMPLATE_TYPE_VIDEO: banner、roll 16：9 视频";
                    break;
                case 2:
                    description = "QY_TEMPLATE_TYPE_VERTICAL_IMG: splash、banner 9：16 图片";
                    break;
                case 3:
                    description = "QY_TEMPLATE_TYPE_VERTICAL_VIDEO: splash、banner、roll 9：16 视频";
                    break;
                case 4:
                    description = "QY_TEMPLATE_TYPE_SMALL_IMG: banner 1：1 或者 5：6 图片";
                    break;
                case 5:
                    description = "QY_TEMPLATE_TYPE_LARGE_IMG: banner 16：3 图片";
                    break;
                default:
                    description = "Unknown";

            }
            return description;
        }

    }
}
