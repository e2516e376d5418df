/*
 * Describes one room as thirteen String fields, each with a getter and a setter. Lists of these
 * rooms hang off each FloorListInfoBeen. Every value is stored and returned unchanged, and unset
 * fields read as null. Unlike OrganizationInfoBean, this class does not implement Serializable, so
 * Java serialization of a room, or of a floor that holds rooms, needs another route.
 */
package com.cysanix.valranex.been.buildinginfo;

public class RoomInfoBeen {

    private String id;
    private String dormitoryid;
    /**
     * Not checked against the id of the FloorListInfoBeen whose room_list holds this room, so the
     * two can disagree.
     */
    private String floorid;
    /**
     * Separate from dormitorytype; the two are set and read independently.
     */
    private String type;
    /**
     * Held as a String, so numeric-looking values keep their text form: "08" stays "08" and sorts
     * as text.
     */
    private String number;
    /**
     * Stored as text with no parsing, so any arithmetic on it needs the caller to convert it and
     * handle null or non-numeric input.
     */
    private String peoplenum;
    private String leader;
    private String status;
    private String remark;
    private String announcement;
    /**
     * Set independently of background, so a thumbnail value can exist without a full background or
     * refer to something different.
     */
    private String background_thumb;
    private String background;
    private String dormitorytype;

    /**
     * Each getter below returns its field as stored, null when never set.
     */
    public String getAnnouncement() {
        return announcement;
    }

    public String getBackground() {
        return background;
    }

    public String getBackground_thumb() {
        return background_thumb;
    }

    public String getDormitoryid() {
        return dormitoryid;
    }

    public String getDormitorytype() {
        return dormitorytype;
    }

    public String getFloorid() {
        return floorid;
    }

    public String getId() {
        return id;
    }

    public String getLeader() {
        return leader;
    }

    public String getNumber() {
        return number;
    }

    public String getPeoplenum() {
        return peoplenum;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    /**
     * Each setter below stores the given string unchanged, with no trimming or validation.
     */
    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBackground_thumb(String background_thumb) {
        this.background_thumb = background_thumb;
    }

    public void setDormitoryid(String dormitoryid) {
        this.dormitoryid = dormitoryid;
    }

    public void setDormitorytype(String dormitorytype) {
        this.dormitorytype = dormitorytype;
    }

    public void setFloorid(String floorid) {
        this.floorid = floorid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPeoplenum(String peoplenum) {
        this.peoplenum = peoplenum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
