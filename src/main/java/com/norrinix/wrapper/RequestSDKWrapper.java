/*
 * Runs asynchronous ad requests for an ad SDK adapter and puts a timeout on each one. showAd asks
 * the subclass for a fresh AsyncAdRequester. Its startRequest records the start time, shortens the
 * timeout to fit the request deadline, queues a delayed MSG_TIMEOUT message on the main-looper
 * handler, and then calls the subclass's performRequest. Every failure path ends in
 * onAdRequestFailedCallback, which sets hasResponded and passes a built AdLoadHelper to the
 * callback. The timeout handler checks that flag, so a request that has already answered gets no
 * timeout failure. Results that arrive after the timeout go to AdEventDispatcher as events instead
 * of to the callback.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdErrorMessages;
import com.norrinix.AdLoadHelper;
import com.norrinix.AdRequest;
import com.norrinix.AdRequestCallback;
import com.norrinix.CacheAdRequest;
import com.norrinix.ExceptionUtils;
import com.norrinix.Logger;
import com.norrinix.loader.policy.AdRequestPolicy;

import java.util.ArrayList;

/**
 * <p>这个类用于处理请求异步加载广告的SDK</p>
 */
public abstract class RequestSDKWrapper extends ISDKWrapper {

    /**
     * 日志Tag
     */
    public static final String TAG2 = "RequestSDKWrapper";

    /**
     * 超时消息
     */
    public static final int MSG_TIMEOUT = 1;

