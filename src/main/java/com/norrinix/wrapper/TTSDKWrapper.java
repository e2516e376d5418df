/*
 * Adapts the TTAdSdk ad library to the RequestSDKWrapper contract. setParams starts SDK
 * initialisation on the UI thread and sets the volatile initialized flag from its callback, while
 * createRequester hands out TTAdRequester instances that turn an AdRequest into AdSlot loads. Each
 * requester's performRequest first polls that flag, then routes on the ads advertising type string
 * and the policy type, unwrapping a SupperPolicy into the matching concrete policy and storing it
 * back into adConfig before loading. Helpers convert TTNativeAd data into AdInfo2, inflate and
 * register native views, and track app downloads per ad uuid in the shared downloadListeners map.
 * TEST_MODE is static and sticky, and when set each load method swaps its code id for a fixed test
 * id.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTLocation;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.norrinix.SdkInfoEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdLoadHelper;
import com.norrinix.AdRequest;
import com.norrinix.AdRequestCallback;
import com.norrinix.AppNameProvider;
import com.norrinix.DensityUtil;
import com.norrinix.DownloadCallback;
import com.norrinix.ExceptionUtils;
import com.norrinix.InstallUtils;
import com.norrinix.Logger;
import com.norrinix.NetworkUtils;
import com.norrinix.PrivacyUtils;
import com.norrinix.SharedPrefUtils;
import com.norrinix.ThreadUtils;
import com.norrinix.common.Device;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.ReaperCustomController;
import com.norrinix.loader.ReaperLocation;
import com.norrinix.loader.adspace.ServerVerificationOptions;
import com.norrinix.loader.listener.BannerAdListener;
import com.norrinix.loader.listener.DrawFeedExpressAdListener;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.NativeDrawFeedAdListener;
import com.norrinix.loader.listener.NativeExpressAdListener;
import com.norrinix.loader.listener.RewardedVideoAdListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.BannerPolicy;
import com.norrinix.loader.policy.DrawFeedExpressPolicy;
import com.norrinix.loader.policy.InteractionExpressPolicy;
import com.norrinix.loader.policy.NativeDrawFeedPolicy;
import com.norrinix.loader.policy.NativeExpressPolicy;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.policy.RewardeVideoPolicy;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.policy.SupperPolicy;
import com.norrinix.loader.view.NativeAdViewHolder;
import com.norrinix.loader.view.SplashView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import shared.util.log.text.LogUtils2;

/*
 * 针对 穿山甲 SDK 的封装
 * 包含穿山甲的初始化、参数设定、广告数据的请求和解析等
 */
public class TTSDKWrapper extends RequestSDKWrapper {
    /**
     * Reported through getSdkVersion; setParams overwrites it with the version the loaded SDK
     * reports, so this literal only applies until that call.
     */
    public static String sdkVersion = "4.2.5.2";
    /**
     * Static and rebuilt by setParams from the new version, so the wrapper and every requester log
     * under one shared tag, and any wrapper's setParams changes it for all.
     */
    public static String logTag = "TTSDKWrapper_" + TTSDKWrapper.sdkVersion;

    /**
     * Returns the current static tag, which changes whenever setParams runs.
     */
    public static String getLogTag() {
        return logTag;
    }
    /**
     * Set false just before init is posted and true only from the init success callback; volatile
     * because requester threads poll it in waitForInit while the init callback writes it from
     * another thread.
     */
    public volatile boolean initialized;
    /**
     * Read each time a download event fires rather than captured, so setting it later still
     * reaches listeners already bound; while it is null the events only produce error logs.
     */
    public DownloadCallback downloadCallback;
    /**
     * Maps an ad uuid to the download listener bound for it; entries are removed only on download
     * failure or install, and a second bind for the same uuid replaces the first.
     */
    public Map<String, TTAppDownloadListener> downloadListeners = new HashMap<>();
    /**
     * Set to true on the AdInfo2 by onInstalled and read back by checkNeedUnlockKeyguard.
     */
    public static final String ON_INSTALLED_KEY = "onInstalled"; // 应用已安装标记
    /**
     * Set to true on the AdInfo2 at the start of onDownloadFinished, even when that event is
     * otherwise ignored, and read back by checkNeedUnlockKeyguard.
     */
    public static final String ON_DOWNLOAD_FINISHED_KEY = "onDownloadFinished"; // 下载完成标记

    // test code
    public static boolean TEST_MODE = false;

    /**
     * Only passes the context up; nothing talks to the SDK until setParams runs.
     */
    public TTSDKWrapper(Context context) {
        super(context);
    }

    @Override
    public String getSdkName() {
        // This name also fills SdkInfoEvent.sdkName, and the same literal is passed to
        // getReplaceMacroCustomData for reward ads. Keep the two in step.
        return "chuanshanjia";
    }

    @Override
    public void setDownloadCallback(DownloadCallback callback) {
        // Stored as the single shared callback; download listeners look it up when each event
        // arrives.
        this.downloadCallback = callback;
    }

    @Override
    public String getSdkVersion() {
        // Returns the static field, so after setParams this is the version TTAdSdk reports rather
        // than the built-in literal.
        return sdkVersion;
    }

    @Override
    public boolean supportsNative() {
        return false;
    }

    @Override
    public boolean supportsSplash() {
        return false;
    }

    /**
     * Pushes the inherited limitPersonalAds flag to the running SDK through updateAdConfig, using
     * the same personal_ads_type array that buildConfig sends at init.
     */
    @Override
    public void applyLimitPersonalAds() {
        TTAdConfig config = new TTAdConfig.Builder().data(buildPersonalDataJson(limitPersonalAds)).build();
        TTAdSdk.updateAdConfig(config);
    }

    /**
     * Example output: [{"name":"personal_ads_type","value":"0"}] when limited, with value "1"
     * otherwise. buildConfig sends the same array at init, built from the PrivacyUtils switch.
     */
    private String buildPersonalDataJson(boolean limitPersonalAds) {
        // Builds a one-element array holding a single name and value pair.
        JSONArray personalAdsJsonArray = new JSONArray();
        JSONObject personalAdsJsonObject = new JSONObject();
        personalAdsJsonObject.put("name", "personal_ads_type");
        // buildConfig passes the negated PrivacyUtils switch here, so a switch that is on ends up
        // as "1" and a switch that is off as "0".
        personalAdsJsonObject.put("value", limitPersonalAds ? "0" : "1");
        personalAdsJsonArray.add(personalAdsJsonObject);

        // fastjson serialises the array to compact JSON, which is logged and returned as the
        // config data string.
        String personalAdsJsonString = personalAdsJsonArray.toString();
        LogUtils2.log("getPersonalData. ", personalAdsJsonString, logTag);
        return personalAdsJsonString;
    }

