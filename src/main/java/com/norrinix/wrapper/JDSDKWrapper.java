/*
 * Connects the Jad ad SDK to the wrapper's request pipeline. setParams starts SDK init on the UI
 * thread and sets the shared initialized flag when it ends, and createRequester returns a new
 * JadAdRequester for each request. performRequest waits briefly for init, then uses the request's
 * adsAdvType and policy type to start a splash, express feed, express banner, interstitial or
 * native load. Each load gets its own listener object. It forwards SDK callbacks to the app's
 * listener on the UI thread, sends tracking events to AdEventDispatcher, and completes the load
 * callback, with a separate path once the request has timed out. Callback objects built on success
 * let the caller fetch views, show the ad or release it.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrinix.ContextUtils;
import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdLoadHelper;
import com.norrinix.AdRequest;
import com.norrinix.AdRequestCallback;
import com.norrinix.AdShowEvent;
import com.norrinix.ArgumentChecks;
import com.norrinix.DensityUtil;
import com.norrinix.DownloadCallback;
import com.norrinix.ExceptionUtils;
import com.norrinix.Logger;
import com.norrinix.RenderEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.common.Device;
import com.norrinix.common.SplashAdSize;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.ReaperCustomController;
import com.norrinix.loader.ReaperLocation;
import com.norrinix.loader.listener.BannerAdListener;
import com.norrinix.loader.listener.BannerExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.NativeExpressAdCallBack;
import com.norrinix.loader.listener.NativeExpressAdListener;
import com.norrinix.loader.listener.OnDislikeListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.loader.listener.SplashAdCallBack;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.BannerPolicy;
import com.norrinix.loader.policy.InteractionExpressPolicy;
import com.norrinix.loader.policy.NativeExpressPolicy;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.policy.SupperPolicy;
import com.norrinix.loader.view.GdtFrameLayout;
import com.norrinix.loader.view.NativeAdViewHolder;
import com.norrinix.loader.view.SplashSkipViewGroup;
import com.jd.ad.sdk.JadLocation;
import com.jd.ad.sdk.JadNative;
import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.jd.ad.sdk.R;
import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.core.an.JadNativeAdInteractionListener;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.banner.JadBanner;
import com.jd.ad.sdk.imp.feed.JadFeed;
import com.jd.ad.sdk.imp.interstitial.JadInterstitial;
import com.jd.ad.sdk.imp.splash.JadSplash;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;
import com.jd.ad.sdk.widget.JadCustomController;
import com.jd.ad.sdk.work.JadPlacementParams;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import shared.util.log.text.LogUtils2;

public class JDSDKWrapper extends RequestSDKWrapper {

    /**
     * Starts as a fixed string and is replaced by the version JadYunSdk reports in setParams.
     * Because it is static, every wrapper instance shares this value, and also the logTag built
     * from it.
     */
    public static String sdkVersion = "1.2.6";
    public static String logTag = "JDSDKWrapper_" + sdkVersion;

    /**
     * Static, and setParams only ever ORs Device.isTestMode into it, so once any call turns it on
     * it stays on for all instances. While set, requests use the fixed test app id and placement
     * ids in place of the configured ones.
     */
    public static boolean testMode = false;

    /**
     * setParams sets this false at its start, and the posted UI task sets it true after initSdk
     * returns. It is volatile so the request threads polling it in waitForSdkInit see that write.
     */
    public volatile boolean initialized;

    public JDSDKWrapper(Context context) {
        super(context);
    }

    public static String getLogTag() {
        return logTag;
    }

    @Override
    public String getSdkName() {
        return "jd";
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Refreshes the version and tag, resolves test mode, then posts SDK init to the UI thread. It
     * returns before init has run, so initialized stays false until the posted task finishes;
     * requesters cover that gap by polling in waitForSdkInit.
     */
    @Override
    public void setParams(Map<String, Object> params) {
        sdkVersion = JadYunSdk.getSDKVersion();
        logTag = "JDSDKWrapper_" + sdkVersion;

        testMode |= Device.isTestMode(getSdkName());

        Logger.debug(logTag, "init. TEST_MODE: " + testMode);

        // The cast assumes app_id is stored as a String. A missing key gives null, which is passed
        // on unchanged unless test mode replaces it.
        String appId = (String) params.get("app_id");

        final String finalAppId = testMode ? "<JD_TEST_APP_ID>" : appId;
        initialized = false;
        // The flag is set after initSdk returns even when init failed, because initSdk catches
        // every Throwable itself. Waiting requesters are therefore released either way.
        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
            @Override
            public void run() {
                LogUtils2.log(LogUtils2.newBuilder("JDAd has init appId: "), finalAppId, logTag);
                initSdk(finalAppId);
                initialized = true;
                LogUtils2.log(LogUtils2.newBuilder("JDAd has init success appId: "), finalAppId,
                        logTag);
            }
        });
    }

    /**
     * Synchronized on the wrapper, so two overlapping init tasks cannot call JadYunSdk.init at the
     * same time. The cast requires the application context to be an Application; any failure,
     * including a ClassCastException there, is only printed.
     */
    private synchronized void initSdk(String appId) {
        try {
            Application application = (Application) context.getApplicationContext();
            JadYunSdkConfig sdkConfig = buildSdkConfig(appId);
            JadYunSdk.init(application, sdkConfig);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Builds the SDK config from the app id and ties SDK logging to Logger.debugEnabled. It also
     * adds a controller that answers the SDK's privacy questions by forwarding to
     * ReaperCustomController and Device, so the host's settings decide whether the SDK may use
     * phone state, the IMEI, location and the OAID.
     */
    private JadYunSdkConfig buildSdkConfig(String appId) {
        JadYunSdkConfig config = new JadYunSdkConfig.Builder()
                .setAppId(appId)
                .setEnableLog(Logger.debugEnabled)
                .setCustomController(new JadCustomController() {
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
                    public JadLocation getJadLocation() {
                        // Converts the host location to the SDK type, passing 0.0 as the third
                        // constructor value. When the host has no location, the SDK gets null.
                        ReaperLocation reaperLocation = ReaperCustomController.getReaperLocation();
                        if (reaperLocation != null) {
                            return new JadLocation(reaperLocation.getLatitude(),
                                    reaperLocation.getLongitude(), 0.0);
                        }
                        return null;
                    }

                    @Override
                    public String getOaid() {
                        return Device.getOaid();
                    }
                })
                .build();
        return config;
    }

    @Override
    public void applyLimitPersonalAds() {

    }

    @Override
    public void setDownloadCallback(DownloadCallback callback) {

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
    public void loadAd(AdInfo2 adInfo, AdLoadCallback callback) throws Exception {

    }

    @Override
    public void sendAdRequest(AdInfo2 adInfo, AdLoadCallback callback) throws Exception {
    }

    @Override
    public AdLoadHelper requestAd(int action, AdInfo2 adInfo) throws Exception {
        return null;
    }

    /**
     * Each call returns a new JadAdRequester bound to this wrapper; the method is synchronized on
     * the wrapper instance.
     */
    @Override
    public synchronized AsyncAdRequester createRequester(AdRequest adConfig,
                                                         AdRequestCallback callback) {
        return new JadAdRequester(adConfig, callback);
    }

    /**
     * Handles one ad request. performRequest checks the policy against the requested ad type and
     * starts exactly one SDK load. The nested listener classes then report the outcome through the
     * inherited hasResponded, isTimedOut and callback members.
     */
    public class JadAdRequester extends AsyncAdRequester {
        /** The wrapper this requester loads for. */
        public final JDSDKWrapper wrapper = JDSDKWrapper.this;

        public JadAdRequester(AdRequest adConfig, AdRequestCallback callback) {
            super(adConfig, callback);
        }

        @Override
        public void performRequest(final Activity activity) {
            // Blocks the calling thread for up to about 3 s while init finishes, then routes the
            // request. Only the splash branch moves to the UI thread; the other loads start on the
            // calling thread.
            waitForSdkInit();
            final AdRequestPolicy policy = adConfig.getAdRequestPolicy();

            // This load callback lives in the request config, and listeners add AdInfo2 entries to
            // it and read its result. It is separate from the requester's own callback, which
            // receives onResult.
            final AdLoadHelper.AdLoadCallback callback = adConfig.getLoadCallback();
            String adsAdvType = adConfig.getAdsAdvType();
            Logger.debug(logTag, "The AdRequestPolicy type is "
                    + policy.getTypeName() + ", adsAdvType = " + adsAdvType);

            // policy type 6 is a SupperPolicy wrapping the policies of the other types
            if (policy.getType() == 6) {
                Logger.debug(logTag, "SupperPolicy: " + policy.toString());
            }

            // adsAdvType and policy must be non-null, because a switch on a null String throws
            // NullPointerException. For each ad type the policy must be either the matching
            // concrete type or a type 6 composite that holds one. For example, openapp_adv with a
            // type 2 policy loads a splash directly. With a type 6 policy it uses
            // getRequestPolicy(2) if that is a SplashPolicy, and any other type is rejected.
            switch (adsAdvType) {
                case "openapp_adv":
                    if (policy.getType() == 2) {
                        // Splash loading runs in a posted UI task, and that task includes the
                        // exception handling in requestSplash.
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                requestSplash(activity, adConfig.getCodeId(),
                                        (SplashPolicy) policy, callback);
                            }
                        });
                    } else if (policy.getType() == 6) {
                        SupperPolicy supperPolicy = (SupperPolicy) policy;
                        final AdRequestPolicy requestPolicy = supperPolicy.getRequestPolicy(2);
                        if (requestPolicy instanceof SplashPolicy) {
                            // The concrete policy replaces the composite on adConfig before
                            // loading, so later reads of adConfig.getAdRequestPolicy() return the
                            // splash policy rather than the composite.
                            adConfig.setAdRequestPolicy(requestPolicy);
                            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                                @Override
                                public void run() {
                                    requestSplash(activity, adConfig.getCodeId(),
                                            (SplashPolicy) requestPolicy, callback);
                                }
                            });
                        } else {
                            // A composite with no usable splash policy is rejected by policy name,
                            // and nothing is loaded.
                            rejectPolicyName(activity, "POLICY_SPLASH");
                        }
                    } else {
                        rejectPolicy(activity, policy);
                    }
                    break;
                case "native_express":
                    if (policy.getType() == 7) {
                        // Express feed loads start on the calling thread. JadFeed.loadAd reports
                        // back through FeedListener.
                        requestExpressFeed(activity, adConfig.getCodeId(), (NativeExpressPolicy) policy,
                                callback);
                    } else if (policy.getType() == 6) {
                        SupperPolicy supperPolicy = (SupperPolicy) policy;
                        final AdRequestPolicy requestPolicy = supperPolicy.getRequestPolicy(7);
                        if (requestPolicy instanceof NativeExpressPolicy) {
                            // As in the splash branch, the concrete express policy is stored on
                            // adConfig before the load starts.
                            adConfig.setAdRequestPolicy(requestPolicy);
                            requestExpressFeed(activity, adConfig.getCodeId(),
                                    (NativeExpressPolicy) requestPolicy, callback);
                        } else {
                            rejectPolicyName(activity, "POLICY_NATIVE");
                        }
                    } else {
                        rejectPolicy(activity, policy);
                    }
                    break;
                case "banner_express":
                    if (policy.getType() == 4) {
                        requestExpressBanner(activity, adConfig.getCodeId(), (BannerPolicy) policy, callback);
                    } else if (policy.getType() == 6) {
                        SupperPolicy supperPolicy = (SupperPolicy) policy;
                        final AdRequestPolicy requestPolicy = supperPolicy.getRequestPolicy(4);
                        if (requestPolicy instanceof BannerPolicy) {
                            // The banner branch follows the same rule: the concrete BannerPolicy
                            // taken from the composite replaces it on adConfig.
                            adConfig.setAdRequestPolicy(requestPolicy);
                            requestExpressBanner(activity, adConfig.getCodeId(),
                                    (BannerPolicy) requestPolicy, callback);
                        } else {
                            rejectPolicyName(activity, "POLICY_BANNER");
                        }
                    } else {
                        rejectPolicy(activity, policy);
                    }
                    break;
                case "interaction_expres":
                    // The case label is spelled interaction_expres and must match the adsAdvType
                    // string exactly; this branch expects policy type 8.
                    if (policy.getType() == 8) {
                        requestInteractionExpress(activity, adConfig.getCodeId(),
                                (InteractionExpressPolicy) policy, callback);
                    } else if (policy.getType() == 6) {
                        SupperPolicy supperPolicy = (SupperPolicy) policy;
                        final AdRequestPolicy requestPolicy = supperPolicy.getRequestPolicy(8);
                        if (requestPolicy instanceof InteractionExpressPolicy) {
                            adConfig.setAdRequestPolicy(requestPolicy);
                            requestInteractionExpress(activity, adConfig.getCodeId(),
                                    (InteractionExpressPolicy) requestPolicy, callback);
                        } else {
                            rejectPolicyName(activity, "POLICY_NAME_INTERACTION_EXPRESS");
                        }
                    } else {
                        rejectPolicy(activity, policy);
                    }
                    break;
                case "native_banner":
                    // fall through
                case "native_interaction":
                    // fall through
                case "native_feed":
                    // fall through
                case "native_splash":
                    // The four native types share one branch and only diverge in requestNative,
                    // where adsAdvType picks the test placement id and the JadNative load method.
                    if (policy.getType() == 3) {
                        requestNative(activity, adConfig.getCodeId(), (NativePolicy) policy, callback, adsAdvType);
                    } else if (policy.getType() == 6) {
                        SupperPolicy supperPolicy = (SupperPolicy) policy;
                        final AdRequestPolicy requestPolicy = supperPolicy.getRequestPolicy(3);
                        if (requestPolicy instanceof NativePolicy) {
                            adConfig.setAdRequestPolicy(requestPolicy);
                            requestNative(activity, adConfig.getCodeId(), (NativePolicy) requestPolicy, callback,
                                    adsAdvType);
                        } else {
                            rejectPolicyName(activity, "POLICY_NATIVE");
                        }
                    } else {
                        rejectPolicy(activity, policy);
                    }
                    break;
                default:
                    // Any other adsAdvType string ends here, and no SDK load is started.
                    handleUnsupportedType(activity);
                    break;
            }
        }

        private void waitForSdkInit() {
            // Polls the flag every 50 ms and stops after 60 polls, that is 60 × 50 ms = 3000 ms,
            // then goes on with the request anyway. An interrupt is printed and the loop keeps
            // counting, so an interrupt does not end the wait early. If init has already finished,
            // nothing waits.
            if (!initialized) {
                Logger.debug(logTag, "WAIT ttsdk init...");
                int count = 0;
                while (!initialized) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    count++;
                    if (count == 60) {
                        Logger.error(logTag, "has wait 3s, error maybe happen when init");
                        break;
                    }
                }
            }
        }

        private void requestSplash(final Activity activity, String codeId, final SplashPolicy policy,
                                   final AdLoadHelper.AdLoadCallback callback) {
            // Turns any Throwable from building or starting the splash load into a failure with
            // code REQUEST_IO_EXCEPTION and sub-code 0, so the request still gets an answer.
            try {
                doRequestSplash(activity, codeId, policy, callback);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                onAdRequestFailedCallback(activity, "REQUEST_IO_EXCEPTION",
                        "0", ExceptionUtils.getErrorMessage(throwable));
            }
        }

        private void doRequestSplash(final Activity activity, String codeId, final SplashPolicy policy,
                                   final AdLoadHelper.AdLoadCallback callback) {
            // In test mode the caller's placement id is replaced with a fixed test id.
            if (testMode) {
                codeId = "2525";
            }

            Logger.debug(logTag, "requestSplashAd codeId : " + codeId + ", mTimeout: " + timeoutMillis);
            // A null activity ends the request through handleNullActivity before any SDK object is
            // created.
            if (activity == null) {
                Logger.error(logTag, "Activity has released, do not request ad");
                handleNullActivity(activity);
                return;
            }
            // Each request creates its own AdInfo2. SplashListener carries it, and it is only
            // registered and added to the load callback at render success.
            final AdInfo2 adInfo = adConfig.createAdInfo();
            final SplashAdListener listener = policy.getListener();

            int viewWidth = policy.getViewWidth();
            int viewHeight = policy.getViewHeight();
            // The optimal size comes from the policy's view size and is later stored on adInfo,
            // while the SDK itself is given the full screen size below.
            SplashAdSize splashAdSize = SplashAdSize.getOptimalSplashAdSize(
                    context, viewWidth, viewHeight);

            // The tolerate time is the requester's timeoutMillis and the skip time comes from the
            // policy; the click area type 0 is passed as given.
            JadPlacementParams builder = new JadPlacementParams.Builder()
                    // App申请的开屏广告位ID
                    .setPlacementId(codeId)
                    // 开屏广告容器视图宽度
                    .setSize(DensityUtil.getScreenWidth(context),
                            // 开屏广告容器视图高度
                            DensityUtil.getScreenHeight(context))
                    // 最长容忍时间
                    .setTolerateTime(timeoutMillis)
                    // 跳过按钮弹出时间
                    .setSkipTime(policy.getSkipTime())
                    // 点击区域类型
                    .setSplashAdClickAreaType(0)
                    .build();

            // The JadSplash object is not kept. The listener holds the activity, policy and
            // callbacks it needs to finish the request.
            new JadSplash(activity, builder, new SplashListener(adInfo,
                    activity, splashAdSize, policy, listener, callback)).loadAd();

        }

        private void requestExpressFeed(final Activity activity, String codeId,
                                        NativeExpressPolicy policy,
                                        final AdLoadHelper.AdLoadCallback callback) {
            // Test mode replaces the feed placement id with a fixed test id.
            if (testMode) {
                codeId = "8126";
            }

            final NativeExpressAdListener listener = policy.getListener();

            // A positive policy width wins, otherwise the config width is used: config 360 with
            // policy 0 gives 360, and policy 320 gives 320. The height comes only from the policy,
            // and a value of 0 or below is sent as 0, so -1 becomes 0. Both values are logged as
            // dp and passed to the SDK unchanged.
            int viewWidth = adConfig.getWidth();
            int viewWidthFromPolicy = policy.getViewWidth();
            if (viewWidthFromPolicy > 0) {
                viewWidth = viewWidthFromPolicy;
            }

            int viewHeight = policy.getViewHeight();
            if (viewHeight <= 0) {
                viewHeight = 0;
            }
            Logger.debug(logTag, "requestExpressFeedAd codeId : " + codeId + ", viewWidth: "
                    + viewWidth + "dp, viewHeight: " + viewHeight + "dp");

            JadPlacementParams params = new JadPlacementParams.Builder()
                    // App申请的信息流广告位ID
                    .setPlacementId(codeId)
                    // 期望draw广告view的大小，单位dp
                    .setSize(viewWidth, viewHeight)
                    .setCloseHide(false)
                    .build();

            // The listener is created first so it can be passed to the JadFeed constructor. Its
            // fields are filled before loadAd, so any callback finds the feed, load callback,
            // activity and app listener already set. The activity is held weakly and may be gone
            // by the time results arrive.
            FeedListener feedListener = new FeedListener();
            final JadFeed jadFeed = new JadFeed(context, params, feedListener);
            feedListener.setFeed(jadFeed);
            feedListener.setRequestCallback(callback);
            feedListener.setActivityRef(new WeakReference<>(activity));
            feedListener.setListener(listener);

            // Starts the asynchronous load; every outcome arrives on feedListener.
            jadFeed.loadAd();

        }

        private void requestExpressBanner(final Activity activity, String codeId,
                                          BannerPolicy policy,
                                          final AdLoadHelper.AdLoadCallback callback) {
            if (testMode) {
                codeId = "2532";
            }

            final BannerAdListener listener = policy.getListener();

            // Same size rule as the feed: a positive policy width replaces the config width, and a
            // policy height of 0 or below is sent as 0.
            int viewWidth = adConfig.getWidth();
            int viewWidthFromPolicy = policy.getViewWidth();
            if (viewWidthFromPolicy > 0) {
                viewWidth = viewWidthFromPolicy;
            }

            int viewHeight = policy.getViewHeight();
            if (viewHeight <= 0) {
                viewHeight = 0;
            }
            Logger.debug(logTag, "requestExpressBannerAd codeId : " + codeId + ", viewWidth: "
                    + viewWidth + "dp, viewHeight: " + viewHeight + "dp");

            JadPlacementParams params = new JadPlacementParams.Builder()
                    // App申请的banner广告位ID
                    .setPlacementId(codeId)
                    // 期望draw广告view的大小，单位dp
                    .setSize(viewWidth, viewHeight)
                    .setCloseHide(false)
                    .build();

            // Wired like the feed listener: created first for the JadBanner constructor, then
            // filled in before loadAd is called.
            BannerListener bannerListener = new BannerListener();
            JadBanner jadBanner = new JadBanner(context, params, bannerListener);
            bannerListener.setBanner(jadBanner);
            bannerListener.setRequestCallback(callback);
            bannerListener.setActivityRef(new WeakReference<>(activity));
            bannerListener.setListener(listener);

            jadBanner.loadAd();

        }

        private void requestInteractionExpress(final Activity activity, String codeId,
                                               InteractionExpressPolicy policy,
                                               final AdLoadHelper.AdLoadCallback callback) {
            if (testMode) {
                codeId = "2534";
            }

            final InteractionExpressAdListener listener = policy.getListener();

            // Unlike feed and banner, the height can also come from the config. Each policy
            // dimension replaces the config value only when positive: config 300x400 with policy
            // 0x500 gives 300x500.
            int viewWidth = adConfig.getWidth();
            int viewHeight = adConfig.getHeight();
            int viewWidthFromPolicy = policy.getViewWidth();
            if (viewWidthFromPolicy > 0) {
                viewWidth = viewWidthFromPolicy;
            }

            int viewHeightFromPolicy = policy.getViewHeight();
            if (viewHeightFromPolicy > 0) {
                viewHeight = viewHeightFromPolicy;
            }
            Logger.debug(logTag, "requestInteractionExpressAd codeId : " + codeId + ", viewWidth: "
                    + viewWidth + "dp, viewHeight: " + viewHeight + "dp");

            JadPlacementParams params = new JadPlacementParams.Builder()
                    // App申请的插屏广告位ID
                    .setPlacementId(codeId)
                    // 期望draw广告view的大小，单位dp
                    .setSize(viewWidth, viewHeight)
                    .setCloseHide(false)
                    .build();

            // The listener fields are set before loadAd, so the interstitial reference that show
            // and release use later is already in place.
            InteractionListener interactionListener = new InteractionListener();
            JadInterstitial jadInterstitial = new JadInterstitial(context, params, interactionListener);
            interactionListener.setInterstitial(jadInterstitial);
            interactionListener.setRequestCallback(callback);
            interactionListener.setActivityRef(new WeakReference<>(activity));
            interactionListener.setListener(listener);

            jadInterstitial.loadAd();
        }

        private void requestNative(final Activity activity, String codeId, final NativePolicy policy,
                                   final AdLoadHelper.AdLoadCallback requestCallback,
                                   String adsAdvType) {
            // In test mode each native subtype gets its own fixed test placement id; any other
            // type keeps the caller's id.
            if (testMode) {
                switch (adsAdvType) {
                    case "native_banner":
                        codeId = "2532";
                        break;
                    case "native_interaction":
                        codeId = "2534";
                        break;
                    case "native_feed":
                        codeId = "8126";
                        break;
                    case "native_splash":
                        codeId = "2525";
                        break;
                    default:
                        break;
                }
            }

            // Native sizes come only from the config, never from the policy. The pixel values are
            // computed for the log line only; the slot receives the dp values.
            int viewWidth = adConfig.getWidth();
            int viewHeight = adConfig.getHeight();

            int viewWidthPx = DensityUtil.dpToPx(context, (float) viewWidth);
            int viewHeightPx = DensityUtil.dpToPx(context, (float) viewHeight);

            Logger.debug(logTag, "requestNativeAd codeId : " + codeId + ", adsAdvType: " + adsAdvType +
                    ", adWidthDP: " + viewWidth + "dp, adWidthPX: " + viewWidthPx + "px" +
                    ", adHeightDP: " + viewHeight + "dp, adHeightPX: " + viewHeightPx + "px");
            JadNativeSlot.Builder jadNativeSlot = new JadNativeSlot.Builder()
                    // App申请的广告位ID
                    .setPlacementId(codeId)
                    // 期望draw广告view的大小
                    .setImageSize(viewWidth, viewHeight);

            // One NativeCallback receives the result of whichever load is started. The four cases
            // match the types that lead to requestNative.
            NativeCallback callback = new NativeCallback(activity, requestCallback, policy, adsAdvType);
            switch (adsAdvType) {
                case "native_banner":
                    JadNative.getInstance().loadBannerAd(context, jadNativeSlot.build(), callback);
                    break;
                case "native_interaction":
                    JadNative.getInstance().loadInterstitialAd(context, jadNativeSlot.build(), callback);
                    break;
                case "native_feed":
                    JadNative.getInstance().loadFeedAd(context, jadNativeSlot.build(), callback);
                    break;
                case "native_splash":
                    JadNative.getInstance().loadSplashAd(context, jadNativeSlot.build(), callback);
                    break;
                default:
                    break;
            }
        }

        /**
         * Bridges JadFeed callbacks for one express feed load. Load success or failure settles the
         * request. Exposure, click, dismiss and render callbacks go to the app's
         * NativeExpressAdListener on the UI thread, and show, click and render are also reported
         * to AdEventDispatcher.
         */
        public class FeedListener implements JadListener {
            public JadFeed feed;
            public final AdInfo2 adInfo;
            /**
             * Set in onAdRenderSuccess and returned by the callback's getExpressAdView.
             */
            public View adView;
            public AdLoadHelper.AdLoadCallback requestCallback;
            public WeakReference<Activity> activityRef;
            public NativeExpressAdListener listener;
            /**
             * Null until onAdLoadSuccess builds it. The posted UI tasks and the RenderEvent code
             * read it only when they run.
             */
            public NativeExpressAdCallBack callback;

            public FeedListener() {
                // Each listener creates its own AdInfo2 from adConfig, so every load has separate
                // ad info for events and results.
                this.adInfo = adConfig.createAdInfo();
            }

            /**
             * 广告曝光函数回调
             */
            @Override
            public void onAdExposure() {
                // The app listener runs on the UI thread. The show event, marked successful, is
                // dispatched on the SDK's calling thread, and is sent even when no listener
                // exists.
                Logger.debug(logTag, "requestExpressFeedAd onAdExposure");
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onAdShow(callback);
                            LogUtils2.logUuid(adInfo,
                                    LogUtils2.newBuilder("reaper_callback onAdShow. uuid: "), logTag);
                        }
                    });
                } else {
                    LogUtils2.logUuid(adInfo,
                            LogUtils2.newBuilder("listener is null, not reaper_callback onAdShow. uuid: "), logTag);
                }

                AdShowEvent sEvent = new AdShowEvent();
                sEvent.adInfo = adInfo;
                sEvent.eventType = 1;
                sEvent.markSuccess();
                AdEventDispatcher.getInstance().dispatch(context, sEvent);

            }

            /**
             * 广告点击函数回调
             */
            @Override
            public void onAdClicked() {
                // Click follows the same split: app listener on the UI thread, and an AdClickEvent
                // dispatched directly without a success mark.
                Logger.debug(logTag, "requestExpressFeedAd onAdClicked");
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onAdClicked(callback);
                            LogUtils2.logUuid(adInfo,
                                    LogUtils2.newBuilder("reaper_callback onAdClicked. uuid: "), logTag);
                        }
                    });
                } else {
                    LogUtils2.logUuid(adInfo,
                            LogUtils2.newBuilder("listener is null, not reaper_callback onAdClicked. uuid: "), logTag);
                }

                AdClickEvent sEvent = new AdClickEvent();
                sEvent.adInfo = adInfo;
                sEvent.eventType = 1;
                AdEventDispatcher.getInstance().dispatch(context, sEvent);
            }

            /**
             * 广告关闭函数回调
             */
            @Override
            public void onAdDismissed() {
                // A dismiss reaches the app as onDislike with an empty reason; no tracking event
                // is sent for it.
                Logger.debug(logTag, "requestExpressFeedAd onAdDismissed");
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onDislike(callback, "");
                            Logger.debug(logTag, "reaper_callback NativeExpressAdListener#onDislike. ");
                        }
                    });
                } else {
                    LogUtils2.logUuid(adInfo, LogUtils2.newBuilder(
                            "listener is null, not reaper_callback NativeExpressAdListener#onDislike. uuid: "), logTag);
                }
            }

            /**
             * 广告渲染成功函数回调
             */
            @Override
            public void onAdRenderSuccess(View renderView) {
                Logger.debug(logTag, "requestExpressFeedAd onAdRenderSuccess");
                // The view is stored before the app hears of success, so getExpressAdView returns
                // it from then on.
                adView = renderView;
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onRenderSuccess(callback);
                            LogUtils2.logUuid(adInfo,
                                    LogUtils2.newBuilder("reaper_callback onRenderSuccess. uuid: "), logTag);
                        }
                    });
                } else {
                    LogUtils2.logUuid(adInfo,
                            LogUtils2.newBuilder("listener is null, not reaper_callback onRenderSuccess. uuid: "),
                            logTag);
                }
                // getStartRenderTime needs callback, which onAdLoadSuccess assigns, so this relies
                // on load success arriving before render success.
                RenderEvent renderEvent = new RenderEvent(callback.getStartRenderTime(), adInfo);
                renderEvent.markSuccess();
                AdEventDispatcher.getInstance().dispatch(context, renderEvent);
            }

            /**
             * 广告渲染失败函数回调
             *
             * @param error    原始错误信息
             */
            @Override
            public void onAdRenderFailed(final int duration, final String error) {
                // The int parameter named duration is logged as a code and passed on as the
                // failure code. The failure goes to the app's onRenderFail and is recorded as a
                // failed RenderEvent.
                LogUtils2.logPair("requestExpressFeedAd onAdRenderFailed code: ", duration, ", error: ",
                        error, logTag);
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onRenderFail(callback, error, duration);
                            LogUtils2.logUuid(adInfo,
                                    LogUtils2.newBuilder("reaper_callback onRenderFail. uuid: "), logTag);
                        }
                    });
                } else {
                    LogUtils2.logUuid(adInfo,
                            LogUtils2.newBuilder("listener is null, not reaper_callback onRenderFail. uuid: "), logTag);
                }
                RenderEvent renderEvent = new RenderEvent(callback.getStartRenderTime(), adInfo);
                renderEvent.markFailed(error, String.valueOf(duration));
                AdEventDispatcher.getInstance().dispatch(context, renderEvent);
            }

            /**
             * 广告加载失败回调函数
             *
             * @param error    原始错误信息
             */
            @Override
            public void onAdLoadFailed(int duration, String error) {
                LogUtils2.logPair("requestExpressFeedAd onError : code = ", duration, " , msg = ", error,
                        logTag);
                // hasResponded is set before the timeout check so the inherited timeout handling
                // sees an answer either way. A late failure goes to handleFailedExpired. A failure
                // in time fails the request with AD_LOAD_FAILED_ON_TIME and the code as a string,
                // passing the activity only if the weak reference still holds it.
                hasResponded = true;
                if (isTimedOut()) {
                    handleFailedExpired();
                    return;
                }
                onAdRequestFailedCallback(activityRef.get(), "AD_LOAD_FAILED_ON_TIME",
                        String.valueOf(duration), error);
            }

            /**
             * 广告加载成功回调函数
             */
            @Override
            public void onAdLoadSuccess() {
                // Reads the price from the stored feed, which setFeed assigned before loadAd.
                LogUtils2.log("requestExpressFeedAd onAdLoadSuccess price: ",
                        feed.getJadExtra().getPrice(), logTag);
                hasResponded = true;
                // The timeout state is read once here and used again at the end. A late success
                // still builds the callback and adds adInfo, but ends in reportAdEvent instead of
                // onResult.
                boolean isTimedOut = isTimedOut();
                if (isTimedOut) {
                    handleExpiredSuccess();
                }

                // A new AdInfoBase with adInfo's params is what the app sees through getAdInfo and
                // getUUID.
                final AdInfoBase adInfoBase = new AdInfoBase();
                adInfoBase.setParams(adInfo.getParams());

                callback = new NativeExpressAdCallBack() {
                    @Override
                    public AdInfoBase getAdInfo() {
                        Logger.debug(logTag, "requestExpressFeedAd nativeExpressAdCallBack.getAdInfo");
                        return adInfoBase;
                    }

                    @Override
                    public boolean isAdValidity() {
                        return isAdValidity(60);
                    }

                    @Override
                    public void releaseAd() {
                        Logger.debug(logTag, "requestExpressFeedAd nativeExpressAdCallBack.releaseAd");
                        // Once the callback reports it is destroyed, release does nothing;
                        // otherwise the JadFeed is destroyed.
                        if (isDestroyed()) {
                            Logger.debug(logTag, "requestExpressFeedAd nativeExpressAdCallBack.releaseAd isDestroyed ignore");
                            return;
                        }
                        feed.destroy();
                    }

                    @Override
                    public View getExpressAdView() {
                        Logger.debug(logTag, "requestExpressFeedAd nativeExpressAdCallBack.getExpressAdView");
                        if (isDestroyed()) {
                            Logger.debug(logTag, "requestExpressFeedAd nativeExpressAdCallBack.getExpressAdView isDestroyed, return null.");
                            return null;
                        }
                        // Every call reports an AdShowEvent, so each fetch of the view counts.
                        // The returned view stays null until render success has stored it.
                        AdEventDispatcher.getInstance().dispatch(context, new AdShowEvent(adInfo));
                        return adView;
                    }

                    @Override
                    public void setDislikeContext(Activity activity) {
                        setDislikeContext(activity, null);
                    }

                    @Override
                    public void setDislikeContext(Activity activity, OnDislikeListener listener) {
                        Logger.debug(logTag, "requestExpressFeedAd nativeExpressAdCallBack.setDislikeContext isNull: " + (activity == null));
                        if (isDestroyed()) {
                            Logger.debug(logTag, "requestExpressFeedAd nativeExpressAdCallBack.setDislikeContext isDestroyed ignore");
                        }

                    }

                    @Override
                    public void renderView() {
                        Logger.debug(logTag, "requestExpressFeedAd nativeExpressAdCallBack.renderView");
                    }

                    @Override
                    public String getUUID() {
                        Logger.debug(logTag, "requestExpressFeedAd nativeExpressAdCallBack.getUUID");
                        return adInfoBase.getUuid();
                    }
                };
                // Registration and addAdInfo both happen before onResult, so the delivered result
                // already includes this ad.
                callback.registerAdInfo(adInfo);

                requestCallback.addAdInfo(adInfo);
                if (isTimedOut) {
                    reportAdEvent(requestCallback);
                } else {
                    requestCallback.setSuccess(true);
                    // JadAdRequester.this.callback is the requester's result callback. The name
                    // has to be qualified because this class has its own field named callback.
                    JadAdRequester.this.callback.onResult(activityRef.get(), requestCallback.getResult());
                }
            }

            private void setFeed(JadFeed jadFeed) {
                // Called from requestExpressFeed before loadAd; the feed is then used for the
                // price log and by releaseAd.
                this.feed = jadFeed;
            }

            void setRequestCallback(AdLoadHelper.AdLoadCallback requestCallback) {
                this.requestCallback = requestCallback;
            }

            void setActivityRef(final WeakReference<Activity> activityRef) {
                this.activityRef = activityRef;
            }

            void setListener(final NativeExpressAdListener listener) {
                this.listener = listener;
            }
        }

        /**
         * Same flow as FeedListener, but for JadBanner. It forwards to BannerAdListener's
         * banner-specific methods, and render success also hands the rendered view to the app.
         */
        public class BannerListener implements JadListener {
            public JadBanner banner;
            public final AdInfo2 adInfo;
            public View adView;
            public AdLoadHelper.AdLoadCallback requestCallback;
            public WeakReference<Activity> activityRef;
            public BannerAdListener listener;
            public BannerExpressAdCallBack callback;

            public BannerListener() {
                this.adInfo = adConfig.createAdInfo();
            }

            /**
             * 广告曝光函数回调
             */
            @Override
            public void onAdExposure() {
                // Exposure reaches the app as onBannerAdShow on the UI thread, and a successful
                // AdShowEvent is dispatched directly.
                Logger.debug(logTag, "requestExpressBannerAd onAdExposure");
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onBannerAdShow(callback);
                            LogUtils2.logUuid(adInfo,
                                    LogUtils2.newBuilder("reaper_callback onAdShow. uuid: "), logTag);
                        }
                    });
                } else {
                    LogUtils2.logUuid(adInfo,
                            LogUtils2.newBuilder("listener is null, not reaper_callback onAdShow. uuid: "), logTag);
                }

                AdShowEvent sEvent = new AdShowEvent();
                sEvent.adInfo = adInfo;
                sEvent.eventType = 1;
                sEvent.markSuccess();
                AdEventDispatcher.getInstance().dispatch(context, sEvent);
            }

            /**
             * 广告点击函数回调
             */
            @Override
            public void onAdClicked() {
                // A click goes to onBannerAdClick on the UI thread, and an AdClickEvent is
                // dispatched whether or not a listener is set.
                Logger.debug(logTag, "requestExpressBannerAd onAdClicked");
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onBannerAdClick(callback);
                            LogUtils2.logUuid(adInfo,
                                    LogUtils2.newBuilder("reaper_callback onAdClicked. uuid: "), logTag);
                        }
                    });
                } else {
                    LogUtils2.logUuid(adInfo,
                            LogUtils2.newBuilder("listener is null, not reaper_callback onAdClicked. uuid: "), logTag);
                }

                AdClickEvent sEvent = new AdClickEvent();
                sEvent.adInfo = adInfo;
                sEvent.eventType = 1;
                AdEventDispatcher.getInstance().dispatch(context, sEvent);
            }

            /**
             * 广告关闭函数回调
             */
            @Override
            public void onAdDismissed() {
                // A dismiss is forwarded as onDislike with an empty reason, like the feed.
                Logger.debug(logTag, "requestExpressBannerAd onAdDismissed");
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onDislike(callback, "");
                            Logger.debug(logTag, "reaper_callback BannerAdListener#onDislike. ");
                        }
                    });
                } else {
                    LogUtils2.logUuid(adInfo, LogUtils2.newBuilder(
                            "listener is null, not reaper_callback BannerAdListener#onDislike. uuid: "), logTag);
                }
            }

            /**
             * 广告渲染成功函数回调
             */
            @Override
            public void onAdRenderSuccess(final View renderView) {
                Logger.debug(logTag, "requestExpressBannerAd onAdRenderSuccess");
                // Stored for getExpressAdView and also passed straight to the app's
                // onRenderSuccess.
                adView = renderView;
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onRenderSuccess(callback, renderView);
                            LogUtils2.logUuid(adInfo,
                                    LogUtils2.newBuilder("reaper_callback onRenderSuccess. uuid: "), logTag);
                        }
                    });
                } else {
                    LogUtils2.logUuid(adInfo,
                            LogUtils2.newBuilder("listener is null, not reaper_callback onRenderSuccess. uuid: "),
                            logTag);
                }
                // Needs the callback built in onAdLoadSuccess for its start render time.
                RenderEvent renderEvent = new RenderEvent(callback.getStartRenderTime(), adInfo);
                renderEvent.markSuccess();
                AdEventDispatcher.getInstance().dispatch(context, renderEvent);
            }

            /**
             * 广告渲染失败函数回调
             *
             * @param error    原始错误信息
             */
            @Override
            public void onAdRenderFailed(final int duration, final String error) {
                // A render failure goes to the app's onRenderFail and is recorded as a failed
                // RenderEvent carrying the SDK's code.
                LogUtils2.logPair("requestExpressBannerAd onAdRenderFailed code: ", duration, ", error: ",
                        error, logTag);
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onRenderFail(callback, error, duration);
                            LogUtils2.logUuid(adInfo,
                                    LogUtils2.newBuilder("reaper_callback onRenderFail. uuid: "), logTag);
                        }
                    });
                } else {
                    LogUtils2.logUuid(adInfo,
                            LogUtils2.newBuilder("listener is null, not reaper_callback onRenderFail. uuid: "), logTag);
                }
                RenderEvent renderEvent = new RenderEvent(callback.getStartRenderTime(), adInfo);
                renderEvent.markFailed(error, String.valueOf(duration));
                AdEventDispatcher.getInstance().dispatch(context, renderEvent);
            }

            /**
             * 广告加载失败回调函数
             *
             * @param error    原始错误信息
             */
            @Override
            public void onAdLoadFailed(int duration, String error) {
                LogUtils2.logPair("requestExpressBannerAd onAdLoadFailed : code = ", duration,
                        " , msg = ", error, logTag);
                // Same split as the feed: a late failure goes to handleFailedExpired, and a
                // failure in time fails the request with the SDK's code.
                hasResponded = true;
                if (isTimedOut()) {
                    handleFailedExpired();
                    return;
                }
                onAdRequestFailedCallback(activityRef.get(), "AD_LOAD_FAILED_ON_TIME",
                        String.valueOf(duration), error);
            }

            /**
             * 广告加载成功回调函数
             */
            @Override
            public void onAdLoadSuccess() {
                // banner is set by setBanner before loadAd, so it is available here for the price
                // log.
                LogUtils2.log("requestExpressBannerAd onAdLoadSuccess price: ",
                        banner.getJadExtra().getPrice(), logTag);
                hasResponded = true;
                boolean isTimedOut = isTimedOut();
                if (isTimedOut) {
                    handleExpiredSuccess();
                }

                final AdInfoBase adInfoBase = new AdInfoBase();
                adInfoBase.setParams(adInfo.getParams());

                callback = new BannerExpressAdCallBack() {
                    @Override
                    public AdInfoBase getAdInfo() {
                        Logger.debug(logTag, "requestExpressBannerAd bannerExpressAdCallBack.getAdInfo");
                        return adInfoBase;
                    }

                    @Override
                    public boolean isAdValidity() {
                        return isAdValidity(60);
                    }

                    @Override
                    public void releaseAd() {
                        Logger.debug(logTag, "requestExpressBannerAd bannerExpressAdCallBack.releaseAd");
                        // When the callback reports it is destroyed, the JadBanner is not
                        // destroyed again.
                        if (isDestroyed()) {
                            Logger.debug(logTag, "requestExpressBannerAd bannerExpressAdCallBack.releaseAd isDestroyed ignore");
                            return;
                        }
                        banner.destroy();
                    }

                    @Override
                    public View getExpressAdView() {
                        Logger.debug(logTag, "requestExpressBannerAd bannerExpressAdCallBack.getExpressAdView");
                        if (isDestroyed()) {
                            Logger.debug(logTag, "requestExpressBannerAd bannerExpressAdCallBack.getExpressAdView isDestroyed, return null.");
                            return null;
                        }
                        // Every call reports an AdShowEvent. The view is null until
                        // onAdRenderSuccess has stored it.
                        AdEventDispatcher.getInstance().dispatch(context, new AdShowEvent(adInfo));
                        return adView;
                    }

                    @Override
                    public void setDislikeContext(Activity activity) {
                        setDislikeContext(activity, null);
                    }

                    @Override
                    public void setDislikeContext(Activity activity, OnDislikeListener listener) {
                        Logger.debug(logTag, "requestExpressBannerAd bannerExpressAdCallBack.setDislikeContext" +
                                " isNull: " + (activity == null));
                        if (isDestroyed()) {
                            Logger.debug(logTag, "requestExpressBannerAd bannerExpressAdCallBack." +
                                    "setDislikeContext isDestroyed ignore");
                        }
                    }

                    @Override
                    public void renderView() {
                        Logger.debug(logTag, "requestExpressBannerAd bannerExpressAdCallBack.renderView");
                    }

                    @Override
                    public String getUUID() {
                        Logger.debug(logTag, "requestExpressBannerAd bannerExpressAdCallBack.getUUID");
                        return adInfoBase.getUuid();
                    }
                };
                callback.registerAdInfo(adInfo);

                // A late success is only reported; a success in time marks the load callback as
                // successful and passes its result on.
                requestCallback.addAdInfo(adInfo);
                if (isTimedOut) {
                    reportAdEvent(requestCallback);
                } else {
                    requestCallback.setSuccess(true);
                    JadAdRequester.this.callback.onResult(activityRef.get(), requestCallback.getResult());
                }
            }

            void setBanner(JadBanner jadBanner) {
                this.banner = jadBanner;
            }

            void setRequestCallback(AdLoadHelper.AdLoadCallback requestCallback) {
                this.requestCallback = requestCallback;
            }

            void setActivityRef(final WeakReference<Activity> activityRef) {
                this.activityRef = activityRef;
            }

            void setListener(final BannerAdListener listener) {
                this.listener = listener;
            }

        }

        /**
         * The interstitial version of the same flow. No view is kept, because the ad is shown
         * through the callback's showInteractionAd, and a dismiss reaches the app as onAdClosed
         * rather than onDislike.
         */
        public class InteractionListener implements JadListener {
            public JadInterstitial interstitial;
            public final AdInfo2 adInfo;
            public AdLoadHelper.AdLoadCallback requestCallback;
            public WeakReference<Activity> activityRef;
            public InteractionExpressAdListener listener;
            public InteractionExpressAdCallBack callback;

            public InteractionListener() {
                this.adInfo = adConfig.createAdInfo();
            }

            /**
             * 插屏广告曝光函数回调
             */
            @Override
            public void onAdExposure() {
                // Exposure goes to the app's onAdShow on the UI thread, and a successful
                // AdShowEvent is dispatched.
                Logger.debug(logTag, "requestInteractionExpressAd onAdExposure");
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onAdShow(callback);
                            LogUtils2.logUuid(adInfo,
                                    LogUtils2.newBuilder("reaper_callback onAdShow. uuid: "), logTag);
                        }
                    });
                } else {
                    LogUtils2.logUuid(adInfo,
                            LogUtils2.newBuilder("listener is null, not reaper_callback onAdShow. uuid: "), logTag);
                }

                AdShowEvent sEvent = new AdShowEvent();
                sEvent.adInfo = adInfo;
                sEvent.eventType = 1;
                sEvent.markSuccess();
                AdEventDispatcher.getInstance().dispatch(context, sEvent);
            }

            /**
             * 插屏广告点击函数回调
             */
            @Override
            public void onAdClicked() {
                Logger.debug(logTag, "requestInteractionExpressAd onAdClicked");
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onAdClicked(callback);
                            LogUtils2.logUuid(adInfo,
                                    LogUtils2.newBuilder("reaper_callback onAdClicked. uuid: "), logTag);
                        }
                    });
                } else {
                    LogUtils2.logUuid(adInfo,
                            LogUtils2.newBuilder("listener is null, not reaper_callback onAdClicked. uuid: "), logTag);
                }

                AdClickEvent sEvent = new AdClickEvent();
                sEvent.adInfo = adInfo;
                sEvent.eventType = 1;
                AdEventDispatcher.getInstance().dispatch(context, sEvent);
            }

            /**
             * 插屏广告关闭函数回调
             */
            @Override
            public void onAdDismissed() {
                Logger.debug(logTag, "requestInteractionExpressAd onAdDismissed");
                // A dismiss maps to the app's onAdClosed; no tracking event is dispatched.
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onAdClosed(callback);
                            LogUtils2.logUuid(adInfo,
                                    LogUtils2.newBuilder("reaper_callback onAdClosed.  uuid: "), logTag);
                        }
                    });
                } else {
                    LogUtils2.logUuid(adInfo,
                            LogUtils2.newBuilder("listener is null, not reaper_callback onAdClosed. uuid: "), logTag);
                }
            }

            /**
             * 插屏广告渲染成功回调
             */
            @Override
            public void onAdRenderSuccess(View renderView) {
                // The rendered view is not kept here; only the app listener and a RenderEvent
                // learn of the success.
                Logger.debug(logTag, "requestInteractionExpressAd onAdRenderSuccess");
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onRenderSuccess(callback);
                            LogUtils2.logUuid(adInfo,
                                    LogUtils2.newBuilder("reaper_callback onRenderSuccess. uuid: "), logTag);
                        }
                    });
                } else {
                    LogUtils2.logUuid(adInfo,
                            LogUtils2.newBuilder("listener is null, not reaper_callback onRenderSuccess. uuid: "),
                            logTag);
                }
                // callback comes from onAdLoadSuccess and must be set before this runs.
                RenderEvent renderEvent = new RenderEvent(callback.getStartRenderTime(), adInfo);
                renderEvent.markSuccess();
                AdEventDispatcher.getInstance().dispatch(context, renderEvent);
            }

            /**
             * 插屏广告渲染失败回调
             */
            @Override
            public void onAdRenderFailed(final int duration, final String error) {
                LogUtils2.logPair("requestInteractionExpressAd onAdRenderFailed code: ", duration,
                        ", error: ", error, logTag);
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                        @Override
                        public void run() {
                            listener.onRenderFail(callback, error, duration);
                            LogUtils2.logUuid(adInfo,
                                    LogUtils2.newBuilder("reaper_callback onRenderFail. uuid: "), logTag);
                        }
                    });
                } else {
                    LogUtils2.logUuid(adInfo,
                            LogUtils2.newBuilder("listener is null, not reaper_callback onRenderFail. uuid: "), logTag);
                }
                RenderEvent renderEvent = new RenderEvent(callback.getStartRenderTime(), adInfo);
                renderEvent.markFailed(error, String.valueOf(duration));
                AdEventDispatcher.getInstance().dispatch(context, renderEvent);
            }

            /**
             * 插屏广告加载失败回调
             */
            @Override
            public void onAdLoadFailed(int duration, String error) {
                LogUtils2.logPair("requestInteractionExpressAd onAdLoadFailed : code = ", duration,
                        " , msg = ", error, logTag);
                // Same split: a late failure goes to handleFailedExpired, and a failure in time
                // fails the request with AD_LOAD_FAILED_ON_TIME.
                hasResponded = true;
                if (isTimedOut()) {
                    handleFailedExpired();
                    return;
                }
                onAdRequestFailedCallback(activityRef.get(), "AD_LOAD_FAILED_ON_TIME",
                        String.valueOf(duration), error);
            }

            /**
             * 插屏广告加载成功回调
             */
            @Override
            public void onAdLoadSuccess() {
                // Unlike feed and banner, no price is logged. The timeout state is read once and
                // used again for the final branch.
                hasResponded = true;
                boolean isTimedOut = isTimedOut();
                if (isTimedOut) {
                    handleExpiredSuccess();
                }
                Logger.debug(logTag, "requestInteractionExpressAd onNativeExpressAdLoad");

                final AdInfoBase adInfoBase = new AdInfoBase();
                adInfoBase.setParams(adInfo.getParams());

                callback = new InteractionExpressAdCallBack() {
                    @Override
                    public AdInfoBase getAdInfo() {
                        return adInfoBase;
                    }

                    @Override
                    public String getUUID() {
                        return adInfoBase.getUuid();
                    }

                    @Override
                    public boolean isAdValidity() {
                        return isAdValidity(60);
                    }

                    @Override
                    public void releaseAd() {
                        Logger.debug(logTag, "requestInteractionExpressAd onNativeExpressAdLoad releaseAd");
                        if (isDestroyed()) {
                            Logger.debug(logTag, "requestInteractionExpressAd onNativeExpressAdLoad releaseAd isDestroyed ignore");
                            return;
                        }
                        // interstitial is set by setInterstitial before loadAd.
                        interstitial.destroy();
                    }

                    @Override
                    public boolean showInteractionAd(Activity activity) {
                        // Showing dispatches an AdShowEvent before asking the SDK to show on the
                        // given activity. When destroyed it does neither and returns false.
                        Logger.debug(logTag, "requestInteractionExpressAd onNativeExpressAdLoad showInteractionExpressAd");
                        if (isDestroyed()) {
                            Logger.debug(logTag, "requestInteractionExpressAd onNativeExpressAdLoad showInteractionExpressAd isDestroyed ignore");
                            return false;
                        }
                        AdEventDispatcher.getInstance().dispatch(context, new AdShowEvent(adInfo));
                        interstitial.showInterstitialAd(activity);
                        return true;
                    }

                    @Override
                    public void renderView() {
                        Logger.debug(logTag, "requestInteractionExpressAd onNativeExpressAdLoad render");
                        if (isDestroyed()) {
                            Logger.debug(logTag, "requestInteractionExpressAd onNativeExpressAdLoad render isDestroyed ignore");
                        }
                    }
                };
                // adInfo is registered and added to the load callback before the result is
                // delivered or reported.
                callback.registerAdInfo(adInfo);

                requestCallback.addAdInfo(adInfo);
                if (isTimedOut) {
                    reportAdEvent(requestCallback);
                } else {
                    requestCallback.setSuccess(true);
                    JadAdRequester.this.callback.onResult(activityRef.get(), requestCallback.getResult());
                }
            }

            private void setInterstitial(JadInterstitial interstitial) {
                this.interstitial = interstitial;
            }

            void setRequestCallback(AdLoadHelper.AdLoadCallback requestCallback) {
                this.requestCallback = requestCallback;
            }

            void setActivityRef(final WeakReference<Activity> activityRef) {
                this.activityRef = activityRef;
            }

            void setListener(final InteractionExpressAdListener listener) {
                this.listener = listener;
            }
        }

        /**
         * Tracks one splash load. Unlike the express listeners, the request is settled at render
         * success, not load success, and a render failure counts as a failed load. Show, click and
         * dismiss reach the app's SplashAdListener through small UI-thread tasks.
         */
        private class SplashListener implements JadListener {
            private final AdInfo2 adInfo;
            private final Activity activity;
            private final SplashAdSize size;
            private final SplashPolicy policy;
            private final SplashAdListener listener;
            private final AdLoadHelper.AdLoadCallback callback;
            private SplashSkipViewGroup skipView;

            SplashListener(AdInfo2 adInfo, Activity activity, SplashAdSize size,
                           SplashPolicy policy, SplashAdListener listener, AdLoadHelper.AdLoadCallback callback) {
                this.adInfo = adInfo;
                this.activity = activity;
                this.size = size;
                this.policy = policy;
                this.listener = listener;
                this.callback = callback;
            }

            /**
             * Looks up the SDK's skip button by its resource id and prints any lookup error. A
             * missing button is logged; when debug logging is on, it throws a RuntimeException
             * instead of returning null.
             */
            private View findSkipView(View view) {
                View skipView = null;
                try {
                    skipView = view.findViewById(R.id.jad_splash_skip_btn);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (skipView == null) {
                    Logger.error(logTag, "无法获取穿山甲跳过按钮位置，请检查穿山甲代码");
                    if (Logger.debugEnabled) {
                        throw new RuntimeException("无法获取穿山甲跳过按钮位置，请检查穿山甲代码");
                    }
                }
                return skipView;
            }

            /**
             * 开屏广告点击回调
             */
            @Override
            public void onAdClicked() {
                // A click is forwarded only when an app listener exists, but the AdClickEvent is
                // dispatched regardless.
                Logger.debug(logTag, "onAdClicked");

                if (listener != null) {
                    ThreadUtils.runOnUiThread(new SplashClickTask(this));
                }

                AdClickEvent clickEvent = new AdClickEvent();
                clickEvent.adInfo = adInfo;
                clickEvent.eventType = 1;
                AdEventDispatcher.getInstance().dispatch(context, clickEvent);
            }

            /**
             * 开屏广告关闭回调
             */
            @Override
            public void onAdDismissed() {
                // A dismiss is forwarded to the app through a posted task; no tracking event is
                // dispatched.
                Logger.debug(logTag, "onAdDismissed");

                if (listener != null) {
                    ThreadUtils.runOnUiThread(new SplashDismissCallbackTask(this));
                }
            }

            /**
             * 开屏广告曝光回调
             */
            @Override
            public void onAdExposure() {
                // Exposure posts onSplashAdShow when a listener exists and always dispatches a
                // successful AdShowEvent.
                Logger.debug(logTag, "onAdShow");

                if (listener != null) {
                    ThreadUtils.runOnUiThread(new SplashShowTask(this));
                }

                AdShowEvent sEvent = new AdShowEvent();
                sEvent.adInfo = adInfo;
                sEvent.eventType = 1;
                sEvent.markSuccess();
                AdEventDispatcher.getInstance().dispatch(context, sEvent);
            }


            /**
             * 开屏广告加载失败回调
             *
             * @param error    原始错误信息
             */
            @Override
            public void onAdLoadFailed(int duration, String error) {
                // A late failure goes to handleFailedExpired. A failure in time fails the request
                // with AD_LOAD_FAILED_ON_TIME, using the activity held by this listener rather
                // than a weak reference.
                LogUtils2.logPair("requestSplashAd#onAdLoadFailed code: ", duration, ", error: ", error,
                        logTag);
                hasResponded = true;
                if (isTimedOut()) {
                    handleFailedExpired();
                    return;
                }
                onAdRequestFailedCallback(activity, "AD_LOAD_FAILED_ON_TIME",
                        String.valueOf(duration), error);
            }

            /**
             * 开屏广告加载成功回调
             */
            @Override
            public void onAdLoadSuccess() {
                // Load success only logs. Nothing is added to the load callback until
                // onAdRenderSuccess.
                LogUtils2.logUuid(adInfo, LogUtils2.newBuilder("onAdLoadSuccess. uuid: "), logTag);
            }

            /**
             * 开屏广告渲染失败回调
             *
             * @param error    原始错误信息
             */
            @Override
            public void onAdRenderFailed(int duration, String error) {
                // A render failure ends the request as a load failure, with the same split between
                // late and in-time answers.
                LogUtils2.logPair("requestSplashAd#onAdRenderFailed code: ", duration, ", error: ", error,
                        logTag);
                hasResponded = true;
                if (isTimedOut()) {
                    handleFailedExpired();
                    return;
                }
                onAdRequestFailedCallback(activity, "AD_LOAD_FAILED_ON_TIME",
                        String.valueOf(duration), error);
            }

            /**
             * 开屏广告渲染成功回调，填充数据
             */
            @Override
            public void onAdRenderSuccess(View renderView) {
                Logger.debug(logTag, "开屏广告请求成功");

                // The size chosen from the policy's view size is stored on adInfo before it is
                // added to the load callback.
                adInfo.setViewWidth(size.getWidth());
                adInfo.setViewHeight(size.getHeight());
                hasResponded = true;
                boolean isTimedOut = isTimedOut();
                if (isTimedOut) {
                    handleExpiredSuccess();
                }

                // The callback keeps the rendered view, which is attached to the container only
                // when the app calls showSplashAd.
                SplashCallBack splashCallBack = new SplashCallBack(this, renderView);
                splashCallBack.registerAdInfo(adInfo);

                callback.addAdInfo(adInfo);
                if (isTimedOut) {
                    // A late success is only reported. A success in time marks the load callback
                    // successful and hands its result to the requester's callback with this
                    // listener's activity.
                    reportAdEvent(callback);
                } else {
                    callback.setSuccess(true);
                    JadAdRequester.this.callback.onResult(activity, callback.getResult());
                }
            }
        }

        /**
         * Runs the app's onSplashAdClick on the UI thread. It is posted only after the final
         * listener field was seen to be non-null.
         */
        private class SplashClickTask implements ThreadUtils.UiTask {
            private final SplashListener splashListener;

            SplashClickTask(SplashListener splashListener) {
                this.splashListener = splashListener;
            }

            @Override
            public void run() {
                splashListener.listener.onSplashAdClick();
                LogUtils2.logUuid(splashListener.adInfo,
                        LogUtils2.newBuilder("reaper_callback onSplashAdClick. uuid: "), logTag);
            }
        }

        /**
         * UI-thread task that forwards the SDK dismiss to the app as onSplashAdDismiss.
         */
        private class SplashDismissCallbackTask implements ThreadUtils.UiTask {
            private final SplashListener splashListener;

            SplashDismissCallbackTask(SplashListener splashListener) {
                this.splashListener = splashListener;
            }

            @Override
            public void run() {
                splashListener.listener.onSplashAdDismiss();
                LogUtils2.logUuid(splashListener.adInfo,
                        LogUtils2.newBuilder("reaper_callback onSplashAdDismiss. uuid: "), logTag);
            }
        }

        /**
         * UI-thread task that forwards exposure to the app as onSplashAdShow.
         */
        private class SplashShowTask implements ThreadUtils.UiTask {
            private final SplashListener splashListener;

            SplashShowTask(SplashListener splashListener) {
                this.splashListener = splashListener;
            }

            @Override
            public void run() {
                splashListener.listener.onSplashAdShow();
                LogUtils2.logUuid(splashListener.adInfo,
                        LogUtils2.newBuilder("reaper_callback onSplashAdShow. uuid: "), logTag);
            }
        }

        /**
         * Callback handed to the app after a splash render; showSplashAd puts the stored view into
         * the policy's container.
         */
        private class SplashCallBack extends SplashAdCallBack {
            private final SplashListener splashListener;
            private final View splashView;

            SplashCallBack(SplashListener splashListener, View splashView) {
                this.splashListener = splashListener;
                this.splashView = splashView;
            }

            @Override
            public void showSplashAd() {
                // A null activity is handled as at request time, before the container is touched.
                if (splashListener.activity == null) {
                    Logger.error(logTag, "Activity has released");
                    handleNullActivity(splashListener.activity);
                    return;
                }

                ViewGroup adContainer = splashListener.policy.getAdContainer();

                // With no container nothing happens and no callback fires. Otherwise the container
                // is cleared and given a full-size FrameLayout holding the splash view. The app
                // then receives onSplashAdPresent, and an AdShowEvent is dispatched.
                if (adContainer != null) {
                    if (splashView != null) {
                        adContainer.removeAllViews();
                        FrameLayout frameLayout = new FrameLayout(splashListener.activity);
                        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));
                        adContainer.addView(frameLayout);
                        frameLayout.addView(splashView);

                        SplashAdListener listener = splashListener.listener;
                        if (listener != null) {
                            // onSplashAdPresent is called directly on the current thread, unlike
                            // the other splash callbacks, which are posted.
                            listener.onSplashAdPresent();
                            LogUtils2.logUuid(splashListener.adInfo,
                                    LogUtils2.newBuilder("reaper_callback onSplashAdPresent. uuid: "), logTag);
                        }

                        AdEventDispatcher.getInstance().dispatch(context,
                                new AdShowEvent(splashListener.adInfo));
                    } else {
                        // With no rendered view, the app is told the splash was dismissed, through
                        // a task posted to the UI thread.
                        Logger.debug(logTag, "ad splash view is null");
                        if (splashListener.listener != null) {
                            ThreadUtils.runOnUiThread(new SplashDismissTask(this));
                        }
                    }
                }
            }

            @Override
            public boolean isAdValidity() {
                // Always reports valid, whereas the other callbacks in this class use
                // isAdValidity(60).
                return true;
            }
        }

        /**
         * Dismiss task used when showSplashAd has no view to show.
         */
        private class SplashDismissTask implements ThreadUtils.UiTask {
            private final SplashCallBack splashCallBack;

            public SplashDismissTask(SplashCallBack splashCallBack) {
                this.splashCallBack = splashCallBack;
            }

            @Override
            public void run() {
                splashCallBack.splashListener.listener.onSplashAdDismiss();
                LogUtils2.logUuid(splashCallBack.splashListener.adInfo,
                        LogUtils2.newBuilder("reaper_callback onSplashAdDismiss. uuid: "), logTag);
            }
        }

        /**
         * Receives JadNative results for the four native types. A failure fails the request with
         * the SDK's error. A success turns the first material into an AdInfo2 and a
         * NativeCallBack2. It also holds the inflate and register helpers that NativeCallBack2
         * calls at render time.
         */
        public class NativeCallback implements JadNativeAdCallback {
            /**
             * Weak, so a pending native load does not keep the activity alive; get() may return
             * null later.
             */
            public WeakReference<Activity> activityRef;
            public AdLoadHelper.AdLoadCallback requestCallback;
            public NativePolicy policy;
            public String adType;

            public NativeCallback(Activity activity, AdLoadHelper.AdLoadCallback requestCallback, NativePolicy policy,
                                  String adType) {
                this.activityRef = new WeakReference<>(activity);
                this.requestCallback = requestCallback;
                this.policy = policy;
                this.adType = adType;
            }

            /**
             * 加载失败的回调
             *
             * @param jadNativeAd jadNativeAd
             * @param err         错误信息实体类，其中包含错误码和原因
             */
            @Override
            public void nativeAdDidFail(JadNativeAd jadNativeAd, JadError err) {
                Logger.error(logTag, "requestNativeAd onError, code : " + err.getCode()
                        + " ,message : " + err.getMessage());
                // Unlike the express listeners, a failure in time goes through
                // onAdLoadFailedCallback with the SDK's error code and message.
                hasResponded = true;
                if (isTimedOut()) {
                    handleFailedExpired();
                    return;
                }
                onAdLoadFailedCallback(activityRef.get(), err.getCode(), err.getMessage());
            }

            /**
             * 加载成功的回调
             */
            @Override
            public void nativeAdDidLoad(JadNativeAd jadNativeAdList) {
                hasResponded = true;
                // The timeout state is read once. A late success with usable data is still
                // wrapped, then reported instead of delivered.
                boolean isTimeOut = isTimedOut();
                if (isTimeOut) {
                    handleExpiredSuccess();
                }

                Logger.debug(logTag, "requestNativeAd onNativeAdLoad");
                List<JadMaterialData> dataList = jadNativeAdList.getDataList();
                // A null or empty list, or a null first entry, counts as a success with no ad.
                // When there are several materials, only the first is used.
                if (dataList == null || dataList.isEmpty() || dataList.get(0) == null) {
                    handleSuccessNoAd(activityRef.get());
                    return;
                }

                JadMaterialData nativeAd = dataList.get(0);
                // A new AdInfo2 for each result is filled from the material before the callback is
                // built.
                AdInfo2 adInfo = adConfig.createAdInfo();
                fillAdInfo(nativeAd, adInfo);

                NativeCallBack2 callBack = new NativeCallBack2(this, jadNativeAdList, adInfo);
                callBack.registerAdInfo(adInfo);

                requestCallback.addAdInfo(adInfo);
                if (isTimeOut) {
                    reportAdEvent(requestCallback);
                } else {
                    requestCallback.setSuccess(true);
                    // callback here is the requester's result callback, because this class has no
                    // field of that name.
                    callback.onResult(activityRef.get(), requestCallback.getResult());
                }
            }

            /**
             * Copies the title and description, sets a fixed source name, and picks the image
             * mode: 3 by default and with one image, 5 with several. For example, one URL sets
             * imageUrl with mode 3, [a, null, b] sets imageUrls [a, b] with mode 5, and a null or
             * empty list leaves mode 3 with no image. The image size is the config size converted
             * from dp to px.
             */
            private void fillAdInfo(JadMaterialData nativeAd, AdInfo2 adInfo) {
                adInfo.setTitle(nativeAd.getAdTitle());
                adInfo.setDescription(nativeAd.getAdDescription());
                adInfo.setSourceName("\u4eac\u4e1c");
                List<String> imageUrlList = nativeAd.getAdImages();
                adInfo.setImageMode(3);
                if (imageUrlList != null && !imageUrlList.isEmpty()) {
                    int imageUrlListSize = imageUrlList.size();
                    LogUtils2.log("parseNativeAd imageUrlListSize: ", imageUrlListSize, logTag);
                    if (imageUrlListSize == 1) {
                        adInfo.setImageUrl(imageUrlList.get(0));
                    } else {
                        ArrayList<String> imgList = new ArrayList<>();
                        for (String image : imageUrlList) {
                            if (image != null) {
                                imgList.add(image);
                            }
                        }
                        adInfo.setImageUrls(imgList);
                        adInfo.setImageMode(5);
                    }
                }

                int adWidthPX = DensityUtil.dpToPx(context, adConfig.getWidth());
                int adHeightPX = DensityUtil.dpToPx(context, adConfig.getHeight());
                adInfo.setImageSize(adWidthPX, adHeightPX);
            }

            private ViewGroup inflateNativeAdView(Context context, JadNativeAd nativeAd, NativePolicy policy,
                                                  AdInfo2 adInfo, NativeViewBinder nativeViewBinder,
                                                  SimpleNativeAdCallBack back, NativeAdRenderListener listener) {
                // Builds a NativeAdViewHolder from the binder, the policy's NativeAdListener, the
                // app callback and the render listener. It returns null when the holder reports no
                // layout to inflate, and the inflated view otherwise.
                NativeAdListener nativeAdListener = policy.getListener();
                NativeAdViewHolder holder = new NativeAdViewHolder(context, nativeViewBinder,
                        nativeAdListener, back, listener);
                if (!holder.isInflateLayout()) {
                    Logger.error(logTag, "inflateNativeAdView adView is null");
                    return null;
                }
                ViewGroup adView = holder.inflate();

                Logger.debug(logTag, "inflateNativeAdView, adInfo:" + adInfo);
                return adView;
            }

            private void registerNativeView(Activity activity, JadNativeAd nativeAd, AdInfo2 adInfo,
                                            SimpleNativeAdCallBack back, NativeAdListener listener, ViewGroup adView) {
                // The inflated view is registered as the only click view, with no creative views.
                // A NativeInteractionListener forwards exposure, click and close to the app.
                List<View> clickViews = new ArrayList<>();
                clickViews.add(adView);
                List<View> creativeViews = null;
                nativeAd.registerNativeView(activity, adView, clickViews, creativeViews,
                        new NativeInteractionListener(adInfo, listener, back));
            }

        }

        /**
         * Forwards JadNative interaction callbacks for one ad to the app's NativeAdListener. It
         * passes along the SimpleNativeAdCallBack the app received, so the app can tell which ad
         * fired.
         */
        private class NativeInteractionListener implements JadNativeAdInteractionListener {
            private final AdInfo2 adInfo;
            private final NativeAdListener listener;
            private final SimpleNativeAdCallBack back;

            NativeInteractionListener(AdInfo2 adInfo,
                                      NativeAdListener listener, SimpleNativeAdCallBack back) {
                this.adInfo = adInfo;
                this.listener = listener;
                this.back = back;
            }

            /**
             * 广告曝光回调
             *
             * @param jadNativeAd jadNativeAd
             */
            @Override
            public void nativeAdBecomeVisible(JadNativeAd jadNativeAd) {
                // Exposure is forwarded through NativeShowTask when a listener exists, and a
                // successful AdShowEvent is dispatched either way.
                LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("nativeAdBecomeVisible Title: "), logTag);
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new NativeShowTask(this));
                } else {
                    LogUtils2.logUuid(adInfo,
                            LogUtils2.newBuilder("listener is null, not reaper_callback onAdShow. uuid: "), logTag);
                }

                AdShowEvent sEvent = new AdShowEvent();
                sEvent.adInfo = adInfo;
                sEvent.eventType = 1;
                sEvent.markSuccess();
                AdEventDispatcher.getInstance().dispatch(context, sEvent);
            }

            /**
             * 广告点击回调
             *
             * @param jadNativeAd jadNativeAd
             */
            @Override
            public void nativeAdDidClick(JadNativeAd jadNativeAd, View view) {
                // A click is forwarded through NativeClickTask when a listener exists, and an
                // AdClickEvent is always dispatched.
                LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("onAdClicked Title: "), logTag);
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new NativeClickTask(this));
                } else {
                    LogUtils2.logUuid(adInfo,
                            LogUtils2.newBuilder("listener is null, not reaper_callback onAdClicked. uuid: "), logTag);
                }

                AdClickEvent sEvent = new AdClickEvent();
                sEvent.adInfo = adInfo;
                sEvent.eventType = 1;
                AdEventDispatcher.getInstance().dispatch(context, sEvent);
            }

            /**
             * 广告关闭回调
             *
             * @param jadNativeAd jadNativeAd
             */
            @Override
            public void nativeAdDidClose(JadNativeAd jadNativeAd, View view) {
                // Close is forwarded as onNativeAdDismiss; no tracking event is sent.
                LogUtils2.logTitle(adInfo, LogUtils2.newBuilder("nativeAdDidClose Title: "), logTag);
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new NativeCloseTask(this));
                } else {
                    LogUtils2.logUuid(adInfo,
                            LogUtils2.newBuilder("listener is null, not reaper_callback onAdClose. uuid: "), logTag);
                }
            }
        }

        /**
         * UI-thread task for a native click. It is posted only when the final listener field is
         * non-null.
         */
        private class NativeClickTask implements ThreadUtils.UiTask {
            private final NativeInteractionListener interactionListener;

            public NativeClickTask(NativeInteractionListener interactionListener) {
                this.interactionListener = interactionListener;
            }

            @Override
            public void run() {
                interactionListener.listener.onNativeAdClick(interactionListener.back);
                LogUtils2.logUuid(interactionListener.adInfo,
                        LogUtils2.newBuilder("reaper_callback onAdClicked. uuid: "), logTag);
            }
        }

        /**
         * UI-thread task that forwards a native close as onNativeAdDismiss.
         */
        private class NativeCloseTask implements ThreadUtils.UiTask {
            private final NativeInteractionListener interactionListener;

            public NativeCloseTask(NativeInteractionListener interactionListener) {
                this.interactionListener = interactionListener;
            }

            @Override
            public void run() {
                interactionListener.listener.onNativeAdDismiss(interactionListener.back);
                LogUtils2.logUuid(interactionListener.adInfo,
                        LogUtils2.newBuilder("reaper_callback onAdClose. uuid: "), logTag);
            }
        }

        /**
         * UI-thread task that forwards native exposure as onNativeAdShow.
         */
        private class NativeShowTask implements ThreadUtils.UiTask {
            private final NativeInteractionListener interactionListener;

            public NativeShowTask(NativeInteractionListener interactionListener) {
                this.interactionListener = interactionListener;
            }

            @Override
            public void run() {
                interactionListener.listener.onNativeAdShow(interactionListener.back);
                LogUtils2.logUuid(interactionListener.adInfo,
                        LogUtils2.newBuilder("reaper_callback onAdShow. uuid: "), logTag);
            }
        }

        /**
         * App-facing callback for one native ad. renderAdView builds the view and registers it
         * with the SDK, either at once or when it is attached to a window. getAdView then returns
         * the wrapping frame, and releaseAd destroys the SDK ad.
         */
        private class NativeCallBack2 extends SimpleNativeAdCallBack {
            private final NativeCallback nativeCallback;
            private final JadNativeAd nativeAd;
            private final AdInfo2 adInfo;
            private GdtFrameLayout gdtFrame;

            NativeCallBack2(NativeCallback nativeCallback, JadNativeAd nativeAd, AdInfo2 adInfo) {
                this.nativeCallback = nativeCallback;
                this.nativeAd = nativeAd;
                this.adInfo = adInfo;
            }

            @Override
            public View renderAdView(Context context, NativeViewBinder nativeViewBinder,
                                     NativeAdRenderListener listener) {
                Logger.debug(logTag, "requestNativeAd renderAdView");
                // context and nativeViewBinder are checked before anything else is done.
                ArgumentChecks.checkNotNull(context, "context不能为null");
                ArgumentChecks.checkNotNull(nativeViewBinder, "nativeViewBinder不能为null");

                // Returns null once destroyed, or after the ad has been shown, so a render after
                // display produces no view.
                if (isDestroyed()) {
                    Logger.debug(logTag, "requestNativeAd renderAdView isDestroyed return null");
                    return null;
                }

                if (isAdShown) {
                    Logger.debug(logTag, "requestNativeAd renderAdView isAdShown return null");
                    return null;
                }

                // gdtFrame is assigned before inflation. If inflation then fails, renderAdView
                // returns null while getAdView still returns this empty frame.
                gdtFrame = new GdtFrameLayout(context);

                FrameLayout.LayoutParams mLayoutParamsMM =
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);

                gdtFrame.setLayoutParams(mLayoutParamsMM);

                ViewGroup adView = nativeCallback.inflateNativeAdView(context, nativeAd,
                        nativeCallback.policy, adInfo, nativeViewBinder, this, listener);
                if (adView == null) {
                    return null;
                }
                gdtFrame.addView(adView);

                // When the requesting activity is still alive, the view is registered right away.
                Activity activity = nativeCallback.activityRef.get();
                if (activity != null) {
                    if (gdtFrame != null) {
                        nativeCallback.registerNativeView(activity, nativeAd, adInfo, this,
                                nativeCallback.policy.getListener(), adView);
                    }
                } else {
                    // register once the frame is attached and an activity can be found from it
                    gdtFrame.setOnAttachedToWindowListener(new AttachedListener(this,
                            this, adView));
                }
                return gdtFrame;
            }

            @Override
            public synchronized boolean isNativeAdLoaded() {
                // Always true, because this callback is only created after a load that returned
                // data.
                return true;
            }

            @Override
            public View getAdView() {
                LogUtils2.log(
                        LogUtils2.newBuilder("requestNativeAd#onADLoaded#getAdView gdtParent is null? "),
                        this.gdtFrame == null, logTag);
                return this.gdtFrame;
            }

            @Override
            public boolean isAdValidity() {
                return isAdValidity(60);
            }

            @Override
            public synchronized void resumeVideo() {
                Logger.debug(logTag, "resumeVideo nothing");
            }

            @Override
            public synchronized void releaseAd() {
                Logger.debug(logTag, "releaseAd nothing");
                // Destroys the SDK ad; gdtFrame is left as it is.
                nativeAd.destroy();
            }
        }

        /**
         * Registers a native view the first time its frame is attached to a window. It is used for
         * renders whose requesting activity is already gone.
         */
        private class AttachedListener implements GdtFrameLayout.AttachedToWindowListener {
            private final NativeCallBack2 nativeCallBack2;
            private final SimpleNativeAdCallBack back;
            private final ViewGroup adView;
            /**
             * Set on the first attach, before the activity lookup, so registration is tried at
             * most once. If no activity is found then, later attaches do not try again.
             */
            private boolean attached;

            AttachedListener(NativeCallBack2 nativeCallBack2, SimpleNativeAdCallBack back,
                             ViewGroup adView) {
                this.nativeCallBack2 = nativeCallBack2;
                this.back = back;
                this.adView = adView;
                attached = false;
            }

            @Override
            public void onAttachedToWindow() {
                if (!attached) {
                    attached = true;
                    LogUtils2.logTitle(nativeCallBack2.adInfo,
                            LogUtils2.newBuilder("requestNativeAd#onADLoaded#getAdView#onAttachedToWindow_"), logTag);
                    // The activity is found from the frame's context through
                    // ContextUtils.findActivity.
                    Activity activity = ContextUtils.findActivity(nativeCallBack2.gdtFrame);
                    if (activity == null) {
                        Logger.debug(logTag, "activity not found");
                        return;
                    }

                    if (nativeCallBack2.gdtFrame != null) {
                        nativeCallBack2.nativeCallback.registerNativeView(activity, nativeCallBack2.nativeAd,
                                nativeCallBack2.adInfo, back,
                                nativeCallBack2.nativeCallback.policy.getListener(), adView);
                    }
                }
            }

            @Override
            public void onDetachedFromWindow() {
            }
        }

    }
}
