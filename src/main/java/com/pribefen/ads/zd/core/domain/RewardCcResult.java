/*
 * Reply with a validity flag and extra info, exposed only through getters.
 */
package com.pribefen.ads.zd.core.domain;

/**
 * Reply of a reward verification request.
 */
public class RewardCcResult {
    private boolean isRewardValid;
    private String extraInfo;

    public boolean getIsRewardValid() {
        return isRewardValid;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
