package com.cysanix.valranex.home.model;

/**
 * The shop's WeChat mini program page where the user's received coupons are shown.
 */
public class CustomerReceivedCouponVo {

    public String miniprogramId;
    public String miniprogramPath;

    // wallet: the coupon's text, its button's text, and 1 when it was received by the latest recharge
    public String receiveName;
    public String receiveButtonName;
    public int isNewest;

    public String getReceiveName() { return receiveName; }
    public String getReceiveButtonName() { return receiveButtonName; }
    public int getIsNewest() { return isNewest; }

    public String getMiniprogramId() { return miniprogramId; }
    public void setMiniprogramId(String miniprogramId) { this.miniprogramId = miniprogramId; }
    public String getMiniprogramPath() { return miniprogramPath; }
    public void setMiniprogramPath(String miniprogramPath) { this.miniprogramPath = miniprogramPath; }
}
