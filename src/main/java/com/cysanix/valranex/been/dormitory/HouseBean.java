/*
 * Top of a three-level tree: a HouseBean holds HouseFloorBean items, which hold
 * HouseDormitoryInfoBean items, each level in a list named child.
 */
package com.cysanix.valranex.been.dormitory;

import java.util.List;

/**
 * One dorm building with its floors.
 */
public class HouseBean {
    private String id;
    private String name;
    /**
     * Null until set; it is stored as given, so the caller's list is shared.
     */
    private List<HouseFloorBean> child;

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

    public List<HouseFloorBean> getChild() {
        return child;
    }

    public void setChild(List<HouseFloorBean> child) {
        this.child = child;
    }

}
