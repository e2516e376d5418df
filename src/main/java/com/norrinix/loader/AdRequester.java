/*
 * Builds one Request per call; on the UI thread it groups the position's senses into collections
 * by priority, arms an optional timeout, and asks one collection at a time. Answers come back
 * through ReaperApi.showAd callbacks, are posted to the UI thread, and feed the current
 * collection, whose check result either ends the request with its ads, moves on to the next
 * collection, or waits. The first of succeed or fail sets mFinished, cancels the timeout and sends
 * a single AdResponse to the AdResponser; any later answer is dropped.
 */
package com.norrinix.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norrinix.AdInfo2;
import com.norrinix.AdLoadHelper;
import com.norrinix.AdRequest;
import com.norrinix.AdRequestCallback;
import com.norrinix.AdResponse;
import com.norrinix.AdSenseCallback;
import com.norrinix.ArgumentChecks;
import com.norrinix.BiddingInfo;
import com.norrinix.ConfigUpdater;
import com.norrinix.ErrorInfo;
import com.norrinix.Logger;
import com.norrinix.ThreadUtils;
import com.norrinix.config.ReaperAdSenseCollection;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.BannerPolicy;
import com.norrinix.loader.policy.DrawFeedExpressPolicy;
import com.norrinix.loader.policy.NativeExpressPolicy;
import com.norrinix.loader.policy.SplashNormalPolicy;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.policy.SupperPolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Requests ads for one ad position. The position's ad senses are tried by priority: the senses of
 * one priority are asked together, and the collection picks the winner by weight; when all of them
 * fail, the next priority is asked. The answer goes to the policy's listeners through
 * {@link AdResponser}; when no sense gives an ad, the listener hears onFailed.
 */
public class AdRequester {

    public static final String TAG = "AdRequester";

    public final ReaperApi mReaperApi;
    public final String mPosId;
    /**
     * Read when a Request is made, so a later set changes only later requests.
     */
    public AdRequestPolicy mAdRequestPolicy;

    AdRequester(ReaperApi reaperApi, String posId) {
        mReaperApi = reaperApi;
        mPosId = posId;
    }

    public AdRequester setAdRequestPolicy(AdRequestPolicy policy) {
        mAdRequestPolicy = policy;
        return this;
    }

    public AdRequestPolicy getAdRequestPolicy() {
        return mAdRequestPolicy;
    }

    public String requestAd() {
        return requestAd(null, 0);
    }

    /**
     * Starts the request and returns its id.
     *
     * @param activity the page the ad is for; some networks need it
     * @param adCount  ads wanted per source; 0 keeps each sense's configured count
     */
    public String requestAd(Activity activity, int adCount) {
        ArgumentChecks.checkNotNull(mAdRequestPolicy, "必须设置AdRequestPolicy");
        Request request = new Request(activity, adCount);
        // Returns the id at once; the answer arrives later through the AdResponser under the same
        // id.
        ThreadUtils.runOnUiThread(request);
        return request.mRequestId;
    }

    /** One run of a request, on the UI thread from start to answer. */
    private class Request implements ThreadUtils.UiTask, AdSenseCallback {
        final String mRequestId = UUID.randomUUID().toString();
        final Activity mActivity;
        final int mAdCount;
        final AdRequestPolicy mPolicy = mAdRequestPolicy;
        /**
         * The start time feeds the deadline of each sense and the elapsed time of a failure.
         */
        final long mStartTime = System.currentTimeMillis();
        final List<ReaperAdSenseCollection> mCollections = new ArrayList<>();
        final List<String> mErrors = new ArrayList<>();
        final Handler mHandler = new Handler(Looper.getMainLooper());
        /**
         * Index of the collection being asked; -1 until the first next() makes it 0.
         */
        int mCurrent = -1;
        /**
         * Set only by succeed or fail; once true, every other path returns without reporting.
         */
        boolean mFinished;

        Request(Activity activity, int adCount) {
            mActivity = activity;
            mAdCount = adCount;
        }

