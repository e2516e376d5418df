/*
 * Describes a banner placement: a placement id plus a required preset size, with optional width
 * and height, a dislike-button switch and an ad-flag switch. The nested AdSize enum maps each
 * preset one-to-one onto a BannerPositionPolicy.AdSize, and both the enum's toString and this
 * class's toString report that mapped value. Construct with an id and a size, then chain the
 * setters, which each return this; fields that are never set keep their defaults.
 */
package com.norrinix.loader.adspace;

import com.norrinix.ArgumentChecks;
import com.norrinix.loader.policy.BannerPositionPolicy;

/**
 * Banner 广告位类
 */
public class ReaperBannerPositionAdSpace extends ReaperAdSpace {

    /**
     * Set only by the constructor, after the null check there; no setter replaces it.
     */
    public AdSize mAdSize;
    /**
     * Stays 0 until setWidth is called, and mHeight works the same way with setHeight.
     */
    public int mWidth;
    public int mHeight;
    /**
     * Defaults to true, so the dislike button shows unless showDislikeView(false) is chained.
     */
    public boolean mShowDislikeView = true;
    /**
     * Starts false; disableAdFlag() is the only method that changes it, and it only ever sets it
     * to true.
     */
    public boolean mDisableAdFlag;

    /**
     * 广告位大小枚举
     */
    public enum AdSize {
        /** 宽690高388*/
        AD_SIZE_W690xH388(BannerPositionPolicy.AdSize.AD_SIZE_W690xH388),
        /** 宽600高400大图*/
        AD_SIZE_W600xH400(BannerPositionPolicy.AdSize.AD_SIZE_W600xH400),
        /** 宽600高300大图*/
        AD_SIZE_W600xH300(BannerPositionPolicy.AdSize.AD_SIZE_W600xH300),
        /** 宽600高260大图*/
        AD_SIZE_W600xH260(BannerPositionPolicy.AdSize.AD_SIZE_W600xH260),
        /** 宽600高260大图 左文右图布局*/
        AD_SIZE_W600xH260_L_TEXT_R_PICTURE(
                BannerPositionPolicy.AdSize.AD_SIZE_W600xH260_L_TEXT_R_PICTURE),
        /** 宽600高150大图*/
        AD_SIZE_W600xH150(BannerPositionPolicy.AdSize.AD_SIZE_W600xH150),
        /** 宽600高150大图 左文右图布局*/
        AD_SIZE_W600xH150_L_TEXT_R_PICTURE(
                BannerPositionPolicy.AdSize.AD_SIZE_W600xH150_L_TEXT_R_PICTURE),
        /** 宽640高100大图*/
        AD_SIZE_W640xH100(BannerPositionPolicy.AdSize.AD_SIZE_W640xH100),
        /** 宽640高100大图 左文右图布局*/
        AD_SIZE_W640xH100_L_TEXT_R_PICTURE(
                BannerPositionPolicy.AdSize.AD_SIZE_W640xH100_L_TEXT_R_PICTURE),
        /** 宽600高90大图*/
        AD_SIZE_W600xH90(BannerPositionPolicy.AdSize.AD_SIZE_W600xH90),
        /** 宽600高90大图 左文右图布局*/
        AD_SIZE_W600xH90_L_TEXT_R_PICTURE(
                BannerPositionPolicy.AdSize.AD_SIZE_W600xH90_L_TEXT_R_PICTURE),
        /** 宽300高200大图*/
        AD_SIZE_W300xH200(BannerPositionPolicy.AdSize.AD_SIZE_W300xH200),
        /** 宽300高200大图 黑色*/
        AD_SIZE_W300xH200_BLACK(BannerPositionPolicy.AdSize.AD_SIZE_W300xH200_BLACK),
        /** 宽600高540大图*/
        AD_SIZE_W600xH540(BannerPositionPolicy.AdSize.AD_SIZE_W600xH540),
        /** 宽600高540大图 半透明*/
        AD_SIZE_W600xH540_TRANSPARENT(BannerPositionPolicy.AdSize.AD_SIZE_W600xH540_TRANSPARENT),
        /** 竖向 标题 描述在图下方*/
        AD_SIZE_VERTICAL_TITLE_DESC_BELOW_IMAGE(
                BannerPositionPolicy.AdSize.AD_SIZE_VERTICAL_TITLE_DESC_BELOW_IMAGE),
        /** 竖向 标题在图下方*/
        AD_SIZE_VERTICAL_TITLE_BELOW_IMAGE(
                BannerPositionPolicy.AdSize.AD_SIZE_VERTICAL_TITLE_BELOW_IMAGE),
        /** 竖向 标题在底部*/
        AD_SIZE_VERTICAL_TITLE_ON_BOTTOM(
                BannerPositionPolicy.AdSize.AD_SIZE_VERTICAL_TITLE_ON_BOTTOM);
        /**
         * The policy-level size this preset forwards to; getAdSize and toString both read it.
         */
        public BannerPositionPolicy.AdSize mAdSize;

        AdSize(BannerPositionPolicy.AdSize size) {
            this.mAdSize = size;
        }

        public BannerPositionPolicy.AdSize getAdSize() {
            return mAdSize;
        }

        @Override
        public String toString() {
            // Prints the wrapped policy value rather than this constant's own name, so the
            // banner's toString shows the policy's text for mAdSize.
            return mAdSize.toString();
        }
    }

    /**
     * 固定的广告位大小
     */
    public ReaperBannerPositionAdSpace(String posId, AdSize adSize) {
        // super(posId) runs the posId check before the adSize check, so a bad id is reported
        // first.
        super(posId);
        ArgumentChecks.checkNotNull(adSize, "adSize不能为null");
        this.mAdSize = adSize;
    }

    /**
     * 不显示广告标识
     */
    public ReaperBannerPositionAdSpace disableAdFlag() {
        // Returns this so calls chain, e.g. new ReaperBannerPositionAdSpace(id,
        // AdSize.AD_SIZE_W600xH300).disableAdFlag().setWidth(600).
        mDisableAdFlag = true;
        return this;
    }

    /**
     * @param isShow 是否显示不感兴趣按钮，默认为 true
     */
    public ReaperBannerPositionAdSpace showDislikeView(boolean isShow) {
        mShowDislikeView = isShow;
        return this;
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * 设置宽度，必须大于0
     */
    public ReaperBannerPositionAdSpace setWidth(int width) {
        // The check requires width > 0: setWidth(600) passes and stores 600, while setWidth(0) or
        // a negative value fails the check.
        ArgumentChecks.checkArgument(width > 0, "width必须大于0");
        mWidth = width;
        return this;
    }

    /**
     * 设置高度，必须大于0
     */
    public ReaperBannerPositionAdSpace setHeight(int height) {
        // Same rule as setWidth: setHeight(300) passes, 0 or below fails the check.
        ArgumentChecks.checkArgument(height > 0, "height必须大于0");
        mHeight = height;
        return this;
    }

    public boolean isShowDislikeView() {
        return mShowDislikeView;
    }

    public boolean isDisableAdFlag() {
        return mDisableAdFlag;
    }

    @Override
    public String toString() {
        // Lists every field, including width and height as 0 when their setters were never called.
        return "ReaperBannerPositionAdSpace{" + "mAdSize=" + mAdSize + ", mWidth=" + mWidth
                + ", mHeight=" + mHeight + ", mShowDislikeView=" + mShowDislikeView
                + ", mDisableAdFlag=" + mDisableAdFlag + ", mPosId='" + mPosId + '\'' + '}';
    }
}
