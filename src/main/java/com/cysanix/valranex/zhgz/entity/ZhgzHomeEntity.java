/*
 * Holds a page of locker orders: data wraps content, a list of ContentBean orders. Each order
 * nests its lattice as LatticeInfoBean, whose storeTime holds the storage price. Every field is
 * read through a getter only, except type, which also has a setter.
 */
package com.cysanix.valranex.zhgz.entity;

import com.cysanix.valranex.home.newmodel.Message;

import java.io.Serializable;
import java.util.List;

/**
 * A page of locker orders. Each order (ContentBean) names its lattice (location, spec, storage
 * charge), the depositor's phone, the service line, the way it is paid, the store and expire times,
 * orderType (0 stored, 1 stored with a delay fee, 2 and 3 overtime), storeTakeType (0 store,
 * 1 take) and the amount due. type is the role the list was loaded for (USER or an admin role).
 */
public class ZhgzHomeEntity {
    /**
     * Stays null unless the response carried a data object, so getData can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null, not empty, when the page has no content list.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * ContentBean and both nested lattice beans implement Serializable.
         */
        public static class ContentBean extends Message implements Serializable {
            private long id;
            /**
             * The only field with a setter, so it can be changed after the order is built.
             */
            private String type;
            private String latticeId;
            private String payOrderNo;
            private LatticeInfoBean latticeInfo;
            private String takeCustomerTel;
            private String serviceHotTel;
            private String payModelName;
            /**
             * The store and expire times are long values; the pay screen reads the same keys from
             * its JSON and shows them through ClickUtils.formatDate.
             */
            private long storeDatetime;
            private long expireDatetime;
            private int orderType;
            private int storeTakeType;
            /**
             * Kept as a String and shown as given; the pay screen puts ￥ before the same value.
             */
            private String amount;
            private String timeoutTakeAddress;
            private String managerName;

            public long getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getLatticeId() {
                return latticeId;
            }

            public String getPayOrderNo() {
                return payOrderNo;
            }

            public LatticeInfoBean getLatticeInfo() {
                return latticeInfo;
            }

            public String getTakeCustomerTel() {
                return takeCustomerTel;
            }

            public String getServiceHotTel() {
                return serviceHotTel;
            }

            public String getPayModelName() {
                return payModelName;
            }

            public long getStoreDatetime() {
                return storeDatetime;
            }

            public long getExpireDatetime() {
                return expireDatetime;
            }

            public int getOrderType() {
                return orderType;
            }

            public int getStoreTakeType() {
                return storeTakeType;
            }

            public String getAmount() {
                return amount;
            }

            public String getTimeoutTakeAddress() {
                return timeoutTakeAddress;
            }

            public String getManagerName() {
                return managerName;
            }

            public static class LatticeInfoBean implements Serializable {
                private String location;
                private String spec;
                /**
                 * The charge is found at latticeInfo.storeTime.price, and any level of that chain
                 * may be null.
                 */
                private StoreTimeBean storeTime;

                public String getLocation() {
                    return location;
                }

                public String getSpec() {
                    return spec;
                }

                public StoreTimeBean getStoreTime() {
                    return storeTime;
                }
            }

            /** The lattice's storage charge. */
            public static class StoreTimeBean implements Serializable {
                /**
                 * A String shown as given, not parsed into a number.
                 */
                private String price;

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
