package com.cysanix.valranex.areabean;

public class ProvinceBean {
}
