/*
 * Stand-in for the FlycoAnimation exit effect the dialogs dismiss with (not served; also named
 * ShowAnimator in the code, pointed here): the view shrinks to half size while fading out.
 */
package exitanim;

import android.animation.ObjectAnimator;
import android.view.View;

import transition.ViewTransition;

public class ScaleAnimator extends ViewTransition {

    @Override
    public void setupAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.5f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.5f),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
    }
}
