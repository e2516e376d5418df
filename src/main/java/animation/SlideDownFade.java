/*
 * Exit effect that moves a view 250 dp down while fading its alpha from 1 to 0, with both
 * animators added to the inherited animatorSet to run at the same time.
 */
package animation;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

import transition.ViewTransition;

public class SlideDownFade extends ViewTransition {

    @Override
    public void setupAnimation(View view) {
        DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();

        // Scaling by density turns 250 dp into pixels, e.g. 500 px when density is 2.0.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0.0f, 250.0f * metrics.density);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        animatorSet.playTogether(translationY, alpha);
    }
}
