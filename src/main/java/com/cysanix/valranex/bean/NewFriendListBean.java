package com.cysanix.valranex.bean;

public class NewFriendListBean {
    public static class NewFriendBean {
    }
}
