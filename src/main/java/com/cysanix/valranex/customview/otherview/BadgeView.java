/*
 * A white-on-red rounded count label that places itself over another view. The constructor sets
 * FrameLayout params at the top right and a count of zero, so a new badge starts hidden.
 * setTargetView moves the badge into a FrameLayout with the target, wrapping the target in a new
 * one when its parent is another kind of ViewGroup.
 */
package com.cysanix.valranex.customview.otherview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red count badge laid over a target view: setTargetView wraps the target in a FrameLayout and
 * puts the badge on top at the badge gravity. A count of zero or less hides the badge.
 */
public class BadgeView extends TextView {

    private int mBadgeCount;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        setLayoutParams(lp);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        // dip rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5, which is cut to
        // 14.
        int pad = dip(5);
        setPadding(pad, 0, pad, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dip(9));
        bg.setColor(0xFFD32F2F);
        setBackground(bg);
        setBadgeCount(0);
    }

    private int dip(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setBadgeCount(int count) {
        mBadgeCount = count;
        setText(String.valueOf(count));
        // Zero or negative counts hide the badge. The text is still set, so it holds the last
        // value.
        setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
    }

    public Integer getBadgeCount() {
        return mBadgeCount;
    }

    public void setBadgeGravity(int gravity) {
        // This casts to FrameLayout.LayoutParams, the type the constructor set.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /** Margins in dp. */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dip(left), dip(top), dip(right), dip(bottom));
        setLayoutParams(params);
    }

    public void setTargetView(View target) {
        // The badge first detaches from any earlier target, so a null target just removes it.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        ViewParent parent = target.getParent();
        // A FrameLayout parent already stacks its children, so the badge is simply added on top of
        // the target.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            // The wrapper takes the target's place and layout params at the same index, so the
            // parent lays it out as before. The target fills the wrapper, and the badge, added
            // last, draws above it. A target with no parent gets no badge.
            ViewGroup parentContainer = (ViewGroup) parent;
            int index = parentContainer.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parentContainer.removeView(target);
            FrameLayout badgeContainer = new FrameLayout(getContext());
            badgeContainer.setLayoutParams(targetParams);
            target.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parentContainer.addView(badgeContainer, index);
            badgeContainer.addView(target);
            badgeContainer.addView(this);
        }
    }
}
