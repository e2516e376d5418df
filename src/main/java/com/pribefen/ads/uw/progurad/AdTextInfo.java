package com.pribefen.ads.uw.progurad;

/**
 * Holds the text and size values for an ad, each defaulting to empty or zero.
 */
public class AdTextInfo {

    public String adTitle = ""; // 标题
    public String adDesc = ""; // 描述
    public int width = 0; // 宽
    public int height = 0; // 高

    public String buttonLabel = ""; // 操作按钮文字
}
