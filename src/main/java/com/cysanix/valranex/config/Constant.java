package com.cysanix.valranex.config;

/**
 * Values the old screens share at run time. WX_APP_ID is the WeChat app id of the last WeChat
 * payment a self-service page started; the page sends it with the payment.
 */
public class Constant {
    public static String WX_APP_ID = "";
}
