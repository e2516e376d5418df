// Stand-in for the anyun desktop-insert SDK (com.anyun.immo), an ad service: only the members the
// app calls.
// The insert configuration: style and the two position ids of a desktop insert ad.
package com.anyun.immo;

public class InsertConfig {
    private final String insertStyle;
    private final String positionId;
    private final String primaryPositionId;

    public InsertConfig(String insertStyle, String positionId, String primaryPositionId) {
        this.insertStyle = insertStyle;
        this.positionId = positionId;
        this.primaryPositionId = primaryPositionId;
    }

    public String getInsertStyle() {
        return insertStyle;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPrimaryPositionId() {
        return primaryPositionId;
    }
}
