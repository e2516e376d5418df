/*
 * Turns a finished ad response into listener callbacks on the UI thread. A failed or empty
 * response goes to the request listener's onFailed. Otherwise each raw AdInfo2 becomes a loader
 * AdInfo, and the AdInfos are grouped by the policy each one carries. For every group, one UI task
 * calls the listener method that matches that policy's type. While grouping, each AdInfo's
 * callback is moved into the group's PolicyAdInfo and cleared on the AdInfo, so the group holds
 * the callbacks handed to listeners. Native ads whose listener exists but which have no callback
 * get a generated one first.
 */
package com.norrinix.loader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norrinix.AdInfo2;
import com.norrinix.AdResponse;
import com.norrinix.ArgumentChecks;
import com.norrinix.ErrorInfo;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.AdCallBack;
import com.norrinix.loader.listener.AdListener;
import com.norrinix.loader.listener.BannerAdListener;
import com.norrinix.loader.listener.BannerExpressAdCallBack;
import com.norrinix.loader.listener.DrawFeedExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.loader.listener.NativeDrawFeedAdCallBack;
import com.norrinix.loader.listener.NativeExpressAdCallBack;
import com.norrinix.loader.listener.DrawFeedExpressAdListener;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.loader.listener.NativeAdCallBack;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.NativeDrawFeedAdListener;
import com.norrinix.loader.listener.NativeExpressAdListener;
import com.norrinix.loader.listener.NormalAdListener;
import com.norrinix.loader.listener.RewardeVideoCallBack;
import com.norrinix.loader.listener.RewardedVideoAdListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.loader.listener.SplashAdCallBack;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.view.NativeAdViewHolder;
import com.norrinix.reaper.BumpVersion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AdResponser {

    public static final String TAG = "AdResponser";


    /**
     * Passed to every AdInfo built in parse2LoaderAdInfo, so all ads from this responder share it.
     */
    public ReaperApi mReaperApi;
    public AdResponser(ReaperApi reaperApi) {
        mReaperApi = reaperApi;
    }

    /**
     * A missing policy is treated as a caller error and throws, while a missing listener just
     * drops the response because nothing can be notified. Every listener call below is posted
     * through ThreadUtils.runOnUiThread rather than made inline.
     */
    public void onResponse(final AdResponse result){
        final AdRequestPolicy policy = result.getAdRequestPolicy();
        if (policy == null) {
            Logger.error(TAG, "onResponse. ad request policy is null, must set it before request ad.");
            throw new IllegalArgumentException("ad request policy is null, must set it before request ad.");
        }
        final AdListener listener = policy.getListener();
        if (listener == null) {
            Logger.error(TAG, "onResponse. policy ad listener is null");
            return;
        }
        // The message handed to onFailed is errorInfo.toString(), with errorInfo read before the
        // task is posted.
        if (!result.isSuccess()) { // request failed
            final ErrorInfo errorInfo = result.getErrorInfo();
            Logger.error(TAG, "onResponse. listener.onFailed. "
                    + "requestId: "+result.getRequestId()
                    +" errMsgInfo: "+errorInfo);
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    listener.onFailed(result.getRequestId(), errorInfo.toString());
                }
            });
            return;
        }

        List<AdInfo2> adInfo2List = result.getAdInfoList();
        // A null list and an empty list both count as a successful request with no ad and get the
        // same fixed message.
        if (adInfo2List == null || adInfo2List.isEmpty()) { // request succeed but no ad
            Logger.error(TAG, "onResponse. listener.onFailed. "
                    + "requestId: "+result.getRequestId()
                    +" errMsg: Request succeed but contains no ad");
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    listener.onFailed(result.getRequestId(), "Request succeed but contains no ad");
                }
            });
            return;
        }

        // The converted list keeps the input's order and size, one AdInfo per AdInfo2.
        List<AdInfo> adInfoList = parse2LoaderAdInfo(adInfo2List);

        callbackAdLoaded(result, policy, adInfoList);

    }

    /**
     * For each policy group, a group whose listener is null is cleared and skipped. Otherwise,
     * delivery and the final clear run together inside one UI task, so nothing should touch the
     * group's lists before that task runs.
     */
    private void callbackAdLoaded(final AdResponse result, final AdRequestPolicy requestPolicy, List<AdInfo> adInfoList) {
        Logger.debug(TAG, "callbackAdLoaded the AdRequestPolicy is "+requestPolicy.getTypeName()+", "+requestPolicy.toString());
        // The request policy's type decides whether grouping happens at all, but the map keys are
        // each AdInfo's own policy. LinkedHashMap keeps groups in the order first seen, so ads
        // with policies A, B, A give two tasks: A with two ads, then B with one.
        Map<AdRequestPolicy, PolicyAdInfo> policyAdInfoMap = createPolicyAdInfoMap(requestPolicy, adInfoList);
        for (Map.Entry<AdRequestPolicy, PolicyAdInfo> entry : policyAdInfoMap.entrySet()) {
            final AdRequestPolicy policy = entry.getKey();
            final PolicyAdInfo policyAdInfo = entry.getValue();

            final AdListener adListener = policy.getListener();
            if (null == adListener) {
                Logger.error(TAG, "callbackAdLoaded adListener is null, continue");
                policyAdInfo.clear();
                continue;
            }
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    // Each case casts the listener to the interface its type needs, so a listener
                    // of another kind fails with ClassCastException inside the UI task. A type
                    // with no case here skips straight to the clear.
                    switch (policy.getType()) {
                        case 1: { // normal
                            NormalAdListener normalListener = (NormalAdListener) adListener;
                            Logger.debug(TAG, "callbackAdLoaded normalListener.onSuccess requestId: " + result
                                    .getRequestId());
                            // getAdInfoList returns a copy, so the clear at the end does not empty
                            // the list the listener received.
                            normalListener.onSuccess(result.getRequestId(), policyAdInfo.getAdInfoList());
                            break;
                        }
                        case 2: { // splash
                            // Splash callbacks are each told to show before the listener receives
                            // the ad info JSON.
                            List<SplashAdCallBack> splashAdCallBackList = policyAdInfo.getAdCallBackList();
                            Logger.debug(TAG, "callbackAdLoaded splashAdCallBackList.size: "
                                    + splashAdCallBackList.size());
                            for (SplashAdCallBack splashAdCallBack
                                    : splashAdCallBackList) {
                                Logger.debug(TAG, "callbackAdLoaded splashAdCallBack.showSplashAd()");
                                splashAdCallBack.showSplashAd();
                            }
                            // Reads the group's live list directly, which works only because this
                            // runs before the clear at the end of the task.
                            onSplashSuccess(((SplashPolicy) policy), policyAdInfo.mAdInfoList);
                            break;
                        }
                        case 3: { // native
                            NativeAdListener nativeAdListener = (NativeAdListener)adListener;
                            Logger.debug(TAG, "callbackAdLoaded nativeAdListener.onAdLoadedNative requestId: "
                                    + result.getRequestId());
                            // getAdCallBackList builds a fresh list, so the listener keeps its
                            // callbacks after the group is cleared. Each callback is marked only
                            // after onAdLoadedNative returns.
                            List<NativeAdCallBack> nativeAdCallBack = policyAdInfo.getAdCallBackList();
                            nativeAdListener.onAdLoadedNative(nativeAdCallBack);
                            for (AdCallBack callBack : nativeAdCallBack) {
                                callBack.setCallbacked();
                            }
                            break;
                        }
                        case 4: { // banner
                            BannerAdListener bannerAdListener = (BannerAdListener) adListener;
                            Logger.debug(TAG, "callbackAdLoaded bannerAdListener.onBannerExpressAdLoaded requestId: "
                                    + result.getRequestId());
                            List<BannerExpressAdCallBack> bannerAdCallBack = policyAdInfo.getAdCallBackList();
                            bannerAdListener.onBannerExpressAdLoaded(bannerAdCallBack);
                            for (AdCallBack callBack : bannerAdCallBack) {
                                callBack.setCallbacked();
                            }
                            break;
                        }
                        case 5: { // rewarded video
                            RewardedVideoAdListener rewardedVideoAdListener = (RewardedVideoAdListener) adListener;
                            List<AdCallBack> videoAdCallBacks = policyAdInfo.getAdCallBackList();
                            // An empty list means no listener call at all; the break still reaches
                            // the clear.
                            if (videoAdCallBacks.isEmpty()) {
                                Logger.debug(TAG, "callbackAdLoaded rewardedVideoAdListener.onRewardVideoAdLoad list is empty requestId: "
                                        + result.getRequestId());
                                break;
                            }
                            Logger.debug(TAG, "callbackAdLoaded rewardedVideoAdListener.onRewardVideoAdLoad requestId: "
                                    + result.getRequestId());
                            // Only the first callback is delivered and marked. A group with three
                            // callbacks hands index 0 to the listener, and the other two are
                            // dropped by the clear without being marked.
                            AdCallBack callBack = videoAdCallBacks.get(0);
                            rewardedVideoAdListener.onRewardVideoAdLoad((RewardeVideoCallBack)callBack);
                            callBack.setCallbacked();
                            break;
                        }
                        case 7: { // native express
                            NativeExpressAdListener nativeExpressAdListener = (NativeExpressAdListener) adListener;
                            Logger.debug(TAG, "callbackAdLoaded nativeExpressAdListener.onNativeExpressAdLoaded requestId: "
                                    + result.getRequestId());
                            List<NativeExpressAdCallBack> nativeExpressAdCallBack = policyAdInfo.getAdCallBackList();
                            nativeExpressAdListener.onNativeExpressAdLoaded(nativeExpressAdCallBack);
                            for (AdCallBack callBack : nativeExpressAdCallBack) {
                                callBack.setCallbacked();
                            }
                            break;
                        }
                        // Full-screen video reuses RewardedVideoAdListener and
                        // RewardeVideoCallBack with the same first-callback-only rule as case 5.
                        case 10: { // full screen video
                            RewardedVideoAdListener rewardedVideoAdListener = (RewardedVideoAdListener) adListener;
                            List<AdCallBack> fullScreenVideoAdCallBacks = policyAdInfo.getAdCallBackList();
                            if (fullScreenVideoAdCallBacks.isEmpty()) {
                                Logger.debug(TAG, "callbackAdLoaded ReaperFullScreenVideoAdListener.onFullScreenVideoAdLoad list is empty requestId: "
                                        + result.getRequestId());
                                break;
                            }
                            Logger.debug(TAG, "callbackAdLoaded ReaperFullScreenVideoAdListener.onFullScreenVideoAdLoad requestId: "
                                    + result.getRequestId());
                            rewardedVideoAdListener.onRewardVideoAdLoad((RewardeVideoCallBack)fullScreenVideoAdCallBacks.get(0));
                            fullScreenVideoAdCallBacks.get(0).setCallbacked();
                            break;
                        }
                        case 8: { // interaction express
                            InteractionExpressAdListener interactionExpressAdListener = (InteractionExpressAdListener) adListener;
                            Logger.debug(TAG, "callbackAdLoaded interactionExpressAdListener.onInteractionExpressAdLoaded requestId: "
                                    + result.getRequestId());
                            List<InteractionExpressAdCallBack> interactionExpressAdCallBack = policyAdInfo.getAdCallBackList();
                            interactionExpressAdListener.onInteractionExpressAdLoaded(interactionExpressAdCallBack);
                            for (AdCallBack callBack : interactionExpressAdCallBack) {
                                callBack.setCallbacked();
                            }
                            break;
                        }
                        case 9: { // draw feed express
                            DrawFeedExpressAdListener drawFeedExpressAdListener = (DrawFeedExpressAdListener) adListener;
                            Logger.debug(TAG, "callbackAdLoaded drawFeedExpressAdListener.onDrawFeedExpressAdLoaded requestId: "
                                    + result.getRequestId());
                            List<DrawFeedExpressAdCallBack> drawFeedExpressAdCallBack = policyAdInfo.getAdCallBackList();
                            drawFeedExpressAdListener.onDrawFeedExpressAdLoaded(drawFeedExpressAdCallBack);
                            for (AdCallBack callBack : drawFeedExpressAdCallBack) {
                                callBack.setCallbacked();
                            }
                            break;
                        }
                        case 11: { // native draw feed
                            // Same shape as case 9, but cast to the native draw feed listener and
                            // callback types.
                            NativeDrawFeedAdListener drawFeedExpressAdListener = (NativeDrawFeedAdListener) adListener;
                            Logger.debug(TAG, "callbackAdLoaded NativeDrawFeedAdListener.onDrawFeedExpressAdLoaded requestId: "
                                    + result.getRequestId());
                            List<NativeDrawFeedAdCallBack> drawFeedExpressAdCallBack = policyAdInfo.getAdCallBackList();
                            drawFeedExpressAdListener.onDrawFeedExpressAdLoaded(drawFeedExpressAdCallBack);
                            for (AdCallBack callBack : drawFeedExpressAdCallBack) {
                                callBack.setCallbacked();
                            }
                            break;
                        }
                    }
                    // Runs after every case, including the early breaks on empty lists, so the
                    // group drops its references to AdInfos and callbacks once the task is done.
                    policyAdInfo.clear();
                }
            });
        }
    }

    /**
     * Each new AdInfo shares mReaperApi and takes the raw params. If it has a callback after
     * setParams, that callback is linked back to its AdInfo so it can still reach the ad after
     * grouping detaches it.
     */
    private List<AdInfo> parse2LoaderAdInfo(List<AdInfo2> adInfo2List) {
        List<AdInfo> loaderAdInfoList = new ArrayList<>(adInfo2List.size());

        for (AdInfo2 adInfo2 : adInfo2List) {
            AdInfo adInfo = new AdInfo(mReaperApi);
            adInfo.setParams(adInfo2.getParams());
            AdCallBack callBack = adInfo.getAdCallBack();
            if (callBack != null) {
                callBack.setAdInfo(adInfo);
            }
            loaderAdInfoList.add(adInfo);
        }

        return loaderAdInfoList;
    }

    /**
     * Request types 1 to 11 group every ad. Any other type returns an empty map, so
     * callbackAdLoaded posts no task and the listener hears nothing.
     */
    private Map<AdRequestPolicy, PolicyAdInfo> createPolicyAdInfoMap(AdRequestPolicy policy,
                                                                     List<AdInfo> adInfoList) {
        Map<AdRequestPolicy, PolicyAdInfo> policyAdInfoMap = new LinkedHashMap<>();
        switch (policy.getType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11: {
                addPolicyAdInfo(adInfoList, policyAdInfoMap);
                break;
            }
            default: {
                break;
            }
        }
        return policyAdInfoMap;
    }

    private void addPolicyAdInfo(List<AdInfo> adInfoList,
                                 Map<AdRequestPolicy, PolicyAdInfo> policyAdInfoMap) {
        for (AdInfo adInfo : adInfoList) {
            AdRequestPolicy addInfoPolicy = adInfo.getAdRequestPolicy();
            // Native ads must get their generated callback before addAdInfo, because addAdInfo
            // takes the callback off the AdInfo and a later check would find none.
            if (addInfoPolicy.getType() == 3) {
                checkNeedCreateCallback(adInfo,(NativePolicy)addInfoPolicy);
            }

            PolicyAdInfo policyAdInfo = null;
            // Ads whose policies are equal as map keys end up in one PolicyAdInfo; the first such
            // ad creates the group.
            if (policyAdInfoMap.containsKey(addInfoPolicy)) {
                policyAdInfo = policyAdInfoMap.get(addInfoPolicy);
            } else {
                policyAdInfo = new PolicyAdInfo();
                policyAdInfoMap.put(addInfoPolicy, policyAdInfo);
            }
            policyAdInfo.addAdInfo(adInfo);
        }
    }

    /**
     * Builds a fallback native callback only when the policy has a listener and the AdInfo has no
     * callback yet; an existing callback is kept. The cast assumes any callback on a native AdInfo
     * is a NativeAdCallBack.
     */
    private void checkNeedCreateCallback(AdInfo adInfo, NativePolicy policy) {
        final NativeAdListener listener = policy.getListener();
        if (listener == null) {
            return;
        }
        NativeAdCallBack nativeAdCallBack = (NativeAdCallBack)adInfo.getAdCallBack();
        if (nativeAdCallBack != null) {
            return;
        }
        Logger.debug(TAG, "checkNeedCreateCallback. not has native ad callback, need create it");
        NativeAdCallBack callBack = new SimpleNativeAdCallBack() {
            @Override
            public boolean isAdValidity() {
                // Delegates to the base class validity check with the argument 45.
                return isAdValidity(45);
            }

            @Override
            public void releaseAd() {
                Logger.debug(TAG, "releaseAd nothing");
            }

            @Override
            public View renderAdView(final Context context,
                                     final NativeViewBinder nativeViewBinder,
                                     NativeAdRenderListener renderListener) {
                // A null context or binder fails ArgumentChecks. The method returns null once the
                // callback is destroyed or already shown. Otherwise a holder ties together the
                // policy listener, this callback and the render listener, and its inflated view is
                // returned.
                Logger.debug(TAG, "checkNeedCreateCallback#renderAdView");
                ArgumentChecks.checkNotNull(context, "context不能为null");
                ArgumentChecks.checkNotNull(nativeViewBinder, "nativeViewBinder不能为null");
                if (isDestroyed()) {
                    Logger.debug(TAG, "checkNeedCreateCallback#renderAdView isDestroyed return null");
                    return null;
                }
                if (isAdShown) {
                    Logger.debug(TAG, "checkNeedCreateCallback#renderAdView isAdShown return null");
                    return null;
                }

                NativeAdViewHolder holder = new NativeAdViewHolder(context, nativeViewBinder, listener, this,
                        renderListener);
                return holder.inflateWithCheckClick();
            }

            @Override
            public boolean mockClicked(View view, int width, int height, int x, int y) {
                Logger.debug(TAG, "onHasNativePolicy. mockClicked downX: " + width + " downY: " + height
                        + " upX: " + x + " upY: " + y);
                // The given size and point are forwarded to the AdInfo's click handler with a null
                // first argument. The method returns false, forwarding nothing, only when view is
                // null.
                if (view != null) {
                    adInfo.onAdClicked(null, view, width, height, x, y);
                    return true;
                }
                Logger.error(TAG, "onHasNativePolicy. mockClicked view is null");
                return false;
            }

            @Override
            public void resumeVideo() {
                Logger.debug(TAG, "resumeVideo nothing");
            }

            // Reports loaded unconditionally.
            @Override
            public boolean isNativeAdLoaded() {
                return true;
            }
        };
        // Linking both ways, then setting the callback on the AdInfo, lets addPolicyAdInfo move
        // this callback into the group right after.
        callBack.setAdInfo(adInfo);
        adInfo.setAdCallBack(callBack);
    }

    /**
     * Always calls the splash listener's onAdInfo. The JSON stays empty unless ads exist and the
     * channel flag equals "inner"; in that case only the first AdInfo's inner map is copied.
     * putOpt skips entries whose key or value is null, and an entry that JSONObject rejects is
     * logged and skipped without stopping the rest. For example, an inner map {a=1, b=null} gives
     * {"a":1}.
     */
    private void onSplashSuccess(SplashPolicy policy, List<AdInfo> adInfoList) {
        Logger.debug(TAG, "onSplashSuccess");
        SplashAdListener listener = policy.getListener();
        JSONObject adInfoJson = new JSONObject();
        if (!adInfoList.isEmpty() && TextUtils.equals("inner", BumpVersion.getDefaultChannelFlag())) {
            Map<String, Object> innerMap = adInfoList.get(0).getJSONObject().getInnerMap();
            if (innerMap != null) {
                Set<Map.Entry<String, Object>> entries = innerMap.entrySet();
                Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> next = iterator.next();
                    try {
                        adInfoJson.putOpt(next.getKey(), next.getValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        listener.onAdInfo(adInfoJson);
    }

    /**
     * Holds one policy group's AdInfos and their detached callbacks until delivery. The list
     * constructor keeps the given list itself rather than copying it, so clear() also empties the
     * caller's list.
     */
    public class PolicyAdInfo {
        // 添加时会把adCallBack从adInfo中移除，单独保存
        public List<AdInfo> mAdInfoList;
        /**
         * Callbacks are kept in the order their AdInfos were added, and null callbacks are
         * skipped, so this list can be shorter than mAdInfoList.
         */
        public List<AdCallBack> mAdCallBackList;

        public PolicyAdInfo(List<AdInfo> adInfoList) {
            mAdInfoList = adInfoList;
            mAdCallBackList = new ArrayList<>();
        }

        public PolicyAdInfo() {
            mAdInfoList = new ArrayList<>();
            mAdCallBackList = new ArrayList<>();
        }

        private void addAdCallback(AdCallBack callBack) {
            if (callBack != null) {
                mAdCallBackList.add(callBack);
            }
        }

        /**
         * A null adInfo is ignored entirely.
         */
        public void addAdInfo(AdInfo adInfo) {
            if (adInfo != null) {
                mAdInfoList.add(adInfo);
                addAdCallback(adInfo.getAdCallBack());
                adInfo.setAdCallBack(null);
            }
        }

        public void clear() {
            mAdCallBackList.clear();
            mAdInfoList.clear();
        }

        /**
         * Returns a new list on each call, so clearing the group later does not empty lists
         * already given to listeners. The cast to T is unchecked under erasure, so a callback's
         * real type is only checked where the caller uses it as T.
         */
        public <T> List<T> getAdCallBackList() {
            List<T> adCallBackList = new ArrayList<>();
            for (AdCallBack adCallBack : mAdCallBackList) {
                try {
                    T callBack = (T)adCallBack;
                    adCallBackList.add(callBack);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            Logger.debug(TAG, "getAdCallBackList size: " + adCallBackList.size());
            return adCallBackList;
        }

        /**
         * Returns a copy, so callers and clear() do not affect each other's list.
         */
        public List<AdInfo> getAdInfoList() {
            List<AdInfo> tmpList = new ArrayList<>();
            tmpList.addAll(mAdInfoList);
            return tmpList;
        }
    }
}
