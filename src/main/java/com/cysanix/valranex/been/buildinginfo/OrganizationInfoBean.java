/*
 * Carries one organization record as nineteen String fields with a getter and a setter each. It
 * implements Serializable so that the senate_list of BuildingsStringOrganization can be serialized
 * along with it. Nothing is validated or derived. Every value, ids and send_time included, is
 * stored and returned exactly as given, and a field that was never set reads as null. The several
 * id fields are independent strings, so nothing keeps them consistent with the matching name
 * fields or with other records.
 */
package com.cysanix.valranex.been.buildinginfo;

import java.io.Serializable;

public class OrganizationInfoBean implements Serializable{

    /**
     * Part of the serialized form: changing it makes previously serialized records fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Held as text, so ids are compared as strings; "01" and "1" differ.
     */
    private String id;
    private String headimg;
    private String info;
    private String name;
    private String smallname;
    private String description;
    /**
     * Set independently of campusinfoid, so nothing keeps the two in agreement.
     */
    private String campus;
    private String tel;
    private String campusinfoid;
    private String roominfoid;
    private String remark;
    /**
     * Set independently of universityinfoid; a record can carry one without the other.
     */
    private String university;
    private String universityinfoid;
    private String dormitoryhouseid;
    private String bulletin;
    /**
     * Stored as plain text with no date parsing, so any format or ordering depends on whatever
     * string the caller supplies.
     */
    private String send_time;
    private String floorid;
    private String status;
    private String type;

    /**
     * Each getter below returns the field reference directly, or null if its setter was never
     * called.
     */
    public String getBulletin() {
        return bulletin;
    }

    public String getCampus() {
        return campus;
    }

    public String getCampusinfoid() {
        return campusinfoid;
    }

    public String getDescription() {
        return description;
    }

    public String getDormitoryhouseid() {
        return dormitoryhouseid;
    }

    public String getFloorid() {
        return floorid;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoominfoid() {
        return roominfoid;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getSmallname() {
        return smallname;
    }

    public String getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public String getType() {
        return type;
    }

    public String getUniversity() {
        return university;
    }

    public String getUniversityinfoid() {
        return universityinfoid;
    }

    /**
     * Each setter below overwrites the field with whatever it receives, including null or an empty
     * string, with no checks.
     */
    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public void setCampusinfoid(String campusinfoid) {
        this.campusinfoid = campusinfoid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDormitoryhouseid(String dormitoryhouseid) {
        this.dormitoryhouseid = dormitoryhouseid;
    }

    public void setFloorid(String floorid) {
        this.floorid = floorid;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoominfoid(String roominfoid) {
        this.roominfoid = roominfoid;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setSmallname(String smallname) {
        this.smallname = smallname;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public void setUniversityinfoid(String universityinfoid) {
        this.universityinfoid = universityinfoid;
    }
}
