package com.cysanix.valranex.bean;

/**
 * A coupon of the user: its amount, the spending it needs, what it is for, its validity and the
 * service it can be used on (serviceId "0" or none: the wallet).
 */
public class CouponItemBean {

    public String id = "";
    public String money = "";
    public String limitPrompt;
    public String title;
    public String description;
    public String validStartTime;
    public String validEndTime;
    public String serviceId = "";
    public String serviceName;
}
