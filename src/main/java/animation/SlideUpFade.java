/*
 * Exit effect that lifts a view 250 dp up while fading its alpha from 1 to 0, with both animators
 * run together in the inherited animatorSet.
 */
package animation;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

import transition.ViewTransition;

public class SlideUpFade extends ViewTransition {

    @Override
    public void setupAnimation(View view) {
        DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();

        // A negative Y offset moves the view up; at density 2.0 it ends 500 px above its start.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0.0f, -250.0f * metrics.density);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        animatorSet.playTogether(translationY, alpha);
    }
}
