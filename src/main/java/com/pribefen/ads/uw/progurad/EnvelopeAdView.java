/*
 * Builds and drives an envelope-style interstitial ad view: the constructor inflates one of two
 * layouts, finds every child view and picks which close and skip controls are live. The ad's host
 * fills it through the binder setters and showContent, which also starts the pulsing arrow
 * animations and a bounce animation on the card. Clicks on the action area can come from a tap,
 * from a drag on the card once gestures are enabled, or from a shake after onClick reveals the
 * shake view. The bounce loops through the shared repeatCount field, which reset zeroes before
 * cancelling so the animation stops for good.
 */
package com.pribefen.ads.uw.progurad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribefen.ads.uw.base.widget.ShakeView;
import com.pribefen.ads.uw.common.saas.bean.Orientation;
import com.pribefen.ads.uw.common.util.ImageUtils;
import com.pribefen.ads.uw.common.util.ViewHelper;
import com.pribefen.ads.uw.common.util.YdImageLoader;
import com.pribefen.ads.uw.common.util.feature.Consumer;
import com.pribefen.ads.uw.common.widget.CountDownTextView;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.cysanix.valranex.R;

public class EnvelopeAdView implements AdContentBinder, AdViewHolder, ViewCallback {

    private Context context;
    @NonNull
    private final View rootView;
    @NonNull
    private final ShakeView shakeView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView descView;
    @NonNull
    private final LinearLayout actionLayout;
    @NonNull
    private final TextView actionButton;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final ImageView backgroundImageView;
    @NonNull
    private final FrameLayout videoContainer;

    private final RelativeLayout closeLayout;

    private final CountDownTextView skipView;
    private final CountDownTextView skipTopView;
    private final ImageView closeImageView;
    private final ImageView closeTopImageView;
    private final View closeView;
    private final View closeTopView;

    /**
     * Chosen once in the constructor; decides which of the paired close, skip and close-area views
     * the getters at the end return.
     */
    private boolean topCloseVariant;
    /**
     * Passed to the shake view only when onClick installs the shake listener, so it must be set
     * before that call.
     */
    private int shakeThreshold;
    /**
     * Kept so the real label can be restored after a shake replaces the hint text.
     */
    private String buttonText;

    private final RelativeLayout cardLayout;
    /**
     * Built lazily on the first showContent and reused, so later calls only restart it when it is
     * idle.
     */
    private Animator shakeAnimator;

    private int startDelay;
    /**
     * Remaining bounce plays; decremented by the end listener and zeroed by reset.
     */
    private int repeatCount;

    @NonNull
    private final Orientation orientation;
    private final ImageView logoView;
    private final ImageView smallImageView;
    /**
     * Blocks only single-tap clicks from the gesture detector; drags on the card still click.
     */
    private boolean tapBlocked;
    private boolean touchEnabled;
    private boolean shakeHintEnabled; // 是否显示摇一摇文案的标识

    private final ImageView arrowView1;
    private final ImageView arrowView2;
    private final TextView arrowText;
    /**
     * Created at most once, on the first call to setGestureEnabled(true).
     */
    private GestureDetector gestureDetector;


