/*
 * Binds one native ad's data into an inflated layout and reports when that layout has finished
 * rendering. The constructor inflates the binder's layout and hands it to the callback. It looks
 * up each optional child view by the binder's ids and seeds renderTags with the image slots that
 * must finish loading. inflate or inflateWithCheckClick then fills texts and images, hides unused
 * slots, attaches the show-tracking EmptyView and optionally installs click handlers. A slot
 * leaves renderTags when its image loads, its URL is empty, its view is missing or it is hidden;
 * once the list is empty checkRenderSuccess reports success at most once, while the first failed
 * tracked load clears the list and reports onRenderFail.
 */
package com.norrinix.loader.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;
import com.norrinix.AdInfo2;
import com.bumptech.glide.request.RequestOptions;
import com.norrinix.common.Device;
import com.norrinix.AdEventDispatcher;
import com.norrinix.Logger;
import com.norrinix.BackgroundTaskExecutor;
import com.bumptech.glide.Glide;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.AdInfo;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.BannerPositionViewBinder;
import com.norrinix.loader.InteractTemplateViewBinder;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.NativeWithDislikeViewBinder;
import com.norrinix.loader.R;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.OnDislikeListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.RenderEvent;
import com.norrinix.DensityUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SDK自渲染广告逻辑封装
 */
public class NativeAdViewHolder {
    /**
     * Log tag passed to every Logger call; unlike the slot tags below it is an instance field, not
     * a static one.
     */
    public final String TAG = "NativeAdViewHolder";
    /**
     * These tag strings name view slots in the constructor's log line and in renderTags; only the
     * image-slot tags (background, main, group 1 to 3, icon) are ever put into renderTags.
     */
    public static final String TAG_TITLE = "TitleTextView";
    public static final String TAG_DESC = "DescTextView";
    public static final String TAG_APP_NAME = "AppNameTextView";
    public static final String TAG_MAIN_IMAGE = "MainImageView";
    /**
     * Used only as a prefix: showGroupImage appends 1, 2 or 3, which produces exactly
     * TAG_GROUP_IMAGE1 to TAG_GROUP_IMAGE3, so the built tag matches the ones queued in the
     * constructor.
     */
    public static final String TAG_GROUP_IMAGE = "GroupImageView";
    public static final String TAG_GROUP_IMAGE1 = "GroupImageView1";
    public static final String TAG_GROUP_IMAGE2 = "GroupImageView2";
    public static final String TAG_GROUP_IMAGE3 = "GroupImageView3";
    public static final String TAG_ICON_IMAGE = "IconImageView";
    public static final String TAG_AD_SOURCE = "AdSourceTextView";
    public static final String TAG_AD_FLAG = "AdFlagTextView";
    public static final String TAG_CREATIVE_BUTTON = "CreativeButton";
    public static final String TAG_AD_LOGO_IMAGE = "AdLogoImageView";
    public static final String TAG_AD_FLAG_IMAGE = "AdFlagImageView";
    public static final String TAG_REAPER_AD_SOURCE_VIEW = "ReaperAdSourceView";
    public static final String TAG_AD_CLOSE_VIEW = "AdCloseView";
    public static final String TAG_VIDEO_VIEW_GROUP = "VideoViewGroup";
    public static final String TAG_BACKGROUND_VIEW = "BackgroundView";
    // native banner 独有，横幅宽度，单位：dp
    public static final String TAG_AD_VIEW_WIDTH = "AdViewWidth";
    // native banner 独有，横幅高度，单位：dp
    public static final String TAG_AD_VIEW_HEIGHT = "AdViewHeight";
    /**
     * Application context taken in the constructor and used for inflation, resources and Glide, so
     * this field never holds an Activity.
     */
    public Context mContext;
    /**
     * Read from the callback right after setAdView; every fill step reads it, and it is passed
     * along with click and show events.
     */
    public AdInfoBase mAdInfo;
    // 是否render成功时含上图片加载结果
    public boolean isRenderSuccessWithLoadImage = true;
    /**
     * Root of the inflated layout, or null if inflation threw; inflate returns it and the
     * EmptyView watches it.
     */
    public ViewGroup mView;
    public NativeAdListener mListener;
    public SimpleNativeAdCallBack mNativeAdCallBack;
    public NativeAdRenderListener mRenderListener;
    // 横幅禁止使用广告标识
    public boolean mDisableAdFlag = false;
    public TextView mTitleTextView;
    public TextView mDescTextView;
    public TextView mAppNameTextView;
    public ImageView mMainImageView;
    public ImageView mGroupImageView1;
    public ImageView mGroupImageView2;
    public ImageView mGroupImageView3;
    public ViewGroup mVideoViewGroup;
    public View mBackgroundView;
    public View mVideoView;
    public ImageView mIconImageView;
    public TextView mAdSourceTextView;
    public TextView mAdFlagTextView;
    public ImageView mAdSourceLogView;
    public ImageView mAdFlagImageView;
    public TextView mCreativeButton;
    public AdSourceView mAdSourceView;
    public View mAdCloseView;
    /**
     * Touch coordinates relative to the touched view, stored on ACTION_DOWN and ACTION_UP and sent
     * with the click report; the container and the creative button share these four fields.
     */
    public int mDownX;
    public int mDownY;
    public int mUpX;
    public int mUpY;
    // 是否已回调渲染成功
    public boolean isCallbackRender = false;
    // 标识是否已经inflate layout 成功
    public boolean mInflateLayout;
    // 统计渲染成功还是失败
    public List<String> renderTags = Collections
            .synchronizedList(new ArrayList<String>());
    /**
     * Taken when the holder is built; every RenderEvent, success or failure, uses it as its start
     * time.
     */
    public long mStartRenderTime;

