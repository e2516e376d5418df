/*
 * Holds one room's attributes as plain text fields: its own id, the dormitoryid and floorid it
 * refers to, building and type labels, background image references, an announcement, status,
 * remark and two counts. Every value, counts included, is a String whose getter and setter return
 * or store it unchanged. Nothing here parses or validates a value, or links the ids to other
 * objects.
 */
package com.cysanix.valranex.been.roominfo;

public class RoomInformationBean {

    private String id;
    private String dormitoryid;
    private String floorid;
    private String building_name;
    /**
     * background and background_thumb are separate fields, so setting one leaves the other as it
     * was, and a caller that changes only one leaves them out of step.
     */
    private String background;
    private String background_thumb;
    private String building_type;
    private String number;
    private String dormitorytype;
    private String type;
    private String announcement;
    /**
     * Kept as text rather than a number, so callers that compare or add it must parse it
     * themselves and deal with null or non-numeric values.
     */
    private String peoplenum;
    private String status;
    private String remark;
    /**
     * Also text, and nothing here keeps it in step with peoplenum or with the length of any member
     * list.
     */
    private String student_count;

    public String getAnnouncement() {
        return announcement;
    }

    public String getBackground() {
        return background;
    }

    public String getBackground_thumb() {
        return background_thumb;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public String getBuilding_type() {
        return building_type;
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

    public String getStudent_count() {
        return student_count;
    }

    public String getType() {
        return type;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBackground_thumb(String background_thumb) {
        this.background_thumb = background_thumb;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public void setBuilding_type(String building_type) {
        this.building_type = building_type;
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

    public void setStudent_count(String student_count) {
        this.student_count = student_count;
    }

    public void setType(String type) {
        this.type = type;
    }
}
