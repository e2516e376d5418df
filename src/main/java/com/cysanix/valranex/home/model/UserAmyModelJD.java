/*
 * Mutable holder of the wallet balances for display. Every amount is held as text, so the screen
 * can show it as received, and each ServicePeasListBean names its service by serviceId.
 */
package com.cysanix.valranex.home.model;

import java.util.List;

/**
 * The wallet's balances as shown: the main balance and one row per service balance.
 */
public class UserAmyModelJD {

    /**
     * Text, not a number, so any sum or comparison needs parsing first; null or empty values are
     * not filtered out here.
     */
    public String aimiMoney;
    public List<ServicePeasListBean> servicePeasList;

    public String getAimiMoney() { return aimiMoney; }
    public void setAimiMoney(String aimiMoney) { this.aimiMoney = aimiMoney; }
    public List<ServicePeasListBean> getServicePeasList() { return servicePeasList; }
    public void setServicePeasList(List<ServicePeasListBean> servicePeasList) { this.servicePeasList = servicePeasList; }

    public static class ServicePeasListBean {
        public String peasName;
        public String serviceId;
        /**
         * peasNumber is also text and is never converted by this class.
         */
        public String peasNumber;

        public String getPeasName() { return peasName; }
        public void setPeasName(String peasName) { this.peasName = peasName; }
        public String getServiceId() { return serviceId; }
        public void setServiceId(String serviceId) { this.serviceId = serviceId; }
        public String getPeasNumber() { return peasNumber; }
        public void setPeasNumber(String peasNumber) { this.peasNumber = peasNumber; }
    }
}
