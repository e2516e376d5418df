/*
 * Builds a stream ad request as a SupperPolicy that holds a single native sub-policy. Each loaded
 * native ad is wrapped in a StreamAdCallBack that hands validity, view, video and release calls to
 * the ad. The wrapper is attached to the ad with setTag, so later click and show events can find
 * it. The listener gets all wrappers in one onStreamAdLoaded call. The caller then renders each
 * wrapper through renderView, which binds the stream layout and reports success or failure for
 * that wrapper. Load failures and dismissals are only logged.
 */
package com.norrinix.loader.policy;

import android.content.Context;
import android.view.View;

import com.norrinix.ArgumentChecks;
import com.norrinix.Logger;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.R;
import com.norrinix.loader.listener.AdCallBack;
import com.norrinix.loader.listener.NativeAdCallBack;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.StreamAdCallBack;
import com.norrinix.loader.listener.StreamAdListener;

import java.util.ArrayList;
import java.util.List;

public class StreamPolicy extends SupperPolicy  {
    public static final String TAG = "StreamPolicy";
    /**
     * 请求广告的Request需要使用该类的{@link StreamPolicy.Builder}来创建，通过{@link
     * StreamPolicy.Builder#build()}方法创建
     */
    public static class Builder implements AdRequestPolicyBuilder {
        /**
         * build needs this listener. The native callbacks read it when each event fires, not when
         * build runs.
         */
        public StreamAdListener mListener;
        public Context mContext;

        public Builder(Context context) {
            ArgumentChecks.checkNotNull(context, "context\u4e0d\u80fd\u4e3anull");
            ArgumentChecks.checkNotNull(context, "adSize\u4e0d\u80fd\u4e3anull");
            // The application context is what renderView passes to renderAdView.
            mContext = context.getApplicationContext();
        }

        public Builder setListener(StreamAdListener listener) {
            ArgumentChecks.checkNotNull(listener, "listener\u4e0d\u80fd\u4e3anull");
            mListener = listener;
            return this;
        }