    public EnvelopeAdView(Context context, @NonNull Orientation orientation,
                          boolean smallStyle, boolean topClose,
                          int startShakeDelay, int repeatCount,
                          boolean shakeHintEnabled) {
        this.orientation = orientation;
        this.startDelay = startShakeDelay;
        this.repeatCount = repeatCount;
        this.topCloseVariant = topClose;
        this.shakeHintEnabled = shakeHintEnabled;
        this.context = context;
        rootView = ViewHelper.inflate(context, smallStyle ? R.layout.yd_saas_interstitial_small_envelope : R.layout.yd_saas_interstitial_envelope);
        shakeView = (ShakeView) rootView.findViewById(R.id.yd_shake_view);
        titleView = (TextView) rootView.findViewById(R.id.tv_yd_saas_custom_title);
        descView = (TextView) rootView.findViewById(R.id.tv_yd_saas_custom_des);
        actionLayout = (LinearLayout) rootView.findViewById(R.id.ll_action);
        actionButton = (TextView) rootView.findViewById(R.id.tv_yd_saas_custom_btn);
        imageView = (ImageView) rootView.findViewById(R.id.iv_yd_saas_custom_img);
        backgroundImageView = (ImageView) rootView.findViewById(R.id.iv_yd_saas_bg_img);
        videoContainer = (FrameLayout) rootView.findViewById(R.id.iv_yd_saas_custom_video);
        logoView = (ImageView) rootView.findViewById(R.id.iv_yd_saas_custom_logo);
        smallImageView = (ImageView) rootView.findViewById(R.id.iv_yd_saas_custom_img_small);
        closeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_close);
        skipView = (CountDownTextView) rootView.findViewById(R.id.tv_skip);
        skipTopView = (CountDownTextView) rootView.findViewById(R.id.tv_skip_top);
        closeImageView = (ImageView) rootView.findViewById(R.id.iv_close);
        closeTopImageView = (ImageView) rootView.findViewById(R.id.iv_close_top);
        closeView = rootView.findViewById(R.id.v_close);
        closeTopView = rootView.findViewById(R.id.v_close_top);
        arrowView1 = (ImageView) rootView.findViewById(R.id.iv_arrow1);
        arrowView2 = (ImageView) rootView.findViewById(R.id.iv_arrow2);
        arrowText = (TextView) rootView.findViewById(R.id.tv_arrow);
        cardLayout = rootView.findViewById(R.id.rl_yd_saas_ad_card);
        shakeView.setCallback(true);

        // With the top-close layout the bottom skip, close icon and close area are hidden, so only
        // the top variants returned by the getters are visible.
        if (topClose) {
            closeLayout.setVisibility(View.VISIBLE);
            skipView.setVisibility(View.GONE);
            closeImageView.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
        } else {
            closeLayout.setVisibility(View.GONE);
        }

