/*
 * Holds the config as Gson fills it by field name from the server's JSON, and each getter returns
 * its field as is. The nested LogBean, AdBean, RewardBean and AppBean.PackBean mirror nested JSON
 * objects. For a key missing from the JSON, a primitive field keeps 0 while a boxed or object
 * field stays null, which lets readers tell an absent value from zero.
 */
package com.pribefen.ads.core.utils;

import java.util.List;
import java.util.Map;

/**
 * The SDK configuration as the config server sends it (parsed with Gson).
 */
public class PackageBean {
    private List<String> dclk;
    private long shakeTimeout;
    private int verbosity;
    private Map<String, Object> happy;
    /**
     * Null when the JSON has no log object; PackageConfig.getLogBean then falls back to the cached
     * config's log settings.
     */
    private LogBean log;
    private int useHttps;
    private int dpstay;
    private AdBean ad;
    /**
     * Boxed so absence stays visible: DeviceInfo turns storage off only for an explicit 0, not for
     * null.
     */
    private Integer fieldExport;
    private int useBrowser;
    private int olp;
    private List<String> defImages;
    private List<String> jbUrlPrefixes;
    private int syncSave;
    private int sysprm;
    private int isfodg;
    private int dpnull;
    private String dpmurl;
    private List<String> dpmw;
    private Integer verrdp;
    private Integer pfm;
    private Integer maxcs;
    private Integer gsmw;
    private Integer h5actn;
    private Integer insv2;
    private Integer scgid;
    private Integer abrd;

    public List<String> getDclk() { return dclk; }
    public long getShakeTimeout() { return shakeTimeout; }
    public int getVerbosity() { return verbosity; }
    public Map<String, Object> getHappy() { return happy; }
    public LogBean getLog() { return log; }
    public int getUseHttps() { return useHttps; }
    public int getDpstay() { return dpstay; }
    public AdBean getAd() { return ad; }
    public Integer getFieldExport() { return fieldExport; }
    public int getUseBrowser() { return useBrowser; }
    public int getOlp() { return olp; }
    public List<String> getDefImages() { return defImages; }
    public List<String> getJbUrlPrefixes() { return jbUrlPrefixes; }
    public int getSyncSave() { return syncSave; }
    public int getSysprm() { return sysprm; }
    public int getIsfodg() { return isfodg; }
    public int getDpnull() { return dpnull; }
    public String getDpmurl() { return dpmurl; }
    public List<String> getDpmw() { return dpmw; }
    public Integer getVerrdp() { return verrdp; }
    public Integer getPfm() { return pfm; }
    public Integer getMaxcs() { return maxcs; }
    public Integer getGsmw() { return gsmw; }
    public Integer getH5actn() { return h5actn; }
    public Integer getInsv2() { return insv2; }
    public Integer getScgid() { return scgid; }
    public Integer getAbrd() { return abrd; }

    /**
     * Settings of the event log: which events are uploaded, where, how many per batch and how
     * often (seconds, in the foreground and in the background).
     */
    public static class LogBean {
        private String[] uploadEvents;
        private String uploadUrl;
        /**
         * ConfigUtil.limit uses this only when it is set and above 0; null, 0 or a negative value
         * falls back to the caller's default, so limit -1 with default 20 gives 20.
         */
        private Integer limit;
        private Long timeDur;
        private Long backGroundTimeDur;

        public String[] getUploadEvents() { return uploadEvents; }
        public String getUploadUrl() { return uploadUrl; }
        public Integer getLimit() { return limit; }
        /**
         * Boxed, so it is null when the server sends no background period.
         */
        public Long getTimeDur() { return timeDur; }
        public Long getBackGroundTimeDur() { return backGroundTimeDur; }
    }

    public static class AdBean {
        private RewardBean reward;

        public RewardBean getReward() { return reward; }
    }

    /**
     * Reward verification: request timeout (ms) and retries.
     */
    public static class RewardBean {
        /**
         * Boxed, so a missing timeout is null and distinct from 0.
         */
        private Integer cc_timeout;
        /**
         * Primitive, so a missing retry count reads as 0.
         */
        private int cc_retry;

        public Integer getCc_timeout() { return cc_timeout; }
        public int getCc_retry() { return cc_retry; }
    }

    public static class AppBean {
        public static class PackBean {
            /**
             * Reads as 0 when the key is absent from the JSON.
             */
            private long expirationTime;

            public long getExpirationTime() { return expirationTime; }
        }
    }
}