    /**
     * Found by a fixed resource id rather than through the binder; it is shown and looped only for
     * banner binders whose config state is ON.
     */
    public ReaperLottieAnimationView lottieAnimateView;

    /**
     * @param nativeAdCallBack 广告数据和展现回调，本方法会使用nativeAdCallBack#setAdView
     */
    public NativeAdViewHolder(Context context, NativeViewBinder nativeViewBinder,
                              NativeAdListener listener,
                              SimpleNativeAdCallBack nativeAdCallBack,
                              NativeAdRenderListener renderListener) {
        // All construction steps run in one try block: inflate, give the root to the callback,
        // read the ad, look up views, then set mInflateLayout. Inflation passes a null parent, so
        // the root's own layout_ attributes are not applied, which is why the banner branch sets
        // explicit LayoutParams.
        mContext = context.getApplicationContext();
        mListener = listener;
        mNativeAdCallBack = nativeAdCallBack;
        mRenderListener = renderListener;
        mStartRenderTime = System.currentTimeMillis();
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("NativeViewBinder[");
            mView = (ViewGroup) LayoutInflater.from(mContext).inflate(nativeViewBinder.getLayoutId(), null, false);
            mNativeAdCallBack.setAdView(mView);
            mAdInfo = mNativeAdCallBack.getAdInfo();
            // 获取展示结果，加载图片成功即认为展示成功，否则为失败
            Boolean isSuccess = (Boolean) mAdInfo.getExtra("render_success_with_load_image");
            // A missing extra keeps the default of true, meaning success waits for the image
            // loads.
            if (isSuccess != null) {
                isRenderSuccessWithLoadImage = isSuccess;
            }
            // Banner binders size the root from their dp width and height and may turn off the ad
            // flag; other binders keep the layout's own size.
            if (nativeViewBinder instanceof BannerPositionViewBinder) {
                addComma(builder);
                // 判断当前广告是否需要使用广告标识
                mDisableAdFlag = ((BannerPositionViewBinder)
                        nativeViewBinder).isDisableAdFlag();
                // dp
                // 获取当前广告横幅宽度
                int width = ((BannerPositionViewBinder) nativeViewBinder).getWidth();
                // 获取当前广告横幅高度
                int height = ((BannerPositionViewBinder) nativeViewBinder).getHeight();
                // px
                // 宽度
                int widthPixels = DensityUtil.dpToPx(mContext, width);
                // 高度
                int heightPixels = DensityUtil.dpToPx(mContext, height);
                // dp
                builder.append(TAG_AD_VIEW_WIDTH + ": " + width + "dp(" +
                        widthPixels + "px)");
                builder.append(", " + TAG_AD_VIEW_HEIGHT + ": " + height + "dp(" +
                        heightPixels + "px)");

                // These LayoutParams stand in for the ones the null-parent inflation could not
                // create; the width and height are the binder's dp values converted to pixels
                // above.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(widthPixels,
                        heightPixels);
                mView.setLayoutParams(params);
            } else if (nativeViewBinder instanceof InteractTemplateViewBinder) {
                // Only the interaction template has a blurred background view; its tag is queued
                // so the render result waits for setBackground.
                mBackgroundView = mView.findViewById(((InteractTemplateViewBinder) nativeViewBinder)
                        .getBackgroundView());
                addComma(builder);
                builder.append(TAG_BACKGROUND_VIEW);
                addRenderTag(TAG_BACKGROUND_VIEW);
            }
            // Each lookup below may return null when the layout lacks that id. Only image slots
            // that are found get queued, so a missing image view never holds up the render result.
            mMainImageView = mView.findViewById(nativeViewBinder.getMainImageView());
            if (mMainImageView != null) {
                addComma(builder);
                builder.append(TAG_MAIN_IMAGE);
                addRenderTag(TAG_MAIN_IMAGE);
            }
            mGroupImageView1 = mView.findViewById(nativeViewBinder.getGroupImageView1());
            if (mGroupImageView1 != null) {
                addComma(builder);
                builder.append(TAG_GROUP_IMAGE1);
                addRenderTag(TAG_GROUP_IMAGE1);
            }
            mGroupImageView2 = mView.findViewById(nativeViewBinder.getGroupImageView2());
            if (mGroupImageView2 != null) {
                addComma(builder);
                builder.append(TAG_GROUP_IMAGE2);
                addRenderTag(TAG_GROUP_IMAGE2);
            }
            mGroupImageView3 = mView.findViewById(nativeViewBinder.getGroupImageView3());
            if (mGroupImageView3 != null) {
                addComma(builder);
                builder.append(TAG_GROUP_IMAGE3);
                addRenderTag(TAG_GROUP_IMAGE3);
            }
            mIconImageView = mView.findViewById(nativeViewBinder.getIconImageView());
            if (mIconImageView != null) {
                addComma(builder);
                builder.append(TAG_ICON_IMAGE);
                addRenderTag(TAG_ICON_IMAGE);
            }
            // Video group, button, text and flag views are logged but never queued, so they do not
            // affect the render result.
            mVideoViewGroup = mView.findViewById(nativeViewBinder.getVideoView());
            if (mVideoViewGroup != null) {
                addComma(builder);
                builder.append(TAG_VIDEO_VIEW_GROUP);
            }
            mCreativeButton = mView.findViewById(nativeViewBinder.getCreativeButton());
            if (mCreativeButton != null) {
                addComma(builder);
                builder.append(TAG_CREATIVE_BUTTON);
            }
            mTitleTextView = mView.findViewById(nativeViewBinder.getTitleTextView());
            if (mTitleTextView != null) {
                addComma(builder);
                builder.append(TAG_TITLE);
            }
            mDescTextView = mView.findViewById(nativeViewBinder.getDescTextView());
            if (mDescTextView != null) {
                addComma(builder);
                builder.append(TAG_DESC);
            }
            mAdFlagTextView = mView.findViewById(nativeViewBinder.getAdFlagTextView());
            if (mAdFlagTextView != null) {
                addComma(builder);
                builder.append(TAG_AD_FLAG);
            }
            mAdSourceLogView = mView.findViewById(nativeViewBinder.getAdSourceLogoView());
            if (mAdSourceLogView != null) {
                addComma(builder);
                builder.append(TAG_AD_LOGO_IMAGE);
            }
            mAdFlagImageView = mView.findViewById(nativeViewBinder.getAdFlagImageView());
            if (mAdFlagImageView != null) {
                addComma(builder);
                builder.append(TAG_AD_FLAG_IMAGE);
            }
            mAppNameTextView = mView.findViewById(nativeViewBinder.getAppNameTextView());
            if (mAppNameTextView != null) {
                addComma(builder);
                builder.append(TAG_APP_NAME);
            }
            mAdSourceTextView = mView.findViewById(nativeViewBinder.getAdSourceTextView());
            if (mAdSourceTextView != null) {
                addComma(builder);
                builder.append(TAG_AD_SOURCE);
            }
            mAdSourceView = mView.findViewById(nativeViewBinder.getAdSourceView());
            if (mAdSourceView != null) {
                addComma(builder);
                builder.append(TAG_REAPER_AD_SOURCE_VIEW);
            }
            // Close-view wiring applies only to dislike-capable binders; a
            // BannerPositionViewBinder reaches the visibility check below only if it is also a
            // NativeWithDislikeViewBinder.
            if (nativeViewBinder instanceof NativeWithDislikeViewBinder) {
                NativeWithDislikeViewBinder dislikeViewBinder = (NativeWithDislikeViewBinder)
                        nativeViewBinder;
                mAdCloseView = mView.findViewById(dislikeViewBinder.getAdCloseView());
                if (mAdCloseView != null) {
                    addComma(builder);
                    builder.append(TAG_AD_CLOSE_VIEW);

                    try {
                        // A value of -1 keeps the layout's own close image. The cast to ImageView
                        // and the drawable lookup are guarded, so a bad resource id or a close
                        // view that is not an image only prints a stack trace, and the click
                        // handler is still attached.
                        if (dislikeViewBinder.getCloseViewResID() != -1) {
                            ((ImageView) mAdCloseView).setImageDrawable(
                                    mContext.getResources().getDrawable(dislikeViewBinder.getCloseViewResID()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (nativeViewBinder instanceof BannerPositionViewBinder) {
                        boolean isShowCloseView = ((BannerPositionViewBinder) nativeViewBinder)
                                .isShowCloseView();
                        mAdCloseView.setVisibility(isShowCloseView ? View.VISIBLE : View.GONE);
                    }

                    // The click goes to whatever dislike listener the callback holds at click
                    // time, with an empty reason string; with no listener it is only logged.
                    mAdCloseView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            OnDislikeListener onDislikeListener = mNativeAdCallBack.getOnDislikeListener();
                            if (onDislikeListener != null) {
                                Logger.debug(TAG, "onDislike. uuid: " + mNativeAdCallBack.getUUID());
                                onDislikeListener.onDislike("");
                            } else {
                                Logger.debug(TAG, "onDislike." +
                                        "OnDislikeListener is null. uuid: " + mNativeAdCallBack.getUUID());
                            }
                        }
                    });
                }
            }
            // Runs after the lookups because it needs mView; its own catch keeps a Lottie error
            // from failing the inflation.
            checkBannerLottie(nativeViewBinder);

            builder.append("]");
            Logger.debug(TAG, builder.toString());

            Logger.debug(TAG, "isRenderSuccessWithLoadImage: " +
                    isRenderSuccessWithLoadImage + ", " + mAdInfo);
            // Reached only if nothing above threw; otherwise the catch logs the error and every
            // field looked up after the failing step stays null.
            mInflateLayout = true;
        } catch (Exception e) {
            Logger.error(TAG, "inflate layout error. message: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Separator helper for the constructor's log line: the first call appends nothing and sets
     * isStart, and each later call appends a comma, giving e.g. NativeViewBinder[MainImageView,
     * IconImageView].
     */
    private void addComma(StringBuilder builder) {
        if (isStart) {
            builder.append(", ");
        }
        isStart = true;
    }

    /**
     * Per-instance flag read by addComma; nothing resets it, so it fits only the single log line
     * built in the constructor.
     */
    public boolean isStart = false;

    public TextView getCreativeButton() {
        return mCreativeButton;
    }

    /**
     * Fills the layout without installing click handlers; the public inflateWithCheckClick() also
     * wires clicks on the container and the creative button.
     */
    public ViewGroup inflate() {
        return inflateWithCheckClick(false);
    }

    /**
     * 执行SDK自渲染逻辑
     */
    public ViewGroup inflateWithCheckClick() {
        return inflateWithCheckClick(true);
    }

    /**
     * Needs a successful constructor, because it dereferences mAdInfo at once; callers can check
     * isInflateLayout first. Order matters: showMainView settles the main, group and background
     * tags, the icon then settles its own, and the final checkRenderSuccess covers cases where
     * every tag settled synchronously.
     */
    private ViewGroup inflateWithCheckClick(boolean checkClick) {
        Logger.debug(TAG, "inflate. adInfo: " + mAdInfo.toString());
        // 标题
        String title = mAdInfo.getTitle();
        showText(mTitleTextView, title,  TAG_TITLE);

        // 描述
        String desc = mAdInfo.getDesc();

        showText(mDescTextView, desc,  TAG_DESC);

        //应用名
        String appName = mAdInfo.getAppName();
        showText(mAppNameTextView, appName,  TAG_APP_NAME);

        // 主图或视频
        int mainImageWidth = mAdInfo.getImageWidth();
        int mainImageHeight = mAdInfo.getImageHeight();

        int contentType = mAdInfo.getContentType();
        String imgUrl = mAdInfo.getImgUrl();
        // 多图时图片URL集合
        List<String> imgUrlList = mAdInfo.getImgUrls();

        // 根据ContentType展示主图或视频
        showMainView(contentType, imgUrl, imgUrlList, mainImageWidth, mainImageHeight);

        // 应用图标
        String iconUrl = mAdInfo.getAppIconUrl();
        // The icon is loaded at the fixed app-icon dimension from resources, not at the ad's image
        // size.
        int[] iconWidthHeight = getOtherImagesSize(mIconImageView, true);
        int imageWidth = iconWidthHeight[0];
        int imageHeight = iconWidthHeight[1];
        showImageView(mContext, mIconImageView, imageWidth, imageHeight,
                iconUrl,  TAG_ICON_IMAGE);

        // 创意按钮文案
        String buttonText = mAdInfo.getBtnText();
        showButtonText(mCreativeButton, buttonText, TAG_CREATIVE_BUTTON);

        // A custom AdSourceView takes over the whole source and flag area; otherwise the flag
        // image or text, the source logo and the source text are filled one by one.
        if (mAdSourceView != null) {
            // 广告来源标识区域自定义样式
            if (mDisableAdFlag) {
                // 控制隐藏DisableAdFlag
                mAdSourceView.setVisibility(View.GONE);
            } else {
                mAdSourceView.inflate(mAdInfo);
            }
        } else {
            // 广告来源标识区域默认样式
            // 广告来源标识(style)
            String adFlagLogoUrl = mAdInfo.getAdFlagLogoUrl();
            // The flag image is used only when both a logo URL and an image view exist, and the
            // text view is then hidden; showAdFlagText does the reverse, so the two are never both
            // made visible here.
            if (!TextUtils.isEmpty(adFlagLogoUrl) && mAdFlagImageView != null) {
                // "广告"标识图片资源
                if (mAdFlagTextView != null) {
                    mAdFlagTextView.setVisibility(View.GONE);
                }
                int[] adFlagWidthHeight = getOtherImagesSize(mAdFlagImageView, false);
                int width = adFlagWidthHeight[0];
                int height = adFlagWidthHeight[1];
                showImageView(mContext, mAdFlagImageView, width, height,
                        adFlagLogoUrl, TAG_AD_FLAG_IMAGE);
            } else {
                // "广告"标识默认文字资源
                String adFlagText = mContext.getString(R.string.reaper_ad_flag_text);
                showAdFlagText(mAdFlagTextView, adFlagText,  TAG_AD_FLAG);
            }

            // 广告来源标识(logo)。优先使用直接设置的Bitmap
            if (mAdInfo.getAdSourceLogoBitmap() == null) {
                int[] adSourceLogoWidthHeight = getOtherImagesSize(mAdSourceLogView, false);
                int width = adSourceLogoWidthHeight[0];
                int height = adSourceLogoWidthHeight[1];
                showImageView(mContext, mAdSourceLogView, width, height,
                        mAdInfo.getAdSourceLogoUrl(), TAG_AD_LOGO_IMAGE);
            } else {
                if (mAdSourceLogView != null) {
                    mAdSourceLogView.setImageBitmap(mAdInfo.getAdSourceLogoBitmap());
                    Logger.debug(TAG, "showImageView AdSourceLogView, setImageBitmap, tag: " +  TAG_AD_LOGO_IMAGE);
                } else {
                    Logger.debug(TAG, "showImageView imageView is null, tag: " +  TAG_AD_LOGO_IMAGE);
                }
            }

            // 广告来源(文字)
            String adSourceText = mAdInfo.getAdSourceText();
            showText(mAdSourceTextView, adSourceText, TAG_AD_SOURCE);
        }

        // Show tracking is attached on every inflate, and an EmptyView already in the container is
        // reused.
        setCheckingShow(mAdInfo);
        // The touch listener is installed together with the click listener, so coordinates are
        // stored before onClick runs.
        if (checkClick) {
            // 设置容器点击事件
            setOnClickListener(mView, false);
            // 设置点击按钮点击事件
            setOnClickListener(mCreativeButton, true);
        }
        // Needed when every queued tag settled synchronously in the calls above, or when nothing
        // was queued; without it no success would be reported. It returns at once if success was
        // already sent.
        checkRenderSuccess();
        return mView;
    }

    /**
     * A binder that is not a BannerPositionViewBinder, or a banner config whose state is not
     * exactly ON, hides the animation; a Throwable is caught and printed, leaving the view as
     * inflated.
     */
    private void checkBannerLottie(NativeViewBinder nativeViewBinder) {
        try {
            lottieAnimateView = mView.findViewById(R.id.banner_lottie_animation_view);
            if (lottieAnimateView != null) {
                if (nativeViewBinder instanceof BannerPositionViewBinder) {
                    if ("ON".equals(((BannerPositionViewBinder) nativeViewBinder).getBannerConf().getLottieState())) {
                        lottieAnimateView.setVisibility(View.VISIBLE);
                        lottieAnimateView.setAutoPlay(true);
                        // 无限循环
                        lottieAnimateView.setRepeatCount(-1);
                    } else {
                        lottieAnimateView.setVisibility(View.GONE);
                    }
                } else {
                    lottieAnimateView.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Called only from the constructor, before any image load starts, so every pending slot is
     * known before a result can arrive.
     */
    private void addRenderTag(String renderTag) {
        Logger.debug(TAG, "addRenderTag. tag: " + renderTag);
        renderTags.add(renderTag);
    }

    /**
     * Removes one occurrence; an absent tag is only logged, so removing the same tag twice is
     * harmless.
     */
    private void removeRenderTag(String renderTag) {
        if (renderTags.contains(renderTag)) {
            Logger.debug(TAG, "removeRenderTag. "
                    + "is Render Tag, tag: " + renderTag);
            renderTags.remove(renderTag);
        } else {
            Logger.debug(TAG, "removeRenderTag. "
                    + "not Render Tag, tag: " + renderTag);
        }
    }

    /**
     * Decides whether to report success. It never reports twice, reports at once when image
     * results are ignored, and otherwise reports only when no tag is pending. Glide's memory cache
     * is cleared after a success that waited for images, but not on the path that ignores them.
     */
    private synchronized void checkRenderSuccess() {
        if (isCallbackRender) {
            Logger.debug(TAG, "checkRenderSuccess  already callback render success, ignore");
            return;
        }

        if (!isRenderSuccessWithLoadImage) {
            Logger.debug(TAG, "checkRenderSuccess  ignore load image result, callback render success");
            callbackRenderSuccess();
            return;
        }

        if (renderTags.isEmpty()) {
            Logger.debug(TAG, "checkRenderSuccess. renderTags is empty. callback render success");
            callbackRenderSuccess();
            Glide.get(mContext).clearMemory();
        } else {
            Logger.debug(TAG, "checkRenderSuccess. renderTags is not empty. "
                    + "waiting render next tag");
        }
    }

    /**
     * Marks success before posting anything, so any later checkRenderSuccess sees the flag. The
     * listener runs on the UI thread via ThreadUtils; the analytics event is built and dispatched
     * on a background executor even when there is no listener.
     */
    private void callbackRenderSuccess() {
        isCallbackRender = true;
        if (mRenderListener != null) {
            Logger.debug(TAG, "callbackRenderSuccess. callback onRenderSuccess, "
                    + " render success");
            ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    mRenderListener.onRenderSuccess(mNativeAdCallBack);
                }
            });
        } else {
            Logger.debug(TAG, "callbackRenderSuccess. RenderListener is null");
        }
        BackgroundTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                RenderEvent event = new RenderEvent(mStartRenderTime, new AdInfo2(mAdInfo.getParams()));
                event.markSuccess();
                AdEventDispatcher.getInstance().dispatch(mContext, event);
            }
        });
    }

