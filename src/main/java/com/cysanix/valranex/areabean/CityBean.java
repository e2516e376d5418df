/*
 * Holds one city of the area data: region_id, region_name and its counties in child, the middle
 * level between ProvinceBean and CountyBean.
 */
package com.cysanix.valranex.areabean;

import java.util.List;

/**
 * A city with its counties.
 */
public class CityBean {
    private String region_id;
    private String region_name;
    /**
     * Null until setChild is called; nothing here creates the list.
     */
    private List<CountyBean> child;

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public List<CountyBean> getChild() {
        return child;
    }

    public void setChild(List<CountyBean> child) {
        this.child = child;
    }

}
