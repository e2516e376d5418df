/*
 * Lays a transparent, full-size layer over a splash ad that shows one of several Lottie hint
 * animations and decides which touches it swallows. Callers call setAdContainerHeight before
 * bindView, since bindView reads adFullScreen to place the shake widgets, and they register the
 * shake listener before a shake can fire. bindView stores the skip view, rolls the intercept
 * chance and picks the animation from the cover's style and size. Style "4" also starts a shake
 * sensor that notifies the listener and is stopped within 8 seconds. onTouchEvent then hands some
 * touches to the standard View handling and consumes the rest.
 */
package com.norrinix.loader.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrinix.CoverInfo;
import com.norrinix.common.Device;
import com.norrinix.Logger;
import com.norrinix.ShakeSensorUtils;
import com.norrinix.ThreadUtils;
import com.norrinix.AppNameProvider;
import com.norrinix.loader.R;
import com.airbnb.lottie.LottieAnimationView;

import java.util.Random;

public class SplashCoverView extends FrameLayout {
    public static final String TAG = "SplashCoverView";
    public View splashClickBar;
    public LottieAnimationView animationView;
    public LottieAnimationView yaoyiyaoAnimationView;
    public TextView splashShakeText;
    public View skipView;
    /**
     * Set on each bindView call; when true, every touch goes to the standard View handling instead
     * of being consumed.
     */
    public boolean intercept;
    /**
     * Defaults to true, so the shake widgets keep their layout margins unless setAdContainerHeight
     * reports a shorter container.
     */
    public boolean adFullScreen = true;
    public SplashCoverViewShakeListener splashCoverViewShakeListener;

    public SplashCoverView(Context context) {
        this(context, null);
    }

    public SplashCoverView(Context context,
                             AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashCoverView(Context context,
                             AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(context.getResources()
            .getColor(android.R.color.transparent));
        setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
        // Inflating with this view as the root attaches the layout as children and returns this
        // view, so the lookups below search this view's own subtree.
        View abstractClickView = LayoutInflater.from(context).inflate(R.layout.reaper_splash_bar_layout, this);
        splashClickBar = abstractClickView.findViewById(R.id.reaper_splash_click_bar);
        animationView = (LottieAnimationView)abstractClickView.findViewById(R.id.animation_view);
        yaoyiyaoAnimationView = (LottieAnimationView)abstractClickView.findViewById(R.id.yaoyiyao_animation_view);
        // A repeat count of 5 plays the animation once and then repeats it five more times.
        yaoyiyaoAnimationView.setRepeatCount(5);
        splashShakeText = (TextView)abstractClickView.findViewById(R.id.yaoyiyao_static_text);
    }

    /**
     * Compares the raw screen coordinates of the touch with the view's on-screen rectangle, edges
     * included. For example, a 50x40 view at (100,200) accepts x from 100 to 150 and y from 200 to
     * 240. A null view never matches, which covers skipView before bindView has run.
     */
    private boolean isTouchInView(View view, MotionEvent event) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        float x = event.getRawX();
        float y = event.getRawY();

        if (x < left
                || x > left + view.getWidth()
                || y < top
                || y > top + view.getHeight()) {
            Logger.debug(TAG, "click false");
            return false;
        } else {
            Logger.debug(TAG, "click true");
            return true;
        }
    }

