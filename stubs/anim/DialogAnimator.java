/*
 * Stand-in for the FlycoAnimation enter effect the dialogs show with (not served; the code names
 * it DialogAnimator in several packages, all pointed here): the view grows from half size while
 * fading in.
 */
package anim;

import android.animation.ObjectAnimator;
import android.view.View;

import transition.ViewTransition;

public class DialogAnimator extends ViewTransition {

    @Override
    public void setupAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
    }
}