        @Override
        public void run() {
            List<BiddingInfo> senses = ConfigUpdater.getAdSenses(mPosId);
            Logger.debug(TAG, "requestAd. posId: " + mPosId + ", policy: " + mPolicy.getTypeName()
                    + ", senses: " + senses.size());
            if (senses.isEmpty()) {
                fail("NO_AD_SENSE", "no ad source is configured for position " + mPosId);
                return;
            }
            ReaperAdSenseCollection collection = null;
            // Only neighbouring senses with equal priority share a collection, so the list's order
            // matters: priorities 1, 1, 2, 1 give three collections, not two.
            for (BiddingInfo sense : senses) {
                if (collection != null && collection.getPriority() == sense.getPriority()) {
                    collection.addReaperAdSense(sense);
                } else {
                    collection = new ReaperAdSenseCollection(this, sense);
                    mCollections.add(collection);
                }
            }
            // A timeout of 0 or less arms no timer; the request then ends only when a collection
            // succeeds or every collection fails.
            if (mPolicy.getTimeOut() > 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fail("REQUEST_TIMEOUT", "no ad within " + mPolicy.getTimeOut() + " ms");
                    }
                }, mPolicy.getTimeOut());
            }
            next();
        }

        /** Asks every sense of the next priority. */
        private void next() {
            // When every collection has failed, the errors gathered over all priorities are
            // reported together.
            mCurrent++;
            if (mCurrent >= mCollections.size()) {
                fail("AD_LOAD_FAILED", "all ad sources failed: " + mErrors);
                return;
            }
            final ReaperAdSenseCollection collection = mCollections.get(mCurrent);
            for (final BiddingInfo sense : collection.getReaperAdSenses()) {
                AdRequest request = newAdRequest(sense);
                boolean sent = mReaperApi.showAd(mActivity, request, new AdRequestCallback() {
                    @Override
                    public void onResult(android.app.Activity activity, final AdLoadHelper result) {
                        // Answers are posted to the UI thread, so the request's state is changed
                        // only there.
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                onSenseResult(collection, sense, result);
                            }
                        });
                    }
                });
                // A false return from showAd means no answer will come, so the failure is recorded
                // here at once, which may itself advance to the next collection.
                if (!sent) {
                    onSenseError(collection, sense, new ErrorInfo("SDK_NOT_FOUND", "3",
                            "no wrapper serves " + sense.getSdkName(), "0"));
                }
                // A synchronous failure above may have ended the whole request; then no further
                // senses are asked.
                if (mFinished) {
                    return;
                }
            }
        }

        private AdRequest newAdRequest(BiddingInfo sense) {
            AdRequest.Builder builder = new AdRequest.Builder()
                    .setRequestId(mRequestId)
                    .setPosId(mPosId)
                    .setAdSense(sense)
                    .setAdRequestPolicy(mPolicy);
            // Negative counts are treated like 0.
            if (mAdCount > 0) {
                builder.setAdCount(mAdCount);
            }
            if (mPolicy.getTimeOut() > 0) {
                // The deadline is absolute: a start at 1000 ms with a 3000 ms timeout gives 4000
                // ms, shared by every sense of every priority.
                builder.setDeadline(mStartTime + mPolicy.getTimeOut());
            }
            int[] size = viewSize(mPolicy);
            builder.setSize(size[0], size[1]);
            return builder.build();
        }

        private void onSenseResult(ReaperAdSenseCollection collection, BiddingInfo sense, AdLoadHelper result) {
            // mFinished is tested first because after a final failure mCurrent equals the
            // collection count and get would throw; an answer from an earlier priority is dropped
            // too.
            if (mFinished || collection != mCollections.get(mCurrent)) {
                Logger.debug(TAG, "onSenseResult. late answer of " + sense + " dropped");
                return;
            }
            if (result != null && result.isSuccess()) {
                // The ad list is copied before the collection takes it.
                collection.onSuccess(mReaperApi.getContext(), sense, new ArrayList<>(result.getAdInfoList()));
                check(collection);
            } else {
                // A null result counts as a failed load with code 0.
                onSenseError(collection, sense, result == null ? new ErrorInfo("AD_LOAD_FAILED", "0",
                        "empty result", "0") : result.getErrorInfo());
            }
        }

        private void onSenseError(ReaperAdSenseCollection collection, BiddingInfo sense, ErrorInfo error) {
            Logger.debug(TAG, "onSenseError. " + sense + ": " + error);
            // Kept for the final failure message, as the sdk name followed by the error.
            mErrors.add(sense.getSdkName() + " " + error);
            collection.onFailure(mReaperApi.getContext(), sense, error);
            check(collection);
        }

        private void check(ReaperAdSenseCollection collection) {
            if (mFinished) {
                return;
            }
            // Any result other than SUCCESS or FAIL means senses of this priority are still out,
            // so the request waits.
            switch (collection.getCheckResult()) {
                case SUCCESS:
                    succeed(collection.getSuccessAds());
                    break;
                case FAIL:
                    next();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAdSenseSuccess(BiddingInfo adSense, List<AdInfo2> adInfos) {
            // This request is given to each collection as its callback; this path and check both
            // end in succeed, and only the first call reports.
            succeed(adInfos);
        }

        private void succeed(List<AdInfo2> adInfos) {
            if (mFinished) {
                return;
            }
            mFinished = true;
            // Removes the pending timeout, which was posted on this same handler.
            mHandler.removeCallbacksAndMessages(null);
            Logger.debug(TAG, "requestAd succeeded. posId: " + mPosId + ", ads: " + adInfos.size());
            mReaperApi.getAdResponser().onResponse(AdResponse.success(mRequestId, mPolicy, adInfos));
        }

        private void fail(String type, String message) {
            if (mFinished) {
                return;
            }
            mFinished = true;
            mHandler.removeCallbacksAndMessages(null);
            // A timeout gets code 1, every other failure code 201; the last value is the
            // milliseconds since the start.
            String code = TextUtils.equals(type, "REQUEST_TIMEOUT") ? "1" : "201";
            ErrorInfo error = new ErrorInfo(type, code, message,
                    String.valueOf(System.currentTimeMillis() - mStartTime));
            Logger.debug(TAG, "requestAd failed. posId: " + mPosId + ", " + error);
            mReaperApi.getAdResponser().onResponse(AdResponse.failure(mRequestId, mPolicy, error));
        }
    }

    /** The view size (dp) the policy asks for, or 0 x 0. */
    static int[] viewSize(AdRequestPolicy policy) {
        // Each single policy type gives its own width and height; other types fall through to 0 x
        // 0.
        if (policy instanceof SplashPolicy) {
            return new int[]{((SplashPolicy) policy).getViewWidth(), ((SplashPolicy) policy).getViewHeight()};
        }
        if (policy instanceof SplashNormalPolicy) {
            return new int[]{((SplashNormalPolicy) policy).getViewWidth(), ((SplashNormalPolicy) policy).getViewHeight()};
        }
        if (policy instanceof BannerPolicy) {
            return new int[]{((BannerPolicy) policy).getViewWidth(), ((BannerPolicy) policy).getViewHeight()};
        }
        if (policy instanceof NativeExpressPolicy) {
            return new int[]{((NativeExpressPolicy) policy).getViewWidth(), ((NativeExpressPolicy) policy).getViewHeight()};
        }
        if (policy instanceof DrawFeedExpressPolicy) {
            return new int[]{((DrawFeedExpressPolicy) policy).getViewWidth(), ((DrawFeedExpressPolicy) policy).getViewHeight()};
        }
        if (policy instanceof SupperPolicy) {
            // Sub-policies are tried in order and the first with either side above 0 wins: subs of
            // 0 x 0 then 320 x 0 give 320 x 0. Nested SupperPolicies recurse.
            for (AdRequestPolicy sub : ((SupperPolicy) policy).getRequestPolicies()) {
                int[] size = viewSize(sub);
                if (size[0] > 0 || size[1] > 0) {
                    return size;
                }
            }
        }
        return new int[]{0, 0};
    }
}