    /**
     * Must run before requests can proceed normally: it refreshes the static version and log tag
     * from the SDK manager, picks the app id and name, clears initialized, then posts the real
     * init to the UI thread, so it returns before the SDK is ready.
     */
    @Override
    public void setParams(Map<String, Object> params) {
        // Queries the SDK manager before init and writes the static fields shared by every wrapper
        // instance.
        sdkVersion = TTAdSdk.getAdManager().getSDKVersion();
        logTag = "TTSDKWrapper_" + sdkVersion;

        // The or-assignment makes test mode sticky: once any call finds Device.isTestMode true,
        // later calls cannot turn it off within the process.
        TEST_MODE |= Device.isTestMode(getSdkName());
        Logger.debug(logTag,  "init. TEST_MODE: " + TEST_MODE);

        // The app_id value is cast directly, so a non-String value throws ClassCastException here,
        // and a missing key gives null, which is then handed to the config builder outside test
        // mode.
        final String appId = (String)params.get("app_id");
        String appName = AppNameProvider.getAppName(context);
        final String finalAppId;
        final String finalAppName;
        // In test mode the configured id and app name are replaced by fixed test values, in line
        // with the test code ids each request method uses.
        if (TEST_MODE) {
            finalAppId = "YOUR_TEST_APP_ID";
            finalAppName = "APP测试媒体";
        } else {
            finalAppId = appId;
            finalAppName = appName;
        }
        // Cleared before posting so a requester started after this call waits for this init
        // instead of seeing the result of an earlier one.
        initialized = false;
        // Init runs on the UI thread; requester threads meanwhile block in waitForInit on the
        // initialized flag.
        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
            @Override
            public void run() {
                LogUtils2.log(new StringBuilder("TTAd has init appName: ").append(finalAppName)
                        .append(", appId: "), finalAppId, logTag);
                initSdk(finalAppId, finalAppName, new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        // Only success sets the flag; after a failure it stays false until another
                        // setParams succeeds, and every request waits out the full poll in
                        // waitForInit before continuing anyway.
                        initialized = true;
                        TTSDKWrapper.this.reportSdkInfo();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Logger.error(logTag, "TTAd has init failed. code: " +
                                code + ", msg: " + msg);
                        // The failure event carries the SDK code both inside the message and as
                        // the error code string, with elapsed time measured from the inherited
                        // createdTime.
                        SdkInfoEvent adError = new SdkInfoEvent();
                        adError.sdkName = getSdkName();
                        adError.sdkVersion = getSdkVersion();
                        adError.elapsedMillis = System.currentTimeMillis() - createdTime;
                        adError.markFailed("code: " + code + ", msg: " + msg, String.valueOf(code));
                        AdEventDispatcher.getInstance().dispatch(context, adError);
                    }
                });
            }
        });
    }

    /**
     * Synchronized on the wrapper, so overlapping setParams calls cannot run TTAdSdk.init at the
     * same time. Any Throwable from buildConfig or init is printed and swallowed; unless a
     * callback has already run, initialized then stays false.
     */
    private synchronized void initSdk(String appId, String appName, TTAdSdk.InitCallback callback) {
        try {
            TTAdSdk.init(context, buildConfig(appId, appName), callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Assembles the init config from fixed view, theme and process options, download network
     * limits from the current confirmation setting, a custom controller for privacy hooks, and the
     * personal ads data. The notification and download confirmation settings are sampled once,
     * when the config is built.
     */
    private TTAdConfig buildConfig(String appId, String appName) {
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(appName)
                .titleBarTheme(1)
                .allowShowNotify(NetworkUtils.canShowNotification(context))
                .allowShowPageWhenScreenLock(true)
                .debug(Logger.debugEnabled)
                .supportMultiProcess(false);
        // "NOWIFI_ON" while downloads need a confirmation (off Wi-Fi).
        String directDownloadNetworkType = NetworkUtils.isDownloadConfirmNeeded(context) ? "NOWIFI_ON" : "";
        // When confirmation is needed, direct download is limited to Wi-Fi (type 4, as the log
        // text names it); otherwise all five listed network types allow it.
        if (TextUtils.equals(directDownloadNetworkType, "NOWIFI_ON")) {
            Logger.debug(logTag, "buildConfig. directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI)");
            builder.directDownloadNetworkType(4);
        } else if (TextUtils.equals(directDownloadNetworkType, "ON")){
            Logger.debug(logTag, "buildConfig. directDownloadNetworkType()");
            builder.directDownloadNetworkType();
        } else {
            Logger.debug(logTag, "buildConfig. directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_2G, TTAdConstant.NETWORK_STATE_3G, TTAdConstant.NETWORK_STATE_4G, TTAdConstant.NETWORK_STATE_5G)");
            // WIFI, 2G, 3G, 4G, 5G
            builder.directDownloadNetworkType(4, 2, 3, 5, 6);
        }
        // Each privacy hook is answered at call time by ReaperCustomController, or by Device for
        // the MAC address, so the SDK sees the current permission decisions rather than values
        // fixed at init.
        builder.customController(new TTCustomController() {
            @Override
            public boolean isCanUsePhoneState() {
                return ReaperCustomController.isCanUsePhoneState();
            }

            @Override
            public String getDevImei() {
                return ReaperCustomController.getDevImei();
            }

            @Override
            public boolean isCanUseLocation() {
                return ReaperCustomController.isCanUseLocation();
            }

            @Override
            public TTLocation getTTLocation() {
                // Returns null when no location is available; only latitude and longitude reach
                // the SDK.
                ReaperLocation reaperLocation = ReaperCustomController.getReaperLocation();
                if (reaperLocation != null) {
                    return new TTLocation(reaperLocation.getLatitude(),
                            reaperLocation.getLongitude());
                }
                return null;
            }

            @Override
            public boolean alist() {
                return false;
            }

            @Override
            public boolean isCanUseWifiState() {
                return ReaperCustomController.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return Device.getMacAddress(context);
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return ReaperCustomController.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                return ReaperCustomController.getDevOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return ReaperCustomController.isCanUseAndroidId();
            }
        });
        // The switch is negated into the limit flag that buildPersonalDataJson expects.
        builder.data(buildPersonalDataJson(!PrivacyUtils.getPersonalAdsSwitch(context)));
        return builder.build();
    }

    /**
     * Each call builds a new TTAdRequester bound to this wrapper; it is synchronized on the same
     * monitor as initSdk, so it blocks while TTAdSdk.init is running inside that method.
     */
    @Override
    public synchronized AsyncAdRequester createRequester(AdRequest request, AdRequestCallback callback) {
        return new TTAdRequester(request, callback);
    }

    @Override
    public void loadAd(AdInfo2 adInfo, AdLoadCallback loadCallback) throws Exception {

    }

    @Override
    public AdLoadHelper requestAd(int timeout, AdInfo2 adInfo) throws Exception {
        return null;
    }

    @Override
    public void sendAdRequest(AdInfo2 adInfo, AdLoadCallback loadCallback) throws Exception {

    }

    /**
     * Static bridge that lets code outside this class apply the private image mode mapping to an
     * AdInfo2.
     */
    public static void applyImageMode(TTSDKWrapper wrapper, int imageMode, AdInfo2 adInfo) {
        wrapper.mapImageMode(imageMode, adInfo);
    }

    // 处理 视频 网络图4种类型
    private void mapImageMode(int imageMode, AdInfo2 adInfo) {
        // Maps the SDK image mode onto AdInfo2's values: 2, 3 and 16 become 3, 4 becomes 5, 5 and
        // 15 become 4, and anything else becomes 1. For example, a feed ad reporting 15 is stored
        // as 4, and a mode of 7 is stored as 1.
        Logger.debug(logTag, "parseNativeAd imageMode: " + imageMode + ", 3 大图 2小图 4 组图 5 视频 其它：未知类型");
        switch (imageMode) {
            case 2:
            case 3:
            case 16:
                adInfo.setImageMode(3);
                break;
            case 4:
                adInfo.setImageMode(5);
                break;
            case 5:
            case 15:
                adInfo.setImageMode(4);
                break;
            default:
                adInfo.setImageMode(1);
                break;
        }
    }

    /**
     * Carries out one ad request for this wrapper. performRequest picks the format, each request
     * method builds an AdSlot and starts the SDK load with a listener object that receives this
     * requester, and the private helpers handle parsing, view inflation, download tracking and
     * splash failures. It reads the inherited adConfig, may replace its policy, and caches a
     * TTAdNative for some formats.
     */
    public class TTAdRequester extends AsyncAdRequester {
        /** The wrapper this requester loads for. */
        public final TTSDKWrapper wrapper = TTSDKWrapper.this;

        /**
         * Static delegates expose the private helpers of a given requester to code outside it;
         * each one only forwards its arguments.
         */
        public static void addMediaExtraDelegate(TTAdRequester requester, AdInfo2 adInfo,
                                                 Map<String, Object> extraInfoMap) {
            requester.addMediaExtraInfo(adInfo, extraInfoMap);
        }

        public static void bindDownloadDelegate(TTAdRequester requester, AdInfo2 adInfo, Object ad) {
            requester.bindDownloadListener(adInfo, ad);
        }

        public static void checkUnlockDelegate(TTAdRequester requester, AdInfo2 adInfo) {
            requester.checkNeedUnlockKeyguard(adInfo);
        }

        public static void fillAdInfo(TTAdRequester requester, TTNativeAd ad, AdInfo2 adInfo) {
            requester.parseNativeAd(ad, adInfo);
        }

        public static View renderNativeAdView(TTAdRequester requester, Context context, TTNativeAd ad,
                                              NativePolicy policy, AdInfo2 adInfo, NativeViewBinder binder,
                                              SimpleNativeAdCallBack callBack,
                                              NativeAdRenderListener renderListener) {
            return requester.inflateNativeAdView(context, ad, policy, adInfo, binder, callBack,
                    renderListener);
        }

        /**
         * Created lazily and reused by reward, full screen and native draw feed loads on this
         * requester; the other formats create a new TTAdNative for each load.
         */
        public TTAdNative ttAdNative;

        public TTAdRequester(AdRequest adRequest, AdRequestCallback callback) {
            super(adRequest, callback);
        }

        /**
         * Blocks the calling thread, polling initialized every 50 ms up to 60 times (about 3 s).
         * On timeout it only logs and returns, so the request continues anyway; an interrupt is
         * printed and the polling goes on.
         */
        private void waitForInit() {
            if (!TTSDKWrapper.this.initialized) {
                Logger.debug(TTSDKWrapper.logTag, "WAIT ttsdk init...");
                int timeout = 60; // 60 * 50 毫秒
                do {
                    if (TTSDKWrapper.this.initialized) {
                        break;
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    timeout--;
                } while (timeout != 0);
                if (timeout == 0) {
                    Logger.error(TTSDKWrapper.logTag, "has wait 3s, error maybe happen when init");
                }
            }
        }

        /**
         * Entry point for one request: waits for init, then chooses a load method from the ads
         * advertising type and the policy type. Each format accepts its own policy type or a
         * SupperPolicy (type 6) holding one, and an unwrapped inner policy replaces adConfig's so
         * later reads see the concrete one. A mismatched policy goes to rejectPolicy, a
         * SupperPolicy without the needed inner policy goes to rejectPolicyName, and an unknown
         * type string goes to handleUnsupportedType.
         */
        @Override
        public void performRequest(final Activity activity) {
            waitForInit();
            final AdRequestPolicy policy = adConfig.getAdRequestPolicy();
            final AdLoadHelper.AdLoadCallback callback = adConfig.getLoadCallback();
            String adsAdvType = adConfig.getAdsAdvType();
            Logger.debug(TTSDKWrapper.this.logTag, "The AdRequestPolicy type is " + policy.getTypeName() + ", adsAdvType = " + adsAdvType);
            if (policy.getType() == 6) {
                Logger.debug(TTSDKWrapper.this.logTag, "SupperPolicy: " + policy.toString());
            }
            // Switching on a String throws NullPointerException when the advertising type is null.
            switch (adsAdvType) {
                case "openapp_adv":
                    // Splash loads are posted to the UI thread and wrapped in requestSplashSafely,
                    // while the other formats start their load on the calling thread.
                    if (policy.getType() == 2) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                requestSplashSafely(activity, adConfig.getCodeId(),
                                        (SplashPolicy)policy, callback);
                            }
                        });
                    } else if (policy.getType() == 6) {
                        final AdRequestPolicy splashPolicy = ((SupperPolicy)policy).getRequestPolicy(2);
                        if (splashPolicy instanceof SplashPolicy) {
                            // 根据当前有效的策略进行重置
                            adConfig.setAdRequestPolicy(splashPolicy);
                            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                                @Override
                                public void run() {
                                    requestSplashSafely(activity, adConfig.getCodeId(),
                                            (SplashPolicy)splashPolicy, callback);
                                }
                            });
                        } else {
                            // Reports the splash policy name when the SupperPolicy holds no
                            // SplashPolicy for type 2.
                            this.rejectPolicyName(activity, "POLICY_SPLASH");
                        }
                    } else {
                        this.rejectPolicy(activity, policy);
                    }
                    break;
                case "fullscreen_videoAd":
                    // Full screen video runs the same policy checks inside
                    // requestInteractionByType and loads with FullScreenLoadListener;
                    // new_inter_express below builds the same slot but uses InsertAdLoadListener.
                    requestInteractionByType(activity, policy, callback, adsAdvType);
                    break;
                case "new_inter_express":
                    if (policy.getType() == 8) {
                        requestInteractionFullScreen(activity, adConfig.getCodeId(),
                                (InteractionExpressPolicy) policy, callback, adsAdvType);
                    } else if (policy.getType() == 6) {
                        final AdRequestPolicy interactionExpressPolicy = ((SupperPolicy)policy)
                                .getRequestPolicy(8);
                        if (interactionExpressPolicy instanceof InteractionExpressPolicy) {
                            // 根据当前有效的策略进行重置
                            adConfig.setAdRequestPolicy(interactionExpressPolicy);
                            requestInteractionFullScreen(activity, adConfig.getCodeId(),
                                    (InteractionExpressPolicy) interactionExpressPolicy, callback, adsAdvType);
                        } else {
                            this.rejectPolicyName(activity, "POLICY_NAME_INTERACTION_EXPRESS");
                        }
                    } else {
                        this.rejectPolicy(activity, policy);
                    }
                    break;
                case "video_adv":
                case "native_reward_adv":
                    // Both reward types share one path; only native_reward_adv counts as express,
                    // which adds the screen-sized express view and selects the express test ids.
                    boolean isExpress = TextUtils.equals(adsAdvType, "native_reward_adv");
                    if (policy.getType() == 5) {
                        requestRewardVideoAd(activity, adConfig.getCodeId(), (RewardeVideoPolicy) policy,
                                callback, isExpress);
                    } else if (policy.getType() == 6) {
                        final AdRequestPolicy rewardeVideoPolicy = ((SupperPolicy)policy)
                                .getRequestPolicy(5);
                        if (rewardeVideoPolicy instanceof RewardeVideoPolicy) {
                            // 根据当前有效的策略进行重置
                            adConfig.setAdRequestPolicy(rewardeVideoPolicy);
                            requestRewardVideoAd(activity, adConfig.getCodeId(),
                                    (RewardeVideoPolicy) rewardeVideoPolicy, callback, isExpress);
                        } else {
                            this.rejectPolicyName(activity, "POLICY_REWARD_VIDEO");
                        }
                    } else {
                        this.rejectPolicy(activity, policy);
                    }
                    break;
                case "original_adv":
                case "native_banner":
                case "native_interaction":
                case "native_feed":
                case "native_stream":
                    // All five native type strings share one policy check; requestNativeByAdType
                    // then picks the load call from the type string.
                    requestNativeByType(activity, policy, callback, adsAdvType);
                    break;
                case "native_express":
                    requestExpressByType(activity, policy, callback);
                    break;
                case "banner_adv":
                    if (policy.getType() == 4) {
                        requestExpressBannerAd(activity, adConfig.getCodeId(), (BannerPolicy)policy, callback);
                    } else if (policy.getType() == 6) {
                        final AdRequestPolicy bannerPolicy = ((SupperPolicy)policy)
                                .getRequestPolicy(4);
                        if (bannerPolicy instanceof BannerPolicy) {
                            // 根据当前有效的策略进行重置
                            adConfig.setAdRequestPolicy(bannerPolicy);
                            requestExpressBannerAd(activity, adConfig.getCodeId(), (BannerPolicy)bannerPolicy, callback);
                        } else {
                            this.rejectPolicyName(activity, "POLICY_BANNER");
                        }
                    } else {
                        this.rejectPolicy(activity, policy);
                    }
                    break;
                case "interaction_expres":
                    if (policy.getType() == 8) {
                        requestInteractionExpressAd(activity, adConfig.getCodeId(),
                                (InteractionExpressPolicy)policy, callback);
                    } else if (policy.getType() == 6) {
                        final AdRequestPolicy interactionExpressPolicy = ((SupperPolicy)policy)
                                .getRequestPolicy(8);
                        if (interactionExpressPolicy instanceof InteractionExpressPolicy) {
                            // 根据当前有效的策略进行重置
                            adConfig.setAdRequestPolicy(interactionExpressPolicy);
                            requestInteractionExpressAd(activity, adConfig.getCodeId(),
                                    (InteractionExpressPolicy)interactionExpressPolicy, callback);
                        } else {
                            this.rejectPolicyName(activity, "POLICY_NAME_INTERACTION_EXPRESS");
                        }
                    } else {
                        this.rejectPolicy(activity, policy);
                    }
                    break;
                case "draw_feed_express":
                    if (policy.getType() == 9) {
                        requestDrawFeedExpressAd(activity, adConfig.getCodeId(), (DrawFeedExpressPolicy)policy, callback);
                    } else if (policy.getType() == 6) {
                        final AdRequestPolicy drawFeedExpressPolicy = ((SupperPolicy)policy)
                                .getRequestPolicy(9);
                        if (drawFeedExpressPolicy instanceof DrawFeedExpressPolicy) {
                            // 根据当前有效的策略进行重置
                            adConfig.setAdRequestPolicy(drawFeedExpressPolicy);
                            requestDrawFeedExpressAd(activity, adConfig.getCodeId(),
                                    (DrawFeedExpressPolicy)drawFeedExpressPolicy, callback);
                        } else {
                            this.rejectPolicyName(activity, "POLICY_NAME_DRAW_FEED_EXPRESS");
                        }
                    } else {
                        this.rejectPolicy(activity, policy);
                    }
                    break;
                case "native_draw_feed":
                    requestDrawFeedByType(activity, policy, callback, adsAdvType);
                    break;
                default:
                    this.handleUnsupportedType(activity);
                    break;
            }
        }

        /**
         * Builds the reward slot. Test mode swaps the code id, with orientation 2 choosing the ids
         * named HORIZONTAL; server verification options add user id and custom data; express
         * requests get the full screen size in dp. The swap happens first, so in test mode the
         * custom data macros are filled with the test id.
         */
        private void requestRewardVideoAd(Activity activity, String codeId,
                                          RewardeVideoPolicy rewardeVideoPolicy,
                                          AdLoadHelper.AdLoadCallback callback, boolean isExpress) {
            // Read once and used both for the slot and, in test mode, to choose the test id.
            final int orientation = rewardeVideoPolicy.getOrientation();
            if (TEST_MODE) {
                if (isExpress) {
                    if (rewardeVideoPolicy.getOrientation() == 2) {
                        codeId = "YOUR_TEST_EXPRESS_REWARD_HORIZONTAL_CODE_ID";
                    } else {
                        codeId = "YOUR_TEST_EXPRESS_REWARD_VERTICAL_CODE_ID";
                    }
                } else {
                    if (rewardeVideoPolicy.getOrientation() == 2) {
                        codeId = "YOUR_TEST_REWARD_HORIZONTAL_CODE_ID";
                    } else {
                        codeId = "YOUR_TEST_REWARD_VERTICAL_CODE_ID";
                    }
                }
            }

            Logger.debug(TTSDKWrapper.logTag, "requestRewardVideoAd orientation : " + orientation
                    + ", isExpress: " + isExpress + ", codeId: " + codeId);
            // 创建TT广告请求参数
            RewardedVideoAdListener listener = rewardeVideoPolicy.getListener();
            // Lazily creates the cached TTAdNative; later reward, full screen and draw feed loads
            // on this requester reuse it.
            if (ttAdNative == null) {
                ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
            }
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setOrientation(orientation);
            // Without options the slot gets neither a user id nor media extra.
            ServerVerificationOptions options = rewardeVideoPolicy.getServerVerificationOptions();
            if (options != null) {
                String userId = options.getUserId();
                // Macros in the custom data are filled from the effective code id and the SDK name
                // literal.
                String customData = options.getReplaceMacroCustomData(codeId, "chuanshanjia");
                Logger.debug(TTSDKWrapper.logTag, "requestRewardVideoAd set ServerVerificationOptions, userId : "
                        + userId + ",customData : " + customData);
                builder.setUserID(userId);
                builder.setMediaExtra(customData);
            } else {
                Logger.debug(TTSDKWrapper.logTag, "requestRewardVideoAd ServerVerificationOptions is null");
            }
            if (isExpress) {
                builder.setExpressViewAcceptedSize(DensityUtil.getScreenWidthDp(context),
                        DensityUtil.getScreenHeightDp(context));
            }
            // The AdInfo2 is read now and handed to the load listener together with the policy
            // listener and load callback.
            final AdInfo2 adInfo2 = adConfig.getAdInfo();
            AdSlot adSlot = builder.build();
            // 加载广告
            this.ttAdNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this,
                    activity, listener, adInfo2, callback));
        }

        /**
         * Loads a full screen video for fullscreen_videoAd and hands the policy listener and load
         * callback to FullScreenLoadListener.
         */
        private void requestFullScreenVideoAd(Activity activity, String codeId,
                                              InteractionExpressPolicy policy,
                                              AdLoadHelper.AdLoadCallback callback,
                                              String adsAdvType) {
            if (TEST_MODE) {
                codeId = "YOUR_TEST_FULL_SCREEN_CODE_ID";
            }
            // Orientation 1 is fixed here whatever the policy says, and the express size is the
            // screen size in dp.
            final AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId)
                    .setOrientation(1) // 设置期望广告的视频播放方向
                    .setExpressViewAcceptedSize(DensityUtil.getScreenWidthDp(context),
                            DensityUtil.getScreenHeightDp(context))
                    .build();
            InteractionExpressAdListener listener = policy.getListener();
            if (this.ttAdNative == null) {
                this.ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
            }
            this.ttAdNative.loadFullScreenVideoAd(adSlot, new FullScreenLoadListener(this,
                    activity, listener, callback));
        }

        /**
         * Accepts a type 8 policy, cast to InteractionExpressPolicy, or a SupperPolicy holding
         * one, and rejects anything else, following the same pattern as the inline checks in
         * performRequest.
         */
        private void requestInteractionByType(Activity activity, AdRequestPolicy policy,
                                              AdLoadHelper.AdLoadCallback callback,
                                              String adsAdvType) {
            if (policy.getType() == 8) {
                requestFullScreenVideoAd(activity, adConfig.getCodeId(), (InteractionExpressPolicy) policy,
                        callback, adsAdvType);
            } else if (policy.getType() == 6) {
                final AdRequestPolicy interactionExpressPolicy = ((SupperPolicy)policy)
                        .getRequestPolicy(8);
                if (interactionExpressPolicy instanceof InteractionExpressPolicy) {
                    // 根据当前有效的策略进行重置
                    adConfig.setAdRequestPolicy(interactionExpressPolicy);
                    requestFullScreenVideoAd(activity, adConfig.getCodeId(),
                            (InteractionExpressPolicy) interactionExpressPolicy, callback, adsAdvType);
                } else {
                    this.rejectPolicyName(activity,
                            "POLICY_NAME_INTERACTION_EXPRESS");
                }
            } else {
                this.rejectPolicy(activity, policy);
            }
        }

        /**
         * Builds the same slot as requestFullScreenVideoAd but hands the result to
         * InsertAdLoadListener, which is the only difference between new_inter_express and
         * fullscreen_videoAd here.
         */
        private void requestInteractionFullScreen(Activity activity, String codeId,
                                                  InteractionExpressPolicy policy,
                                                  AdLoadHelper.AdLoadCallback callback,
                                                  String adsAdvType) {
            if (TEST_MODE) {
                codeId = "YOUR_TEST_FULL_SCREEN_CODE_ID";
            }
            final AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId)
                    .setOrientation(1) // 设置期望广告的视频播放方向
                    .setExpressViewAcceptedSize(DensityUtil.getScreenWidthDp(context),
                            DensityUtil.getScreenHeightDp(context))
                    .build();

            InteractionExpressAdListener listener = policy.getListener();
            if (this.ttAdNative == null) {
                this.ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
            }
            this.ttAdNative.loadFullScreenVideoAd(adSlot, new InsertAdLoadListener(this,
                    activity, listener, callback));
        }

        /**
         * Sizes the splash slot from the policy view size, raised to the container height saved
         * under SplashView's key and defaulting to the screen size. It passes pixels as image size
         * and dp as express size. For example, width 0, height 1500 and a saved height of 1700
         * give the screen width by 1700 px.
         */
        private void requestSplashAd(Activity activity, String codeId, SplashPolicy splashPolicy,
                                     AdLoadHelper.AdLoadCallback callback) {
            if (TEST_MODE) {
                codeId = "YOUR_TEST_SPLASH_CODE_ID";
            }
            Logger.debug(TTSDKWrapper.logTag, "requestSplashAd codeId : " + codeId);
            // A new TTAdNative for each splash load; the cached field is not used here.
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
            SplashAdListener listener = splashPolicy.getListener();
            int viewWidth = splashPolicy.getViewWidth();
            int viewHeight = splashPolicy.getViewHeight();
            // Defaults to 0 when no container height was saved, which leaves the policy height as
            // it is.
            int spHeight = SharedPrefUtils.getInt(context, SplashView.KEY_SPLASH_CONTAINER_HEIGHT, 0);

            String logTag = TTSDKWrapper.logTag;
            LogUtils2.log(new StringBuilder("requestSplashAd origin viewWidth: ").append(viewWidth)
                    .append(",viewHeight:").append(viewHeight).append(",containerHeight:"), spHeight, logTag);
            // Keeps the larger of the two heights, so a saved container height taller than the
            // requested view wins.
            viewHeight = viewHeight < spHeight ? spHeight : viewHeight;

            // Zero means unspecified and falls back to the full screen size in pixels; because
            // this runs after the max, a saved container height prevents the height fallback.
            viewWidth = viewWidth == 0 ? DensityUtil.getScreenWidth(context) : viewWidth;
            viewHeight = viewHeight == 0 ? DensityUtil.getScreenHeight(context) : viewHeight;

            // The express size is given in dp, while the image size below stays in pixels.
            float wDp = DensityUtil.px2dp(context, viewWidth);
            float hDp = DensityUtil.px2dp(context, viewHeight);

            Logger.debug(TTSDKWrapper.logTag, "requestSplashAd fixed viewWidth: "
                    + viewWidth + "px, viewWidthDP:" + wDp
                    + "dp, viewHeight:" + viewHeight + "px, viewHeightDP:" + hDp + "dp");
            // The load below narrows the inherited timeoutMillis to int for loadSplashAd.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(viewWidth, viewHeight)
                    .setExpressViewAcceptedSize(wDp, hDp)
                    .build();
            // 加载广告
            adNative.loadSplashAd(adSlot, new SplashAdLoadListener(this,
                    activity, viewWidth, viewHeight, splashPolicy, listener, callback), (int)timeoutMillis);
        }

        /**
         * Accepts a type 3 NativePolicy directly or unwrapped from a SupperPolicy, then leaves the
         * choice of load call to requestNativeByAdType.
         */
        private void requestNativeByType(Activity activity, AdRequestPolicy policy,
                                         AdLoadHelper.AdLoadCallback callback, String adsAdvType) {
            if (policy.getType() == 3) {
                requestNativeByAdType(activity, (NativePolicy)policy, callback, adsAdvType);
            } else if (policy.getType() == 6) {
                final AdRequestPolicy nativePolicy = ((SupperPolicy)policy)
                        .getRequestPolicy(3);
                if (nativePolicy instanceof NativePolicy) {
                    // 根据当前有效的策略进行重置
                    adConfig.setAdRequestPolicy(nativePolicy);
                    requestNativeByAdType(activity, (NativePolicy)nativePolicy, callback,
                            adsAdvType);
                } else {
                    this.rejectPolicyName(activity, "POLICY_NATIVE");
                }
            } else {
                this.rejectPolicy(activity, policy);
            }
        }

        /**
         * For original_adv the real type comes from the policy extra tt_native_type, and an empty
         * extra ends as unsupported. native_banner and native_interaction load native ads with
         * native ad type 1 and 2, native_stream loads a stream, and anything else, including
         * native_feed or an unrecognised extra, loads a feed.
         */
        private void requestNativeByAdType(Activity activity, NativePolicy nativePolicy,
                                           AdLoadHelper.AdLoadCallback callback, String adsAdvType) {
            // check native ad type
            if (TextUtils.equals(adsAdvType, "original_adv")) {
                // 原生广告时，需要读取 extra，重置当前的广告类型
                adsAdvType = nativePolicy.getExtra("tt_native_type");
                if (TextUtils.isEmpty(adsAdvType)) {
                    handleUnsupportedType(activity);
                    return;
                }
            }
            if (TextUtils.equals(adsAdvType, "native_banner")) {
                requestNativeAd(activity, adConfig.getCodeId(), nativePolicy, callback, 1);
            } else if (TextUtils.equals(adsAdvType, "native_interaction")) {
                requestNativeAd(activity, adConfig.getCodeId(), nativePolicy, callback, 2);
            } else if (TextUtils.equals(adsAdvType, "native_stream")) {
                requestStreamAd(activity, adConfig.getCodeId(), nativePolicy, callback);
            } else {
                requestFeedAd(activity, adConfig.getCodeId(), nativePolicy, callback);
            }
        }

        /**
         * Loads plain native ads of the given native ad type, with image size from adConfig's
         * width and height and adConfig's ad count; TTNativeLoadListener receives the policy and
         * load callback.
         */
        private void requestNativeAd(Activity activity, String codeId, NativePolicy nativePolicy,
                                     final AdLoadHelper.AdLoadCallback callback, int adType) {
            if (TEST_MODE) {
                if (adType == 2) {
                    codeId = "YOUR_TEST_NATIVE_INTERACTION_CODE_ID";
                } else {
                    codeId = "YOUR_TEST_NATIVE_BANNER_CODE_ID";
                }
            }
            Logger.debug(TTSDKWrapper.logTag, "requestNativeAd codeId : " + codeId);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(adConfig.getWidth(), adConfig.getHeight())
                    .setNativeAdType(adType)
                    .setAdCount(adConfig.getAdCount())
                    .build();
            // A new TTAdNative is created for each native load.
            TTAdSdk.getAdManager().createAdNative(context).loadNativeAd(adSlot,
                    new TTNativeLoadListener(this, activity, nativePolicy, callback));
        }

        /**
         * Feed and stream loads build the same slot and share FeedLoadListener; they differ only
         * in calling loadFeedAd or loadStream.
         */
        private void requestFeedAd(Activity activity, String codeId, NativePolicy nativePolicy,
                                   AdLoadHelper.AdLoadCallback callback) {
            if (TEST_MODE) {
                codeId = "YOUR_TEST_FEED_CODE_ID";
            }
            Logger.debug(TTSDKWrapper.logTag, "requestFeedAd codeId : " + codeId);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(adConfig.getWidth(), adConfig.getHeight())
                    .setAdCount(adConfig.getAdCount())
                    .build();
            TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot,
                    new FeedLoadListener(this, activity, nativePolicy, callback));
        }

        private void requestStreamAd(Activity activity, String codeId,
                                     final NativePolicy nativePolicy,
                                     final AdLoadHelper.AdLoadCallback callback) {
            if (TEST_MODE) {
                codeId = "YOUR_TEST_STREAM_CODE_ID";
            }
            Logger.debug(TTSDKWrapper.logTag, "requestStreamAd codeId : " + codeId);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(adConfig.getWidth(), adConfig.getHeight())
                    .setAdCount(adConfig.getAdCount())
                    .build();
            TTAdSdk.getAdManager().createAdNative(context).loadStream(adSlot,
                    new FeedLoadListener(this, activity, nativePolicy, callback));
        }

        /**
         * Accepts a type 11 NativeDrawFeedPolicy directly or from a SupperPolicy before loading a
         * native draw feed.
         */
        private void requestDrawFeedByType(Activity activity, AdRequestPolicy policy,
                                           AdLoadHelper.AdLoadCallback callback, String adsAdvType) {
            if (policy.getType() == 11) {
                requestNativeDrawFeed(activity, adConfig.getCodeId(), (NativeDrawFeedPolicy)policy, callback);
            } else if (policy.getType() == 6) {
                final AdRequestPolicy nativeDrawFeedPolicy = ((SupperPolicy)policy)
                        .getRequestPolicy(11);
                if (nativeDrawFeedPolicy instanceof NativeDrawFeedPolicy) {
                    // 根据当前有效的策略进行重置
                    adConfig.setAdRequestPolicy(nativeDrawFeedPolicy);
                    requestNativeDrawFeed(activity, adConfig.getCodeId(),
                            (NativeDrawFeedPolicy)nativeDrawFeedPolicy, callback);
                } else {
                    this.rejectPolicyName(activity, "POLICY_NATIVE_DRAW_FEED");
                }
            } else {
                this.rejectPolicy(activity, policy);
            }
        }

        /**
         * Loads native draw feed ads on the cached TTAdNative. The express width is the policy
         * width when positive, otherwise adConfig's width; the height is the policy height when
         * positive, otherwise 0. For example, a policy width of 0 with a config width of 360 gives
         * 360, and a policy height of -1 gives 0.
         */
        private void requestNativeDrawFeed(Activity activity, String codeId,
                                           NativeDrawFeedPolicy drawFeedPolicy,
                                           AdLoadHelper.AdLoadCallback callback) {
            if (TEST_MODE) {
                codeId = "YOUR_TEST_DRAW_FEED_CODE_ID";
            }
            Logger.debug(TTSDKWrapper.logTag, "requestNativeDrawFeedImpl codeId : " + codeId);
            NativeDrawFeedAdListener callBack = drawFeedPolicy.getListener();

            int acceptedWidth = adConfig.getWidth();
            int width = drawFeedPolicy.getViewWidth();
            acceptedWidth = width > 0 ? width : acceptedWidth;

            int acceptedHeight = 0;
            int height = drawFeedPolicy.getViewHeight();
            acceptedHeight = height > 0 ? height : acceptedHeight;

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId) //广告位id
                    .setAdCount(adConfig.getAdCount())
                    .setExpressViewAcceptedSize(acceptedWidth, acceptedHeight) //期望模板广告view的size
                    .build();
            if (ttAdNative == null) {
                ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
            }
            // The load listener receives both the policy's own listener and the load callback.
            TTAdNative.NativeDrawFeedAdListener listener = new DrawFeedAdLoadListener(this,
                    activity, drawFeedPolicy, callBack, callback);
            ttAdNative.loadDrawFeedAd(adSlot, listener);
        }

        /**
         * Accepts a type 7 NativeExpressPolicy directly or from a SupperPolicy; a SupperPolicy
         * without one is rejected under POLICY_NATIVE.
         */
        private void requestExpressByType(Activity activity, AdRequestPolicy policy,
                                          AdLoadHelper.AdLoadCallback callback) {
            if (policy.getType() == 7) {
                requestExpressFeedAd(activity, adConfig.getCodeId(), (NativeExpressPolicy)policy, callback);
            } else if (policy.getType() == 6) {
                final AdRequestPolicy nativeExpressPolicy = ((SupperPolicy)policy)
                        .getRequestPolicy(7);
                if (nativeExpressPolicy instanceof NativeExpressPolicy) {
                    // 根据当前有效的策略进行重置
                    adConfig.setAdRequestPolicy(nativeExpressPolicy);
                    requestExpressFeedAd(activity, adConfig.getCodeId(),
                            (NativeExpressPolicy)nativeExpressPolicy, callback);
                } else {
                    this.rejectPolicyName(activity, "POLICY_NATIVE");
                }
            } else {
                this.rejectPolicy(activity, policy);
            }
        }

        /**
         * Loads express feed ads on a new TTAdNative, using the same width and height fallbacks as
         * requestNativeDrawFeed plus a fixed 640 by 320 image size.
         */
        private void requestExpressFeedAd(Activity activity, String codeId,
                                          NativeExpressPolicy nativeExpressPolicy,
                                          AdLoadHelper.AdLoadCallback callback) {
            if (TEST_MODE) {
                codeId = "YOUR_TEST_EXPRESS_FEED_CODE_ID";
            }
            Logger.debug(TTSDKWrapper.logTag, "requestExpressFeedAd codeId : " + codeId);
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
            NativeExpressAdListener listener = nativeExpressPolicy.getListener();

            int acceptedWidth = adConfig.getWidth();
            int width = nativeExpressPolicy.getViewWidth();
            acceptedWidth = width > 0 ? width : acceptedWidth;

            int acceptedHeight = 0;
            int height = nativeExpressPolicy.getViewHeight();
            acceptedHeight = height > 0 ? height : acceptedHeight;

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(adConfig.getAdCount())
                    .setExpressViewAcceptedSize(acceptedWidth, acceptedHeight)
                    .setImageAcceptedSize(640, 320)
                    .build();
            adNative.loadNativeExpressAd(adSlot, new NativeExpressLoadListener2(this, activity,
                    listener, callback));
        }

        /**
         * Banner express load with the same size fallbacks and fixed 640 by 320 image size as the
         * express feed, delivered to BannerNativeLoadListener.
         */
        private void requestExpressBannerAd(Activity activity, String codeId,
                                            BannerPolicy nativeExpressPolicy,
                                            AdLoadHelper.AdLoadCallback callback) {
            if (TEST_MODE) {
                codeId = "YOUR_TEST_EXPRESS_BANNER_CODE_ID";
            }
            Logger.debug(TTSDKWrapper.logTag, "requestExpressBannerAd codeId : " + codeId);
            final TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
            final BannerAdListener listener = nativeExpressPolicy.getListener();

            int acceptedWidth = adConfig.getWidth();
            int width = nativeExpressPolicy.getViewWidth();
            acceptedWidth = width > 0 ? width : acceptedWidth;

            int acceptedHeight = 0;
            int height = nativeExpressPolicy.getViewHeight();
            acceptedHeight = height > 0 ? height : acceptedHeight;

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(adConfig.getAdCount())
                    .setExpressViewAcceptedSize(acceptedWidth, acceptedHeight)
                    .setImageAcceptedSize(640, 320)
                    .build();
            adNative.loadBannerExpressAd(adSlot, new BannerNativeLoadListener(this,
                    activity, listener, callback));

        }

        /**
         * Express draw feed with the same width and height fallbacks and no image size.
         */
        private void requestDrawFeedExpressAd(Activity activity, String codeId,
                                              DrawFeedExpressPolicy nativeExpressPolicy,
                                              AdLoadHelper.AdLoadCallback callback) {
            if (TEST_MODE) {
                codeId = "YOUR_TEST_DRAW_FEED_EXPRESS_CODE_ID";
            }
            Logger.debug(TTSDKWrapper.logTag, "requestDrawFeedExpressAd codeId : " + codeId);
            final TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
            final DrawFeedExpressAdListener listener = nativeExpressPolicy.getListener();

            int acceptedWidth = adConfig.getWidth();
            int width = nativeExpressPolicy.getViewWidth();
            acceptedWidth = width > 0 ? width : acceptedWidth;

            int acceptedHeight = 0;
            int height = nativeExpressPolicy.getViewHeight();
            acceptedHeight = height > 0 ? height : acceptedHeight;

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(adConfig.getAdCount())
                    .setExpressViewAcceptedSize(acceptedWidth, acceptedHeight)
                    .build();
            adNative.loadExpressDrawFeedAd(adSlot, new ExpressDrawFeedLoadListener(this,
                    activity, listener, callback));
        }

        /**
         * Interaction express with the same size fallbacks; results go to
         * NativeExpressLoadListener, whereas the express feed uses NativeExpressLoadListener2.
         */
        private void requestInteractionExpressAd(Activity activity, String codeId,
                                                 InteractionExpressPolicy nativeExpressPolicy,
                                                 AdLoadHelper.AdLoadCallback callback) {
            if (TEST_MODE) {
                codeId = "YOUR_TEST_INTERACTION_EXPRESS_CODE_ID";
            }
            Logger.debug(TTSDKWrapper.logTag, "requestInteractionExpressAd codeId : " + codeId);
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
            InteractionExpressAdListener listener = nativeExpressPolicy.getListener();
            int acceptedWidth = adConfig.getWidth();
            int width = nativeExpressPolicy.getViewWidth();
            acceptedWidth = width > 0 ? width : acceptedWidth;
            int acceptedHeight = 0;
            int height = nativeExpressPolicy.getViewHeight();
            acceptedHeight = height > 0 ? height : acceptedHeight;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(adConfig.getAdCount())
                    .setExpressViewAcceptedSize(acceptedWidth, acceptedHeight)
                    .build();
            adNative.loadInteractionExpressAd(adSlot, new NativeExpressLoadListener(this,
                    activity, listener, callback));
        }

        /**
         * Copies a native ad's fields into AdInfo2: video duration for feed ads, text, logo and
         * source, images, mapped image mode, icon, button text, the download interaction type, and
         * package name and price from the media extra map.
         */
        private void parseNativeAd(TTNativeAd ad, AdInfo2 adInfo) {
            // 设置视频时长
            if (ad instanceof TTFeedAd) {
                TTFeedAd feedAd = (TTFeedAd)ad;
                double videoDuration = feedAd.getVideoDuration();
                Logger.debug(TTSDKWrapper.logTag, "parseNativeAd videoDuration: " + videoDuration);
                // The double duration is truncated toward zero, so 15.8 becomes 15.
                adInfo.setVideoDuration((int) videoDuration);
            }
            adInfo.setTitle(ad.getTitle());
            adInfo.setDescription(ad.getDescription());
            adInfo.setAdLogo(ad.getAdLogo());
            adInfo.setSourceName(ad.getSource());
            List<TTImage> imageList = ad.getImageList();
            if (imageList != null && !imageList.isEmpty()) {
                int imageUrlListSize = imageList.size();
                LogUtils2.log("parseNativeAd imageUrlListSize: ", imageUrlListSize, TTSDKWrapper.logTag);
                // A single image is stored only when it is non-null and valid. Several images are
                // collected without the validity check, skipping nulls, and the stored size ends
                // up as that of the last non-null image.
                if (imageUrlListSize == 1) {
                    TTImage image = imageList.get(0);
                    if (image != null && image.isValid()) {
                        adInfo.setImageUrl(image.getImageUrl());
                        adInfo.setImageSize(image.getWidth(), image.getHeight());
                    }
                } else {
                    ArrayList<String> urlList = new ArrayList<>();
                    for (TTImage image : imageList) {
                        if (image != null) {
                            urlList.add(image.getImageUrl());
                            adInfo.setImageSize(image.getWidth(), image.getHeight());
                        }
                    }
                    adInfo.setImageUrls(urlList);
                }
            }

            // Uses the same mapping that applyImageMode exposes.
            mapImageMode(ad.getImageMode(), adInfo);
            TTImage icon = ad.getIcon();
            if (icon != null && icon.isValid()) {
                adInfo.setIconUrl(icon.getImageUrl());
            }
            final String buttonText = ad.getButtonText();
            Logger.debug(TTSDKWrapper.logTag, "parseNativeAd buttonText: " + buttonText);
            adInfo.setButtonText(buttonText);
            // 下载类广告
            if (TTAdConstant.INTERACTION_TYPE_DOWNLOAD == ad.getInteractionType()) {
                adInfo.setInteractionType(2);
            }
            Map<String, Object> extraInfoMap = ad.getMediaExtraInfo();
            // A null extra map is allowed and changes nothing.
            addMediaExtraInfo(adInfo, extraInfoMap);
        }

        /**
         * Builds and registers the native ad view, returning null when NativeAdViewHolder could
         * not inflate its layout. For feed ads in raw image mode 5 or 15, the SDK's video view
         * goes to the holder before inflate, and a video listener that only logs is attached.
         * After inflating, download ads get a download listener; the whole view is registered as
         * clickable, and the creative button, when present, as the creative view.
         */
        private View inflateNativeAdView(Context context, TTNativeAd ttNativeAd, NativePolicy policy,
                                         final AdInfo2 adInfo, NativeViewBinder binder,
                                         SimpleNativeAdCallBack callBack,
                                         NativeAdRenderListener renderListener) {
            NativeAdListener listener = policy.getListener();
            NativeAdViewHolder helper = new NativeAdViewHolder(context, binder, listener, callBack,
                    renderListener);
            if (!helper.isInflateLayout()) {
                Logger.error(TTSDKWrapper.logTag, "inflateNativeAdView adView is null");
                return null;
            }
            // 重新绑定监听， 将视频的监听与点击等的监听区分开来
            if (ttNativeAd instanceof TTFeedAd) {
                TTFeedAd feedAd = (TTFeedAd)ttNativeAd;
                int imageMode = feedAd.getImageMode();
                // These are the raw SDK modes that mapImageMode turns into 4; the check reads the
                // ad, not AdInfo2.
                if (imageMode == 5 || imageMode == 15) {
                    // 处理视图
                    helper.setVideoView(ttNativeAd.getAdView());
                }
                // 为视频广告设置监听
                ((TTFeedAd)ttNativeAd).setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override
                    public void onVideoAdStartPlay(TTFeedAd ad) {
                        Logger.debug(TTSDKWrapper.logTag, "inflateNativeAdView, onVideoAdStartPlay. " + ad.getTitle());
                    }

                    @Override
                    public void onVideoAdPaused(TTFeedAd ad) {
                        Logger.debug(TTSDKWrapper.logTag, "inflateNativeAdView, onVideoAdPaused. " + ad.getTitle());
                    }

                    @Override
                    public void onVideoAdContinuePlay(TTFeedAd ad) {
                        Logger.debug(TTSDKWrapper.logTag, "inflateNativeAdView, onVideoAdPaused. " + ad.getTitle());
                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {
                        Logger.debug(TTSDKWrapper.logTag, "inflateNativeAdView, onVideoAdContinuePlay. "
                                + current + " , " + duration);
                    }

                    @Override
                    public void onVideoLoad(TTFeedAd ad) {
                        Logger.debug(TTSDKWrapper.logTag, "inflateNativeAdView, onVideoLoad. " + ad.getTitle());
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        LogUtils2.logPair("inflateNativeAdView, onVideoError. errorCode: ", errorCode,
                                ", extraCode: ", extraCode, TTSDKWrapper.logTag);
                    }

                    @Override
                    public void onVideoAdComplete(TTFeedAd ad) {
                        Logger.debug(TTSDKWrapper.logTag, "inflateNativeAdView, onVideoAdPaused. " + ad.getTitle());
                    }
                });
            } // end of TTFeedAd

            // The inflated group is both the registered container and the only clickable view.
            ViewGroup view = helper.inflate();
            if (TTAdConstant.INTERACTION_TYPE_DOWNLOAD == ttNativeAd.getInteractionType()) { // 获取广告交互类型
                adInfo.setInteractionType(2);
                // Binding registers the listener under the ad's uuid in downloadListeners,
                // replacing any earlier one for the same uuid.
                bindDownloadListener(adInfo, ttNativeAd);
            }
            // 可以被点击的view
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(view);

            // 触发创意广告的view
            List<View> creativeViewList = new ArrayList<>();
            // With no creative button the creative list stays empty and only the container is
            // registered.
            TextView creativeButton = helper.getCreativeButton();
            if (creativeButton != null) {
                creativeViewList.add(creativeButton);
            }

            // 注册视图并响应点击事件
            ttNativeAd.registerViewForInteraction(view, clickViewList, creativeViewList,
                    new TTNativeAdInteractionListener(this, listener,
                    callBack, adInfo));
            Logger.debug(TTSDKWrapper.logTag, "inflateNativeAdView, InteractionType = "
                    + ttNativeAd.getInteractionType() + ", adInfo:" + adInfo);
            return view;
        }

        /**
         * Creates one stateful download listener per ad, stores it in downloadListeners under the
         * ad uuid, and attaches it when the object is a native, express, reward or splash ad; any
         * other object gets no listener, but the map entry is still added. Its two flags turn
         * repeated progress calls into one start event per download and one install event per
         * started download.
         */
        private void bindDownloadListener(final AdInfo2 adInfo, Object object) {
            TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                // True from the first active callback until a forwarded finish; it gates both the
                // single onDownloadStart and whether onDownloadFinished is passed on.
                public boolean isStart = false;
                // Set on any active callback and cleared once onInstalled is forwarded, so an
                // install without a download seen by this listener is only logged.
                public boolean isStartForInstall = false;
                @Override
                public void onIdle() {
                    Logger.debug(TTSDKWrapper.logTag, "bindDownloadListener onIdle");
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                             String appName) {
                    Logger.debug(TTSDKWrapper.logTag, "bindDownloadListener onDownloadActive, isStart: "
                            + isStart + ", totalBytes: " + totalBytes + ", currBytes: " + currBytes
                            + ", appName" + appName + ", fileName: " + fileName);
                    // Repeated active callbacks report the start only once per download.
                    if (!isStart) {
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadStart(adInfo);
                        } else {
                            Logger.error(TTSDKWrapper.logTag, "bindDownloadListener " +
                                    "onDownloadActive, ttDownload the mCallback is null");
                        }
                        isStart = true;
                    }

                    if (!isStartForInstall) {
                        isStartForInstall = true;
                    }

                    // Progress is an integer percent from long arithmetic: 30 of 120 bytes gives
                    // 3000 / 120 = 25. A total of 0 or less avoids the division.
                    if (totalBytes > 0) {
                        String progress = currBytes * 100 / totalBytes + "";
                        LogUtils2.log(new StringBuilder("bindDownloadListener onDownloadActive, progress: ")
                                .append(progress).append(", appName").append(appName).append(", fileName: "),
                                fileName, TTSDKWrapper.logTag);
                        if (downloadCallback != null) {
                            // parseInt reads back the decimal string built above, which stays in
                            // int range while currBytes does not exceed totalBytes.
                            downloadCallback.onDownloadProgress(adInfo, Integer.parseInt(progress));
                        } else {
                            Logger.error(TTSDKWrapper.logTag, "bindDownloadListener " +
                                    "onDownloadActive, ttDownload the mCallback is null");
                        }
                    } else {
                        if (downloadCallback != null) {
                            // Zero progress is still forwarded when a callback is set, and an
                            // error is logged either way.
                            downloadCallback.onDownloadProgress(adInfo, 0);
                        }
                        Logger.error(TTSDKWrapper.logTag, "bindDownloadListener onDownloadActive, " +
                                "ttDownload the totalBytes is 0");
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                             String appName) {
                    Logger.debug(TTSDKWrapper.logTag, "bindDownloadListener onDownloadPaused, " +
                            "totalBytes: " + totalBytes + ", currBytes: " + currBytes + ", appName"
                            + appName + ", fileName: " + fileName);
                    // A pause only logs progress; nothing is forwarded to downloadCallback.
                    if (totalBytes > 0) {
                        String progress = currBytes * 100 / totalBytes + "";
                        LogUtils2.log(new StringBuilder("bindDownloadListener onDownloadPaused, progress: ")
                                .append(progress).append(", appName").append(appName).append(", fileName: "),
                                fileName, TTSDKWrapper.logTag);
                    } else {
                        Logger.error(TTSDKWrapper.logTag, "bindDownloadListener onDownloadPaused, " +
                                "ttDownload the totalBytes is 0");
                    }
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                             String appName) {
                    Logger.debug(TTSDKWrapper.logTag, "bindDownloadListener onDownloadFailed, " +
                            "totalBytes: " + totalBytes + ", currBytes: " + currBytes + ", appName"
                            + appName + ", fileName: " + fileName);
                    if (downloadCallback != null) {
                        // Failure is reported by uuid with a null second argument, then the uuid's
                        // entry is removed from the map.
                        downloadCallback.onDownloadFailed(adInfo.getUuid(), null);
                    } else {
                        Logger.error(TTSDKWrapper.logTag, "bindDownloadListener " +
                                "onDownloadFailed, ttDownload the mCallback is null");
                    }
                    TTSDKWrapper.this.downloadListeners.remove(adInfo.getUuid());
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    // The finished flag is stored on the ad info even when the event is ignored
                    // below, so checkNeedUnlockKeyguard can still act on it.
                    adInfo.putExtra(ON_DOWNLOAD_FINISHED_KEY, true);
                    if (!isStart) {// 需要确保 onDownloadActive 先于 onDownloadFinished
                        Logger.debug(TTSDKWrapper.logTag, "bindDownloadListener onDownloadFinished, "
                                + "isStart: " + isStart +
                                ", totalBytes" + totalBytes + ", appName" + appName +
                                ", fileName: " + fileName);
                        return;
                    }
                    Logger.debug(TTSDKWrapper.logTag, "bindDownloadListener onDownloadFinished, " +
                            "totalBytes: " + totalBytes + ", appName" + appName + ", fileName: " +
                            fileName);
                    // Clearing isStart lets a later download of the same ad report a fresh start.
                    isStart = false;

                    if (downloadCallback != null) {
                        downloadCallback.onDownloadFinished(adInfo.getUuid(), fileName);
                    } else {
                        Logger.error(TTSDKWrapper.logTag, "bindDownloadListener " +
                                "onDownloadFinished, ttDownload the mCallback is null");
                    }

                    // Requests the install step right after the finish is forwarded, with a null
                    // second argument.
                    InstallUtils.request(context, null);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Logger.debug(TTSDKWrapper.logTag, "bindDownloadListener onInstalled, appName" +
                            appName + ", fileName: " + fileName);
                    // Stored before the callback checks, like the finished flag.
                    adInfo.putExtra(ON_INSTALLED_KEY, true);
                    if (downloadCallback != null) {
                        if (isStartForInstall) {
                            downloadCallback.onInstalled(adInfo);
                            isStartForInstall = false;
                        } else {
                            LogUtils2.log(new StringBuilder("bindDownloadListener onInstalled, isStartForInstall")
                                    .append(isStartForInstall).append(", appName: ").append(appName)
                                    .append(", fileName: "), fileName, TTSDKWrapper.logTag);
                        }
                    } else {
                        Logger.error(TTSDKWrapper.logTag, "bindDownloadListener " +
                                "onInstalled, ttDownload the mCallback is null");
                    }
                    // An install ends this listener's bookkeeping in the map, as a failure does.
                    TTSDKWrapper.this.downloadListeners.remove(adInfo.getUuid());
                }
            };
            // The map entry is written before the listener is attached and overwrites any listener
            // stored for this uuid.
            TTSDKWrapper.this.downloadListeners.put(adInfo.getUuid(), downloadListener);
            if (object instanceof TTNativeAd) {
                ((TTNativeAd)object).setDownloadListener(downloadListener);
            } else if (object instanceof TTNativeExpressAd) {
                ((TTNativeExpressAd)object).setDownloadListener(downloadListener);
            } else if (object instanceof TTRewardVideoAd) {
                ((TTRewardVideoAd)object).setDownloadListener(downloadListener);
            } else if (object instanceof TTSplashAd) {
                ((TTSplashAd)object).setDownloadListener(downloadListener);
            }
        }

        /**
         * Uses the flags the download listener stored on AdInfo2: when either download finished or
         * installed is true it calls InstallUtils.request, and an absent flag counts as false. The
         * casts expect Boolean extras, which is what the listener stores.
         */
        private void checkNeedUnlockKeyguard(AdInfo2 adInfo) {
            Object onInstalled = adInfo.getExtra(ON_INSTALLED_KEY);
            Object onDownloadFinished = adInfo.getExtra(ON_DOWNLOAD_FINISHED_KEY);
            Logger.debug(TTSDKWrapper.logTag, "checkNeedUnlockKeyguard onDownloadFinished: "
                    + onDownloadFinished + ", isInstalled: " + onInstalled);
            if (onDownloadFinished != null && (Boolean)onDownloadFinished) {
                InstallUtils.request(context, null);
            } else if (onInstalled != null && (Boolean)onInstalled) {
                InstallUtils.request(context, null);
            }
        }

        /**
         * Any Throwable from building or starting the splash load becomes a request failure with
         * REQUEST_IO_EXCEPTION, code "0" and the exception's message, instead of escaping the UI
         * task.
         */
        private void requestSplashSafely(Activity activity, String codeId, SplashPolicy policy,
                                         AdLoadHelper.AdLoadCallback loadCallback) {
            try {
                requestSplashAd(activity, codeId, policy, loadCallback);
            } catch (Throwable e) {
                e.printStackTrace();
                onAdRequestFailedCallback(activity, "REQUEST_IO_EXCEPTION", "0",
                        ExceptionUtils.getErrorMessage(e));
            }
        }

        /**
         * 转换媒体额外输出的数据
         */
        private void addMediaExtraInfo(AdInfo2 adInfo, Map<String, Object> extraInfoMap) {
            // A null map does nothing, and each value counts only when it is a String. A non-empty
            // ad_package_name sets the package name, and a price that parses as a positive int
            // sets the eCPM on both the bidding info and the ad info: "120" gives 120, while
            // "abc", "0" or "12.5" leave both unchanged.
            if (null != extraInfoMap) {
                Object adPackageName = extraInfoMap.get("ad_package_name");
                if (adPackageName instanceof String) {
                    String adPkgName = (String)adPackageName;
                    Logger.debug(TTSDKWrapper.logTag, "addMediaExtraInfo adPackageName: " + adPkgName);
                    if (!TextUtils.isEmpty(adPkgName)) {
                        adInfo.setPackageName(adPkgName);
                    }
                }

                Object creativeId = extraInfoMap.get("creative_id");
                if (creativeId instanceof String) {
                    String creativeIdStr = (String) creativeId;
                    Logger.debug(TTSDKWrapper.logTag, "addMediaExtraInfo creativeId: " + creativeIdStr);
                    TextUtils.isEmpty(creativeIdStr);
                }

                Object adPrice = extraInfoMap.get("price");
                if (adPrice instanceof String) {
                    String adPriceStr = (String) adPrice;
                    Logger.debug(TTSDKWrapper.logTag, "addMediaExtraInfo price: " + adPriceStr);
                    int price = 0;
                    if (!TextUtils.isEmpty(adPriceStr)) {
                        try {
                            // A NumberFormatException is printed and leaves price at 0, which
                            // skips the eCPM update below.
                            price = Integer.valueOf(adPriceStr);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    if (price > 0) {
                        adConfig.getBiddingInfo().setEcpm(price);
                        adInfo.setEcpm(price);
                    }
                }
            }
        }
    }
}
