/*
 * Exit effect that moves a view 250 dp right while fading it out, with the translation and the
 * fade played together in the inherited animatorSet.
 */
package animation;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

import transition.ViewTransition;

public class SlideRightFade extends ViewTransition {

    @Override
    public void setupAnimation(View view) {
        DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();

        // The density factor converts dp to px: 250 × 1.5 gives 375 px on a 1.5 density screen.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0.0f, 250.0f * metrics.density);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        animatorSet.playTogether(translationX, alpha);
    }
}
