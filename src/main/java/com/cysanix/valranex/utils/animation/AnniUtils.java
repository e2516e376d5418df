/*
 * Slides a view sideways over 300 ms from offset p1 to p2 pixels, then makes the end position
 * stick.
 */
package com.cysanix.valranex.utils.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a panel sideways and leaves it where the slide ends.
 */
public class AnniUtils {

    public static void slideview(final float p1, final float p2, final View view) {
        TranslateAnimation animation = new TranslateAnimation(p1, p2, 0, 0);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation moves only the drawing and does not keep its end state, so it is
                // cleared and p2 is added to the view's real translation.
                view.clearAnimation();
                view.setTranslationX(view.getTranslationX() + p2);
            }
        });
        view.startAnimation(animation);
    }
}
