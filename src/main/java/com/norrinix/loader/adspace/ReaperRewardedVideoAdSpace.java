/*
 * Describes a rewarded-video placement: the placement id plus display orientation, an optional
 * ServerVerificationOptions for server-side callback checks, and deprecated reward name, reward
 * amount and user id fields. Each setter stores its argument unchanged and returns this, so calls
 * chain, for example new
 * ReaperRewardedVideoAdSpace(id).setOrientation(HORIZONTAL).setServerVerificationOptions(options).
 */
package com.norrinix.loader.adspace;

/**
 * 激励视频广告位类
 *
 */
public class ReaperRewardedVideoAdSpace extends ReaperAdSpace {

    /**
     * 垂直
     */
    public static final int VERTICAL = 1;

    /**
     * 水平
     */
    public static final int HORIZONTAL = 2;

    /**
     * 展示方向，默认竖屏展示
     */
    public int orientation = VERTICAL;
    /**
     * 激励视频广告奖励名称
     */
    public String rewardName;

    /**
     * 激励视频广告奖励数量
     */
    public int rewardAmount;

    /**
     * 自定义用户ID
     */
    public String userID;

    /**
     * 服务端回调验证参数
     */
    public ServerVerificationOptions mServerVerificationOptions;

    public ReaperRewardedVideoAdSpace(String posId) {
        // Only the posId check applies; orientation starts at VERTICAL (1), rewardAmount at 0, and
        // the other fields at null.
        super(posId);
    }

    /**
     * 设置展示方向，取值 VERTICAL 或 HORIZONTAL
     */
    public ReaperRewardedVideoAdSpace setOrientation(int orientation) {
        // Stored as given, with no check that it equals VERTICAL (1) or HORIZONTAL (2).
        this.orientation = orientation;
        return this;
    }

    public int getOrientation() {
        return orientation;
    }

    @Deprecated
    public String getRewardName() {
        return rewardName;
    }

    /**
     * 设置奖励名称
     */
    @Deprecated
    public ReaperRewardedVideoAdSpace setRewardName(String rewardName) {
        this.rewardName = rewardName;
        return this;
    }

    @Deprecated
    public int getRewardAmount() {
        return rewardAmount;
    }

    /**
     * 设置奖励数量
     */
    @Deprecated
    public ReaperRewardedVideoAdSpace setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
        return this;
    }

    @Deprecated
    public String getUserID() {
        return userID;
    }

    /**
     * 服务端回调参数
     */
    public ServerVerificationOptions getServerVerificationOptions() {
        // Returns null until setServerVerificationOptions has been called.
        return mServerVerificationOptions;
    }

    /**
     * 设置用户ID
     */
    @Deprecated
    public ReaperRewardedVideoAdSpace setUserID(String userID) {
        this.userID = userID;
        return this;
    }

    /**
     * 服务端回调参数
     */
    public ReaperRewardedVideoAdSpace setServerVerificationOptions(
            ServerVerificationOptions serverVerificationOptions) {
        // A null argument is stored too, clearing any options set earlier.
        this.mServerVerificationOptions = serverVerificationOptions;
        return this;
    }

    @Override
    public String toString() {
        // Includes the deprecated reward fields and the options object's own toString, which
        // concatenation prints as null when no options were set.
        return "ReaperRewardedVideoAdSpace{" + "orientation=" + orientation + ", rewardName='"
                + rewardName + '\'' + ", rewardAmount=" + rewardAmount + ", userID='" + userID
                + '\'' + ", mServerVerificationOptions=" + mServerVerificationOptions
                + ", mPosId='" + mPosId + '\'' + '}';
    }
}