    /* 处理超时的Handler */
    public Handler mTimeoutHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread once the requester's timeoutMillis has passed since
        // scheduleTimeout queued the message.
        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored, and its obj is neither read nor recycled.
            if (msg.what == MSG_TIMEOUT) {

                // 获取数据
                TimeoutPayload timeoutPayload = (TimeoutPayload) msg.obj;
                AsyncAdRequester requester = TimeoutPayload.getRequester(timeoutPayload);

                // Nothing in this class removes the queued message when a result arrives, so this
                // flag check is what keeps an answered request from also reporting a timeout.
                if (!requester.hasResponded) {
                    Logger.debug(TAG2, "mTimeoutHandler.handleMessage handle timeout " +
                            "SdkName: " + getSdkName());
                    // The failure uses type REQUEST_TIMEOUT and code "1". Its message shows the
                    // timeout after any deadline trimming, not the configured one.
                    requester.onAdRequestFailedCallback(TimeoutPayload.getActivity(timeoutPayload),
                            "REQUEST_TIMEOUT",
                            "1",
                            "request ad time out return, timeout: " + requester.timeoutMillis);
                }
                // 回收数据
                TimeoutPayload.recycle(timeoutPayload);
            }
        }
    };

    public RequestSDKWrapper(Context context) {
        super(context);
    }

    @Override
    public boolean supportsBanner() {
        return false;
    }

    /**
     * 加载一则广告
     *
     * @param activity 当前的Activity
     * @param adConfig 适配器按照要求，解析成SDK能够处理的配置对象
     * @param callback 广告加载回调，用于回传加载结果
     */
    @Override
    public void showAd(Activity activity, final AdRequest adConfig, final AdRequestCallback callback) {
        // A new requester is made for every call, so start time, timeout and hasResponded never
        // carry over between requests.
        AsyncAdRequester asyncAdRequester = createRequester(adConfig, callback);
        asyncAdRequester.startRequest(activity);
    }

    /**
     * <strong>异步执行广告请求的SDK, 可以对此类进行扩展; 扩展的SDK如果需要进行广告请求, 请继承此类进行开发</strong>
     */
    public abstract class AsyncAdRequester {

        /** 广告配置信息(包括请求广告需要的各种媒体id以及广告请求配置策略) */
        public AdRequest adConfig;

        /** 广告请求回调 */
        public AdRequestCallback callback;

        /** 请求开始时间戳 */
        public long startTime;

        /** 广告请求的截止时间 */
        public long deadline;

        /** 广告请求超时时间 */
        public long timeoutMillis;

        /**
         * Becomes true once any failure has been reported through onAdRequestFailedCallback or one
         * of the reject/handle methods. The timeout handler reads it to decide whether to report.
         */
        public boolean hasResponded;

        public AsyncAdRequester(AdRequest adConfig, final AdRequestCallback callback) {
            this.adConfig = adConfig; // 广告相关配置
            this.callback = callback; // 广告请求回调
            // The timeout and deadline are read from the config once, here. startRequest may later
            // shorten timeoutMillis but never lengthens it.
            this.timeoutMillis = adConfig.getTimeout(); // 请求超时时间
            this.deadline = adConfig.getDeadline(); // 请求截止时间
        }

        /**
         * 开始请求数据
         * <yl>start -> performRequest</yl>
         *
         * @param activity 发起垂直 SDK 广告请求的 Activity 页面
         */
        public void startRequest(final Activity activity) {

            // This start time is the base for every reported duration and for isTimedOut.
            startTime = System.currentTimeMillis();
            Logger.debug(TAG2, "AsyncAdRequester.request mStartTime: " + startTime
                    + ", mTimeout: " + timeoutMillis + ", mRequestDeadline: " + deadline
                    + ", SdkName: " + getSdkName());

            // The timeout is clipped only when a deadline is set. For example, start 10000,
            // timeout 5000 and deadline 12000 give 15000 > 12000, so timeoutMillis becomes 2000. A
            // deadline already past yields a negative timeout, which Android's sendMessageDelayed
            // treats as zero.
            if (deadline > 0 && (startTime + timeoutMillis) > deadline) {
                timeoutMillis = deadline - startTime; // 调整超时时间，避免超时时间 会比 deadline 之后
            }

            Logger.debug(TAG2, "AsyncAdRequester.request mTimeout: " + timeoutMillis
                    + ", SdkName: " + getSdkName());

            // 计划延迟 timeout 毫秒，若超时，会返回 TIMEOUT 错误
            scheduleTimeout(activity);

            // 若超时时间等于 0, 依然回去执行 performRequest，这时有可能会 timeout error
            try {
                // 执行广告请求
                performRequest(activity);
            } catch (Throwable t) {
                // The timeout is scheduled before performRequest runs, so after a synchronous
                // throw the message is still queued. The flag set here makes the handler skip it.
                hasResponded = true;
                t.printStackTrace();
                String errMsg = "Exception when request ad : " + ExceptionUtils.getErrorMessage(t);
                Logger.debug(TAG2, errMsg);
                onAdRequestFailedCallback(activity,
                        "REQUEST_IO_EXCEPTION",
                        "0",
                        errMsg);
            }
        }


        /**
         * 执行请求, 由子类完成具体请求操作
         */
        public abstract void performRequest(final Activity activity);

        /**
         * 该广告类型不支持请求的策略类型
         * @param activity 请求广告的 Activity
         * @param feature 不支持的策略
         */
        public void rejectPolicy(Activity activity, final AdRequestPolicy feature) {
            // Reports code "2" with a message naming the ad type and the policy's type name, for
            // example "ad type is X, this type not support ad policy type [P]".
            hasResponded = true;
            String msg = "ad type is " + adConfig.getAdvType()
                    + ", this type not support ad policy type ["
                    + feature.getTypeName() + "]";
            String type = "NOT_SUPPORT_AD_TYPE";
            String code = "2";
            onAdRequestFailedCallback(activity, type, code, msg);
        }

        /**
         * 策略中不包含要求的类型
         * @param activity 请求广告的 Activity
         * @param feature 要求的类型
         */
        public void rejectPolicyName(Activity activity, String feature) {
            // Wraps the single name so that it gets the same message and code as the multi-name
            // case.
            rejectPolicies(activity, new String[]{feature});
        }

        /**
         * 策略中不包含要求的类型
         * @param activity 请求广告的 Activity
         * @param features 要求的类型
         */
        public void rejectPolicies(Activity activity, String[] features) {
            hasResponded = true;
            ArrayList<String> arr = new ArrayList<>();
            // The list gives the message its bracketed form. For example, features {"a","b"} ends
            // the message with "not contain [a, b]", and an empty array ends it with "[]".
            for (int i = 0; i < features.length; i++) {
                arr.add(features[i]);
            }
            String msg = "ad type is " + adConfig.getAdvType()
                    + ", the policy type is POLICY_SUPPER, but not contain " + arr;
            String type = "NOT_SUPPORT_AD_TYPE";
            String code = "2";
            onAdRequestFailedCallback(activity, type, code, msg);
        }

        /**
         * 广告加载失败回调
         *
         * @param errType 错误发生类型
         * @param errCode 错误码
         * @param errMsg  错误消息
         */
        public void onAdRequestFailedCallback(Activity activity, final String errType,
                                              final String errCode, final String errMsg) {
            Logger.debug(TAG2, "adRequest failed, SdkName: " + getSdkName()
                    + ", errType: " + errType
                    + ", errCode: " + errCode
                    + ", errMsg: " + errMsg);
            // The request has its answer, so the pending timeout delivers no second failure.
            hasResponded = true;

            // 准备好广告加载失败的回调
            long testing_duration = System.currentTimeMillis() - startTime;
            // The result is built even when there is no callback. Duration is the milliseconds
            // since startRequest, as a string; for example, a start at 1000 and failure at 1350
            // give "350".
            AdLoadHelper adLoadCallback = adConfig.newResultBuilder()
                    .setErrorType(errType)
                    .setErrorCode(errCode)
                    .setErrorMessage(errMsg)
                    .setDuration(String.valueOf(testing_duration))
                    .build();
            // With no callback the failure is only logged, but hasResponded has already been set
            // above.
            if (callback == null) return;

            // 回调加载失败
            callback.onResult(activity, adLoadCallback);
        }

        /**
         * 广告加载失败回调(整型错误码)
         */
        public void onAdLoadFailedCallback(Activity activity, int errorCode, String errMsg) {
            // Turns the integer code into a string, so -3 becomes errCode "-3" under type
            // AD_LOAD_FAILED_ON_TIME.
            String stringError = String.valueOf(errorCode);
            onAdLoadFailedCallback(activity, stringError, errMsg);
        }

        /**
         * 广告加载失败回调
         */
        public void onAdLoadFailedCallback(Activity activity, String type, String errMsg) {
            // The looked-up text is used only for the debug log after the callback. The SDK's own
            // errMsg is what reaches the callback.
            String errorMessage = AdErrorMessages.getMessage(getSdkName(), String.valueOf(type));
            onAdRequestFailedCallback(activity,
                    "AD_LOAD_FAILED_ON_TIME",
                    type, errMsg);
            Logger.debug(TAG2, "adRequest failed, errorMessage: " + errorMessage);
        }

        /**
         * 广告加载成功但已过期回调
         */
        public void onAdLoadExpireCallback(Activity activity, String type, String errMsg) {
            // Same flow as onAdLoadFailedCallback, but reported with type AD_LOAD_BUT_EXPIRE for
            // an ad that loaded after its validity ended.
            String errorMessage = AdErrorMessages.getMessage(getSdkName(), String.valueOf(type));
            onAdRequestFailedCallback(activity,
                    "AD_LOAD_BUT_EXPIRE",
                    type, errMsg);
            Logger.debug(TAG2, "onAdLoadExpireCallback, errorMessage: " + errorMessage);
        }

        /**
         * 上报事件: the ads of a result that came after the timeout are reported as dropped.
         */
        public void reportAdEvent(AdLoadHelper.AdLoadCallback adLoadCallback) {
            // Every ad in the result becomes its own event, with type AD_LOAD_SUCCESS_TIMEOUT,
            // code "101" and the same elapsed duration. The callback is not called.
            long duration = System.currentTimeMillis() - startTime;
            for (AdInfo2 adInfo : adLoadCallback.getResult().getAdInfoList()) {
                CacheAdRequest event = new CacheAdRequest(adInfo);
                event.setResult("AD_LOAD_SUCCESS_TIMEOUT", "101",
                        "ad request success, and has expired", String.valueOf(duration));
                AdEventDispatcher.getInstance().dispatch(context, event);
            }
        }

        /**
         * 请求超时
         */
        public boolean isTimedOut() {
            // The comparison is strictly greater than the possibly clipped timeout. With a timeout
            // of 2000, an elapsed time of 2000 returns false and 2001 returns true.
            return System.currentTimeMillis() - startTime > timeoutMillis;
        }

        /**
         * Activity null
         */
        public void handleNullActivity(Activity activity) {
            // The activity argument is passed to the callback unchanged, and the failure uses code
            // "100".
            hasResponded = true;
            String err_msg = "activity has released before request ad";
            String errCode = "100";
            onAdRequestFailedCallback(activity,
                    "ERROR_TYPE_ACTIVITY_IS_NULL",
                    errCode,
                    err_msg);
        }

        /**
         * 当前 SDK 未支持请求的广告类型
         */
        public void handleUnsupportedType(Activity activity) {
            // Code "2" is shared with the policy rejections; the message names this SDK and the
            // requested ad type.
            hasResponded = true;
            String sdkName = getSdkName();
            String msg = "the " + sdkName + " source not support ad type [" + adConfig.getAdvType() + "]";
            String type = "NOT_SUPPORT_AD_TYPE";
            String code = "2";
            onAdRequestFailedCallback(activity, type, code, msg);
        }

        /**
         * 广告请求成功, 但是获取不到广告数据
         */
        public void handleSuccessNoAd(Activity activity) {
            // The no-ad case does not set the flag here; onAdRequestFailedCallback sets
            // hasResponded when it reports code "201".
            String msg = "ad request success, but no ad";
            Logger.debug(TAG2, msg);
            String type = "AD_LOAD_SUCCESS_NO_AD";
            String code = "201";
            onAdRequestFailedCallback(activity, type, code, msg);
        }

        /**
         * 广告请求成功, 但已经超时
         */
        public void handleExpiredSuccess() {
            // Only an event is dispatched here. Neither the callback nor hasResponded is touched,
            // since the request was already answered or timed out.
            String msg = "ad request success, and has expired";
            Logger.debug(TAG2, msg);
            String errType = "AD_LOAD_SUCCESS_TIMEOUT";
            reportExpiredEvent(errType, msg);
        }

        /**
         * 广告请求失败, 且已经超时
         */
        public void handleFailedExpired() {
            // Differs from handleExpiredSuccess only in the error type and message; it uses the
            // same code "101".
            String msg = "ad request failed, and has expired";
            Logger.debug(TAG2, msg);
            String errType = "AD_LOAD_FAILED_TIMEOUT";
            reportExpiredEvent(errType, msg);
        }

        /**
         * 开启超时机制，在指定超时时间后，若广告请求还没有返回，会经过 Handler 进行错误回调
         */
        public void scheduleTimeout(Activity activity) {
            // Each call queues a separate message holding this requester and the activity. Calling
            // it again would arm a second timeout, but the flag still limits it to one failure
            // report.
            Message msg = new Message();
            msg.what = MSG_TIMEOUT;
            msg.obj = new TimeoutPayload(this, activity);
            mTimeoutHandler.sendMessageDelayed(msg, timeoutMillis);
        }

        /**
         * 上报广告已经过期事件
         */
        private void reportExpiredEvent(String errType, String errMessage) {
            // A single event is built from the config's ad info, not from any loaded ads. The
            // duration is measured from startRequest at the moment of reporting.
            long ads_duration = System.currentTimeMillis() - startTime;
            CacheAdRequest miniCallback = new CacheAdRequest(adConfig.getAdInfo());
            miniCallback.setResult(errType,
                    "101",
                    errMessage,
                    String.valueOf(ads_duration));

            // 上报事件
            AdEventDispatcher.getInstance().dispatch(context, miniCallback);
        }

    }

    /**
     * 创建一个异步实例 {@link AsyncAdRequester} 的广告请求器
     *
     * @param adConfig 广告请求配置
     * @param callback 广告请求的回调
     * @return 广告请求器
     */
    public abstract AsyncAdRequester createRequester(AdRequest adConfig,
                                                     AdRequestCallback callback);

    public Context resolveContext(Activity activity) {
        // Falls back to the wrapper's own context when no activity is given, so callers always get
        // a non-null context if the wrapper has one.
        return activity == null ? context : activity;
    }

    /**
     * 超时的消息载体
     */
    public static class TimeoutPayload {

        /**
         * The requester and activity stay referenced by the queued message until the handler runs
         * and recycles the payload.
         */
        public AsyncAdRequester requester;

        public Activity activity;

        public TimeoutPayload(AsyncAdRequester requester, Activity activity) {
            this.requester = requester;
            this.activity = activity;
        }

        public static AsyncAdRequester getRequester(TimeoutPayload timeoutPayload) {
            return timeoutPayload.requester;
        }

        public static Activity getActivity(TimeoutPayload timeoutPayload) {
            return timeoutPayload.activity;
        }

        /**
         * 将空数据置空，做保护和收集检测
         *
         * @param timeoutPayload 数据源
         */
        public static void recycle(TimeoutPayload timeoutPayload) {
            // Clears both references after handling so the handled message no longer holds the
            // activity or the requester.
            timeoutPayload.clearFields();
        }

        /**
         * 将缓存对象置空
         */
        private void clearFields() {
            this.requester = null;
            this.activity = null;
        }
    }


}
