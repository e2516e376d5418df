/*
 * Shows a splash ad inside a caller-supplied container. Builder collects the container, listener,
 * timeout and size, stores the container's laid-out height, and copies its values into a new
 * SplashView. create() puts three request policies (native, normal and a platform splash policy)
 * into one timeout policy, which an AdRequester runs; the first callback to set mHasResponse wins
 * and later ones are ignored. A normal success inflates an image-or-video layout, a native success
 * renders the SDK's own view, and both then add a counting skip button and an optional shake
 * cover. Skip, countdown end, video end, platform dismiss and combined-policy failure clear
 * IS_SPLASH and call release(), which nulls the handler, listener, container and context, so
 * callbacks that check mListener stop reaching the caller.
 */
package com.norrinix.loader.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import com.norrinix.AdViewManager;
import com.norrinix.ArgumentChecks;
import com.norrinix.AppNameProvider;
import com.norrinix.BackgroundTaskExecutor;
import com.norrinix.BiddingInfo;
import com.norrinix.CoverInfo;
import com.norrinix.CreativeInfo;
import com.norrinix.DensityUtil;
import com.norrinix.ErrorReport;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.norrinix.Logger;
import com.norrinix.SharedPrefUtils;
import com.norrinix.ReportUtil;
import com.norrinix.SkipPosUtil;
import android.annotation.TargetApi;
import com.norrinix.ThreadUtils;
import com.norrinix.common.Device;
import com.norrinix.loader.AdInfo;
import com.norrinix.loader.AdRequester;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.R;
import com.norrinix.loader.ReaperSplashManager;
import com.norrinix.loader.factory.AdRequestPolicyFactory;
import com.norrinix.loader.listener.AdListener;
import com.norrinix.loader.listener.NativeAdCallBack;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NormalAdListener;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.listener.SplashViewListener;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.policy.SplashNormalPolicy;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.policy.SplashWithTimeOutPolicy;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class SplashView extends AdView {
    public static final String TAG = "SplashView";

    /**
     * Preference key under which Builder.build saves the container's measured height in pixels,
     * once the first global layout has run.
     */
    public static String KEY_SPLASH_CONTAINER_HEIGHT = "splash_container_height";

    public static final int WHAT_SKIP_TIME = 1;

    /**
     * Main-looper handler used to delay the countdown start and the native video resume. release()
     * sets it to null, so a post made after release must check it first, as the native click path
     * does.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept only so release() can make the builder drop its context and container; set to null
     * after that.
     */
    public Builder mBuilder;
    // 父容器
    public ViewGroup mContainer;
    // 跳转监听
    public SplashViewListener mListener;
    /**
     * True when the native ad's SDK name equals the string compared in onAdLoadedNative and its
     * content type is 4; a native click then schedules resumeVideo one second later.
     */
    public boolean isGdtVideoAd;
    /**
     * Looked up only on the normal (inflated layout) path, before showVideoPlayer uses it.
     */
    public VideoView videoPlayer;

    /**
     * The platform splash policy built in create(). It is also passed to checkSplashViewValid on
     * both render paths, and release() calls releaseView on it.
     */
    public SplashPolicy mSplashPolicy;

    public SplashSkipViewGroup splashSkipViewGroup;

    /**
     * Static, so one value is shared by every instance. It is set true in create() and set false
     * on skip, countdown end, video completion, platform dismiss or jump, and combined-policy
     * failure.
     */
    public static boolean IS_SPLASH = false;

    /**
     * Countdown length in seconds, copied from Builder, whose setter always stores
     * DEFAULT_SKIP_TIME (5).
     */
    public int skipTime;

    /**
     * Overall request timeout in milliseconds, passed to the timeout policy. It stays 0 when the
     * caller never calls Builder.setTimeout.
     */
    public long timeout;
    /**
     * Number handed to the skip view's setCountNum. It is the video duration for a video ad,
     * skipTime for an image or native ad, and 180 when the video test flag is on.
     */
    public int mDelayTime = 0;

    /**
     * Forwarded to the normal and platform policy builders; the height is also passed to the cover
     * view.
     */
    public int adViewWidth;
    public int adViewHeight;
    public int floatIconRes;

    /**
     * Last touch-down and touch-up coordinates recorded by the ad view's touch listener, then
     * passed to onAdClicked by both the click and the shake handlers.
     */
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public AdSourceView adSourceView;
    /**
     * Set in create() from system properties. They swap in test video or GIF material in place of
     * the served creative.
     */
    public boolean isVideoTest = false;
    public boolean isGifTest = false;
    /**
     * First-response latch. Each success or failure callback sets it, and later callbacks that
     * check it return without doing anything.
     */
    public boolean mHasResponse;
    /**
     * Set only by the combined policy's onFailed. After that, present, show, click and dismiss
     * events from the native and platform policies are no longer forwarded.
     */
    public boolean mAdFailed;

    /**
     * Starts muted. The value is applied when the player is prepared and again on each tap of the
     * mute button.
     */
    public boolean isMute = true;

    /**
     * Captured in onPrepared so the mute button can change the volume of the video that is already
     * playing; it stays null until then.
     */
    private MediaPlayer mVideoMediaPlayer;

    /**
     * Private, so only Builder.build creates instances; build assigns the container, listener and
     * sizes right after this constructor runs.
     */
    private SplashView(Context context, Builder builder) {
        super(context);
        mBuilder = builder;
    }

    public int getSkipTime() {
        return skipTime;
    }

    /**
     * Loads the creative into imageView with Glide. It uses the cached file when it exists and the
     * URL otherwise, and reports show or failure once the load ends.
     */
    private void showImageView(final AdInfo adinfo, final ImageView imageView) {
        Logger.debug(TAG, "showImageView. " + adinfo);
        File imgFile = adinfo.getImgFile();
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            // Load failure is reported as a splash failure and the listener is dropped, so the
            // countdown's end sends no dismiss after it.
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                Logger.debug(TAG, "load image failed when show image view.");
                if (mListener != null) {
                    mListener.onSplashAdFailed("resource load fail!");
                }
                mListener = null;
                // Returning false lets Glide still run its default failure handling on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                Logger.debug(TAG, "load image success when show image view.");
                if (mListener != null) {
                    // 显示成功回调
                    mListener.onSplashAdShow();
                }
                // 广告展示上报
                adinfo.onAdShow(imageView);
                // Returning false lets Glide set the drawable into imageView as usual; the show
                // callback and report come first.
                return false;
            }
        };
        // The GIF test flag forces the URL path even when a cached file exists.
        if (isGifTest || imgFile == null || !imgFile.exists()) {
            String imgUrl = adinfo.getImgUrl();
            if (isGifTest) {
                imgUrl = "http://img.zcool.cn/community/01af3f59a55246a801211d2538f0f8.gif";
            }
            Logger.debug(TAG, "showImageView. load image from url: " + imgUrl);
            Glide.with(mContext)
                    .load(imgUrl)
                    .listener(listener)
                    .into(imageView);
        } else {
            Logger.debug(TAG, "showImageView. imageFile is not null and exists.");
            Glide.with(mContext)
                    .load(imgFile)
                    .listener(listener)
                    .into(imageView);
        }
    }

    /**
     * Show is reported only once the player is prepared. Playback completion dismisses the splash
     * through the listener and releases it, so the countdown's end sends no second dismiss.
     */
    private void showVideoPlayer(final AdInfo adinfo, String videoUrl) {
        Logger.debug(TAG, "showVideoPlayer. " + adinfo);
        // Precondition: videoPlayer must already be assigned; createReaperSplashView looks it up
        // before calling this method.
        videoPlayer.setVideoURI(Uri.parse(videoUrl));
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Logger.debug(TAG, "showVideoPlayer. onPrepared");
                mVideoMediaPlayer = mp;
                // Volume 0 on both channels when muted, 1 otherwise. For example, isMute true
                // gives setVolume(0f, 0f).
                mp.setVolume(isMute ? 0f : 1f, isMute ? 0f : 1f);
                mp.start();
                adinfo.onAdShow(videoPlayer);
                if (mListener != null) {
                    mListener.onSplashAdShow();
                }
            }
        });

        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Logger.debug(TAG, "showVideoPlayer. onCompletion");
                IS_SPLASH = false;
                if (mListener != null) {
                    mListener.onSplashAdDismiss();
                }
                release();
            }
        });

    }

    /**
     * Runs on the UI thread (posted from the normal policy's onSuccess). It renders only the first
     * AdInfo, then adds the skip view and the cover view on top of it.
     */
    private void createReaperSplashView(Activity activity, final List<AdInfo> adInfoList) {
        Logger.debug(TAG, "createReaperSplashView. start");
        if (activity == null) {
            Logger.debug(TAG, "createReaperSplashView. mActivity is null");
            return;
        }
        if (adInfoList == null || adInfoList.isEmpty()) {
            Logger.debug(TAG, "createReaperSplashView. adInfo is empty");
            return;
        }
        final AdInfo adinfo = adInfoList.get(0);
        Logger.debug(TAG, "createReaperSplashView. " + adinfo.toString());

        // 动作类型为2时按直接投放获取创意
        boolean isDifectDelivery = adinfo.getActionType() == 2;

        // The bidding info supplies both the creative (chosen by the direct-delivery flag) and the
        // cover settings used at the end of this method.
        BiddingInfo adSense = adinfo.getAdSense();
        CreativeInfo creativeInfo = adSense.getCreativeInfo(isDifectDelivery);
        // An empty creative id is passed on when no creative info exists for this delivery type.
        String creativeId = creativeInfo != null ? creativeInfo.getCreativeId() : "";

        // 校验开屏视图是否有效
        ReaperSplashManager.getInstance().checkSplashViewValid(activity, mSplashPolicy, creativeId, adinfo);

        // Inflated with a null root; the view is added to frameLayout below, and only when a
        // container exists.
        View adView = LayoutInflater.from(activity).inflate(R.layout.reaper_layout_splash_view, null, false);
        // Returns false so the event keeps going and the click listener still fires; it only
        // records the coordinates for click reporting.
        adView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = (int) event.getX();
                    upY = (int) event.getY();
                }
                return false;
            }
        });
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    Logger.debug(TAG, "createReaperSplashView. onSplashAdClick");
                    mListener.onSplashAdClick();
                }

                // 广告点击反馈
                adinfo.onAdClicked(null, adView, downX, downY, upX, upY);
            }
        });
        adSourceView = (AdSourceView) adView.findViewById(R.id.layout_ad_source_view);
        adSourceView.inflate(adinfo);
        final ImageView muteBtn = (ImageView) adView.findViewById(R.id.id_mute_btn);
        muteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug(TAG, "createReaperSplashView. click mute button, isMute = " + isMute);
                // Toggles the flag, swaps the icon and sets the playing video's volume.
                isMute = !isMute;
                if (isMute) {
                    muteBtn.setImageResource(R.drawable.reaper_ic_qs_mute_mode);
                } else {
                    muteBtn.setImageResource(R.drawable.reaper_ic_qs_ring_mode);
                }
                if (mVideoMediaPlayer != null) {
                    mVideoMediaPlayer.setVolume(isMute ? 0f : 1f, isMute ? 0f : 1f);
                }
            }
        });

        // Full-size wrapper that holds the ad view, the skip button and the cover. Both later
        // helpers receive it even when mContainer is null, in which case it is never attached.
        FrameLayout frameLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(layoutParams);

        if (mContainer != null) {
            // Whatever the container held before is removed, so only this splash is shown.
            mContainer.removeAllViews();
            mContainer.addView(frameLayout);
            ViewGroup.LayoutParams lp = mContainer.getLayoutParams();
            if (lp != null) {
                Logger.debug(TAG, "createReaperSplashView. container layout params: width = " + lp.width +
                        ", height = " + lp.height);
            } else {
                Logger.debug(TAG, "createReaperSplashView. container layout params is null.");
            }
            frameLayout.addView(adView);
            ImageView imageView = (ImageView) adView.findViewById(R.id.id_splash_image);
            videoPlayer = (VideoView) adView.findViewById(R.id.id_video_player);
            View videoLayoutView = adView.findViewById(R.id.id_video_layout);
            String videoUrl = adinfo.getVideoUrl();
            // Video duration is the default countdown. The image branch below replaces it with
            // skipTime, so an image ad with skipTime 5 counts 5 while a video of duration 15
            // counts 15.
            mDelayTime = adinfo.getVideoDuration();
            // 测试视频物料判断
            if (isVideoTest) {
                // 测试用视频广告
                mDelayTime = 180;

                videoUrl =
                        "http://media.example/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4";
            }

            Logger.debug(TAG, "createReaperSplashView. videoUrl: " + videoUrl);
            // Present is reported as soon as the layout is attached; show comes later, from the
            // image load or the video prepare.
            if (mListener != null) {
                // 展示成功回调
                mListener.onSplashAdPresent();
            }

            // A null or empty URL selects the image branch; otherwise the video layout is shown
            // and the image hidden.
            if (TextUtils.isEmpty(videoUrl)) {
                mDelayTime = skipTime;
                imageView.setVisibility(View.VISIBLE);
                videoLayoutView.setVisibility(View.GONE);
                showImageView(adinfo, imageView);
            } else {
                imageView.setVisibility(View.GONE);
                videoLayoutView.setVisibility(View.VISIBLE);
                showVideoPlayer(adinfo, videoUrl);
            }
        } else {
            Logger.debug(TAG, "createReaperSplashView. mContainer is null");
        }
        // Called after mDelayTime is final, because setSkipView reads it for the countdown.
        View skipViewGroup = setSkipView(activity, adinfo, creativeInfo, frameLayout);
        CoverInfo coverInfo = adSense.getCoverInfo();
        setSplashCoverView(activity, coverInfo, skipViewGroup, frameLayout, adinfo, adView);
    }

    /**
     * Resolves skip position, size and countdown display through SkipPosUtil from the creative and
     * ad info, then builds the skip button and starts its countdown. It returns the skip group, or
     * null when none could be made.
     */
    private View setSkipView(Activity activity, AdInfo adInfo, CreativeInfo creativeInfo,
                             View frameLayout) {
        String skipPosition = SkipPosUtil.getSkipBtnPos(creativeInfo,
                adInfo.getSkipBtnPos());
        // 跳过按钮尺寸设置
        String skipSize = SkipPosUtil.getSkipBtnSize(creativeInfo,
                adInfo.getSkipBtnSize());
        boolean skipCountDown = SkipPosUtil.getSkipCountDown(creativeInfo,
                adInfo.getSkipCountDown());
        // May return null; then no skip button is added and no countdown is started here.
        splashSkipViewGroup = SplashSkipViewGroup.get(activity, skipPosition, skipSize);

        if (null != splashSkipViewGroup) {
            splashSkipViewGroup.initParams(adInfo, skipCountDown);
            splashSkipViewGroup.setContainerViewParams(frameLayout);
            // 跳过按钮点击回调
            splashSkipViewGroup.setSkipViewClickListener(new SplashSkipViewGroup.SkipViewClickListener() {
                @Override
                public void onSkipViewClicked() {
                    IS_SPLASH = false;
                    if (mListener != null) {
                        Logger.debug(TAG, "createReaperSplashView. click skip view, onJumpClicked");
                        mListener.onJumpClicked();
                    }
                    release();
                }
            });
            // 设置倒计时时间
            splashSkipViewGroup.setCountNum(mDelayTime);

            // The button is shown and the countdown started 100 ms later on the main looper.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    splashSkipViewGroup.setSkipViewVisible(true);

                    // 开始倒计时
                    splashSkipViewGroup.beginCountDown(
                            new SplashSkipViewGroup.SkipCountDownListener() {

                                // When the countdown ends, the splash is dismissed and released.
                                // For example, a count of 5 ends about 5 seconds after the 100 ms
                                // delay.
                                @Override
                                public void onAdTimeOver() {
                                    IS_SPLASH = false;
                                    if (mListener != null) {
                                        mListener.onSplashAdDismiss();
                                    }
                                    release();
                                }
                            });
                }
            }, 100);

        }
        return splashSkipViewGroup;
    }


    /**
     * Adds a shake cover over the ad when the cover info says to show it; a shake is reported as
     * an ad click.
     */
    private void setSplashCoverView(Activity activity, CoverInfo coverInfo, View skipView, ViewGroup
            adContainer, final AdInfo adInfo, final View adView) {

        String systemShakeStyle = Device.getSystemProperty("debug.reaper" +
                ".open_style_shake", "false");

        // A true debug property replaces the served cover info with fixed values, so the cover
        // shows even without server settings.
        if (systemShakeStyle.equals("true")) {
            coverInfo = new CoverInfo();
            coverInfo.sensitivity = "1.2";
            coverInfo.style = "4";
            coverInfo.state = "SHOW";
        }

        if (coverInfo != null && coverInfo.isShow()) {
            SplashCoverView splashCoverView = new SplashCoverView(activity);

            // Uses the builder's adViewHeight, which is 0 when the caller never set it.
            splashCoverView.setAdContainerHeight(adViewHeight);

            // The skip view may be null when setSkipView could not create one.
            splashCoverView.bindView(skipView, coverInfo);

            adContainer.addView(splashCoverView);

            splashCoverView.setSplashCoverViewShakeListener(new SplashCoverView.SplashCoverViewShakeListener() {
                @Override
                public void shaking() {
                    Logger.debug(TAG, "setSplashCoverView. shaking to onSplashAdClick");
                    if (mListener != null) {
                        mListener.onSplashAdClick();
                    }
                    // Uses the last recorded touch coordinates, which stay 0 when the ad view was
                    // never touched.
                    adInfo.onAdClicked(null, adView, downX, downY, upX, upY);
                }
            });
        }
    }


    /**
     * Clears the builder and policy references first, then the view's own fields. The null checks
     * make a second call harmless, but once it has run, callbacks that check mListener or mHandler
     * do nothing.
     */
    private void release() {
        Logger.debug(TAG, "release SplashView");
        if (mBuilder != null) {
            mBuilder.release();
            mBuilder = null;
        }

        if (mSplashPolicy != null) {
            mSplashPolicy.releaseView();
            mSplashPolicy = null;
        }

        mContext = null;
        mContainer = null;
        mDelayTime = 0;
        mHandler = null;
        mListener = null;
    }

    @Override
    public void create(Activity activity) {
        // The superclass create runs first; the mReaperApi and mPosId used below are inherited,
        // not set in this class.
        super.create(activity);
        String testAppHasSkip = Device.getSystemProperty("debug.reaper" +
                ".appskiptest", "false");
        // When the skip-test property is true, create() only runs the background check and
        // requests no ad.
        if ("true".equalsIgnoreCase(testAppHasSkip)) {
            testIfAppHasSkip(activity);
            return;
        }
        Logger.debug(TAG, "create. start");
        IS_SPLASH = true;
        String testVideo = Device.getSystemProperty("debug.reaper" +
                ".video.test", "false");
        isVideoTest = "true".equalsIgnoreCase(testVideo);
        String testGif = Device.getSystemProperty("debug.reaper" +
                ".gif.test", "false");
        isGifTest = "true".equalsIgnoreCase(testGif);
        // skipTime is logged in seconds and timeout in milliseconds.
        Logger.debug(TAG, "create. skipTime: " + skipTime + "s, timeout:" + timeout + "ms, isVideoTest: " + isVideoTest +
                ", isGifTest:" + isGifTest);

        AdRequester adRequester = mReaperApi.getAdRequester(mPosId);
        // The failure callback of the combined policy. It clears IS_SPLASH even when another
        // response already arrived, but only the first response reports the failure, sets
        // mAdFailed and releases.
        SplashWithTimeOutPolicy policy = new SplashWithTimeOutPolicy(new AdListener() {
            @Override
            public void onFailed(String platformSlotId, final String msg) {
                Logger.debug(TAG, "onFailed. requestId:" + platformSlotId + ", errMsg:" + msg);
                IS_SPLASH = false;
                if (mHasResponse) {
                    Logger.debug(TAG, "onFailed, already has response, ignore");
                    return;
                }
                mHasResponse = true;
                mAdFailed = true;
                if (mListener != null) {
                    mListener.onSplashAdFailed(msg);
                }
                release();
            }
        });

        NativePolicy.Builder nativeBuilder = new NativePolicy.Builder();
        nativeBuilder.setListener(new NativeAdListener() {
            @Override
            public void onAdLoadedNative(final List<NativeAdCallBack> nativeAdCallBackList) {
                Logger.debug(TAG, "NativePolicy.onAdLoadedNative.  nativeAdCallBackList:" + nativeAdCallBackList);
                // The latch is set before the work is posted to the UI thread, so a second
                // response arriving meanwhile is ignored.
                if (mHasResponse) {
                    Logger.debug(TAG, "NativePolicy.onAdLoadedNative, already has response, ignore");
                    return;
                }
                mHasResponse = true;
                ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            // 展示成功回调
                            mListener.onSplashAdPresent();
                        }
                        if (mContainer != null) {
                            // Full-size container for the rendered view, the skip button and the
                            // cover, like frameLayout on the normal path.
                            FrameLayout adContainer = new FrameLayout(activity);
                            adContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));

                            mContainer.removeAllViews();
                            mContainer.addView(adContainer);

                            NativeViewBinder nativeViewBinder = new NativeViewBinder();

                            // Maps the native layout and its image, video and source view ids for
                            // renderAdView.
                            nativeViewBinder.setLayoutId(R.layout.reaper_layout_splash_view_native)
                                    .setMainImageView(R.id.id_splash_image)
                                    .setVideoView(R.id.id_video_layout)
                                    .setAdSourceView(R.id.layout_ad_source_view);

                            // 广点通的logo控制
                            FrameLayout.LayoutParams adLogoViewParams = AppNameProvider.createAdLogoParams(mContext);
                            // Places the SDK logo at the bottom right, 5 dp in from both edges.
                            adLogoViewParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                            adLogoViewParams.bottomMargin = DensityUtil.dpToPx(mContext, 5.0F);
                            adLogoViewParams.rightMargin = DensityUtil.dpToPx(mContext, 5.0F);
                            nativeViewBinder.setGdtAdLogoParams(adLogoViewParams);

                            // Only the first native callback is rendered; the list is expected to
                            // be non-empty.
                            NativeAdCallBack nativeAdCallBack = nativeAdCallBackList.get(0);
                            View adView = nativeAdCallBack.renderAdView(activity,
                                    nativeViewBinder,
                                    null);

                            if (adView != null) {
                                // A null rendered view leaves the container empty, but the skip and cover
                                // views are still added.
                                adContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT));
                            }

                            String adName = nativeAdCallBack.getAdInfo().getSdkName();
                            int contentType = nativeAdCallBack.getAdInfo().getContentType();

                            // 如果是广点通渠道，并且是视频类型，则记录为广点通视频广告
                            isGdtVideoAd = "guangdiantong".equals(adName) &&
                                    contentType == 4;

                            // The cast expects the native ad info to be an AdInfo, which supplies
                            // the action type, bidding info and creative.
                            AdInfo adInfo = (AdInfo) nativeAdCallBack.getAdInfo();

                            // 校验开屏视图是否有效
                            boolean isDifectDelivery = adInfo.getActionType() == 2;

                            BiddingInfo adSense = adInfo.getAdSense();
                            CreativeInfo creativeInfo = adSense.getCreativeInfo(isDifectDelivery);
                            String creativeId = creativeInfo != null ? creativeInfo.getCreativeId() : "";
                            ReaperSplashManager.getInstance().checkSplashViewValid(activity, mSplashPolicy, creativeId,
                                    adInfo);

                            // Native ads always count down skipTime, so a native video does not
                            // use its duration here.
                            mDelayTime = getSkipTime();
                            View skipViewGroup = setSkipView(activity, adInfo, creativeInfo,
                                    adContainer);

                            CoverInfo coverInfo = adSense.getCoverInfo();
                            setSplashCoverView(activity, coverInfo, skipViewGroup,
                                    adContainer, adInfo, adView);
                        }
                    }
                });

            }

            @Override
            public void onFailed(String requestId, final String msg) {
                Logger.debug(TAG, "NativePolicy.onFailed. requestId:" + requestId + ", errMsg:" + msg);
                // Latches and reports the failure; it does not set mAdFailed, so platform events
                // that come later are still forwarded.
                if (mHasResponse) {
                    Logger.debug(TAG, "NativePolicy onFailed, already has response, ignore");
                    return;
                }
                mHasResponse = true;
                if (mListener != null) {
                    mListener.onSplashAdFailed(msg);
                }
            }

            @Override
            public void onNativeAdShow(NativeAdCallBack nativeAdCallBack) {
                Logger.debug(TAG, "NativePolicy.onNativeAdShow. isAdFailed: " + mAdFailed);
                // A native show is forwarded unless the combined policy has already failed.
                if (mListener != null && !mAdFailed) {
                    mListener.onSplashAdShow();
                }
            }

            @Override
            public void onNativeAdClick(final NativeAdCallBack nativeAdCallBack) {
                Logger.debug(TAG, "NativePolicy.onNativeAdClick. isAdFailed: " + mAdFailed);

                if (mListener != null && !mAdFailed) {
                    mListener.onSplashAdClick();
                }

                // 如果是广点通的视频广告，则在广告点击后继续播放
                if (isGdtVideoAd && mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (nativeAdCallBack != null) {
                                    nativeAdCallBack.resumeVideo();
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1000);
                }
            }

            @Override
            public void onNativeAdDismiss(NativeAdCallBack nativeAdCallBack) {
                Logger.debug(TAG, "NativePolicy.onNativeAdDismiss. isAdFailed: " + mAdFailed);
            }
        });

        SplashNormalPolicy.Builder normalBuilder = new SplashNormalPolicy.Builder();
        // Sizes and float icon are copied now, so Builder values set after build() are not seen.
        normalBuilder.setViewWidth(adViewWidth);
        normalBuilder.setViewHeight(adViewHeight);
        normalBuilder.setFloatIconRes(floatIconRes);

        normalBuilder.setListener(new NormalAdListener() {
            @Override
            public void onFailed(String requestId, final String msg) {
                Logger.debug(TAG, "NormalPolicy.onFailed. requestId:" + requestId + ", errMsg:" + msg);
                if (mHasResponse) {
                    Logger.debug(TAG, "NormalAdListener onFailed, already has response, ignore");
                    return;
                }
                mHasResponse = true;
                if (mListener != null) {
                    mListener.onSplashAdFailed(msg);
                }
            }

            @Override
            public void onSuccess(String requestId, final List<AdInfo> adInfos) {
                Logger.debug(TAG, "NormalPolicy.onSuccess. requestId:" + requestId + ", adInfos:" + adInfos);
                if (mHasResponse) {
                    Logger.debug(TAG, "NormalAdListener onSuccess, already has response, ignore");
                    return;
                }
                mHasResponse = true;
                ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                    @Override
                    public void run() {
                        // 创建开屏广告view
                        createReaperSplashView(activity, adInfos);
                    }
                });
            }
        });

        SplashPolicy.Builder splashBuilder = AdRequestPolicyFactory.createSplashPolicyBuilder();
        splashBuilder.setViewWidth(adViewWidth);
        splashBuilder.setViewHeight(adViewHeight);
        splashBuilder.setFloatIconRes(floatIconRes);
        // The platform policy renders into the caller's container directly, and its events are
        // forwarded instead of being built here.
        splashBuilder.setAdContainer(mContainer)
                .setListener(new SplashAdListener() {
                    // Present, show and click are gated only on mAdFailed, not on mHasResponse.
                    @Override
                    public void onSplashAdPresent() {
                        Logger.debug(TAG, "SplashPolicy.onAdPresent. isAdFailed: " + mAdFailed);
                        if (mListener != null && !mAdFailed) {
                            mListener.onSplashAdPresent();
                        }
                    }

                    @Override
                    public void onSplashAdShow() {
                        Logger.debug(TAG, "SplashPolicy.onSplashAdShow. isAdFailed: " + mAdFailed);
                        if (mListener != null && !mAdFailed) {
                            mListener.onSplashAdShow();
                        }
                    }

                    @Override
                    public void onSplashAdClick() {
                        Logger.debug(TAG, "SplashPolicy.onSplashAdClick. isAdFailed: " + mAdFailed);
                        if (mListener != null && !mAdFailed) {
                            mListener.onSplashAdClick();
                        }
                    }

                    @Override
                    public void onSplashAdDismiss() {
                        IS_SPLASH = false;
                        Logger.debug(TAG, "SplashPolicy.onSplashAdDismiss. isAdFailed: " + mAdFailed);
                        // The dismiss is forwarded 200 ms later, then the view is released.
                        ThreadUtils.runOnUiThreadDelayed(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                if (mListener != null && !mAdFailed) {
                                    mListener.onSplashAdDismiss();
                                }
                                release();
                            }
                        }, 200);

                    }

                    @Override
                    public void onJumpClicked() {
                        IS_SPLASH = false;
                        Logger.debug(TAG, "SplashPolicy.onJumpClicked. isAdFailed: " + mAdFailed);
                        if (mListener != null && !mAdFailed) {
                            mListener.onJumpClicked();
                        }
                        release();
                    }

                    @Override
                    public void onAdInfo(final JSONObject info) {
                        Logger.debug(TAG, "SplashPolicy.onAdInfo. adInfo: " + info);
                        if (mListener != null) {
                            // The latch is checked only while a listener exists, so without a
                            // listener onAdInfo does not mark a response.
                            if (mHasResponse) {
                                Logger.debug(TAG, "SplashAdListener onAdInfo, already has response, ignore");
                                return;
                            }
                            mHasResponse = true;
                            mListener.onAdInfo(info);
                        }
                    }

                    @Override
                    public void onFailed(String requestId, final String msg) {

                        Logger.debug(TAG, "SplashPolicy.onFailed. errMsg: " + msg);
                        if (mHasResponse) {
                            Logger.debug(TAG, "SplashAdListener onFailed, already has response, ignore");
                            return;
                        }
                        mHasResponse = true;
                        if (mListener != null) {
                            mListener.onSplashAdFailed(msg);
                        }
                    }
                });

        // All three policies are added to the timeout policy; the platform one is also kept in
        // mSplashPolicy so release() can free its view.
        policy.addRequestPolicy(nativeBuilder.build());
        policy.addRequestPolicy(normalBuilder.build());
        mSplashPolicy = (SplashPolicy) splashBuilder.setSkipTime(skipTime).build();
        policy.addRequestPolicy(mSplashPolicy);
        // A timeout of 0 here means Builder.setTimeout was never called.
        policy.setTimeOut(timeout);
        adRequester.setAdRequestPolicy(policy);
        adRequester.requestAd(activity, 1);
    }

    /**
     * 测试当前应用是否有第三方开屏或者跳过开屏功能
     */
    private void testIfAppHasSkip(final Activity context) {
        Logger.info(TAG, "testIfAppHasSkip()");
        BackgroundTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                boolean skiped = false;
                // Stays 7 when nothing is detected, which matches 14 polls of 500 ms.
                long interval = 7;
                for (int i = 0; i < 14; i++) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (context == null || context.isFinishing() || !context.hasWindowFocus()) {
                        long endTime = System.currentTimeMillis();
                        // Whole seconds elapsed. For example, detection on the 5th poll, about
                        // 2500 ms after the start, gives 2.
                        interval = (endTime - startTime) / 1000;
                        Logger.info(TAG, "Splash Activity has finish time = " + interval);
                        skiped = true;
                        break;
                    } else {
                        Logger.info(TAG, "Splash Activity still alive...");
                    }
                }
                logTestResult(skiped, interval);
            }
        });

    }

    /**
     * Shows the result as a toast and reports it as a splash failure on the UI thread, then files
     * an error report with the same message. Any exception is printed and ignored.
     */
    private void logTestResult(boolean skiped, long interval) {
        try {
            String msg = "未检测到应用开屏会自动跳过, 测试时间 " + interval + "秒";
            if (skiped) {
                msg = "检测到应用开屏会自动跳过，请反馈给开发确认" + ", 测试时间 " + interval + "秒";
            }
            Logger.info(TAG, msg);
            final String finalMsg = msg;
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    Toast.makeText(mContext, finalMsg, Toast.LENGTH_LONG).show();
                    if (mListener != null) {
                        mListener.onSplashAdFailed(finalMsg);
                    }
                }
            });
            ErrorReport errorReport = new ErrorReport();
            errorReport.setPosId(mPosId);
            errorReport.setRequestId("开屏自动跳过测试" + System.currentTimeMillis());
            errorReport.setError("1000100", msg);
            JSONObject suggest = new JSONObject();
            JSONObject mainInfo = new JSONObject();
            mainInfo.put("ErrCode", "1000100");
            mainInfo.put("ErrMsg", msg);
            mainInfo.put("Source", "开屏测试");
            mainInfo.put("AdType", "开屏测试");
            mainInfo.put("Suggest", msg);
            suggest.put("MainInfo", mainInfo);
            ReportUtil.report(mContext, errorReport, suggest.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static class Builder extends AdView.Builder {
        /**
         * 开屏最大跳转时间 默认5秒，最大只能5秒
         */
        public static final int DEFAULT_SKIP_TIME = 5;
        public ViewGroup container;
        /**
         * Fixed at DEFAULT_SKIP_TIME; the deprecated setter below cannot change it.
         */
        public int skipTime = DEFAULT_SKIP_TIME;
        public SplashViewListener listener;
        /**
         * Set at the end of build(); tryRelease waits for it before clearing the builder.
         */
        public boolean isBuild;
        public long timeout;

        public int adViewWidth;
        public int adViewHeight;
        public int floatIconRes;

        public Builder(Context context) {
            super(context);
        }

        public void setContainer(ViewGroup container) {
            // Rejects a null container at once; build() checks it again.
            ArgumentChecks.checkNotNull(container, "container不能为null");
            this.container = container;
        }

        /**
         * The argument is ignored; skipTime is always DEFAULT_SKIP_TIME.
         */
        @Deprecated
        public void setSkipTime(int skipTime) {
            this.skipTime = DEFAULT_SKIP_TIME;
        }


        /**
         * 设置开屏超时时间
         *
         * @param timeout 毫秒
         */
        public void setTimeout(long timeout) {
            // Only positive values are accepted; without a call the timeout stays 0.
            ArgumentChecks.checkArgument(timeout > 0, "timeout必须大于0");
            this.timeout = timeout;
        }

        public void setListener(SplashViewListener listener) {
            ArgumentChecks.checkNotNull(listener, "listener不能为null");
            this.listener = listener;
        }

        public void setAdViewWidth(int adViewWidth) {
            this.adViewWidth = adViewWidth;
        }

        public void setAdViewHeight(int adViewHeight) {
            this.adViewHeight = adViewHeight;
        }

        public void setFloatIconRes(int floatIconRes) {
            this.floatIconRes = floatIconRes;
        }

        /**
         * Checks the container, logs a warning if it is not visible, and registers a one-time
         * layout listener that stores the container height. It then checks the listener, creates
         * the view, attaches it through AdViewManager and copies every setting into it.
         */
        public SplashView build(final Activity activity) {

            ArgumentChecks.checkNotNull(container, "必须设置container");

            // Only logged; building goes on with a hidden container.
            if (container.getVisibility() != View.VISIBLE) {
                Logger.info(TAG, "开屏广告容器不可见，广点通不会返回广告，请修改代码确保开屏广告容器可见。");
            }

            try {
                // Runs on the first global layout, once the container has real dimensions; it
                // removes itself so the height is saved only once.
                container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onGlobalLayout() {
                        try {
                            int adWidth = container.getWidth();
                            int adHeight = container.getHeight();
                            int adWidthDp = DensityUtil.px2dp(context, adWidth);
                            int adHeightDp = DensityUtil.px2dp(context, adHeight);
                            int screenWidth = DensityUtil.getScreenWidthDp(context);
                            int screenHeight = DensityUtil.getScreenHeightDp(context);
                            // heightRate is the container height as a percent of the screen
                            // height. For example, 640 dp on an 800 dp screen gives 640*100/800 =
                            // 80.
                            Logger.info(TAG, "build. screenWidth:" + screenWidth + "dp, screenHeight:" + screenHeight + "dp, heightRate:" + adHeightDp * 100 / screenHeight + "%, widthDp:" + adWidthDp + ", heightDp:" + adHeightDp + ", widthPx:" + adWidth + ", heightPx:" + adHeight);
                            // removeOnGlobalLayoutListener needs API 16, hence the TargetApi
                            // annotation on this method.
                            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            SharedPrefUtils.putInt(context, KEY_SPLASH_CONTAINER_HEIGHT, adHeight);
                        } catch (Throwable e) {
                            Logger.info(TAG, "removeOnGlobalLayoutListener error. exception: " + e.getMessage());
                        }
                        // Called even when measuring or storing failed, so the builder's
                        // references are still cleared.
                        tryRelease();
                    }
                });
            } catch (Throwable e) {
                Logger.info(TAG, "addOnGlobalLayoutListener error. exception: " + e.getMessage());
            }

            ArgumentChecks.checkNotNull(listener, "必须设置listener");
            Logger.debug(TAG, "build. adWidth:" + adViewWidth + "px, adHeight:" + adViewHeight + "px, activity:" + activity.getClass().getName());
            // Built after the listener check, so a missing listener stops build() after the layout
            // listener is already registered.
            SplashView ad = new SplashView(context, this);
            super.build(ad);

            AdViewManager.getInstance(context).attach(activity, container);

            // Copies every setting into the view; after this the view no longer reads them from
            // the builder, except through release().
            ad.mContainer = container;
            ad.mListener = listener;
            ad.skipTime = skipTime;
            ad.timeout = timeout;
            ad.adViewWidth = adViewWidth;
            ad.adViewHeight = adViewHeight;
            ad.floatIconRes = floatIconRes;
            isBuild = true;
            return ad;
        }

        /**
         * Clears the builder's context, container and countdown settings. It is reached from
         * SplashView.release() and from tryRelease; the listener and view sizes are kept.
         */
        private void release() {
            Logger.debug(TAG, "release Builder.");
            context = null;
            container = null;
            skipTime = 0;
            timeout = 0;
            floatIconRes = 0;
        }

        /**
         * If the layout callback fires before build() finishes, this retries every 1000 ms on the
         * background executor until isBuild is true, then releases. For example, a layout 300 ms
         * before build() ends causes one retry one second later.
         */
        private void tryRelease() {
            if (isBuild) {
                release();
            } else {
                BackgroundTaskExecutor.executeDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryRelease();
                    }
                }, 1000);
            }
        }
    }
}
