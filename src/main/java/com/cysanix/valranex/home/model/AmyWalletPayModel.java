package com.cysanix.valranex.home.model;

import java.util.List;

/**
 * Reply of the wallet's recharge configuration: the recharge mode, the packages, the pay methods
 * the campus offers and the shop's coupon notice.
 */
public class AmyWalletPayModel {

    public int code;
    public String msg;
    public DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        public int mode;
        public List<ListRechargeConfDetailBean> rechargeList;
        public List<PayListBean> payList;
        public CouponInfoBean couponInfo;

        public int getMode() { return mode; }
        public List<ListRechargeConfDetailBean> getRechargeList() { return rechargeList; }
        public List<PayListBean> getPayList() { return payList; }
        public CouponInfoBean getCouponInfo() { return couponInfo; }
    }

    /** A pay method: its type code (2 WeChat, 3 Alipay, 4 JD, 5 CMB, 10 WeChat mini, 11 card). */
    public static class PayListBean {
        public int type;
        public String title;
        public String content;

        public int getType() { return type; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
    }

    public static class CouponInfoBean {
        public String title;
        public String remark;

        public String getTitle() { return title; }
        public String getRemark() { return remark; }
    }
}
