/*
 * Holds a web template id and an AppendInfo whose ClickExtInfo is created with the slot and has no
 * setter.
 */
package com.pribefen.ads.zd.core.ad;

/**
 * Ad slot that carries the extra click information reported with a click.
 */
public class BaseAdSlot extends AdSlot {
    private int webTempId;
    private final AppendInfo appendInfo = new AppendInfo();

    public int getWebTempId() {
        return webTempId;
    }

    public AppendInfo getAppendInfo() {
        return appendInfo;
    }

    public static class AppendInfo {
        private final ClickExtInfo clickExtInfo = new ClickExtInfo();

        public ClickExtInfo getClickExtInfo() {
            return clickExtInfo;
        }
    }

    public static class ClickExtInfo {
        public int webTempId;
        public boolean webTempFlag;

        /**
         * Sets the id and its flag together in one call.
         */
        public void setWebTempId(int webTempId, boolean flag) {
            this.webTempId = webTempId;
            this.webTempFlag = flag;
        }
    }
}
