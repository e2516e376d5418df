package com.pribefen.ads.zd.core.domain;

/**
 * Outcome handed to the reward callback: valid or not, the server's extra info, and an error code
 * when the check could not be made.
 */
public class RewardVerifyResult {
    private final boolean rewardValid;
    private final String extraInfo;
    private int errorCode;

    public RewardVerifyResult(boolean rewardValid, String extraInfo) {
        this.rewardValid = rewardValid;
        this.extraInfo = extraInfo;
    }

    public static RewardVerifyResult initResult(int errorCode) {
        RewardVerifyResult result = new RewardVerifyResult(false, null);
        result.errorCode = errorCode;
        return result;
    }

    public boolean isRewardValid() {
        return rewardValid;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
