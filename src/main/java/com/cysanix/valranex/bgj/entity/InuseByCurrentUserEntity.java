package com.cysanix.valranex.bgj.entity;

import com.cysanix.valranex.home.model.DifferentAreaControl;

/**
 * Answer of the device service about one device: whether it is online (onlineState 1), in use
 * (useState 1) and by this user (ownerState 1), its code, side, position and operator, and the
 * area control when the device belongs to another area.
 */
public class InuseByCurrentUserEntity {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int onlineState;
        private int ownerState;
        private int useState;
        private String deviceCode;
        private String side;
        private String position;
        private String operator;
        private DifferentAreaControl areaControl;

        public int getOnlineState() {
            return onlineState;
        }

        public int getOwnerState() {
            return ownerState;
        }

        public int getUseState() {
            return useState;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getSide() {
            return side;
        }

        public String getPosition() {
            return position;
        }

        public String getOperator() {
            return operator;
        }

        public DifferentAreaControl getAreaControl() {
            return areaControl;
        }
    }
}
