/*
 * Uses a zero-size marker child to follow one ad view. When the marker is attached it tells the
 * callback, and while checking is on it polls on the UI thread every CHECK_INTERVAL until the ad
 * view is shown with some part on screen. It then reports onAdShow once. Detaching stops the
 * polling and reports onAdClosed only if a show was reported. setUuid clears the shown flag, so a
 * marker that is reused can report the next ad.
 */
package com.norrinix.loader.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * An invisible view put into an ad's view to learn when the ad is really on screen (attached and
 * at least partly visible), and when it goes away.
 */
public class EmptyView extends View {

    /** How often visibility is checked while the ad is attached, ms. */
    public static final long CHECK_INTERVAL = 200;

    public interface Callback {
        void onAdShow();

        void onAdClosed();

        void onAttachedToWindow();
    }

    private final View mAdView;
    private Callback mCallback;
    private String mUuid;
    private boolean mNeedCheckingShow;
    private boolean mShown;

    private final Runnable mCheckShow = new Runnable() {
        @Override
        public void run() {
            checkShow();
        }
    };

    public EmptyView(Context context, View adView) {
        super(context);
        mAdView = adView;
        // Zero width and height keep the marker from taking space in the ad's container.
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    /** The EmptyView already put into this container, or null. */
    public static EmptyView findEmptyView(ViewGroup container) {
        // Only direct children are searched, and the first marker found is returned.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof EmptyView) {
                return (EmptyView) child;
            }
        }
        return null;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
        // Clearing the flag lets the next checkShow report a show again for the ad with the new
        // uuid.
        mShown = false;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setNeedCheckingShow(boolean needCheckingShow) {
        mNeedCheckingShow = needCheckingShow;
        // onAttachedToWindow will not run again for a view that is already attached, so polling
        // has to start here.
        if (needCheckingShow && isAttachedToWindow()) {
            post(mCheckShow);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCallback != null) {
            mCallback.onAttachedToWindow();
        }
        if (mNeedCheckingShow) {
            post(mCheckShow);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending check first keeps it from running after the view has left the
        // window.
        removeCallbacks(mCheckShow);
        super.onDetachedFromWindow();
        if (mShown && mCallback != null) {
            mCallback.onAdClosed();
        }
    }

    private void checkShow() {
        // Polling ends once a show has been reported, when checking is turned off, or when the
        // view is detached.
        if (mShown || !mNeedCheckingShow || !isAttachedToWindow()) {
            return;
        }
        // isShown requires the ad view and all its ancestors to be visible, and
        // getGlobalVisibleRect is false when no part of it is on screen.
        if (mAdView.isShown() && mAdView.getGlobalVisibleRect(new Rect())) {
            mShown = true;
            if (mCallback != null) {
                mCallback.onAdShow();
            }
        } else {
            postDelayed(mCheckShow, CHECK_INTERVAL);
        }
    }
}
