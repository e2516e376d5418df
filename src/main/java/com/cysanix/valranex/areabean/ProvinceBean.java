/*
 * Holds one province, the top of the area tree: region_id, region_name and its cities in child,
 * each of which holds its own counties.
 */
package com.cysanix.valranex.areabean;

import java.util.List;

/**
 * A province of the hometown picker with its cities.
 */
public class ProvinceBean {
    private String region_id;
    private String region_name;
    /**
     * Null until setChild is called.
     */
    private List<CityBean> child;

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

    public List<CityBean> getChild() {
        return child;
    }

    public void setChild(List<CityBean> child) {
        this.child = child;
    }

}
