/*
 * Carries a banner's width and height, its AdSenseSpec config, a close-view switch and a
 * disable-ad flag on top of NativeWithDislikeViewBinder. Most setters return this for chaining,
 * and every value defaults to zero, null or false until set.
 */
package com.norrinix.loader;

import com.norrinix.AdSenseSpec;

public class BannerPositionViewBinder extends NativeWithDislikeViewBinder {
    public int mWidth;
    public int mHeight;
    public AdSenseSpec bannerConf;
    public boolean mShowCloseView;
    public boolean mDisableAdFlag;

    public BannerPositionViewBinder setWidth(int width) {
        mWidth = width;
        return this;
    }

    public BannerPositionViewBinder setHeight(int height) {
        mHeight = height;
        return this;
    }

    public BannerPositionViewBinder setBannerConf(AdSenseSpec bannerConf) {
        this.bannerConf = bannerConf;
        return this;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public AdSenseSpec getBannerConf() {
        return bannerConf;
    }

    public boolean isShowCloseView() {
        return mShowCloseView;
    }

    public BannerPositionViewBinder setShowCloseView(boolean showCloseView) {
        mShowCloseView = showCloseView;
        return this;
    }

    public boolean isDisableAdFlag() {
        return mDisableAdFlag;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained.
     */
    public void setDisableAdFlag(boolean disableAdFlag) {
        mDisableAdFlag = disableAdFlag;
    }
}
