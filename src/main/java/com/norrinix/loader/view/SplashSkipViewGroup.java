/*
 * Builds a splash ad's skip button: white text on a translucent rounded background, with sizes
 * multiplied by a scale factor, placed in one corner of a container. The caller sets the seconds
 * with setCountNum, and beginCountDown then lowers them once a second on the main looper and calls
 * the listener at 0. A click and detaching from the window both drop any pending tick, which stops
 * the count. The button starts out gone until setSkipViewVisible(true) is called.
 */
package com.norrinix.loader.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrinix.DensityUtil;
import com.norrinix.loader.AdInfo;

/**
 * The skip button of a splash ad, in one of the corners ("LU", "RU", "LD", "RD"; top right when
 * not given), counting the seconds down when asked to.
 */
public class SplashSkipViewGroup extends FrameLayout {

    public interface SkipViewClickListener {
        void onSkipViewClicked();
    }

    public interface SkipCountDownListener {
        void onAdTimeOver();
    }

    private final TextView mSkipText;
    private final String mPosition;
    private final float mScale;
    /**
     * Every tick is posted to this handler, so removeCallbacksAndMessages(null) cancels the whole
     * countdown.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCountDown = true;
    private int mCountNum;

    private SplashSkipViewGroup(Context context, String position, float scale) {
        super(context);
        // Example: null gives "RU", the top right corner.
        mPosition = position == null ? "RU" : position;
        mScale = scale;
        mSkipText = new TextView(context);
        mSkipText.setTextColor(Color.WHITE);
        // The text size is in sp, so a scale of 1.5 gives 18.
        mSkipText.setTextSize(12 * scale);
        mSkipText.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x66000000);
        // Corner radius and padding are dp values multiplied by the scale and then converted to
        // pixels.
        background.setCornerRadius(DensityUtil.dpToPx(context, 14 * scale));
        mSkipText.setBackground(background);
        int padH = DensityUtil.dpToPx(context, 10 * scale);
        int padV = DensityUtil.dpToPx(context, 4 * scale);
        mSkipText.setPadding(padH, padV, padH, padV);
        addView(mSkipText);
        setVisibility(GONE);
    }

    /**
     * A skip button for the activity; size is a size class like "size_1.2" (1.0 when not given).
     * Null when there is no activity to draw in.
     */
    public static SplashSkipViewGroup get(Activity activity, String position, String size) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        float scale = 1f;
        // Example: "size_1.2" gives 1.2, "size_big" fails to parse and falls back to 1, and a
        // string without the prefix keeps 1.
        if (size != null && size.startsWith("size_")) {
            try {
                scale = Float.parseFloat(size.substring("size_".length()));
            } catch (NumberFormatException ignored) {
                scale = 1f;
            }
        }
        return new SplashSkipViewGroup(activity, position, scale);
    }

    /** Whether the button shows the seconds left. */
    public void initParams(AdInfo adInfo, boolean countDown) {
        // The new setting shows on the label the next time it is redrawn, by setCountNum or by a
        // tick.
        mCountDown = countDown;
    }

    /** Puts the button into the splash frame at its corner. */
    public void setContainerViewParams(View container) {
        if (!(container instanceof ViewGroup)) {
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the first and last letters matter: "LD" gives left and bottom, and any code that
        // does not start with L or end with D goes to the right and to the top.
        boolean left = mPosition.startsWith("L");
        boolean bottom = mPosition.endsWith("D");
        lp.gravity = (left ? Gravity.LEFT : Gravity.RIGHT) | (bottom ? Gravity.BOTTOM : Gravity.TOP);
        int margin = DensityUtil.dpToPx(getContext(), 16);
        lp.setMargins(margin, margin, margin, margin);
        // A view that still has a parent cannot be added to another one, so it is removed from its
        // old parent first.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ((ViewGroup) container).addView(this, lp);
    }

    public void setSkipViewClickListener(final SkipViewClickListener listener) {
        mSkipText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the ticks first means onAdTimeOver cannot fire after the user has
                // skipped.
                mHandler.removeCallbacksAndMessages(null);
                if (listener != null) {
                    listener.onSkipViewClicked();
                }
            }
        });
    }

    /** Seconds to count down from. */
    public void setCountNum(int countNum) {
        mCountNum = countNum;
        showCount();
    }

    public void setSkipViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** Counts down once a second; at 0 the listener hears that the ad's time is over. */
    public void beginCountDown(final SkipCountDownListener listener) {
        // Clears any earlier countdown so that two never run at the same time.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: starting at 5, the first tick after 1 s shows 4, and after 5 s the
                // label shows plain text and the listener is called; a start of 0 drops to -1 and
                // ends on the first tick.
                mCountNum--;
                showCount();
                if (mCountNum <= 0) {
                    if (listener != null) {
                        listener.onAdTimeOver();
                    }
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    private void showCount() {
        // Example: a count of 3 shows "跳过 3"; a count of 0 or less, or countdown turned off, shows
        // "跳过" alone.
        mSkipText.setText(mCountDown && mCountNum > 0 ? "跳过 " + mCountNum : "跳过");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping pending ticks means a button that has been removed never calls onAdTimeOver.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
