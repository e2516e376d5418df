package com.cysanix.valranex.laundry.model;

import java.util.List;

/**
 * The service contacts of the laundry: each repair contact holds its people as a JSON array of
 * objects with a mobile number (linkmans).
 */
public class TravelingEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RepairContaBean> repairConta;

        public List<RepairContaBean> getRepairConta() {
            return repairConta;
        }

        public static class RepairContaBean {
            private String linkmans;

            public String getLinkmans() {
                return linkmans;
            }
        }
    }
}
