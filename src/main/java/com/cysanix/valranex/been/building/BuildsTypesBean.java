/*
 * Pairs a type string with a list of BuildingInfoBean entries, one level below BuildStringBean's
 * list.
 */
package com.cysanix.valranex.been.building;

import java.util.List;

public class BuildsTypesBean {

    private String type;
    private List<BuildingInfoBean> data;

    public List<BuildingInfoBean> getData() {
        return data;
    }

    /**
     * Keeps the passed reference as given, null included, without copying it.
     */
    public void setData(List<BuildingInfoBean> data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
