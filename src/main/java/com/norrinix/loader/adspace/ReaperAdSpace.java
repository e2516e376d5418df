/*
 * Holds one ad placement id, checked when the object is built, which each subclass stores through
 * this constructor and adds to its own toString output.
 */
package com.norrinix.loader.adspace;

import com.norrinix.ArgumentChecks;

/**
 * 广告位父类
 *
 */

public class ReaperAdSpace {
    /**
     * 广告位id
     */
    public String mPosId;

    /**
     * @param posId ad space id
     */
    public ReaperAdSpace(String posId) {
        ArgumentChecks.checkNotEmpty(posId, "posId不能为null或\"\"");
        mPosId = posId;
    }

    public String getPosId() {
        return mPosId;
    }

    @Override
    public String toString() {
        return "ReaperAdSpace{" + "mPosId='" + mPosId + '\'' + '}';
    }
}
