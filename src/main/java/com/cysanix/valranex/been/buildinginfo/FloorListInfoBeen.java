/*
 * Describes one floor entry with string fields plus its own list of RoomInfoBeen, forming the
 * middle level between BuildingStrings and the rooms. Every value is a String or a list that is
 * stored and returned as given. Nothing parses or validates these values. Nothing links this
 * floor's id to the floorid values of its rooms.
 */
package com.cysanix.valranex.been.buildinginfo;

import java.util.List;

public class FloorListInfoBeen {

    private String id;
    private String dormitoryid;
    private String name;
    private String status;
    /**
     * Kept as a String, so nothing checks it against the actual size of room_list.
     */
    private String roomnum;
    private String remark;
    private String list_name;
    private List<RoomInfoBeen> room_list;

    public String getDormitoryid() {
        return dormitoryid;
    }

    public String getId() {
        return id;
    }

    public String getList_name() {
        return list_name;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the live list, or null when it was never set, so callers that iterate it need a null
     * check.
     */
    public List<RoomInfoBeen> getRoom_list() {
        return room_list;
    }

    public String getRoomnum() {
        return roomnum;
    }

    public String getStatus() {
        return status;
    }

    public void setDormitoryid(String dormitoryid) {
        this.dormitoryid = dormitoryid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList_name(String list_name) {
        this.list_name = list_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stores the reference as given, so later changes to the caller's list show up here.
     */
    public void setRoom_list(List<RoomInfoBeen> room_list) {
        this.room_list = room_list;
    }

    public void setRoomnum(String roomnum) {
        this.roomnum = roomnum;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
