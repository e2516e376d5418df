package com.cysanix.valranex.bean;

/**
 * Pay information of a self-service order, as the getPayInfo request returns it: result "1" when
 * the order can be paid, the Alipay partner and seller, the order's name, description and money,
 * and the notify address.
 */
public class SelfcenterPayInfoBean {
    private String result;
    private AliPayBean ali_pay;
    private OrderInfoBean order_info;
    private String notify;

    public String getResult() {
        return result;
    }

    public AliPayBean getAli_pay() {
        return ali_pay;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public String getNotify() {
        return notify;
    }

    public static class AliPayBean {
        private String partner_id;
        private String seller_id;

        public String getPartner_id() {
            return partner_id;
        }

        public String getSeller_id() {
            return seller_id;
        }
    }

    public static class OrderInfoBean {
        private String name;
        private String description;
        private String money;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getMoney() {
            return money;
        }
    }
}