        ImageView topBg = (ImageView) rootView.findViewById(R.id.iv_top_bg);
        ImageView bottomBg = (ImageView) rootView.findViewById(R.id.iv_bottom_bg);
        YdImageLoader.getInstance(this.context).loadImage(topBg, "https://creative.cdn.example/imgs/yd_saas_icon_envelope_top.webp");
        YdImageLoader.getInstance(this.context).loadImage(bottomBg, "https://creative.cdn.example/imgs/yd_saas_icon_envelope_bottom.webp");
    }

    /**
     * Returns null for a null view; startArrowAnimations calls it only with a non-null card.
     */
    private Animator createShakeAnimator(View view, float transLen) {
        if (view == null) {
            return null;
        }

        view.setPivotX(view.getMeasuredHeight() / 2F);
        view.setPivotY(view.getMeasuredWidth() / 2F);

        AnimatorSet set = new AnimatorSet();

        // 向上抖动动画
        ObjectAnimator animatorUp = ObjectAnimator.ofFloat(view, "translationY", 0f, -transLen);
        animatorUp.setDuration(250);
        // This child delay applies on every cycle, so even repeated plays wait 500 ms before
        // moving, and each cycle lasts about one second.
        animatorUp.setStartDelay(500);

        // 向下抖动动画
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(view, "translationY", -transLen, 0f);
        animatorDown.setDuration(250);

        // 将两个动画按顺序播放
        set.playSequentially(animatorUp, animatorDown);

        // 按剩余次数重复播放
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarts itself while more than one play remains: with repeatCount 3 the bounce
                // runs, drops to 2, runs again, drops to 1, runs a third time and stops.
                // Cancelling also ends the set, which is why reset zeroes the count first.
                if (repeatCount > 1) {
                    repeatCount--;
                    // Clears the outer delay so only the first play waits for startDelay.
                    animation.setStartDelay(0L);
                    animation.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        return set;
    }

    /**
     * 处理当有效摇动发生时执行的操作。
     * 触发操作区域的点击，恢复按钮文案并移除摇一摇视图。
     */
    private void onShakeTriggered(int firstValue, int secondValue, int thirdValue) {
        if (null != actionLayout) {
            actionLayout.performClick();
            // 显示文本
            ViewHelper.setTextView(actionButton, buttonText);
            if (null != shakeView) {
                ViewHelper.removeParent(shakeView);
            }
        }
    }

    /**
     * 处理触摸事件。
     *
     * @param view  触发触摸事件的视图对象。
     * @param event 触摸事件的详细信息。
     * @return 返回一个布尔值，表示事件是否已经被处理。
     */
    private boolean handleTouch(View view, MotionEvent event) {
        // Only wired up after setGestureEnabled(true) has created the detector, so gestureDetector
        // is never null here.
        return gestureDetector.onTouchEvent(event);
    }

    private void showSmallImage(Bitmap bitmap) {
        smallImageView.setVisibility(View.VISIBLE);
        smallImageView.setImageBitmap(bitmap);
    }


    @Override
    public AdContentBinder showContent(View view, @Nullable Drawable image) {

        // A supplied view, such as a video, takes priority and the drawable is ignored; with both
        // null, only the arrow and bounce animations start.
        if (null != view) {
            videoContainer.removeAllViews();
            videoContainer.addView(view, ViewHelper.getMatchParent());
            videoContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else if (null != image) {
            imageView.setImageDrawable(image);
            smallImageView.setImageDrawable(image);
            smallImageView.setVisibility(View.VISIBLE);

            // Vertical ads fit the whole image and fill the remaining space with a blurred copy
            // behind it, while horizontal ads crop to fill.
            if (orientation == Orientation.VERTICAL) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageUtils.setBlurImage(backgroundImageView, image);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            videoContainer.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
        startArrowAnimations();
        return this;
    }

    @Override
    public AdContentBinder setTitle(String title) {
        ViewHelper.setTextView(titleView, title);
        return this;
    }

    @Override
    public View getActionView() {
        return actionLayout;
    }

    /**
     * 设置摇一摇的阈值
     *
     * @param threshold 摇一摇阈值
     */
    public void setShakeThreshold(int threshold) {
        this.shakeThreshold = threshold;
    }

    @Override
    public void setImage(Bitmap bitmap) {
        logoView.setImageBitmap(bitmap);

    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        // Removes whatever view was clicked from its parent before the shake view is revealed.
        ViewHelper.removeParent(view);
        if (null == shakeView) {
            return;
        }
        // 是否显示摇一摇文案
        if (!shakeHintEnabled) {
            shakeView.setAlpha(0f);
            ViewGroup.LayoutParams layoutParams = shakeView.getLayoutParams();
            layoutParams.width = 1;
            shakeView.setLayoutParams(layoutParams);
        }
        shakeView.setVisibility(View.VISIBLE);
        shakeView.setCallback(!touchEnabled);
        // 设置摇一摇监听器
        shakeView.setShakeListener(shakeThreshold, (firstValue, secondValue, thirdValue) -> onShakeTriggered(firstValue, secondValue, thirdValue));
    }

    /**
     * 设置手势滑动功能是否启用
     *
     * @param enable   为true则启用，为false则禁用
     */
    public void setGestureEnabled(boolean enable) {
        // Recorded before the detector is built so onClick can pass it on to the shake view.
        touchEnabled = enable;
        try {
            if (enable) {
                if (null == gestureDetector) {
                    gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
                        private boolean scrollClicked;

                        @Override
                        public boolean onDown(@NonNull MotionEvent e) {
                            // Returning true on down makes the card's touch listener consume the
                            // gesture, so the detector also receives the move and up events that
                            // follow.
                            scrollClicked = false;
                            return true;
                        }

                        @Override
                        public void onShowPress(@NonNull MotionEvent e) {

                        }

                        @Override
                        public boolean onSingleTapUp(@NonNull MotionEvent e) {
                            if (actionLayout != null && !isTapBlocked()) {
                                actionLayout.performClick();
                            }
                            return true;
                        }

                        @Override
                        public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                            // Distances are measured from the first down event, not between moves:
                            // a drag from (100, 200) to (130, 260) gives 30 and 60, and 60 > 50
                            // triggers a click.
                            float offsetX = Math.abs(e2.getX() - e1.getX());
                            float offsetY = Math.abs(e2.getY() - e1.getY());
                            if (!scrollClicked && (offsetX > 50 || offsetY > 50)) {
                                scrollClicked = true;
                                if (actionLayout != null) {
                                    actionLayout.performClick();
                                }
                            }
                            return true;
                        }

                        @Override
                        public void onLongPress(@NonNull MotionEvent e) {
                        }

                        @Override
                        public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {

                            return true;
                        }
                    });
                    // The touch listener is attached only along with the new detector, so repeated
                    // enable calls never stack listeners.
                    cardLayout.setOnTouchListener((view, event) -> handleTouch(view, event));
                }
            } else {
                // Disabling only hides the swipe hint arrows and text; it leaves an existing
                // detector and touch listener in place.
                arrowView1.setVisibility(View.GONE);
                arrowView2.setVisibility(View.GONE);
                arrowText.setVisibility(View.GONE);
            }

        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }


    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public AdContentBinder setButtonText(String text) {
        buttonText = text;
        // The hint replaces the label only when the shake view is already visible, so calling this
        // before onClick shows the plain text; the text is stored either way for onShakeTriggered.
        if (null != shakeView && shakeView.getVisibility() == View.VISIBLE && shakeHintEnabled) {
            ViewHelper.setTextView(actionButton, "摇一摇或点击了解更多");
        } else {
            ViewHelper.setTextView(actionButton, text);
        }
        return this;
    }

    public void setTapBlocked(boolean tapBlocked) {
        this.tapBlocked = tapBlocked;
    }

    private boolean isTapBlocked() {
        return tapBlocked;
    }


    @Override
    public AdContentBinder setDescription(String description) {
        ViewHelper.setTextView(descView, description);
        return this;
    }

    @Override
    public Consumer<Bitmap> getImageConsumer() {
        return bitmap -> showSmallImage(bitmap);
    }


    /**
     * 重置动画状态。
     * 清除箭头视图的动画并取消卡片的抖动动画，
     * 同时将重复次数重置为0。
     */
    public void reset() {
        // Zeroed before the cancel so the end callback that cancel fires does not restart the
        // bounce.
        repeatCount = 0;
        if (arrowView1 != null) {
            arrowView1.clearAnimation();
        }
        if (arrowView2 != null) {
            arrowView2.clearAnimation();
        }
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
    }

    /**
     * 启动箭头视图的动画效果。
     * 为两个箭头视图添加循环的透明度动画，
     * 并在卡片布局的抖动动画未运行时按延迟启动它。
     */
    private void startArrowAnimations() {
        if (arrowView1 != null) {
            // The two arrows fade in opposite directions with the same 700 ms reversing cycle, so
            // one brightens while the other dims.
            Animation pulseAnimation = new AlphaAnimation(0.5f, 1f);
            pulseAnimation.setDuration(700);
            pulseAnimation.setFillAfter(true);
            pulseAnimation.setRepeatCount(Animation.INFINITE);
            pulseAnimation.setRepeatMode(Animation.REVERSE);
            arrowView1.startAnimation(pulseAnimation);
        }
        if (arrowView2 != null) {
            Animation pulseAnimation = new AlphaAnimation(1f, 0.5f);
            pulseAnimation.setDuration(700);
            pulseAnimation.setFillAfter(true);
            pulseAnimation.setRepeatCount(Animation.INFINITE);
            pulseAnimation.setRepeatMode(Animation.REVERSE);
            arrowView2.startAnimation(pulseAnimation);
        }

        if (null != cardLayout) {
            // 创建抖动动画
            if (shakeAnimator == null) {
                shakeAnimator = createShakeAnimator(cardLayout, DeviceUtil.dip2px(15f));
            }

            // Skipping a running animator keeps repeated showContent calls from restarting the
            // bounce mid-play; a later restart plays only as often as repeatCount still allows.
            if (!shakeAnimator.isRunning()) {
                shakeAnimator.setStartDelay(startDelay);
                shakeAnimator.start();
            }
        }
    }

    /**
     * These three getters return the top or bottom variant that matches the layout chosen in the
     * constructor.
     */
    public ImageView getCloseImageView() {
        if (topCloseVariant) {
            return closeTopImageView;
        } else {
            return closeImageView;
        }
    }

    public CountDownTextView getSkipView() {
        if (topCloseVariant) {
            return skipTopView;
        } else {
            return skipView;
        }
    }

    public View getCloseView() {
        if (topCloseVariant) {
            return closeTopView;
        } else {
            return closeView;
        }
    }
}