    /**
     * The listener is called only the first time: clearing renderTags makes later calls skip it
     * and makes renderImageSuccess ignore every remaining tag. Unlike the success path,
     * onRenderFail is called on the current thread rather than posted, while the failure event is
     * dispatched on each call with the loader's message.
     */
    private synchronized void renderImageFailed(final String msg) {
        if (mRenderListener != null && !renderTags.isEmpty()) {
            renderTags.clear();
            mRenderListener.onRenderFail(mNativeAdCallBack, msg);
        }
        BackgroundTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                RenderEvent event = new RenderEvent(mStartRenderTime, new AdInfo2(mAdInfo.getParams()));
                event.markFailed(msg, "0");
                AdEventDispatcher.getInstance().dispatch(mContext, event);
            }
        });
        Glide.get(mContext).clearMemory();
    }

    /**
     * Ignores tags that are no longer pending, which covers slots already settled and everything
     * cleared by a failure; otherwise it removes the tag and checks again.
     */
    private synchronized void renderImageSuccess(String tagRendered) {
        if (!renderTags.contains(tagRendered)) {
            Logger.debug(TAG, "renderImageSuccess. tag no longer pending, ignore. tag: " + tagRendered);
            return;
        }
        removeRenderTag(tagRendered);
        checkRenderSuccess();
    }

    /**
     * Tracked load, used only when a render listener exists. A zero width or height, such as the
     * {0, 0} from getOtherImagesSize, falls back to the full screen size, so on a 1080 by 1920
     * screen a request for 0 by 50 decodes at 1080 by 1920.
     */
    private void loadImage(final Context context,
                           final ImageView imageView, final String imgUrl,
                           int imageWidth, int imageHeight,
                           final String tag,
                           final boolean isRenderTag) {
        try {
            Logger.debug(TAG, "loadImage tag:" + tag
                    + ",width:" + imageWidth
                    + ",height:" + imageHeight);
            int fixedWidth = imageWidth;
            int fixedHeight = imageHeight;
            if (imageWidth == 0 || imageHeight == 0) {
                fixedWidth = Device.getScreenWidth(context);
                fixedHeight = Device.getScreenHeight(context);
            }
            Logger.debug(TAG, "loadImage fixed width:" + fixedWidth
                    + ",height:" + fixedHeight);

            // override fixes the decoded size and dontAnimate skips the transition; DATA disk
            // caching keeps the original download, so other sizes can be decoded from it.
            final RequestOptions options = getRequestOptions(fixedWidth, fixedHeight,
                    Priority.HIGH);
            // This request places the image into the view and reports the result. Returning false
            // from both callbacks leaves normal handling to the loader.
            Glide.with(context)
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            String msg = e.getMessage();
                            Logger.debug(TAG, "loadImage#onLoadFailed tag " + tag
                                    + ", error:" + msg);
                            // isRenderTag was captured when the load started, so a slot that was
                            // never queued cannot trigger the failure path.
                            if (isRenderTag) {
                                renderImageFailed(msg);
                            }

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            Logger.debug(TAG, "loadImage#onResourceReady tag " + tag);
                            if (isRenderTag) {
                                renderImageSuccess(tag);
                            }
                            return false;
                        }
                    }).into(imageView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Shared by loadImage and setBackground: no animation, the given priority, and a decode size
     * fixed to the given pixels.
     */
    private RequestOptions getRequestOptions(int imageWidth,
                                             int imageHeight,
                                             Priority priority) {
        RequestOptions options =
                new RequestOptions().dontAnimate().priority(priority)
                        .override(imageWidth, imageHeight);
        return options;
    }

    /**
     * Draws the blurred image as the background of mBackgroundView and does nothing when the
     * layout has no such view. Only success is observed: if the load fails no callback runs, so
     * the background tag stays in renderTags.
     */
    private void setBackground(final Context context,
                               int imageWidth, int imageHeight,
                               String imgUrl, final String renderTag) {
        if (mBackgroundView != null) {
            int fixedWidth = imageWidth;
            int fixedHeight = imageHeight;
            if (imageWidth == 0 || imageHeight == 0) {
                fixedWidth = Device.getScreenWidth(context);
                fixedHeight = Device.getScreenHeight(context);
            }
            Logger.debug(TAG, "setBackground set background view:" + fixedWidth
                    + ",height:" + fixedHeight);

            final RequestOptions options = getRequestOptions(fixedWidth, fixedHeight,
                    Priority.HIGH);
            Glide.with(context)
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(options)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(mContext, 25, 3)))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                                    Transition<? super Drawable> transition) {
                            mBackgroundView.setBackground(resource);
                            if (renderTags.contains(renderTag)) {
                                renderImageSuccess(renderTag);
                            }
                        }
                    });
        }
    }

    /**
     * Routes the single main image through showImageView under the main tag, so its load or skip
     * settles TAG_MAIN_IMAGE.
     */
    private void showMainImageView(String imgUrl, int imageWidth, int imageHeight) {
        Logger.debug(TAG, "showMainImageView. imgUrl: " + imgUrl);
        showImageView(mContext, mMainImageView, imageWidth, imageHeight,
                imgUrl, TAG_MAIN_IMAGE);
    }

    /**
     * Fills the three group slots in order. URLs beyond the third are ignored, and a missing URL
     * hides its slot and settles its tag; with two URLs, slots 1 and 2 load and slot 3 gets null.
     * A null or empty list returns before any slot is touched, so the queued group tags stay
     * pending.
     */
    private void showGroupImage(Context context, List<String> imgUrlList,
                                int imageWidth, int imageHeight) {
        if (imgUrlList == null || imgUrlList.isEmpty()) {
            Logger.error(TAG, "showGroupImage. imageUrlList is null or empty");
            return;
        }
        ImageView[] imageViews = new ImageView[3];
        imageViews[0] = mGroupImageView1;
        imageViews[1] = mGroupImageView2;
        imageViews[2] = mGroupImageView3;

        for (int i = 0; i < imageViews.length; i++) {
            String groupImgUrl = i < imgUrlList.size() ? imgUrlList.get(i) : null;
            showImageView(context, imageViews[i], imageWidth, imageHeight,
                    groupImgUrl, TAG_GROUP_IMAGE + (i + 1));
        }
    }

    /**
     * Hiding a slot also settles its tag, since a hidden image will never report a load.
     */
    private void hideMainImageViews() {
        Logger.debug(TAG, "hideMainImageViews");
        if (mMainImageView != null) {
            mMainImageView.setVisibility(View.GONE);
            removeRenderTag(TAG_MAIN_IMAGE);
        }
    }

    /**
     * The video group is never queued, so hiding it changes no tag.
     */
    private void hideVideoViewGroup() {
        Logger.debug(TAG, "hideVideoViewGroup");
        if (mVideoViewGroup != null) {
            mVideoViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Each group slot that exists is hidden and its tag removed, so unused group slots do not
     * block the render result.
     */
    private void hideGroupImageViews() {
        Logger.debug(TAG, "hideGroupImageViews");
        if (mGroupImageView1 != null) {
            mGroupImageView1.setVisibility(View.GONE);
            removeRenderTag(TAG_GROUP_IMAGE1);
        }

        if (mGroupImageView2 != null) {
            mGroupImageView2.setVisibility(View.GONE);
            removeRenderTag(TAG_GROUP_IMAGE2);
        }

        if (mGroupImageView3 != null) {
            mGroupImageView3.setVisibility(View.GONE);
            removeRenderTag(TAG_GROUP_IMAGE3);
        }
    }

    /**
     * Attaches mVideoView, set through setVideoView, to fill the group. ViewGroup.addView throws
     * when the child already has a parent, so one video view can be attached only once unless it
     * is detached first.
     */
    private void showVideoView(String renderTag) {
        if (mVideoViewGroup != null) {
            if (mVideoView != null) {
                mVideoView.setVisibility(View.VISIBLE);
                mVideoViewGroup.setVisibility(View.VISIBLE);
                // 添加view
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mVideoViewGroup.addView(mVideoView, params);
                Logger.debug(TAG, "showVideoView, set visibility VISIBLE. tag: " + renderTag);

            } else {
                mVideoViewGroup.setVisibility(View.GONE);
                Logger.debug(TAG, "showVideoView, video view is null, set visibility GONE. tag: " + renderTag);
            }

        } else {
            Logger.debug(TAG, "showVideoView, video view group is null, tag: " + renderTag);
        }


    }

    /**
     * Content types 2 and 3 show the single main image plus the blurred background, 4 shows video,
     * 5 shows up to three group images, and any other value hides every media slot. The video
     * branch and the last branch call checkRenderSuccess themselves, since they start no media
     * load.
     */
    private void showMainView(int contentType, String imgUrl,
                              List<String> imgUrlList,
                              int imageWidth, int imageHeight) {
        Logger.debug(TAG, "showMainView, contentType: " +
                getContentTypeDesc(contentType));
        if (contentType == 2
                || contentType == 3) {
            // 图片或图文类广告显示主图
            hideGroupImageViews();
            hideVideoViewGroup();
            showMainImageView(imgUrl, imageWidth, imageHeight);
            setBackground(mContext, imageWidth, imageHeight, imgUrl,
                    TAG_BACKGROUND_VIEW);
        } else if (contentType == 4) {
            // 视频类广告显示视频
            hideMainImageViews();
            hideGroupImageViews();
            showVideoView(TAG_VIDEO_VIEW_GROUP);
            checkRenderSuccess();
        } else if (contentType == 5) {
            hideVideoViewGroup();
            // The group layout is used only when all three group views exist; with any one
            // missing, the first URL goes to the main view instead. If the list is empty there, no
            // load starts and the main tag stays pending.
            if (mGroupImageView1 != null &&
                    mGroupImageView2 != null &&
                    mGroupImageView3 != null) {
                // 多图广告进行加载
                hideMainImageViews();
                showGroupImage(mContext, imgUrlList, imageWidth, imageHeight);
            } else {
                // 多图广告因为组图三个区域中任一区域为空则走单图逻辑，使用主图进行加载
                Logger.debug(TAG, "showMainView, no GroupImageView, show MainImageView");
                hideGroupImageViews();
                if (imgUrlList != null && !imgUrlList.isEmpty()) {
                    showMainImageView(imgUrlList.get(0), imageWidth, imageHeight);
                }
            }
        } else {
            hideMainImageViews();
            hideGroupImageViews();
            hideVideoViewGroup();
            checkRenderSuccess();
        }
    }

    /**
     * Unlike showText, an empty flag text leaves the view's visibility unchanged; the flag image
     * is hidden whenever a text view exists.
     */
    private void showAdFlagText(TextView textView, String adFlagText, String renderTag) {
        if (textView != null) {
            if (mAdFlagImageView != null) {
                mAdFlagImageView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(adFlagText)) {
                textView.setText(adFlagText);
                textView.setVisibility(View.VISIBLE);
                Logger.debug(TAG, "showAdFlagText  tag: " + renderTag
                        + ", text: " + adFlagText);
            } else {
                Logger.debug(TAG, "showAdFlagText text is empty, do nothing. "
                        + "tag: " + renderTag);
            }
        } else {
            Logger.debug(TAG, "showAdFlagText textView is null, tag: " + renderTag);
        }
    }

    /**
     * 显示文本
     */
    private void showText(TextView textView, String text, String renderTag) {
        // Empty or null text hides the view, so text from the layout is not left showing; text
        // views are never render tags, so nothing here affects the render result.
        if (textView != null) {
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
                Logger.debug(TAG, "showText  tag: " + renderTag
                        + ", text: " + text);
            } else {
                textView.setVisibility(View.GONE);
                Logger.debug(TAG, "showText text is empty, set visibility GONE. "
                        + "tag: " + renderTag);
            }
        } else {
            Logger.debug(TAG, "showText textView is null, tag: " + renderTag);
        }
    }

    /**
     * Same rule as showText: a non-empty label shows the button and an empty one hides it.
     */
    private void showButtonText(TextView textView, String text, String renderTag) {
        if (textView != null) {
            if (!TextUtils.isEmpty(text)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
                Logger.debug(TAG, "showButtonText  tag: " + renderTag
                        + ", buttonText: " + text);
            } else {
                textView.setVisibility(View.GONE);
                Logger.debug(TAG, "showButtonText buttonText is empty, set visibility GONE. "
                        + "tag: " + renderTag);
            }
        } else {
            Logger.debug(TAG, "showButtonText button is null, tag: " + renderTag);
        }
    }

    /**
     * Central image path. It reads whether the slot is pending before anything else, then settles
     * that tag at once for a missing view or an empty URL. With no render listener the load is
     * untracked and the tag is settled right away without waiting; with a listener, loadImage
     * settles it or fails it from Glide's callbacks.
     */
    private void showImageView(Context context, ImageView imageView, int imageWidth,
                               int imageHeight, String imgUrl, String renderTag) {
        boolean isRenderTag = renderTags.contains(renderTag);
        if (imageView != null) {
            if (!TextUtils.isEmpty(imgUrl)) {
                Logger.debug(TAG, "showImageView load image url into image view,"
                        + " set visibility VISIBLE. tag: " + renderTag
                        + ", isRenderTag: " + isRenderTag + ", imageUrl: " + imgUrl);
                if (imageView instanceof HorizonRoundCornImageView) {
                    HorizonRoundCornImageView tempView = (HorizonRoundCornImageView) imageView;
                    // The rounded view is given height divided by width; for a 690 by 388 image
                    // that is about 0.562.
                    float widthHeightRate = (float) imageHeight / imageWidth;
                    tempView.setHeightWidthRate(widthHeightRate);
                }
                imageView.setVisibility(View.VISIBLE);
                if (mRenderListener == null) {
                    Glide.with(context)
                            .load(imgUrl)
                            .into(imageView);
                    if (isRenderTag) {
                        renderImageSuccess(renderTag);
                    }
                } else {
                    loadImage(context, imageView,
                            imgUrl, imageWidth, imageHeight,
                            renderTag, isRenderTag);
                }

            } else {
                Logger.debug(TAG, "showImageView imageUrl is empty,"
                        + " set visibility GONE. tag: " + renderTag);
                imageView.setVisibility(View.GONE);
                if (isRenderTag) {
                    renderImageSuccess(renderTag);
                }
            }
        } else {
            Logger.debug(TAG, "showImageView imageView is null, tag: " + renderTag);
            if (isRenderTag) {
                renderImageSuccess(renderTag);
            }
        }

    }

    /**
     * Returns pixel sizes from dimension resources: the icon size for both sides, or the flag
     * width and height. A null view or resources gives {0, 0}, which loadImage later replaces with
     * the screen size.
     */
    private int[] getOtherImagesSize(ImageView imageView, boolean isIconSize) {
        if (imageView == null) {
            return new int[]{0, 0};
        }
        Resources resources = mContext.getResources();
        if (resources == null) {
            return new int[]{0, 0};
        }
        int imageWidth = 0;
        int imageHeight = 0;
        if (isIconSize) {
            imageWidth = resources.getDimensionPixelSize(R.dimen.reaper_common_app_icon_size);
            imageHeight = resources.getDimensionPixelSize(R.dimen.reaper_common_app_icon_size);
        } else {
            imageWidth = resources.getDimensionPixelSize(R.dimen.reaper_common_ad_flag_width);
            imageHeight = resources.getDimensionPixelSize(R.dimen.reaper_common_ad_flag_height);
        }
        Logger.debug(TAG, "getOtherImagesSize imageWidth:" + imageWidth + ",imageHeight:" + imageHeight);
        return new int[]{imageWidth, imageHeight};
    }

    /**
     * mView is typed ViewGroup, so the instanceof test fails only when it is null after a failed
     * inflation. An existing EmptyView is reused, so repeated inflates do not add more trackers;
     * each call sets its uuid and callback and turns checking on.
     */
    private void setCheckingShow(final AdInfoBase adInfo) {
        Logger.debug(TAG, "setCheckingShow " + adInfo);
        if (mView instanceof ViewGroup) {
            ViewGroup container = mView;
            EmptyView emptyView = EmptyView.findEmptyView(container);
            if (emptyView == null) {
                Logger.debug(TAG, "setCheckingShow emptyView is null, create it");
                emptyView = new EmptyView(mContext, mView);
                container.addView(emptyView);
            } else {
                Logger.debug(TAG, "setCheckingShow emptyView is not null");
            }
            emptyView.setUuid(adInfo.getUuid());
            emptyView.setCallback(new EmptyView.Callback() {
                @Override
                public void onAdShow() {
                    // An impression first notifies the AdInfo itself, then posts onNativeAdShow to
                    // the UI thread.
                    Logger.debug(TAG, "setCheckingShow, onAdShow: " + adInfo);
                    if (adInfo instanceof AdInfo) {
                        ((AdInfo) adInfo).onAdShow(mView);
                    }
                    if (mListener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                mListener.onNativeAdShow(mNativeAdCallBack);
                            }
                        });
                    }
                }

                @Override
                public void onAdClosed() {
                    // Dismissal is forwarded only to the public listener, posted to the UI thread.
                    Logger.debug(TAG, "setCheckingShow, onAdClosed: " + adInfo);
                    if (mListener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                mListener.onNativeAdDismiss(mNativeAdCallBack);
                            }
                        });
                    }
                }

                @Override
                public void onAttachedToWindow() {
                    Logger.debug(TAG, "setCheckingShow, onAttachedToWindow: " + adInfo);
                    // Each attach to a window registers the view for interaction with the
                    // callback.
                    mNativeAdCallBack.registerViewForInteraction();
                }
            });
            emptyView.setNeedCheckingShow(true);
        } else {
            Logger.debug(TAG, "setCheckingShow mView is not ViewGroup, ignore");
        }
    }

    /**
     * Installs two listeners on one view. The touch listener returns false, so the event still
     * reaches the click listener, and the click sends the last stored down and up points.
     * isComponent picks a component click for the creative button and an ad click for the
     * container; a null view is only logged.
     */
    private void setOnClickListener(final View view, final boolean isComponent) {
        if (view != null) {
            Logger.debug(TAG, "setOnClickListener " + mAdInfo);
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        mDownX = (int) event.getX();
                        mDownY = (int) event.getY();
                    } else if (action == MotionEvent.ACTION_UP) {
                        mUpX = (int) event.getX();
                        mUpY = (int) event.getY();
                    }
                    return false;
                }
            });
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The AdInfo report is sent only for the concrete AdInfo type; the public
                    // listener is notified on the UI thread either way.
                    if (mAdInfo instanceof AdInfo) {
                        if (isComponent) {
                            ((AdInfo) mAdInfo).onComponentClicked(null, view, mDownX, mDownY, mUpX, mUpY);
                        } else {
                            ((AdInfo) mAdInfo).onAdClicked(null, view, mDownX, mDownY, mUpX, mUpY);
                        }
                    }
                    if (mListener != null) {
                        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
                            @Override
                            public void run() {
                                Logger.debug(TAG, "setOnClickListener. on ad clicked, call onNativeAdClick");
                                mListener.onNativeAdClick(mNativeAdCallBack);
                            }
                        });
                    } else {
                        Logger.debug(TAG, "setOnClickListener. on ad clicked, listener is null");
                    }
                }
            });
        } else {
            Logger.error(TAG, "setOnClickListener error. view is null. isComponent: " +
                    isComponent + ", " + mAdInfo);
        }
    }

    /**
     * Labels used only for logging; any value outside 1 to 5 logs as UnknownContentType.
     */
    private String getContentTypeDesc(int contentType) {
        String contentTypeDesc;
        switch (contentType) {
            case 2:
                contentTypeDesc = "PICTURE";
                break;
            case 4:
                contentTypeDesc = "VIDEO";
                break;
            case 3:
                contentTypeDesc = "PICTURE_WITH_TEXT";
                break;
            case 5:
                contentTypeDesc = "MULTI_PICTURES";
                break;
            case 1:
                contentTypeDesc = "TEXT";
                break;
            default:
                contentTypeDesc = "UnknownContentType";
                break;
        }
        return contentTypeDesc;
    }

    /**
     * Must be called before inflating a type 4 ad; otherwise showVideoView finds null and hides
     * the video group.
     */
    public void setVideoView(View videoView) {
        mVideoView = videoView;
    }

    /**
     * 标识是否已经inflate layout 成功
     *
     * @return true 已经inflate，false 为未inflate
     */
    public boolean isInflateLayout() {
        return mInflateLayout;
    }
}
