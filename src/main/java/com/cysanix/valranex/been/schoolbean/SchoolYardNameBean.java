/*
 * Forms the top level of the three-level school tree and is held in SchoolYardStrings as
 * group_list. Its child list holds SchoolXiNameBean entries, which in turn hold
 * SchoolMajornameBean entries. A walk from here reaches the leaves by calling getChild twice, and
 * it must check each list for null because no field has a default.
 */
package com.cysanix.valranex.been.schoolbean;

import java.util.List;

public class SchoolYardNameBean {

    private String id;
    private String type;
    private String levelname;
    private String parenttype;
    private String parentid;
    private String leveltype;
    private String islastlevel;
    private String status;
    private String remark;
    private String description;
    /**
     * Every level of the tree carries its own campusinfoid, and nothing here copies it down to the
     * children or checks that they agree.
     */
    private String campusinfoid;

    /**
     * Null until setChild runs, so a caller walking the tree must guard against both a null list
     * and an empty one.
     */
    private List<SchoolXiNameBean> child;

    public String getCampusinfoid() {
        return campusinfoid;
    }

    public List<SchoolXiNameBean> getChild() {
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
     * Keeps the caller's list, not a copy.
     */
    public void setChild(List<SchoolXiNameBean> child) {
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
