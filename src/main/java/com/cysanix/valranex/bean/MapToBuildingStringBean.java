/*
 * Pairs one type string with its list of buildings. Nothing checks that each building's own type
 * matches this one.
 */
package com.cysanix.valranex.bean;

import java.util.List;

/**
 * The buildings of one type.
 */
public class MapToBuildingStringBean {
    private String type;
    private List<MapToBuildingBean> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<MapToBuildingBean> getData() {
        return data;
    }

    public void setData(List<MapToBuildingBean> data) {
        this.data = data;
    }

}
