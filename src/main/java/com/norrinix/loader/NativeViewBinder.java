/*
 * Holds layout and view ids as public int fields with fluent setters and plain getters; each
 * setter only stores its value and returns this, so a whole binder is built in one chain. An id of
 * 0, the field default, marks a view the layer leaves unbound, and a null logo params is likewise
 * left unset. Setters return NativeViewBinder, so a chain started on a subclass continues as the
 * base type and the subclass's own fields are set apart.
 */
package com.norrinix.loader;

import android.widget.FrameLayout;

/**
 * Tells the layer how to draw a native ad: the layout to inflate and the ids of the views in it
 * that take the ad's picture, video, texts and marks. An id left at 0 is not bound.
 */
public class NativeViewBinder {

    /**
     * Default 0, like every id below, until a setter or direct assignment changes it.
     */
    public int mLayoutId;
    public int mMainImageView;
    /**
     * The three group slots are separate fields with no shared list; each is bound on its own.
     */
    public int mGroupImageView1;
    public int mGroupImageView2;
    public int mGroupImageView3;
    public int mIconImageView;
    public int mVideoView;
    public int mCreativeButton;
    public int mTitleTextView;
    public int mDescTextView;
    public int mAdFlagTextView;
    public int mAdSourceLogoView;
    public int mAdFlagImageView;
    public int mAppNameTextView;
    public int mAdSourceTextView;
    public int mAdSourceView;
    /**
     * The only non-int setting; it stays null unless set.
     */
    public FrameLayout.LayoutParams mGdtAdLogoParams;

    /**
     * Returns the same binder, not a copy, so every call in a chain writes into one object.
     */
    public NativeViewBinder setLayoutId(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    public NativeViewBinder setMainImageView(int id) {
        mMainImageView = id;
        return this;
    }

    public int getMainImageView() {
        return mMainImageView;
    }

    public NativeViewBinder setGroupImageView1(int id) {
        mGroupImageView1 = id;
        return this;
    }

    public int getGroupImageView1() {
        return mGroupImageView1;
    }

    public NativeViewBinder setGroupImageView2(int id) {
        mGroupImageView2 = id;
        return this;
    }

    public int getGroupImageView2() {
        return mGroupImageView2;
    }

    public NativeViewBinder setGroupImageView3(int id) {
        mGroupImageView3 = id;
        return this;
    }

    public int getGroupImageView3() {
        return mGroupImageView3;
    }

    public NativeViewBinder setIconImageView(int id) {
        mIconImageView = id;
        return this;
    }

    public int getIconImageView() {
        return mIconImageView;
    }

    /**
     * Like every setter, it performs no check; any int, including an id not present in the layout,
     * is stored as given.
     */
    public NativeViewBinder setVideoView(int id) {
        mVideoView = id;
        return this;
    }

    public int getVideoView() {
        return mVideoView;
    }

    public NativeViewBinder setCreativeButton(int id) {
        mCreativeButton = id;
        return this;
    }

    public int getCreativeButton() {
        return mCreativeButton;
    }

    public NativeViewBinder setTitleTextView(int id) {
        mTitleTextView = id;
        return this;
    }

    public int getTitleTextView() {
        return mTitleTextView;
    }

    public NativeViewBinder setDescTextView(int id) {
        mDescTextView = id;
        return this;
    }

    public int getDescTextView() {
        return mDescTextView;
    }

    public NativeViewBinder setAdFlagTextView(int id) {
        mAdFlagTextView = id;
        return this;
    }

    public int getAdFlagTextView() {
        return mAdFlagTextView;
    }

    public NativeViewBinder setAdSourceLogoView(int id) {
        mAdSourceLogoView = id;
        return this;
    }

    public int getAdSourceLogoView() {
        return mAdSourceLogoView;
    }

    public NativeViewBinder setAdFlagImageView(int id) {
        mAdFlagImageView = id;
        return this;
    }

    public int getAdFlagImageView() {
        return mAdFlagImageView;
    }

    public NativeViewBinder setAppNameTextView(int id) {
        mAppNameTextView = id;
        return this;
    }

    public int getAppNameTextView() {
        return mAppNameTextView;
    }

    public NativeViewBinder setAdSourceTextView(int id) {
        mAdSourceTextView = id;
        return this;
    }

    public int getAdSourceTextView() {
        return mAdSourceTextView;
    }

    public NativeViewBinder setAdSourceView(int id) {
        mAdSourceView = id;
        return this;
    }

    public int getAdSourceView() {
        return mAdSourceView;
    }

    /** Where GDT's own logo goes over the ad; null keeps the network's default. */
    public NativeViewBinder setGdtAdLogoParams(FrameLayout.LayoutParams params) {
        // The binder keeps the caller's LayoutParams object itself, so later changes to it show
        // through.
        mGdtAdLogoParams = params;
        return this;
    }

    /**
     * Returns the stored object itself, null when never set.
     */
    public FrameLayout.LayoutParams getGdtAdLogoParams() {
        return mGdtAdLogoParams;
    }
}
