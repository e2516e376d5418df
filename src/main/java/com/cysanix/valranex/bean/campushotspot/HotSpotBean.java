package com.cysanix.valranex.bean.campushotspot;

public class HotSpotBean {
}
