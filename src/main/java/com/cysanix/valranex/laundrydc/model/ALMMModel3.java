package com.cysanix.valranex.laundrydc.model;

/**
 * The shop link of one good: the link to open in the shop app, and the one to use when it is
 * missing.
 */
public class ALMMModel3 {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String backupUrl;

        public String getUrl() {
            return url;
        }

        public String getBackupUrl() {
            return backupUrl;
        }
    }
}
