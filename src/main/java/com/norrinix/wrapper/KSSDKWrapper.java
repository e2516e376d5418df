/*
 * Connects the KsAdSDK library to the app's generic ad-request framework. setParams reads the
 * runtime SDK version, the app id, the app name and a bundled logo, then initialises the SDK;
 * createRequester hands out a fresh KsAdRequester for each ad request. The requester's
 * performRequest parses the placement code into a numeric position id and checks SDK
 * initialisation again. It then routes the request, by ad-type string and policy type, to one load
 * method per format: splash, native, feed, reward video, interstitial, draw and full-screen video.
 * SDK listener objects turn load results into AdInfo2 records, post app listener calls to the UI
 * thread and dispatch events through AdEventDispatcher. State shared across requests sits on the
 * wrapper: the static test flag and version strings, the download callback, the logo bitmap and
 * the per-ad download listener map.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdLoadHelper;
import com.norrinix.AdRequest;
import com.norrinix.AdRequestCallback;
import com.norrinix.AdShowEvent;
import com.norrinix.AppNameProvider;
import com.norrinix.BiddingFailEvent;
import com.norrinix.DownloadCallback;
import com.norrinix.ErrorMapper;
import com.norrinix.InstallUtils;
import com.norrinix.Logger;
import com.norrinix.NetworkUtils;
import com.norrinix.ReaperAdHelper;
import com.norrinix.RenderEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.common.Device;
import com.norrinix.common.SplashAdSize;
import com.norrinix.loader.R;
import com.norrinix.loader.ReaperCustomController;
import com.norrinix.loader.adspace.ServerVerificationOptions;
import com.norrinix.loader.listener.DrawFeedExpressAdListener;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.loader.listener.NativeExpressAdCallBack;
import com.norrinix.loader.listener.NativeExpressAdListener;
import com.norrinix.loader.listener.RewardedVideoAdListener;
import com.norrinix.loader.listener.SimpleRewardVideoCallBack;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.DrawFeedExpressPolicy;
import com.norrinix.loader.policy.InteractionExpressPolicy;
import com.norrinix.loader.policy.NativeExpressPolicy;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.policy.RewardeVideoPolicy;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.policy.SupperPolicy;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSSDKWrapper extends RequestSDKWrapper {
    /**
     * Static, so one switch covers every wrapper instance. setParams can only turn it on, because
     * it ORs in the device test flag and never clears it. While it is set, each request method
     * swaps its position id for a fixed test id, and setParams swaps the app id and name for fixed
     * test values.
     */
    public static boolean TEST_MODE = false;

    /**
     * Starts as a fixed string, but setParams overwrites it with the version the loaded SDK
     * reports. After setParams has run, getSdkVersion and every log tag reflect the runtime
     * library.
     */
    public static String KS_SDK_VERSION = "3.3.21";
    /**
     * Built once at class load from the initial version string. setParams rebuilds it after
     * updating the version, so only messages logged before setParams carry the initial version.
     */
    public static String LOG_TAG = "KSSDKWrapper_" + KS_SDK_VERSION;

    /**
     * Extra key set to true on the ad's AdInfo2 whenever the SDK reports the advertised app as
     * installed, even when the install is not forwarded to the download callback.
     */
    public static final String ON_INSTALLED_EVENT = "onInstalled";
    /**
     * Extra key set to true on every download-finished event, including finishes the listener
     * otherwise ignores because no progress update came first.
     */
    public static final String ON_DOWNLOAD_FINISHED_EVENT = "onDownloadFinished";

    /**
     * Filled from the "app_id" entry in setParams, or replaced by the test id. initKsAdSdk
     * compares it with the SDK's current app id to decide whether to initialise again.
     */
    public String mKsAppId;
    public String mKsAppName;
    public ReaperAdHelper mReaperHelper;
    /**
     * Decoded once in setParams from a bundled drawable, then attached to every native ad as its
     * source logo next to the SDK-provided logo URL.
     */
    public Bitmap mKsLogoBitmap;

    /**
     * 下载回调(调用方实现)
     */
    public DownloadCallback mDownloadCallback;
    /**
     * Holds the download listener bound to each native ad, keyed by the ad's uuid. An entry is
     * removed when its ad reports an install or a failed download. Binding a second listener for
     * the same uuid replaces the first entry. A finished download alone leaves its entry in place.
     */
    public Map<String, KsAppDownloadListener> mKsDownloadListeners = new HashMap<>();

    public KSSDKWrapper(Context context) {
        super(context);
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Initialises the SDK only when the configured app id differs from the one the SDK already
     * holds. performRequest calls it on every request, so after a successful init each call costs
     * only a comparison. TextUtils.equals treats two nulls as equal, so a null configured id with
     * a null SDK id skips initialisation. Any throwable from the SDK is caught and only logged, so
     * callers never see it and the next call tries again.
     */
    private void initKsAdSdk() {
        try {
            String oldAppId = KsAdSDK.getAppId();
            if (!TextUtils.equals(mKsAppId, oldAppId)) {
                // The custom controller answers the SDK's privacy queries each time they are
                // asked, by delegating to ReaperCustomController and Device. Switches changed
                // there after init therefore take effect without a new init. Whether notifications
                // are shown depends on NetworkUtils, and SDK debug output follows the logger's
                // debug flag.
                KsAdSDK.init(context, new SdkConfig.Builder().appId(mKsAppId)
                        .appName(mKsAppName)
                        .showNotification(NetworkUtils.canShowNotification(context))
                        .debug(Logger.debugEnabled)
                        .customController(new KsCustomController() {
                            @Override
                            public boolean canReadLocation() {
                                return ReaperCustomController.isCanUseLocation();
                            }

                            @Override
                            public boolean canUseMacAddress() {
                                // The MAC-address permission and the network-state permission
                                // below are both answered by the same Wi-Fi-state switch, so they
                                // always agree.
                                return ReaperCustomController.isCanUseWifiState();
                            }

                            @Override
                            public boolean canUseNetworkState() {
                                return ReaperCustomController.isCanUseWifiState();
                            }

                            @Override
                            public String getAndroidId() {
                                return Device.getAndroidId(context);
                            }

                            @Override
                            public String getImei() {
                               return ReaperCustomController.getDevImei();
                            }

                            @Override
                            public String getMacAddress() {
                                return Device.getMacAddress(context);
                            }

                            @Override
                            public String getOaid() {
                                return ReaperCustomController.getDevOaid();
                            }

                            @Override
                            public boolean canReadInstalledPackages() {
                                // Lets the SDK read the installed-package list only when the
                                // app-list switch allows it.
                                return ReaperCustomController.isCanUseAppList();
                            }

                            @Override
                            public boolean canUsePhoneState() {
                                return ReaperCustomController.isCanUsePhoneState();
                            }

                            @Override
                            public boolean canUseStoragePermission() {
                                return ReaperCustomController.isCanUseWriteExternal();
                            }

                            @Override
                            public boolean canUseOaid() {
                                return ReaperCustomController.isCanUseOaid();
                            }
                        })
                        .canReadNearbyWifiList(false)
                        .build());
                // Applied right after a fresh init so the current limitPersonalAds value takes
                // effect at once. It is inverted: limitPersonalAds true turns personal
                // recommendation off.
                KsAdSDK.setPersonalRecommend(!limitPersonalAds);
                Logger.debug(LOG_TAG, "initKsAdSDK. appID: " + mKsAppId + ", appName: " + mKsAppName + ", oldAppId: " + oldAppId);
            }
        } catch (Throwable e) {
            Logger.debug(LOG_TAG, "initKsAdSDK error: " + e.getMessage());
        }
    }

    @Override
    public void loadAd(AdInfo2 adInfo, AdLoadCallback callback) throws Exception {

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
    public AdLoadHelper requestAd(int loadType, AdInfo2 adInfo) throws Exception {
        return null;
    }

    @Override
    public void sendAdRequest(AdInfo2 adInfo, AdLoadCallback callback) throws Exception {

    }

    @Override
    public void applyLimitPersonalAds() {
        // Repeats the same inverted mapping when the setting changes after init. Unlike
        // initKsAdSdk, this SDK call is not wrapped in a try block, so an exception from it
        // reaches the caller.
        KsAdSDK.setPersonalRecommend(!limitPersonalAds);
    }

    @Override
    public void setDownloadCallback(DownloadCallback callback) {
        // Stored on the wrapper rather than on each ad. Every download listener reads whichever
        // callback is current when its event fires, not the one set when it was bound. A null
        // value makes those listeners only log errors.
        mDownloadCallback = callback;
    }

    @Override
    public AsyncAdRequester createRequester(AdRequest adConfig, AdRequestCallback callback) {
        // Each call builds a new requester bound to this wrapper. Its parsed position id and its
        // response and timeout state belong to that single request only.
        return new KSSDKWrapper.KsAdRequester(adConfig, callback);
    }

    @Override
    public String getSdkVersion() {
        return KS_SDK_VERSION;
    }

    @Override
    public String getSdkName() {
        // Also passed to ErrorMapper.mapLossReason when bidding losses are reported on reward
        // video ads.
        return "kuaishou";
    }

    @Override
    public void setParams(Map<String, Object> params) {
        // The order of steps matters. The version and log tag are refreshed first so later logs
        // carry the runtime version. Test mode is resolved before the ids so it can override them.
        // initKsAdSdk runs last because it needs the final app id and name. params must be
        // non-null, and "app_id" must map to a String or be absent; otherwise the cast throws
        // before init.
        KS_SDK_VERSION = KsAdSDK.getSDKVersion();
        LOG_TAG = "KSSDKWrapper_" + KS_SDK_VERSION;
        // A compound OR, so a flag already set to true stays true even when the device check
        // returns false.
        TEST_MODE |= Device.isTestMode(getSdkName());
        Logger.debug(LOG_TAG, "init. TEST_MODE: " + TEST_MODE);
        mKsAppId = (String) params.get("app_id");
        mKsAppName = AppNameProvider.getAppName(context);
        // Runs after the real values are read, so test mode always wins over both the params value
        // and the provider-supplied app name.
        if (TEST_MODE) {
            mKsAppId = "YOUR_KS_TEST_APP_ID";
            mKsAppName = "test-android-sdk";
        }
        mReaperHelper = ReaperAdHelper.getInstance(context);
        // The cast assumes the logo resource decodes to a BitmapDrawable. Any other drawable type
        // throws ClassCastException, and setParams stops before the SDK is initialised.
        Drawable logoDrawable = context.getResources().getDrawable(R.drawable.reaper_ic_ks_logo);
        mKsLogoBitmap = ((BitmapDrawable) logoDrawable).getBitmap();
        Logger.debug(LOG_TAG, "init. mKsLogoBitmap: " + mKsLogoBitmap);
        initKsAdSdk();
    }

    /**
     * One requester serves one request. performRequest sets mAdLocalPositionId and dispatches to a
     * format-specific load method. That method's SDK listener reports back through the inherited
     * callback, the hasResponded flag and the timeout helpers. The wrapper field exposes the outer
     * instance, whose download callback, listener map and context the requester uses.
     */
    public class KsAdRequester extends AsyncAdRequester {
        /** The wrapper this requester loads for. */
        public final KSSDKWrapper wrapper = KSSDKWrapper.this;

        /**
         * This static method and the four that follow take the requester explicitly and forward to
         * its private instance methods. They give code that holds a requester reference a way to
         * reach those methods.
         */
        public static void fillNativeAdFieldsFor(KsAdRequester requester, KsNativeAd nativeAd, AdInfo2 adInfo) {
            requester.fillNativeAdFields(nativeAd, adInfo);
        }

        public static View createVideoItemViewFor(KsAdRequester requester, KsNativeAd nativeAd) {
            return requester.createVideoItemView(nativeAd);
        }

        public static void bindDownloadListenerFor(KsAdRequester requester, AdInfo2 adInfo, KsNativeAd nativeAd) {
            requester.bindDownloadListener(adInfo, nativeAd);
        }

        public static void setupExpressFeedAd(KsAdRequester requester, AdInfo2 adInfo, KsFeedAd feedAd,
                                              NativeExpressPolicy policy, NativeExpressAdCallBack callBack) {
            requester.setupFeedAdListener(adInfo, feedAd, policy, callBack);
        }

        public static void notifyExpressRender(KsAdRequester requester, NativeExpressAdCallBack callBack,
                                               NativeExpressAdListener listener, AdInfo2 adInfo) {
            requester.notifyExpressRenderSuccess(callBack, listener, adInfo);
        }

        /**
         * Parsed from the request's code id at the start of performRequest and read by every
         * request method as the default position id. It stays zero until that parse succeeds.
         */
        public long mAdLocalPositionId;

        public KsAdRequester(AdRequest adConfig, AdRequestCallback callback) {
            super(adConfig, callback);
        }

        /**
         * Converts the SDK material type into the app's image mode. 1 (logged as VIDEO) becomes 4,
         * 2 (SINGLE_IMG) becomes 3, and 3 (GROUP_IMG) becomes 5. Any other value, including 0
         * (UNKNOWN), leaves the mode already on adInfo unchanged. For example, a single-image ad
         * with material type 2 ends with image mode 3.
         */
        private void selectNativeMaterialMode(KsNativeAd ksNativeAd, final AdInfo2 adInfo) {
            int imageMode = ksNativeAd.getMaterialType();
            Logger.debug(LOG_TAG, "parseNativeAd imageMode: " + imageMode + ", UNKNOWN = 0," +
                    "VIDEO = 1," +
                    "SINGLE_IMG = 2," +
                    "GROUP_IMG = 3");
            switch (imageMode) {
                case 1:
                    adInfo.setImageMode(4);
                    break;
                case 2:
                    adInfo.setImageMode(3);
                    break;
                case 3:
                    adInfo.setImageMode(5);
                    break;
            }
        }

        private View createVideoItemView(KsNativeAd ksNativeAd) {
            // The play listener only logs playback state changes and forwards nothing to the app
            // or to AdEventDispatcher.
            ksNativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                @Override
                public void onVideoPlayStart() {
                    Logger.debug(LOG_TAG, "getVideoItemView onVideoPlayStart");
                }

                @Override
                public void onVideoPlayPause() {
                    Logger.debug(LOG_TAG, "getVideoItemView onVideoPlayPause");
                }

                @Override
                public void onVideoPlayResume() {
                    Logger.debug(LOG_TAG, "getVideoItemView onVideoPlayResume");
                }

                @Override
                public void onVideoPlayComplete() {
                    Logger.debug(LOG_TAG, "getVideoItemView onVideoPlayComplete");
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    Logger.debug(LOG_TAG, "getVideoItemView onVideoPlayError:" + what + "," + extra);
                }

                @Override
                public void onVideoPlayReady() {
                    Logger.debug(LOG_TAG, "getVideoItemView onVideoPlayReady");
                }
            });
            // The view starts with sound off and with dataFlowAutoStart enabled. It is created
            // with the wrapper's context rather than an activity.
            KsAdVideoPlayConfig playConfig = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(false)
                    .dataFlowAutoStart(true)
                    .build();
            return ksNativeAd.getVideoView(KSSDKWrapper.this.context, playConfig);
        }

        /**
         * 绑定下载监听器
         */
        private void bindDownloadListener(final AdInfo2 adInfo, final KsNativeAd ksNativeAd) {
            // Builds one listener per native ad that turns the SDK's download events into
            // DownloadCallback calls identified by the ad's uuid. It then caches the listener in
            // mKsDownloadListeners and binds it to the ad. The two flags below are per-listener
            // state, so each ad tracks its own download.
            KsAppDownloadListener ksDownloadListener = new KsAppDownloadListener() {
                // Set by the first progress update and cleared on download finished. The start
                // callback therefore fires once per download, and a finish with no prior progress
                // is ignored.
                public boolean isStart = false;
                // Set by any progress update and cleared after the first forwarded install.
                // onInstalled therefore reaches the callback only after a download this listener
                // has seen, and at most once for that download.
                public boolean isStartForInstall = false;

                @Override
                public void onIdle() {
                    Logger.debug(LOG_TAG, "bindDownloadListener onIdle");
                }

                @Override
                public void onDownloadStarted() {
                    Logger.debug(LOG_TAG, "bindDownloadListener onDownloadStarted");
                }

                @Override
                public void onProgressUpdate(int progress) {
                    Logger.debug(LOG_TAG, "bindDownloadListener onDownloadActive, isStart: " + isStart + ", progress: " + progress);
                    // The first progress update of a download fires onDownloadStart before any
                    // progress report. The flag is set even when no callback exists, so a callback
                    // attached later never gets the start event for this download.
                    if (!isStart) {
                        if (mDownloadCallback != null) {
                            mDownloadCallback.onDownloadStart(adInfo);
                        } else {
                            Logger.error(LOG_TAG, "bindDownloadListener onDownloadActive, ttDownload the mCallback is null");
                        }
                        isStart = true;
                    }
                    if (!isStartForInstall) {
                        isStartForInstall = true;
                    }
                    // Zero or negative progress is reported as 0, so the callback never receives a
                    // negative value. For example, updates of 0, 35 and 100 produce one start
                    // event and progress reports of 0, 35 and 100.
                    if (progress > 0) {
                        Logger.debug(LOG_TAG, "bindDownloadListener onDownloadActive, progress: " + progress);
                        if (mDownloadCallback != null) {
                            mDownloadCallback.onDownloadProgress(adInfo, progress);
                        } else {
                            Logger.error(LOG_TAG, "bindDownloadListener onDownloadActive, ttDownload the mCallback is null");
                        }
                    } else {
                        if (mDownloadCallback != null) {
                            mDownloadCallback.onDownloadProgress(adInfo, 0);
                        }
                        Logger.error(LOG_TAG, "bindDownloadListener onDownloadActive, ttDownload the totalBytes is 0");
                    }
                }

                @Override
                public void onDownloadFinished() {
                    // Set before the guard below, so the extra is recorded even when this finish
                    // is otherwise ignored.
                    adInfo.putExtra(ON_DOWNLOAD_FINISHED_EVENT, true);
                    if (!isStart) {
                        Logger.debug(LOG_TAG, "bindDownloadListener onDownloadFinished, isStart: " + isStart);
                        return;
                    }
                    Logger.debug(LOG_TAG, "bindDownloadListener onDownloadFinished");
                    // Clearing the flag means a later progress update on the same listener fires
                    // onDownloadStart again, as a new download.
                    isStart = false;
                    String adId = adInfo.getUuid();
                    if (mDownloadCallback != null) {
                        mReaperHelper.showMessage(KSSDKWrapper.this.context.getString(R.string.reaper_download_status_complete));
                        // The ad uuid is passed as both arguments. The completion message is shown
                        // only when a callback exists.
                        mDownloadCallback.onDownloadFinished(adId, adId);
                    } else {
                        Logger.error(LOG_TAG, "bindDownloadListener onDownloadFinished, ttDownload the mCallback is null");
                    }
                    // Runs whether or not a callback was set, as the last step of every finish
                    // that passed the guard, with null as its second argument.
                    InstallUtils.request(KSSDKWrapper.this.context, null);
                }

                @Override
                public void onDownloadFailed() {
                    Logger.debug(LOG_TAG, "bindDownloadListener onDownloadFailed");
                    // Failure is reported with the ad uuid and null. The listener is removed from
                    // the map afterwards either way.
                    if (mDownloadCallback != null) {
                        mReaperHelper.showMessage(KSSDKWrapper.this.context.getString(R.string.reaper_download_status_failed));
                        mDownloadCallback.onDownloadFailed(adInfo.getUuid(), null);
                    } else {
                        Logger.error(LOG_TAG, "bindDownloadListener onDownloadFailed, ttDownload the mCallback is null");
                    }
                    // 移除缓存的listener
                    mKsDownloadListeners.remove(adInfo.getUuid());
                }

                @Override
                public void onInstalled() {
                    Logger.debug(LOG_TAG, "bindDownloadListener onInstalled, appName");
                    adInfo.putExtra(ON_INSTALLED_EVENT, true);
                    if (mDownloadCallback != null) {
                        // Without an observed download, the install is only logged. The extra
                        // above is still set and the listener is still removed.
                        if (isStartForInstall) {
                            mDownloadCallback.onInstalled(adInfo);
                            isStartForInstall = false;
                        } else {
                            Logger.debug(LOG_TAG, "bindDownloadListener onInstalled, isStartForInstall" + isStartForInstall);
                        }
                    } else {
                        Logger.error(LOG_TAG, "bindDownloadListener onInstalled, ttDownload the mCallback is null");
                    }
                    // 移除缓存的listener
                    mKsDownloadListeners.remove(adInfo.getUuid());
                }
            };
            // 缓存监听器
            mKsDownloadListeners.put(adInfo.getUuid(), ksDownloadListener);
            // 绑定监听器
            ksNativeAd.setDownloadListener(ksDownloadListener);
        }

        /**
         * 请求信息流广告
         */
        private void requestNativeAd(Activity activity, NativePolicy nativePolicy, AdLoadHelper.AdLoadCallback callback) {
            // Test mode replaces the position id with a fixed test id. The debug.reaper.video.type
            // boolean system property selects a second fixed test id instead.
            long positionId = mAdLocalPositionId;
            if (TEST_MODE) {
                positionId = 90009004L;
                if (Device.getBooleanProperty("debug.reaper.video.type", false)) {
                    positionId = 4000000704L;
                }
            }
            Logger.debug(LOG_TAG, "requestNativeAd. posId:" + positionId);
            // The requested ad count comes from the request config. NativeLoadListener receives
            // this requester, the activity, the policy and the load callback, and handles the
            // results.
            KsScene scene = new KsScene.Builder(positionId).adNum(adConfig.getAdCount()).build();
            KsAdSDK.getLoadManager().loadNativeAd(scene, new NativeLoadListener(this, activity, nativePolicy, callback));
        }

        /**
         * 利用adInfo对广告字段做优化及类型处理
         */
        private void fillNativeAdFields(final KsNativeAd nativeAd, final AdInfo2 adInfo) {
            // Overwrites the description, logo, image, icon and mode fields on adInfo with the SDK
            // values, including null values from the SDK.
            String desc = nativeAd.getAdDescription();
            adInfo.setDescription(desc);

            // 广告来源logo url
            String adSourceLogoUrl = nativeAd.getAdSourceLogoUrl(0);
            Logger.debug(LOG_TAG, "parseNativeAd adSourceLogoUrl: " + adSourceLogoUrl);
            // The bundled logo bitmap and the SDK's logo URL are both set, even when the URL is
            // null.
            adInfo.setAdLogo(mKsLogoBitmap);
            adInfo.setAdLogoUrl(adSourceLogoUrl);

            List<KsImage> imageUrlList = nativeAd.getImageList();
            // A null or empty image list leaves the image URL and size fields untouched.
            if (imageUrlList != null && !imageUrlList.isEmpty()) {
                int imageUrlListSize = imageUrlList.size();
                Logger.debug(LOG_TAG, "parseNativeAd imageUrlListSize: " + imageUrlListSize);
                // With exactly one image, its URL and size are copied only if the image is
                // non-null and passes isValid.
                if (imageUrlListSize == 1) {
                    KsImage apiImage = null;
                    apiImage = imageUrlList.get(0);
                    if (apiImage != null && apiImage.isValid()) {
                        adInfo.setImageUrl(apiImage.getImageUrl());
                        // 设置图片的宽度和高度
                        adInfo.setImageSize(apiImage.getWidth(), apiImage.getHeight());
                    }
                } else {
                    // With several images, the URL of each non-null image is collected without an
                    // isValid check. setImageSize is called for every one, so the last non-null
                    // image's size wins. For example, images of 100x100 and 200x150 followed by a
                    // null give two URLs and a size of 200x150.
                    List<String> imageUrlStrList = new ArrayList<>();
                    for (KsImage i : imageUrlList) {
                        if (i != null) {
                            imageUrlStrList.add(i.getImageUrl());
                            adInfo.setImageSize(i.getWidth(), i.getHeight());
                        }
                    }
                    adInfo.setImageUrls(imageUrlStrList);
                }
            }
            // Runs after the image fields are set, so a material type outside 1 to 3 keeps
            // whatever image mode adInfo already had.
            selectNativeMaterialMode(nativeAd, adInfo);

            adInfo.setIconUrl(nativeAd.getAppIconUrl()); //app图标

            //是否为下载广告,若非下载广告，则为其它广告
            if (1 == nativeAd.getInteractionType()) {
                // Only SDK interaction type 1 changes adInfo, setting it to 2. Any other value
                // leaves the existing interaction type as it is.
                adInfo.setInteractionType(2);
            }
        }

        private void setupFeedAdListener(final AdInfo2 adInfo, final KsFeedAd feedAd, final NativeExpressPolicy policy, final NativeExpressAdCallBack callBack) {
            // The app listener is read from the policy once. It is handed to
            // FeedInteractionListener as is, even when null, together with this requester and the
            // feed callback.
            final NativeExpressAdListener nativeExpressAdListener = policy.getListener();
            feedAd.setAdInteractionListener(new FeedInteractionListener(this, adInfo, nativeExpressAdListener, callBack));
        }

        /**
         * 通知渲染成功
         */
        private void notifyExpressRenderSuccess(final NativeExpressAdCallBack callBack, final NativeExpressAdListener listener, final AdInfo2 adInfo) {
            Logger.debug(LOG_TAG, "requestExpressFeedAd onRenderSuccess");
            // The app listener call is posted to the UI thread, while the render event below is
            // dispatched on the calling thread at once. The event may therefore go out before the
            // listener runs. callBack must be non-null because its start render time is read
            // below.
            if (listener != null) {
                ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                    @Override
                    public void run() {
                        listener.onRenderSuccess(callBack);
                        Logger.debug(LOG_TAG, "reaper_callback onRenderSuccess. uuid: " + adInfo.getUuid());
                    }
                });
            } else {
                Logger.debug(LOG_TAG, "listener is null, not reaper_callback onRenderSuccess. uuid: " + adInfo.getUuid());
            }
            // 模版渲染耗时回传
            RenderEvent event = new RenderEvent(callBack.getStartRenderTime(), adInfo);
            // Marked as a success and dispatched even when no listener was set. Timing is taken
            // from the callback's recorded start render time.
            event.markSuccess();
            AdEventDispatcher.getInstance().dispatch(KSSDKWrapper.this.context, event);
        }

        /**
         * 请求draw广告
         */
        private void requestDrawFeedExpressAd(Activity activity, final DrawFeedExpressPolicy drawFeedExpressPolicy, AdLoadHelper.AdLoadCallback callback) {
            // Uses a fixed test id in test mode. The app listener from the policy is passed to
            // DrawAdLoadListener, which receives the SDK result.
            long ksDrawFeedPositionId = mAdLocalPositionId;
            if (TEST_MODE) {
                ksDrawFeedPositionId = 4000000020L;
            }
            Logger.debug(LOG_TAG, "requestDrawFeedExpressAd. posId:" + ksDrawFeedPositionId);
            final DrawFeedExpressAdListener listener = drawFeedExpressPolicy.getListener();
            KsScene scene = new KsScene.Builder(ksDrawFeedPositionId).adNum(adConfig.getAdCount()).build();
            KsAdSDK.getLoadManager().loadDrawAd(scene, new DrawAdLoadListener(this, activity, listener, callback));
        }

        private void requestFeedAd(Activity activity, final NativeExpressPolicy feedPolicy, AdLoadHelper.AdLoadCallback callback) {
            // Feed ads load through loadConfigFeedAd. Unlike the draw and interstitial loaders,
            // FeedAdLoadListener is given the whole policy rather than its app listener.
            long ksFeedPositionId = mAdLocalPositionId;
            if (TEST_MODE) {
                ksFeedPositionId = 4000000005L;
            }
            Logger.debug(LOG_TAG, "requestFeedAd. posId:" + ksFeedPositionId);
            final FeedAdLoadListener listener = new FeedAdLoadListener(this, activity, feedPolicy, callback);
            KsScene scene = new KsScene.Builder(ksFeedPositionId).adNum(adConfig.getAdCount()).build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, listener);
        }

        /**
         * 请求插屏模版广告
         */
        private void requestInteractionExpressAd(Activity activity, final InteractionExpressPolicy interactionExpressPolicy, AdLoadHelper.AdLoadCallback callback) {
            // Interstitial ads use their own fixed test id. KsInterstitialLoadListener receives
            // the policy's app listener and the load callback.
            long ksInteractionExpressPositionId = mAdLocalPositionId;
            if (TEST_MODE) {
                ksInteractionExpressPositionId = 4000000276L;
            }
            Logger.debug(LOG_TAG, "requestInteractionExpressAd. posId:" + ksInteractionExpressPositionId);
            final InteractionExpressAdListener listener = interactionExpressPolicy.getListener();
            KsScene scene = new KsScene.Builder(ksInteractionExpressPositionId).adNum(adConfig.getAdCount()).build();
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsInterstitialLoadListener(this, activity, listener, callback));
        }

        /**
         * 请求全屏视频广告
         */
        private void requestFullScreenVideo(Activity activity, final InteractionExpressPolicy policy, AdLoadHelper.AdLoadCallback callback) {
            // Full-screen video reuses the interstitial-express policy type and listener
            // interface, but loads through loadFullScreenVideoAd with its own fixed test id.
            long videoPositionId = mAdLocalPositionId;
            if (TEST_MODE) {
                videoPositionId = 90009002L;
            }
            Logger.debug(LOG_TAG, "requestFullScreenVideo. posId:" + videoPositionId);
            final InteractionExpressAdListener listener = policy.getListener();
            KsScene scene = new KsScene.Builder(videoPositionId).adNum(adConfig.getAdCount()).build();
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new FullScreenVideoLoadListener(this, activity, listener, callback));
        }

        @Override
        public void performRequest(Activity activity) {
            // Reads the policy, the load callback and the ad-type string from the request config.
            // The routing below depends on all three.
            final AdRequestPolicy adRequestPolicy = adConfig.getAdRequestPolicy();
            AdLoadHelper.AdLoadCallback callback = adConfig.getLoadCallback();
            String adsAdvType = adConfig.getAdsAdvType();
            Logger.debug(LOG_TAG, "The AdRequestPolicy type is " + adRequestPolicy.getTypeName() + ", adsAdvType = " + adsAdvType);
            if (adRequestPolicy.getType() == 6) {
                Logger.debug(LOG_TAG, "SupperPolicy: " + adRequestPolicy.toString());
            }
            String strAdLocalPositionId = adConfig.getCodeId();
            // A failed parse reports REQUEST_PARAM_INVALID through onAdRequestFailedCallback and
            // returns before the SDK is touched. Failures include a null, non-numeric or
            // out-of-range code id. For example, "12345" becomes 12345L, while "abc" ends the
            // request.
            try {
                mAdLocalPositionId = Long.parseLong(strAdLocalPositionId);
                Logger.debug(LOG_TAG, "requestAd. mAdLocalPositionId:" + mAdLocalPositionId);
            } catch (Exception e) {
                String msg = "parse local position id error. AdLocalPositionId: " + strAdLocalPositionId;
                onAdRequestFailedCallback(activity, "REQUEST_PARAM_INVALID", "0", msg);
                Logger.error(LOG_TAG, msg);
                return;
            }
            // Checked again on every request, so a request made after a failed init, or after the
            // app id changes, gets another init attempt.
            initKsAdSdk();
            // Each case accepts either its matching concrete policy type or type 6, a SupperPolicy
            // from which the matching sub-policy is pulled by type code. A null ad-type string
            // makes this switch throw NullPointerException. Any unknown string goes to
            // handleUnsupportedType.
            switch (adsAdvType) {
                case "openapp_adv":
                    // Splash loading is posted to the UI thread. Every other format is requested
                    // directly on the thread that called performRequest.
                    if (adRequestPolicy.getType() == 2) {
                        final SplashPolicy splashPolicy = (SplashPolicy) adRequestPolicy;
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                requestSplashAd(activity, splashPolicy, callback);
                            }
                        });
                    } else if (adRequestPolicy.getType() == 6) {
                        // instanceof also rejects a null sub-policy. On a match, the request
                        // config's policy is replaced with the sub-policy, so later readers of
                        // adConfig see the concrete splash policy.
                        AdRequestPolicy splashRequestPolicy = ((SupperPolicy) adRequestPolicy).getRequestPolicy(2);
                        if (splashRequestPolicy instanceof SplashPolicy) {
                            final SplashPolicy splashPolicy = (SplashPolicy) splashRequestPolicy;
                            adConfig.setAdRequestPolicy(splashRequestPolicy);
                            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                                @Override
                                public void run() {
                                    requestSplashAd(activity, splashPolicy, callback);
                                }
                            });
                        } else {
                            // A missing sub-policy is rejected by policy name, while an unrelated
                            // top-level type is rejected with the policy object itself.
                            rejectPolicyName(activity, "POLICY_SPLASH");
                        }
                    } else {
                        rejectPolicy(activity, adRequestPolicy);
                    }
                    break;
                case "original_adv":
                    // Type 3 is cast to NativePolicy and loaded through requestNativeAd.
                    if (adRequestPolicy.getType() == 3) {
                        NativePolicy nativePolicy = (NativePolicy) adRequestPolicy;
                        requestNativeAd(activity, nativePolicy, callback);
                    } else if (adRequestPolicy.getType() == 6) {
                        AdRequestPolicy nativePolicy = ((SupperPolicy) adRequestPolicy).getRequestPolicy(3);
                        if (nativePolicy instanceof NativePolicy) {
                            adConfig.setAdRequestPolicy(nativePolicy);
                            requestNativeAd(activity, (NativePolicy) nativePolicy, callback);
                        } else {
                            rejectPolicyName(activity, "POLICY_NATIVE");
                        }
                    } else {
                        rejectPolicy(activity, adRequestPolicy);
                    }
                    break;
                case "native_express":
                    // Type 7 is cast to NativeExpressPolicy and loaded as a feed ad. The
                    // missing-sub-policy case below reuses the POLICY_NATIVE name.
                    if (adRequestPolicy.getType() == 7) {
                        NativeExpressPolicy feedExpressPolicy = (NativeExpressPolicy) adRequestPolicy;
                        requestFeedAd(activity, feedExpressPolicy, callback);
                    } else if (adRequestPolicy.getType() == 6) {
                        AdRequestPolicy feedExpressPolicy = ((SupperPolicy) adRequestPolicy).getRequestPolicy(7);
                        if (feedExpressPolicy instanceof NativeExpressPolicy) {
                            adConfig.setAdRequestPolicy(feedExpressPolicy);
                            requestFeedAd(activity, (NativeExpressPolicy) feedExpressPolicy, callback);
                        } else {
                            rejectPolicyName(activity, "POLICY_NATIVE");
                        }
                    } else {
                        rejectPolicy(activity, adRequestPolicy);
                    }
                    break;
                case "video_adv":
                    // Type 5 is cast to RewardeVideoPolicy and loaded through
                    // requestRewardVideoAd.
                    if (adRequestPolicy.getType() == 5) {
                        RewardeVideoPolicy rewardePolicy = (RewardeVideoPolicy) adRequestPolicy;
                        requestRewardVideoAd(activity, rewardePolicy, callback);
                    } else if (adRequestPolicy.getType() == 6) {
                        AdRequestPolicy rewardePolicy = ((SupperPolicy) adRequestPolicy).getRequestPolicy(5);
                        if (rewardePolicy instanceof RewardeVideoPolicy) {
                            adConfig.setAdRequestPolicy(rewardePolicy);
                            requestRewardVideoAd(activity, (RewardeVideoPolicy) rewardePolicy, callback);
                        } else {
                            rejectPolicyName(activity, "POLICY_REWARD_VIDEO");
                        }
                    } else {
                        rejectPolicy(activity, adRequestPolicy);
                    }
                    break;
                case "interaction_expres":
                    // Type 8 is cast to InteractionExpressPolicy and loaded as an interstitial ad.
                    if (adRequestPolicy.getType() == 8) {
                        InteractionExpressPolicy interactionExpressPolicy = (InteractionExpressPolicy) adRequestPolicy;
                        requestInteractionExpressAd(activity, interactionExpressPolicy, callback);
                    } else if (adRequestPolicy.getType() == 6) {
                        AdRequestPolicy interactionExpressPolicy = ((SupperPolicy) adRequestPolicy).getRequestPolicy(8);
                        if (interactionExpressPolicy instanceof InteractionExpressPolicy) {
                            adConfig.setAdRequestPolicy(interactionExpressPolicy);
                            requestInteractionExpressAd(activity, (InteractionExpressPolicy) interactionExpressPolicy, callback);
                        } else {
                            rejectPolicyName(activity, "POLICY_NAME_INTERACTION_EXPRESS");
                        }
                    } else {
                        rejectPolicy(activity, adRequestPolicy);
                    }
                    break;
                case "draw_feed_express":
                    // Type 9 is cast to DrawFeedExpressPolicy and loaded through
                    // requestDrawFeedExpressAd.
                    if (adRequestPolicy.getType() == 9) {
                        DrawFeedExpressPolicy drawFeedExpressPolicy = (DrawFeedExpressPolicy) adRequestPolicy;
                        requestDrawFeedExpressAd(activity, drawFeedExpressPolicy, callback);
                    } else if (adRequestPolicy.getType() == 6) {
                        AdRequestPolicy drawFeedExpressPolicy = ((SupperPolicy) adRequestPolicy).getRequestPolicy(9);
                        if (drawFeedExpressPolicy instanceof DrawFeedExpressPolicy) {
                            adConfig.setAdRequestPolicy(drawFeedExpressPolicy);
                            requestDrawFeedExpressAd(activity, (DrawFeedExpressPolicy) drawFeedExpressPolicy, callback);
                        } else {
                            rejectPolicyName(activity, "POLICY_NAME_DRAW_FEED_EXPRESS");
                        }
                    } else {
                        rejectPolicy(activity, adRequestPolicy);
                    }
                    break;
                case "fullscreen_videoAd":
                    // Shares policy type 8 with interstitial ads, so only the ad-type string
                    // decides whether the full-screen or the interstitial loader runs.
                    if (adRequestPolicy.getType() == 8) {
                        InteractionExpressPolicy interactionExpressPolicy = (InteractionExpressPolicy) adRequestPolicy;
                        requestFullScreenVideo(activity, interactionExpressPolicy, callback);
                    } else if (adRequestPolicy.getType() == 6) {
                        AdRequestPolicy interactionExpressPolicy = ((SupperPolicy) adRequestPolicy).getRequestPolicy(8);
                        if (interactionExpressPolicy instanceof InteractionExpressPolicy) {
                            adConfig.setAdRequestPolicy(interactionExpressPolicy);
                            requestFullScreenVideo(activity, (InteractionExpressPolicy) interactionExpressPolicy, callback);
                        } else {
                            rejectPolicyName(activity, "POLICY_NAME_INTERACTION_EXPRESS");
                        }
                    } else {
                        rejectPolicy(activity, adRequestPolicy);
                    }
                    break;
                default:
                    handleUnsupportedType(activity);
                    break;
            }
        }

        /**
         * 请求激励视频广告
         */
        private void requestRewardVideoAd(Activity activity, final RewardeVideoPolicy rewardeVideoPolicy, AdLoadHelper.AdLoadCallback callback) {
            // Uses a fixed test id in test mode. The builder stays open so reward extra data can
            // be attached before it is built.
            long videoPositionId = mAdLocalPositionId;
            if (TEST_MODE) {
                videoPositionId = 90009001L;
            }
            Logger.debug(LOG_TAG, "requestRewardVideoAd. posId:" + videoPositionId);
            final KsScene.Builder scene = new KsScene.Builder(videoPositionId);
            // 服务器回调
            ServerVerificationOptions verificationOptions = rewardeVideoPolicy.getServerVerificationOptions();
            // When options are supplied, the user id and the custom data go to the scene as
            // thirdUserId and extraData. The custom data has its macros filled from the position
            // id string and a network name. Without options, no extra data is attached.
            if (verificationOptions != null) {
                String userId = verificationOptions.getUserId();
                String customData = verificationOptions.getReplaceMacroCustomData(String.valueOf(videoPositionId), "kuaishou");
                Logger.debug(LOG_TAG, "requestRewardVideoAd set ServerVerificationOptions, userId : " + userId + ",customData : " + customData);
                Map<String, String> rewardExtraData = new HashMap<>();
                rewardExtraData.put("thirdUserId", userId);
                rewardExtraData.put("extraData", customData);
                scene.rewardCallbackExtraData(rewardExtraData);
            } else {
                Logger.debug(LOG_TAG, "requestRewardVideoAd ServerVerificationOptions is null");
            }
            // Read once here for the cache notice. bindRewardInteraction later reads the listener
            // from the same policy again.
            final RewardedVideoAdListener rewardedVideoAdListener = rewardeVideoPolicy.getListener();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene.build(), new KsLoadManager.RewardVideoAdListener() {
                // Written by onRewardVideoResult and read by onRewardVideoAdLoad. The cache notice
                // therefore reaches the app only if the result callback ran first and accepted an
                // ad.
                public SimpleRewardVideoCallBack rewardVideoCallBack;

                @Override
                public void onError(int code, String msg) {
                    Logger.debug(LOG_TAG, "requestRewardVideoAd onError : code = " + code + " , msg = " + msg);
                    // Marks the request as answered before the timeout check, whatever the outcome
                    // of that check.
                    hasResponded = true;
                    // An error that arrives after the timeout goes to handleFailedExpired instead
                    // of the normal failure callback.
                    if (isTimedOut()) {
                        handleFailedExpired();
                        return;
                    }
                    onAdLoadFailedCallback(activity, code, msg);
                }

                @Override
                public void onRewardVideoResult(List<KsRewardVideoAd> ksRewardVideoAds) {
                    Logger.debug(LOG_TAG, "requestRewardVideoAd onRewardVideoResult");
                    hasResponded = true;
                    // Only the first ad in the list is used. A null or empty list, or a first ad
                    // that is null or not enabled, ends in handleSuccessNoAd.
                    if (ksRewardVideoAds != null && !ksRewardVideoAds.isEmpty()) {
                        KsRewardVideoAd ksRewardVideoAd = ksRewardVideoAds.get(0);
                        if (ksRewardVideoAd != null && ksRewardVideoAd.isAdEnable()) {
                            // Captured once, so the same answer governs the loss report and the
                            // choice of delivery path below.
                            boolean isTimedOut = isTimedOut();
                            // After handleExpiredSuccess, processing continues and still builds
                            // adInfo, so the late ad is recorded and reported.
                            if (isTimedOut) {
                                // 超时
                                handleExpiredSuccess();
                            }
                            AdInfo2 adInfo = adConfig.createAdInfo();
                            //设置广告类型为视频
                            adInfo.setImageMode(4);
                            // The price is stored on the bidding info and adInfo only when
                            // positive. For example, an ECPM of 0 leaves both untouched and skips
                            // the loss report, even on timeout.
                            int adInfoEcpm = ksRewardVideoAd.getECPM();
                            Logger.debug(LOG_TAG, "requestRewardVideoAd onRewardVideoResult. ECPM: " + adInfoEcpm);
                            if (adInfoEcpm > 0) {
                                adConfig.getBiddingInfo().setEcpm(adInfoEcpm);
                                adInfo.setEcpm(adInfoEcpm);
                                // A late ad with a price is reported to the SDK as an exposure
                                // failure. The reason code is 101, mapped through ErrorMapper, and
                                // the ad's own ECPM is used as the winning price. A
                                // BiddingFailEvent with the same code is also dispatched.
                                if (isTimedOut) {
                                    Logger.debug(LOG_TAG, "requestRewardVideoAd onRewardVideoResult. sendLossNotification ECPM: " + adInfoEcpm);
                                    AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
                                    adExposureFailedReason.winEcpm = adInfoEcpm;
                                    ksRewardVideoAd.reportAdExposureFailed(ErrorMapper.mapLossReason(KSSDKWrapper.this.getSdkName(), 101), adExposureFailedReason);
                                    AdEventDispatcher.getInstance().dispatch(KSSDKWrapper.this.context, new BiddingFailEvent(adInfo, 101));
                                }
                            }

                            // 绑定广告的交互
                            bindRewardInteraction(adInfo, ksRewardVideoAd, rewardeVideoPolicy);

                            // The framework uses this callback object to show the ad and settle
                            // bidding. It closes over this ad's ksRewardVideoAd, adInfo and
                            // policy.
                            rewardVideoCallBack = new SimpleRewardVideoCallBack() {
                                @Override
                                public boolean isAdValidity() {
                                    // Delegates to the inherited overload with the argument 60.
                                    return isAdValidity(60);
                                }

                                @Override
                                public boolean isRewardedVideoAdLoaded() {
                                    return ksRewardVideoAd != null;
                                }

                                @Override
                                public void sendWinNotification(int lossEcpm, int winEcpm) {
                                    Logger.debug(LOG_TAG, "requestRewardVideoAd#sendWinNotification price: " + lossEcpm + ", secondPrice: " + winEcpm);
                                    // Uses winEcpm when it is positive, otherwise lossEcpm. For
                                    // example, (500, 300) sets a bid of 300, while (500, 0) sets
                                    // 500.
                                    ksRewardVideoAd.setBidEcpm(winEcpm > 0 ? winEcpm : lossEcpm);
                                }

                                @Override
                                public void sendLossNotification(int winEcpm, int reason, String winAdnId) {
                                    Logger.debug(LOG_TAG, "requestRewardVideoAd#sendLossNotification price: " + winEcpm + ", reason: " + reason + ", adnId: " + winAdnId);
                                    // The framework's loss reason is mapped through ErrorMapper
                                    // for this network, and the winner's price is attached to the
                                    // failure report.
                                    AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
                                    adExposureFailedReason.winEcpm = winEcpm;
                                    ksRewardVideoAd.reportAdExposureFailed(ErrorMapper.mapLossReason(KSSDKWrapper.this.getSdkName(), reason), adExposureFailedReason);
                                }

                                @Override
                                public void showRewardedVideoAd(Activity activity) {
                                    // Sound is on unless the request is muted, and policy
                                    // orientation 2 shows the ad in landscape. An AdShowEvent is
                                    // dispatched right after the show call, separately from the
                                    // event sent when playback starts.
                                    boolean volumeOn = !adConfig.isMute();
                                    Logger.debug(LOG_TAG, "onRewardVideoResult#showRewardedVideoAd. uuid: " + adInfo.getUuid() + ", volumeOn : " + volumeOn);

                                    KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                                            .showLandscape(rewardeVideoPolicy.getOrientation() == 2)
                                            .videoSoundEnable(volumeOn).build();
                                    ksRewardVideoAd.showRewardVideoAd(activity, playConfig);

                                    AdEventDispatcher.getInstance().dispatch(KSSDKWrapper.this.context, new AdShowEvent(adInfo));
                                }

                                /**
                                 * App是否支持reward服务器端校验
                                 */
                                @Override
                                public boolean isSupportServerSideVerification() {
                                    return true;
                                }
                            };
                            // The adInfo is registered with this callback object and added to the
                            // load callback before delivery. When the request timed out, the
                            // result goes to reportAdEvent. Otherwise it is marked successful and
                            // passed to the requester's own AdRequestCallback, not the local load
                            // callback.
                            rewardVideoCallBack.registerAdInfo(adInfo);
                            callback.addAdInfo(adInfo);
                            if (isTimedOut) {
                                reportAdEvent(callback);
                            } else {
                                callback.setSuccess(true);
                                KsAdRequester.this.callback.onResult(activity, callback.getResult());
                            }
                        } else {
                            Logger.debug(LOG_TAG, "requestRewardVideoAd onRewardVideoResult ad invalid");
                            handleSuccessNoAd(activity);
                        }
                    } else {
                        handleSuccessNoAd(activity);
                    }
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                    // Ignores adList. The cached notice is forwarded through the callback object
                    // built in onRewardVideoResult, and only when both that object and the app
                    // listener exist.
                    Logger.debug(LOG_TAG, "onRewardVideoAdLoad");
                    final RewardedVideoAdListener rewardCallback = rewardedVideoAdListener;
                    if (rewardCallback != null) {
                        final SimpleRewardVideoCallBack videoCallBack = rewardVideoCallBack;
                        if (videoCallBack != null) {
                            videoCallBack.setRewardVideoCached(rewardCallback);
                        }
                    } else {
                        Logger.debug(LOG_TAG, "listener is null, not reaper_callback onRewardVideoCached.");
                    }
                }
            });
        }

        /**
         * 绑定快手激励广告交互事件
         */
        private void bindRewardInteraction(final AdInfo2 adInfo, KsRewardVideoAd ksRewardVideoAd, final RewardeVideoPolicy rewardeVideoPolicy) {
            // 获取回调
            final RewardedVideoAdListener listener = rewardeVideoPolicy.getListener();
            // 设置交互监听
            ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    // The app call is posted to the UI thread. The click event, with eventType 1,
                    // is dispatched at once on the calling thread whether or not a listener
                    // exists.
                    Logger.debug(LOG_TAG, "requestRewardVideoAd onAdClicked");
                    // 点击
                    if (listener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                listener.onAdVideoBarClick();
                                Logger.debug(LOG_TAG, "reaper_callback onAdVideoBarClick. uuid: " + adInfo.getUuid());
                            }
                        });
                    } else {
                        Logger.debug(LOG_TAG, "listener is null, not reaper_callback onAdVideoBarClick. uuid: " + adInfo.getUuid());
                    }
                    // 事件上报
                    AdClickEvent adClickEvent = new AdClickEvent();
                    adClickEvent.adInfo = adInfo;
                    adClickEvent.eventType = 1;
                    AdEventDispatcher.getInstance().dispatch(KSSDKWrapper.this.context, adClickEvent);
                }

                @Override
                public void onPageDismiss() {
                    // 关闭广告详情页
                    Logger.debug(LOG_TAG, "requestRewardVideoAd onPageDismiss");
                    // 关闭
                    if (listener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                listener.onAdClose();
                                Logger.debug(LOG_TAG, "reaper_callback onAdClose. uuid: " + adInfo.getUuid());
                            }
                        });
                    } else {
                        Logger.debug(LOG_TAG, "listener is null, not reaper_callback onAdClose. uuid: " + adInfo.getUuid());
                    }

                }

                @Override
                public void onVideoPlayError(int errorCode, int extra) {
                    // 视频播放出错
                    Logger.debug(LOG_TAG, "onVideoPlayError " + errorCode + "," + extra);
                    //播放失败
                    if (listener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                listener.onVideoError();
                                Logger.debug(LOG_TAG, "reaper_callback onVideoError. uuid: " + adInfo.getUuid());
                            }
                        });
                    } else {
                        Logger.debug(LOG_TAG, "listener is null, not reaper_callback onVideoError. uuid: " + adInfo.getUuid());
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    // 开始播放
                    Logger.debug(LOG_TAG, "requestRewardVideoAd onVideoPlayStart");

                    if (listener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                listener.onAdShow();
                                Logger.debug(LOG_TAG, "reaper_callback onAdShow. uuid: " + adInfo.getUuid());
                            }
                        });
                    } else {
                        Logger.debug(LOG_TAG, "listener is null, not reaper_callback onAdShow. uuid: " + adInfo.getUuid());
                    }

                    AdShowEvent adShowEvent = new AdShowEvent();
                    adShowEvent.adInfo = adInfo;
                    adShowEvent.eventType = 1;
                    adShowEvent.markSuccess();
                    AdEventDispatcher.getInstance().dispatch(KSSDKWrapper.this.context, adShowEvent);
                }

                /**
                 * 视频播放后跳过
                 */
                @Override
                public void onVideoSkipToEnd(long duration) {
                    // A skip is treated as completion and forwarded through the same
                    // onVideoComplete as onVideoPlayEnd, so the app cannot tell the two apart. The
                    // skipped duration is not used.
                    Logger.debug(LOG_TAG, "requestRewardVideoAd onVideoSkipToEnd");
                    if (listener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                listener.onVideoComplete();
                                Logger.debug(LOG_TAG, "reaper_callback onVideoSkipToEnd/onVideoComplete. uuid: " + adInfo.getUuid());
                            }
                        });
                    } else {
                        Logger.debug(LOG_TAG, "listener is null, not reaper_callback onVideoSkipToEnd/onVideoComplete. uuid: " + adInfo.getUuid());
                    }

                }

                @Override
                public void onVideoPlayEnd() {
                    Logger.debug(LOG_TAG, "requestRewardVideoAd onVideoPlayEnd");
                    // 广告播放完毕
                    if (listener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                listener.onVideoComplete();
                                Logger.debug(LOG_TAG, "reaper_callback onVideoComplete. uuid: " + adInfo.getUuid());
                            }
                        });
                    } else {
                        Logger.debug(LOG_TAG, "listener is null, not reaper_callback onVideoComplete. uuid: " + adInfo.getUuid());
                    }
                }

                @Override
                public void onRewardVerify() {
                    // 奖励回调接口
                    Logger.debug(LOG_TAG, "requestRewardVideoAd onRewardVerify");
                    if (listener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                // The SDK's verification is forwarded as verified true, with 0 and
                                // an empty string as the remaining arguments.
                                listener.onRewardVerify(true, 0, "");
                                Logger.debug(LOG_TAG, "reaper_callback onRewardVerify. uuid: " + adInfo.getUuid());
                            }
                        });
                    } else {
                        Logger.debug(LOG_TAG, "listener is null, not reaper_callback onRewardVerify. uuid: " + adInfo.getUuid());
                    }
                }

                @Override
                public void onExtraRewardVerify(int extraRewardType) {
                    // 奖励回调
                    Logger.debug(LOG_TAG, "requestRewardVideoAd onExtraRewardVerify extraRewardType: " + extraRewardType);
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                    // Both values are passed through rewardTaskName and only logged.
                    Logger.debug(LOG_TAG, "requestRewardVideoAd onRewardStepVerify taskType: "
                            + rewardTaskName(taskType) + ", currentTaskStatus: " + rewardTaskName(currentTaskStatus));
                }
            });
        }

        /**
         * 获取激励视频任务名称
         */
        private String rewardTaskName(int rewardTaskType) {
            // Maps 0, 1 and 2 to readable task names for logs. For example, 1 gives
            // RewardTaskType.LOOK_LANDING_PAGE, and any other value gives "Unknown".
            if (rewardTaskType == 2) {
                return "RewardTaskType.USE_APP";
            } else if (rewardTaskType == 1) {
                return "RewardTaskType.LOOK_LANDING_PAGE";
            } else if (rewardTaskType == 0) {
                return "RewardTaskType.LOOK_VIDEO";
            }
            return "Unknown";
        }

        public void requestSplashAd(Activity activity, final SplashPolicy splashPolicy, AdLoadHelper.AdLoadCallback callback) {
            // Uses a fixed test id in test mode, and the scene is built without an ad count.
            // performRequest calls this method on the UI thread.
            final long splashPositionId = TEST_MODE ? 4000000042L : mAdLocalPositionId;
            Logger.debug(LOG_TAG, "requestSplashAd. posId:" + splashPositionId);
            KsScene scene = new KsScene.Builder(splashPositionId).build();
            final SplashAdListener listener = splashPolicy.getListener();
            // The splash size is chosen by SplashAdSize from the policy's view width and height.
            // SplashLoadListener receives that size along with the policy, its app listener and
            // the load callback.
            KsLoadManager.SplashScreenAdListener splashAdListener = new SplashLoadListener(this, activity, SplashAdSize.getOptimalSplashAdSize(KSSDKWrapper.this.context, splashPolicy.getViewWidth(), splashPolicy.getViewHeight()), splashPolicy, listener, callback);
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, splashAdListener);
        }
    }

}
