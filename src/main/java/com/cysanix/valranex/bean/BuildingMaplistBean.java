package com.cysanix.valranex.bean;

public class BuildingMaplistBean {
    public static class MapBuildingBean {
    }
}
