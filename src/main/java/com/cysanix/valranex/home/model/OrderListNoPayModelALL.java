/*
 * The same order reply as OrderListNoPayModel, but with the orders nested. data holds DataBeanX
 * groups, each with a groupName, a title and its own DataBean orders, so a reader walks the groups
 * first and then each group's orders. Unlike the flat variant, these DataBean rows do not extend
 * Message.
 */
package com.cysanix.valranex.home.model;

import java.util.List;

/**
 * One page of the user's orders, grouped (by month) under a group name and title.
 */
public class OrderListNoPayModelALL {

    public int code;
    public String msg;
    public List<DataBeanX> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBeanX> getData() { return data; }

    public static class DataBeanX {
        public String groupName;
        public String title;
        /**
         * Starts true, so every group begins selected until setSelected(false) is called on it.
         */
        public boolean selected = true;
        public List<DataBean> data;

        public String getGroupName() { return groupName; }
        public String getTitle() { return title; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
        public List<DataBean> getData() { return data; }

        /** An order: orderState "1" is unpaid. */
        public static class DataBean {
            /**
             * The nested order row has the same fields and types as OrderListNoPayModel.DataBean,
             * but it is a separate class, so one cannot be passed where the other is expected.
             */
            public long id;
            public String serviceName;
            public String createAt;
            public double payableMoney;
            public String orderState;

            public long getId() { return id; }
            public String getServiceName() { return serviceName; }
            public String getCreateAt() { return createAt; }
            public double getPayableMoney() { return payableMoney; }
            public String getOrderState() { return orderState; }
        }
    }
}
