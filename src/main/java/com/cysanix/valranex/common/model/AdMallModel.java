package com.cysanix.valranex.common.model;

/**
 * The ad mall's configuration (ApiHelper.adMallUrl) as the home screen keeps it.
 */
public class AdMallModel {
    public String code;
    public String msg;
    public String data;
}
