package com.cysanix.valranex.home.model;

import java.util.List;

/**
 * A page of the user's shower bookings: device number, address, the time the booking holds and
 * its status (1 booked, 2 and 3 done, 4 failed, 5 and 8 lapsed).
 */
public class MyYuYueWashBathRecordModel {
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
            private String no;
            private String address;
            private String startDate;
            private String endDate;
            private int status;

            public String getNo() {
                return no;
            }

            public String getAddress() {
                return address;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
