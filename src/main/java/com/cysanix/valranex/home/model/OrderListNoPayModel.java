/*
 * One reply page made of code and msg followed by a flat list of DataBean orders. Because each
 * DataBean extends Message, an order row can be used wherever a Message is expected.
 */
package com.cysanix.valranex.home.model;

import com.cysanix.valranex.home.newmodel.Message;

import java.util.List;

/**
 * One page of the user's orders in one order state.
 */
public class OrderListNoPayModel {

    public int code;
    public String msg;
    public List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    /** An order row: orderState "1" is unpaid. */
    public static class DataBean extends Message {
        public long id;
        public String serviceName;
        public String createAt;
        public double payableMoney;
        /**
         * A String in which "1" means unpaid; comparing with "1".equals(orderState) keeps a null
         * state from throwing.
         */
        public String orderState;

        public long getId() { return id; }
        public String getServiceName() { return serviceName; }
        public String getCreateAt() { return createAt; }
        public double getPayableMoney() { return payableMoney; }
        public String getOrderState() { return orderState; }
    }
}
