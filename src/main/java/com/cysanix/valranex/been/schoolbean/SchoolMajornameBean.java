/*
 * Forms the lowest level of the school tree: SchoolXiNameBean keeps a list of these as its child,
 * and this class has no child list of its own. It carries the same text fields as the two levels
 * above: id, type, levelname, the parent links, islastlevel, status, remark, description and
 * campusinfoid. Each one is stored and returned unchanged.
 */
package com.cysanix.valranex.been.schoolbean;

public class SchoolMajornameBean {

    private String id;
    private String type;
    private String levelname;
    private String parenttype;
    /**
     * The parent link is plain text, and nothing here checks that it matches the id of the
     * SchoolXiNameBean whose child list holds this entry.
     */
    private String parentid;
    private String leveltype;
    /**
     * Kept as a String, so callers must compare its text themselves. At this level the type alone
     * already ends the nesting, whatever the flag says.
     */
    private String islastlevel;
    private String status;
    private String remark;
    private String description;
    private String campusinfoid;

    public String getCampusinfoid() {
        return campusinfoid;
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
