/*
 * Mutable holder of a building's id, name and type as Strings. Grouping by type is done by
 * MapToBuildingStringBean, not by this class.
 */
package com.cysanix.valranex.bean;

/**
 * One building of a campus.
 */
public class MapToBuildingBean {
    private String id;
    private String name;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
