/*
 * Middle level of the dorm tree: a HouseBean lists these in its child field, and each one lists
 * HouseDormitoryInfoBean entries in its own.
 */
package com.cysanix.valranex.been.dormitory;

import java.util.List;

/**
 * One floor of a dorm building with its rooms.
 */
public class HouseFloorBean {
    private String id;
    private String name;
    /**
     * Same field name as HouseBean's list, but with a different element type.
     */
    private List<HouseDormitoryInfoBean> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<HouseDormitoryInfoBean> getChild() {
        return child;
    }

    public void setChild(List<HouseDormitoryInfoBean> child) {
        this.child = child;
    }

}
