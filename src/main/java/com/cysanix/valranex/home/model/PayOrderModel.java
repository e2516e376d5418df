package com.cysanix.valranex.home.model;

import com.cysanix.valranex.bean.Deduction;

import java.util.List;

/**
 * Reply of an order's pay page: the order, the pay methods with their offers, the user's account
 * balances, the server's default pay method and what coupons and credit can take off.
 */
public class PayOrderModel {

    public int code;
    public String msg;
    public OrderInfoBean orderInfo;
    public PayInfosBean payInfos;
    public List<AccountsBean> accountsBeans;
    public String defaultPayType;
    public Deduction deductionData;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public OrderInfoBean getOrderInfo() { return orderInfo; }
    public PayInfosBean getPayInfos() { return payInfos; }
    public List<AccountsBean> getAccountsBeans() { return accountsBeans; }
    public String getDefaultPayType() { return defaultPayType; }

    public static class OrderInfoBean {
        public long orderId;
        public String orderNumber;
        public String createAt;
        public String serviceName;
        public String equipmentNum;
        public String equipmentPosition;
        public double payableMoney;
        public String areaName;
        public String apiData;

        public long getOrderId() { return orderId; }
        public String getOrderNumber() { return orderNumber; }
        public String getCreateAt() { return createAt; }
        public String getServiceName() { return serviceName; }
        public String getEquipmentNum() { return equipmentNum; }
        public String getEquipmentPosition() { return equipmentPosition; }
        public double getPayableMoney() { return payableMoney; }
        public String getAreaName() { return areaName; }
        public String getApiData() { return apiData; }
    }

    public static class PayInfosBean {
        public int paymentConfId;
        public List<PaymentAndActiveInfosBean> paymentAndActiveInfos;

        public int getPaymentConfId() { return paymentConfId; }
        public List<PaymentAndActiveInfosBean> getPaymentAndActiveInfos() { return paymentAndActiveInfos; }

        /** A pay method (payType 2 WeChat, 3 Alipay, 4 JD, 5 CMB, 6-8 balances) and its offer. */
        public static class PaymentAndActiveInfosBean {
            public String payType;
            public String name;
            public double balance;
            public String activeId;
            public String activeMsg;

            public String getPayType() { return payType; }
            public String getName() { return name; }
            public double getBalance() { return balance; }
            public void setBalance(double balance) { this.balance = balance; }
            public String getActiveId() { return activeId; }
            public String getActiveMsg() { return activeMsg; }
            // The same values under the names the device screens read.
            public String getPayName() { return name; }
            public String getActiveDesc() { return activeMsg; }
        }
    }

    /** A balance of the user: type "0" main, "1" general beans, "2"-"5" service beans. */
    public static class AccountsBean {
        public String type;
        public double balance;

        public String getType() { return type; }
        public double getBalance() { return balance; }
        // The type under the name the device screens read.
        public String getAccountType() { return type; }
    }
}
