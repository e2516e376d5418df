/*
 * Draws one filled circle whose radius a ValueAnimator moves between two values. Reveal grows it
 * from a point until it covers the whole view, and hide shrinks it from covering size down to a
 * small radius. Both public calls go through animateCircle. That method stores the centre, colour
 * and current radius in fields that onDraw reads on each frame.
 */
package com.cysanix.valranex.customview.circulareverl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A coloured circle over the screen that grows from a point (reveal) or shrinks into one (hide),
 * the self-service screen's transition to and from a service page.
 */
public class CircularRevealView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cx, cy, radius;

    public CircularRevealView(Context context) {
        super(context);
    }

    public CircularRevealView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is the distance from the point to the farthest corner, so a circle of this radius
     * covers the whole view. For example, a 1080×1920 view and point (100, 200) give hypot(980,
     * 1720) ≈ 1980. It uses the current size, so it needs the view laid out.
     */
    private float fullRadius(int x, int y) {
        float w = Math.max(x, getWidth() - x);
        float h = Math.max(y, getHeight() - y);
        return (float) Math.hypot(w, h);
    }

    public void reveal(int x, int y, int color, int startRadius, long duration,
                       Animator.AnimatorListener listener) {
        animateCircle(x, y, color, startRadius, fullRadius(x, y), duration, listener, false);
    }

    public void hide(int x, int y, int color, int endRadius, long duration,
                     Animator.AnimatorListener listener) {
        animateCircle(x, y, color, fullRadius(x, y), endRadius, duration, listener, true);
    }

    private void animateCircle(int x, int y, int color, float from, float to, long duration,
                               final Animator.AnimatorListener listener, final boolean hideAtEnd) {
        cx = x;
        cy = y;
        paint.setColor(color);
        // The view is made visible before starting, since hide leaves it invisible at the end of
        // its animation.
        setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // Only a hide ends invisible; a reveal leaves the full-colour circle on screen. The
        // caller's listener is registered after this one.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (hideAtEnd) {
                    setVisibility(View.INVISIBLE);
                }
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
