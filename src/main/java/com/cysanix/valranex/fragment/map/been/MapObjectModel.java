/*
 * Holds one map object as an id, a caption and an mp3 number, plus either a Location or x and y
 * coordinates with building id and type strings. It has no setters. Fields that a constructor
 * skips keep null or 0, so readers must know which constructor built an object.
 */
package com.cysanix.valranex.fragment.map.been;

import android.location.Location;

public class MapObjectModel {
    private Location location;
    private int id;
    private int x;
    private int y;
    private String building_id;
    private String buildingtype;
    private String mapType;
    private String caption;

    private int mp3;
    /**
     * In this form, x and y stay 0, and building_id, buildingtype and mapType stay null.
     */
    public MapObjectModel(int id, Location location, String caption, int mp3) {
        this.location = location;
        this.caption = caption;
        this.id = id;
        this.mp3 = mp3;
    }

    /**
     * In this form, location and mapType stay null.
     */
    public MapObjectModel(int id, String building_id, String buildingtype, int x, int y, String caption, int mp3) {
        this.id = id;
        this.building_id = building_id;
        this.buildingtype = buildingtype;
        this.x = x;
        this.y = y;
        this.caption = caption;
        this.mp3 = mp3;
    }

    /**
     * This form takes mapType in place of mp3, so getMp3 returns 0 and location stays null.
     */
    public MapObjectModel(int id, String building_id, String buildingtype, int x, int y, String caption, String mapType) {
        this.id = id;
        this.building_id = building_id;
        this.buildingtype = buildingtype;
        this.x = x;
        this.y = y;
        this.caption = caption;
        this.mapType = mapType;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public String getBuildingtype() {
        return buildingtype;
    }

    public String getCaption() {
        return caption;
    }

    public int getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public String getMapType() {
        return mapType;
    }

    public int getMp3() {
        return mp3;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

}
