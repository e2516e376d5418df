package com.cysanix.valranex.bean;

public class SelfCenterUrlBean {
    public static class UrlBean {
    }
}
