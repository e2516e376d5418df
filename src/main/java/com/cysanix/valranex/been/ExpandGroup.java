/*
 * Holds a single mutable group string, which reads as null until set.
 */
package com.cysanix.valranex.been;

public class ExpandGroup {
    private String mGroup;

    public String getmGroup() {
        return mGroup;
    }

    public void setmGroup(String mGroup) {
        this.mGroup = mGroup;
    }
}
