package com.cysanix.valranex.home.model;

/**
 * The shop's WeChat mini program page where the user's received coupons are shown.
 */
public class CustomerReceivedCouponVo {

    public String miniprogramId;
    public String miniprogramPath;

    public String getMiniprogramId() { return miniprogramId; }
    public void setMiniprogramId(String miniprogramId) { this.miniprogramId = miniprogramId; }
    public String getMiniprogramPath() { return miniprogramPath; }
    public void setMiniprogramPath(String miniprogramPath) { this.miniprogramPath = miniprogramPath; }
}
