/*
 * Exit effect that moves a view 250 dp left while fading it from opaque to transparent, with both
 * animators played together in the inherited animatorSet.
 */
package animation;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

import transition.ViewTransition;

public class SlideLeftFade extends ViewTransition {

    @Override
    public void setupAnimation(View view) {
        DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();

        // The negative offset moves the view left; at density 3.0 it travels -750 px.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0.0f, -250.0f * metrics.density);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        animatorSet.playTogether(translationX, alpha);
    }
}
