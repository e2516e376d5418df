package com.norrinix.loader;

/**
 * A {@link NativeWithDislikeViewBinder} for the interstitial template, whose layout has a
 * background view drawn from the ad's picture; 0 leaves it unbound.
 */
public class InteractTemplateViewBinder extends NativeWithDislikeViewBinder {

    public int mBackgroundView;

    public int getBackgroundView() {
        return mBackgroundView;
    }
}