        private NativePolicy.Builder createNativePolicyBuilder() {
            NativePolicy.Builder builder = new NativePolicy.Builder()
                    .setListener(new NativeAdListener() {
                        @Override
                        public void onAdLoadedNative(List<NativeAdCallBack> nativeAdCallBacks) {
                            Logger.debug(TAG, "createNativePolicyBuilder#onAdLoadedNative" + nativeAdCallBacks.size());
                            // An empty list produces no listener call at all, not even a failure.
                            if (!nativeAdCallBacks.isEmpty()) {
                                // The list is sized to match, so three ads give three wrappers in
                                // the same order as nativeAdCallBacks.
                                List<AdCallBack> positionAdCallBacks = new ArrayList<>(nativeAdCallBacks.size());
                                for (final NativeAdCallBack  callBack : nativeAdCallBacks) {
                                    final StreamAdCallBack positionAdCallBack = new StreamAdCallBack() {
                                        @Override
                                        public boolean isAdValidity() {
                                            return callBack.isAdValidity();
                                        }

                                        @Override
                                        public void releaseAd() {
                                            Logger.debug(TAG, "createNativePolicyBuilder#onAdLoadedNative#releaseAd");
                                            // Destroys the native ad and clears its tag. Click and
                                            // show events that arrive after that find no wrapper
                                            // and are not forwarded.
                                            callBack.destroyNativeAd();
                                            callBack.setTag(null);
                                        }

                                        @Override
                                        public View getExpressAdView() {
                                            Logger.debug(TAG, "createNativePolicyBuilder#onAdLoadedNative#getExpressAdView");
                                            // Returns whatever view the native ad holds at that
                                            // moment; rendering happens only in renderView.
                                            return callBack.getAdView();
                                        }

                                        @Override
                                        public void renderView() {
                                            Logger.debug(TAG, "createNativePolicyBuilder#onAdLoadedNative#renderView");
                                            // The wrapper is captured so the render callbacks
                                            // report it and not the native ad. Their own callBack
                                            // parameter shadows the loop variable.
                                            final StreamAdCallBack selfAdCallBack = this;
                                            // The stream layout binds only the main image, the
                                            // video view and the ad source view.
                                            NativeViewBinder viewBinder = new NativeViewBinder()
                                                    .setLayoutId(R.layout.reaper_stream_layout)
                                                    .setMainImageView(R.id.reaper_stream_image_view)
                                                    .setVideoView(R.id.reaper_stream_video_view)
                                                    .setAdSourceView(R.id.ad_flag_source_stream);
                                            callBack.renderAdView(mContext, viewBinder, new NativeAdRenderListener() {
                                                @Override
                                                public void onRenderFail(NativeAdCallBack callBack, String mgs) {
                                                    Logger.debug(TAG,
                                                            "createNativePolicyBuilder#onAdLoadedNative#renderView#onRenderFail" + " mgs: " + mgs);
                                                    // Render failures are always reported with the code
                                                    // 0.
                                                    mListener.onRenderFail(selfAdCallBack,
                                                            mgs, 0);
                                                }

                                                @Override
                                                public void onRenderSuccess(NativeAdCallBack callBack) {
                                                    Logger.debug(TAG,
                                                            "createNativePolicyBuilder#onAdLoadedNative#renderView#onRenderSuccess");
                                                    mListener.onRenderSuccess(selfAdCallBack);
                                                }
                                            });
                                        }

                                        @Override
                                        public int getVideoDuration() {
                                            // Read from the ad info on every call.
                                            return callBack.getAdInfo().getVideoDuration();
                                        }

                                        @Override
                                        public void resumeVideo() {
                                            callBack.resumeVideo();
                                        }
                                    };
                                    positionAdCallBack.setAdInfo(callBack.getAdInfo());
                                    // The tag is set before the listener hears of the load, so
                                    // events that follow can already find their wrapper.
                                    callBack.setTag(positionAdCallBack);
                                    positionAdCallBacks.add(positionAdCallBack);
                                }
                                // All wrappers are delivered in one call.
                                mListener.onStreamAdLoaded(positionAdCallBacks);
                            }
                        }

                        @Override
                        public void onFailed(String requestId, String errMsg) {
                            // The StreamAdListener is not told about load failures.
                            Logger.error(TAG, "onFailed, requestId: " + requestId + ", errMsg: "
                                    + errMsg);
                        }

                        @Override
                        public void onNativeAdClick(NativeAdCallBack callBack) {
                            Logger.debug(TAG, "createNativePolicyBuilder#onNativeAdClick. uuid: " + callBack.getUUID());
                            // The tag holds a StreamAdCallBack only when set by onAdLoadedNative.
                            // A null tag, for example after releaseAd, skips the listener.
                            StreamAdCallBack positionAdCallBack = (StreamAdCallBack) callBack.getTag();
                            if (null != positionAdCallBack) {
                                mListener.onAdClicked(positionAdCallBack);
                            }
                        }

                        @Override
                        public void onNativeAdDismiss(NativeAdCallBack callBack) {
                            // Dismissals are logged and not forwarded.
                            Logger.debug(TAG, "createNativePolicyBuilder#onNativeAdDismiss. uuid: " + callBack.getUUID() + ", ignore");
                        }

                        @Override
                        public void onNativeAdShow(NativeAdCallBack callBack) {
                            Logger.debug(TAG, "createNativePolicyBuilder#onNativeAdShow. uuid: " + callBack.getUUID());
                            StreamAdCallBack positionAdCallBack = (StreamAdCallBack) callBack.getTag();
                            if (null != positionAdCallBack) {
                                mListener.onAdShow(positionAdCallBack);
                            }
                        }
                    });
            return builder;
        }

        /**
         * Unlike the combined video policy, only one native sub-policy is added here.
         */
        public void addPolicy(StreamPolicy policy) {
            NativePolicy.Builder builder = createNativePolicyBuilder();
            policy.addRequestPolicy(builder.build());
        }

        @Override
        public AdRequestPolicy build() {
            // build needs a listener; the check message is a fixed string.
            ArgumentChecks.checkNotNull(mListener, "\u5fc5\u987b\u8bbe\u7f6eTemplateBannerAdListener");

            StreamPolicy supperPolicy = new StreamPolicy(mListener);
            Logger.debug(TAG, "build.");
            addPolicy(supperPolicy);
            return supperPolicy;
        }
    }

    /**
     * Private, so Builder.build is the only way to get an instance.
     */
    private StreamPolicy(StreamAdListener listener) {
        super(listener);
    }

    @Override
    public String getTypeName() {
        return "POLICY_STREAM";
    }
}