    /**
     * 根据策略随机值，判断是否需要拦截
     */
    private boolean mayIntercept(CoverInfo coverInfo) {
        if (coverInfo == null) {
            return false;
        }

        try {
            // The ratio is a percentage. nextInt(100) yields 0 to 99, so a ratio of 30 intercepts
            // on draws 0 to 29, about 30% of binds. A ratio of 0 never intercepts and 100 always
            // does. A null or non-numeric ratio makes parseInt throw, and the catch returns false.
            int randomValue = Integer.parseInt(coverInfo.getRatio());
            if (new Random().nextInt(100) < randomValue) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void operateDeviceShake(final String shakeDelta) {
        // A new sensor helper is created on every call, so each bindView with style "4" starts its
        // own sensor.
        final ShakeSensorUtils shakeUtils = new ShakeSensorUtils(getContext());
        try {
            Logger.debug(TAG, "adFullScreen:" + adFullScreen + ",shakeDelta," + shakeDelta);
            // For a container shorter than the screen, bottom margins from the dimens are applied
            // to the text and the icon. The casts require RelativeLayout parents; a failed cast
            // lands in the catch below.
            if (!adFullScreen) {
                Resources resources = getContext().getResources();
                RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams)splashShakeText.getLayoutParams();
                layoutParams.bottomMargin = resources.getDimensionPixelSize(
                    R.dimen.reaper_splash_yaoyiyao_bottom_margin);
                splashShakeText.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams animationParams =
                    (RelativeLayout.LayoutParams)yaoyiyaoAnimationView.getLayoutParams();
                animationParams.bottomMargin = resources.getDimensionPixelSize(
                    R.dimen.reaper_splash_yaoyiyao_icon_bottom_margin);
                yaoyiyaoAnimationView.setLayoutParams(animationParams);
            }

            // The threshold is 10 times the parsed multiplier. For example, "1.5" gives 15. An
            // empty string keeps the multiplier at 1, so the threshold is 10; null or an
            // unparsable value also leaves 10.
            float degree = 10; // 默认阈值
            if (shakeDelta != null) {
                try {
                    float multiple = 1.0f;
                    if (shakeDelta != null && shakeDelta.length() != 0) {
                        multiple = Float.parseFloat(shakeDelta);
                    }
                    degree = 10 * multiple;
                } catch (Throwable ex) {
                    Logger.debug(TAG, "degree parse error::" + ex.getMessage());
                }
            }
            Logger.debug(TAG, "degree:" + degree);
            shakeUtils.setThreshold(degree);
            shakeUtils.start();
            shakeUtils.setSensorListener(new ShakeSensorUtils.SensorListener() {
                @Override
                public void onSensorChanged() {
                    Logger.debug(TAG, "onSensorChanged");
                    setSoundEffectsEnabled(false);
                    splashShakeText.setSoundEffectsEnabled(false);
                    if (splashCoverViewShakeListener != null) {
                        splashCoverViewShakeListener.shaking();
                    }
                    // stop() may run twice: here on the first trigger and again from the delayed task
                    // in finally. The delayed call is wrapped in its own try for that reason.
                    shakeUtils.stop();
                }
            });
        } catch (Throwable e) {
            Logger.debug(TAG, "operateDeviceShake error:" + e.getMessage());
        } finally {
            // Runs even when setup threw, so stop() is always scheduled 8 seconds after this call.
            ThreadUtils.runOnUiThreadDelayed(new ThreadUtils.UiTask() {
                @Override
                public void run() {
                    try {
                        shakeUtils.stop();
                    } catch (Throwable ex) {
                        Logger.debug(TAG, "release sensor error:" + ex.getMessage());
                    }
                }
            }, 8 * 1000);
        }
    }

    private void setAnimation(CoverInfo coverInfo) {
        if (coverInfo != null) {
            String style = coverInfo.getStyle();
            // A non-empty system property named debug.reaper.open_shake_style replaces the style
            // that came with the cover info.
            String force_shake_style = Device.getSystemProperty("debug.reaper.open_shake_style", "");
            if (force_shake_style != null && force_shake_style.length() > 0) {
                style = force_shake_style;
            }
            String coverSize = coverInfo.getSize();
            Logger.debug(TAG, "style:" + style + ",size:" + coverSize);
            // For the shake style, the size string carries the multiplier after "size_". For
            // example, "size_1.5" becomes "1.5", which gives a threshold of 15 in
            // operateDeviceShake.
            if ("4".equals(style)) {
                String shakeDelta = coverSize;
                if (coverSize != null && coverSize.length() > 0) {
                    shakeDelta = coverSize.replace("size_", "");
                }
                yaoyiyaoAnimationView.setVisibility(VISIBLE);
                splashShakeText.setVisibility(VISIBLE);
                operateDeviceShake(shakeDelta);
                yaoyiyaoAnimationView.setAnimation("reaper_lottie_splash_yaoyiyao.json");
                startAnimation(yaoyiyaoAnimationView);
            } else if ("3".equals(style)) {
                String animationFile = "reaper_lottie_splash_shouzhi.json";
                // Only the exact strings "size_1.5" and "size_1.2" choose a sized file; any other
                // size, null included, keeps the base file.
                if ("size_1.5".equals(coverSize)) {
                    animationFile = "reaper_lottie_splash_shouzhi15.json";
                } else if ("size_1.2".equals(coverSize)) {
                    animationFile = "reaper_lottie_splash_shouzhi12.json";
                }
                animationView.setVisibility(VISIBLE);
                animationView.setAnimation(animationFile);
                startAnimation(animationView);
            } else if ("2".equals(style)) {
                String animationFile = "reaper_lottie_splash_sanjiaoxing.json";
                if ("size_1.5".equals(coverSize)) {
                    animationFile = "reaper_lottie_splash_sanjiaoxing15.json";
                } else if ("size_1.2".equals(coverSize)) {
                    animationFile = "reaper_lottie_splash_sanjiaoxing12.json";
                }
                animationView.setVisibility(VISIBLE);
                animationView.setAnimation(animationFile);
                startAnimation(animationView);
            } else if ("1".equals(style)){
                String animationFile = "reaper_lottie_splash_jiantou.json";
                if ("size_1.5".equals(coverSize)) {
                    animationFile = "reaper_lottie_splash_jiantou15.json";
                } else if ("size_1.2".equals(coverSize)) {
                    animationFile = "reaper_lottie_splash_jiantou12.json";
                }
                animationView.setVisibility(VISIBLE);
                animationView.setAnimation(animationFile);
                startAnimation(animationView);
            } else {
                // 不展开动效
                String animationFile = "reaper_lottie_splash_jiantou.json";
                if ("size_1.5".equals(coverSize)) {
                    animationFile = "reaper_lottie_splash_jiantou15.json";
                } else if ("size_1.2".equals(coverSize)) {
                    animationFile = "reaper_lottie_splash_jiantou12.json";
                }
                animationView.setVisibility(VISIBLE);
                animationView.setAnimation(animationFile);
            }
        }
    }

    private void startAnimation(final LottieAnimationView view) {
        // Playback is posted with a 100 ms delay on the target view's own message queue.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.playAnimation();
            }
        }, 100);
    }

    /**
     * skipView and intercept are stored before setAnimation runs. Calling this again rolls
     * intercept anew and, for style "4", starts another sensor.
     */
    public void bindView(View skipView, CoverInfo coverInfo) {
        this.skipView = skipView;
        intercept = mayIntercept(coverInfo);
        setAnimation(coverInfo);
        Logger.debug(TAG, "intercept " + intercept);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.debug(TAG, "onTouchEvent");
        // Checks run in order: the skip view, then the intercept roll, then the visible tap
        // animation, then the shake text. The first match hands the touch to the standard View
        // handling.
        if (isTouchInView(skipView, event)) {
            Logger.debug(TAG, "skipView clicked");
            return super.onTouchEvent(event);
        }
        if (intercept) {
            Logger.debug(TAG, "intercept 4 clicked");
            return super.onTouchEvent(event);
        }
        if (animationView.getVisibility() == VISIBLE && isTouchInView(animationView, event)) {
            Logger.debug(TAG, "animationView clicked");
            return super.onTouchEvent(event);
        }
        if (yaoyiyaoAnimationView.getVisibility() == VISIBLE && isTouchInView(splashShakeText, event)) {
            Logger.debug(TAG, "splashShakeText clicked");
            return super.onTouchEvent(event);
        }
        // Returning true consumes the touch, so dispatch stops at this cover.
        return true;
    }

    public void setAdContainerHeight(int adContainerHeight) {
        Context context = getContext();
        int screenHeight = Device.getScreenHeight(context);
        int statusBarHeight = AppNameProvider.getStatusBarHeight(context);
        // Counts as full screen when the container plus the status bar reach the screen height.
        // For example, with a 1920 screen and a 72 status bar, a container of 1848 gives true and
        // a container of 1600 gives false.
        adFullScreen = (adContainerHeight + statusBarHeight >= screenHeight);
        Logger.debug(TAG, "adFullScreen:" + adFullScreen + ",adContainerHeight:" + adContainerHeight
                + ",statusBarHeight:" + statusBarHeight + ",screenHeight:" + screenHeight);
    }

    public void setSplashCoverViewShakeListener(SplashCoverViewShakeListener splashCoverViewShakeListener) {
        // The listener is read only when the sensor fires, so it can still be set after bindView,
        // as long as that happens before a shake.
        this.splashCoverViewShakeListener = splashCoverViewShakeListener;
    }

    public interface SplashCoverViewShakeListener {
        void shaking();
    }
}
