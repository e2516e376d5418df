/* Stand-in for the Tencent IM SDK (TIM v2): an in-process relay that lets the app's IM code run without the IM service. */
package com.tencent;

public class TIMGroupMemberResult {
    private final String user;
    private final long result;

    TIMGroupMemberResult(String user, long result) {
        this.user = user;
        this.result = result;
    }

    /** 1 when the operation succeeded for this member, 0 when it failed. */
    public long getResult() {
        return result;
    }

    public String getUser() {
        return user;
    }
}
