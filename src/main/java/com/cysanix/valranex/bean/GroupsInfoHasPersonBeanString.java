package com.cysanix.valranex.bean;

public class GroupsInfoHasPersonBeanString {
    public static class GroupMemberBean {
    }
    public static class GroupCurUserInfoBean {
    }
    public static class GroupInSettingInfoBean {
    }
}
