/*
 * Holds one record of nine text values and does nothing beyond reading and writing them. A new
 * instance starts with every field null until its setter runs. Nothing here checks, trims or
 * converts what is stored.
 */
package com.cysanix.valranex.been.dormitory;

public class HouseDormitoryInfoBean {
    /**
     * Every field is a String, including ones named like counts or ids such as peoplenum, floorid
     * and number. Numeric comparison or arithmetic must parse the value first and handle null or
     * non-numeric text.
     */
    private String id;
    private String dormitoryid;
    private String type;
    private String dormitorytype;
    private String floorid;
    private String number;
    private String peoplenum;
    private String status;
    private String remark;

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

    public String getType() {
        return type;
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

    public void setType(String type) {
        this.type = type;
    }
}
