package com.cysanix.valranex.home.model;

import java.util.List;

/**
 * Reply of the refund check and of the refund application: an unpaid order that blocks the
 * refund, the orders the refund would cover, a notice to show first, and whether WeChat must be
 * bound (with the app id to bind with).
 */
public class ApplyRefund {

    public String unPayOrderId;
    public boolean showOrder;
    public OrderDetail orderDetail;
    public boolean needPointOut;
    public String pointOutTitle;
    public String pointOutContent;
    public boolean bind;
    public String appId;
    public String inputMsg;

    public String getUnPayOrderId() { return unPayOrderId; }
    public boolean getShowOrder() { return showOrder; }
    public OrderDetail getOrderDetail() { return orderDetail; }
    public boolean getNeedPointOut() { return needPointOut; }
    public String getPointOutTitle() { return pointOutTitle; }
    public String getPointOutContent() { return pointOutContent; }
    public boolean isBind() { return bind; }
    public String getAppId() { return appId; }
    public String getInputMsg() { return inputMsg; }

    public static class OrderDetail {
        public String title;
        public boolean singleOrder;
        public List<OrderDetailListModel> orderList;

        public String getTitle() { return title; }
        public boolean isSingleOrder() { return singleOrder; }
        public List<OrderDetailListModel> getOrderList() { return orderList; }
    }
}
