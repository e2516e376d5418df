/*
 * Mutable bean of user, app and device fields, set one by one through setters with no getters.
 * Each field stays null or 0 until its setter runs.
 */
package com.pribefen.ads.zd.core.domain;

import java.util.Map;

/**
 * Body of a reward verification request.
 */
public class RewardCCInfo {
    private String userId;
    private String mediaExt;
    private int webTempId;
    private int os;
    private long sdkCode;
    private String appVer;
    private String appPkg;
    private String manufacturer;
    private String brand;
    private String model;
    private int deviceType;
    private String initUuid;
    /**
     * The map is stored as given, not copied, so later changes to it show here.
     */
    private Map<String, String> uid;

    public void setUserId(String userId) { this.userId = userId; }
    public void setMediaExt(String mediaExt) { this.mediaExt = mediaExt; }
    public void setWebTempId(int webTempId) { this.webTempId = webTempId; }
    public void setOs(int os) { this.os = os; }
    public void setSdkCode(long sdkCode) { this.sdkCode = sdkCode; }
    public void setAppVer(String appVer) { this.appVer = appVer; }
    public void setAppPkg(String appPkg) { this.appPkg = appPkg; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public void setBrand(String brand) { this.brand = brand; }
    public void setModel(String model) { this.model = model; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public void setInitUuid(String initUuid) { this.initUuid = initUuid; }
    public void setUid(Map<String, String> uid) { this.uid = uid; }
}
