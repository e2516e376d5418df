/*
 * Wraps a status string and a list of FloorListInfoBeen floors, each of which carries its own
 * RoomInfoBeen list, giving a status, then floors, then rooms nesting.
 */
package com.cysanix.valranex.been.buildinginfo;

import java.util.List;

public class BuildingStrings {

    private String user_status;
    private List<FloorListInfoBeen> floor_list;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    /**
     * Returns the live list, or null if it was never set.
     */
    public List<FloorListInfoBeen> getFloor_list() {
        return floor_list;
    }

    public void setFloor_list(List<FloorListInfoBeen> floor_list) {
        this.floor_list = floor_list;
    }
}
