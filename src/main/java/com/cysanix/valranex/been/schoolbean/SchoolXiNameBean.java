/*
 * Forms the middle level of a three-level school tree. SchoolYardNameBean lists these as its
 * child, and each of these lists SchoolMajornameBean entries as its own child. Besides that list
 * it carries the same text fields as both other levels, all stored and returned unchanged by plain
 * accessors.
 */
package com.cysanix.valranex.been.schoolbean;

import java.util.List;

/**
 * 学校系
 */
public class SchoolXiNameBean {

    private String id;
    private String type;
    private String levelname;
    private String parenttype;
    /**
     * A plain text reference to a parent, and nothing compares it with the id of the
     * SchoolYardNameBean that holds this entry.
     */
    private String parentid;
    private String leveltype;
    private String islastlevel;
    private String status;
    private String remark;
    private String description;
    private String campusinfoid;

    /**
     * The nesting is held only by this list. parentid and islastlevel are separate text, and
     * nothing here keeps them consistent with whether the list is null, empty or filled.
     */
    private List<SchoolMajornameBean> child;

    public String getCampusinfoid() {
        return campusinfoid;
    }

    public List<SchoolMajornameBean> getChild() {
        return child;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getIslastlevel() {
        return islastlevel;
    }

    public String getLevelname() {
        return levelname;
    }

    public String getLeveltype() {
        return leveltype;
    }

    public String getParentid() {
        return parentid;
    }

    public String getParenttype() {
        return parenttype;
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

    public void setCampusinfoid(String campusinfoid) {
        this.campusinfoid = campusinfoid;
    }

    /**
     * Stores the given list itself, so later changes to it show through getChild.
     */
    public void setChild(List<SchoolMajornameBean> child) {
        this.child = child;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIslastlevel(String islastlevel) {
        this.islastlevel = islastlevel;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public void setLeveltype(String leveltype) {
        this.leveltype = leveltype;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setParenttype(String parenttype) {
        this.parenttype = parenttype;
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
