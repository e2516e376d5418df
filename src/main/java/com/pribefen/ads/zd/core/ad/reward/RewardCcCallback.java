/*
 * Receives the outcome of a reward verification check.
 */
package com.pribefen.ads.zd.core.ad.reward;

import com.pribefen.ads.zd.core.domain.RewardVerifyResult;

public interface RewardCcCallback {
    void onRewardVerify(RewardVerifyResult result);
}
