/*
 * Stand-in for FlycoAnimation's BaseAnimatorSet (not served), under the name the code extends: a
 * set of property animators that a subclass fills for a view in setupAnimation and that playOn
 * runs on that view. FlycoDialog's BaseDialog plays one when it shows and one when it dismisses.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class ViewTransition {

    public AnimatorSet animatorSet = new AnimatorSet();
    public long duration = 500;
    private Animator.AnimatorListener listener;

    public abstract void setupAnimation(View view);

    public ViewTransition duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewTransition listener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void playOn(View view) {
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        animatorSet = new AnimatorSet();
        setupAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
