package com.cysanix.valranex.home.model;

import java.util.List;

/**
 * The user's wallet: the free balance (amount) and one bean balance per service.
 */
public class UserAmyModel {
    private String amount;
    private List<FreeListBean> freeList;

    public String getAmount() {
        return amount;
    }

    public List<FreeListBean> getFreeList() {
        return freeList;
    }

    public static class FreeListBean {
        private String serviceId;
        private String balance;

        public String getServiceId() {
            return serviceId;
        }

        public String getBalance() {
            return balance;
        }
    }
}
