package com.cysanix.valranex.been.building;

public class BuildingInfoBean {
}
