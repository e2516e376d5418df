package com.cysanix.valranex.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of an order's deduction info: the lines of the confirm page, what coupon and credit take
 * off, the money left to pay and the advert shown after paying.
 */
public class OrderOayEndModel {

    public int code;
    public String msg;
    public DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        public String couponDeductionMoney;
        public String integrationDeductionMoney;
        public String payMoney;
        public List<Item> items;
        public PaySuccessAdvertPageConfVo paySucessAdvertPageConf;
    }

    public static class Item {
        public String name;
        public String value;
        public String valueColor;
        public String description;
    }

    public static class PaySuccessAdvertPageConfVo implements Serializable {
        public String icon;
        public String showText;
        public String showTextJumpUrl;
        public int isInteractiveAdvert;
    }
}
