package com.cysanix.valranex.home.model;

import java.util.List;

/**
 * A page of the shower devices a user can book: code, location, type (0 shower; 1, 2, 3 other
 * kinds of device), title and address, and whether it is disabled or free to book.
 */
public class WashBathHomeModel {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String deviceCode;
            private String location;
            private int deviceType;
            private String title;
            private String address;
            private boolean disabled;
            private boolean available;

            public String getDeviceCode() {
                return deviceCode;
            }

            public String getLocation() {
                return location;
            }

            public int getDeviceType() {
                return deviceType;
            }

            public String getTitle() {
                return title;
            }

            public String getAddress() {
                return address;
            }

            public boolean isDisabled() {
                return disabled;
            }

            public boolean isAvailable() {
                return available;
            }
        }
    }
}
