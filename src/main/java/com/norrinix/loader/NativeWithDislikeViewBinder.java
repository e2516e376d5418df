package com.norrinix.loader;

/**
 * A {@link NativeViewBinder} whose layout has a close ("dislike") view, with the picture it shows
 * (-1 keeps the layout's own).
 */
public class NativeWithDislikeViewBinder extends NativeViewBinder {

    public int mAdCloseView;
    public int mCloseViewResID = -1;

    public NativeWithDislikeViewBinder setAdCloseView(int id) {
        mAdCloseView = id;
        return this;
    }

    public int getAdCloseView() {
        return mAdCloseView;
    }

    public NativeWithDislikeViewBinder setCloseViewResID(int resId) {
        mCloseViewResID = resId;
        return this;
    }

    public int getCloseViewResID() {
        return mCloseViewResID;
    }
}
