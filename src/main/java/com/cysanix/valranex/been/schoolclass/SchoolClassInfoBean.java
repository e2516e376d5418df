/*
 * Describes one class as flat text fields: its own id and name, the universityinfoid,
 * campusinfoid, facultyinfoid, twolevelsinfoid and parentid references, a homeroomteachername,
 * beginyear, status and remark. Unlike the school tree beans it holds no child list, so its place
 * among the other records rests only on those id strings.
 */
package com.cysanix.valranex.been.schoolclass;

/**
 * 班级名
 */
public class SchoolClassInfoBean {

    private String id;
    private String universityinfoid;
    private String campusinfoid;
    /**
     * parenttype and parentid are separate strings, and nothing here checks that they agree with
     * each other or with the other id fields.
     */
    private String parenttype;
    private String parentid;
    private String twolevelsinfoid;
    private String facultyinfoid;
    private String name;
    /**
     * Stored as a bare name, not an id, so it cannot be matched to another object by reference.
     */
    private String homeroomteachername;
    /**
     * beginyear is held as text, so sorting or comparing by it needs parsing and care with null or
     * non-numeric values.
     */
    private String beginyear;
    private String status;
    private String remark;

    public String getBeginyear() {
        return beginyear;
    }

    public String getCampusinfoid() {
        return campusinfoid;
    }

    public String getFacultyinfoid() {
        return facultyinfoid;
    }

    public String getHomeroomteachername() {
        return homeroomteachername;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public String getTwolevelsinfoid() {
        return twolevelsinfoid;
    }

    public String getUniversityinfoid() {
        return universityinfoid;
    }

    public void setBeginyear(String beginyear) {
        this.beginyear = beginyear;
    }

    public void setCampusinfoid(String campusinfoid) {
        this.campusinfoid = campusinfoid;
    }

    public void setFacultyinfoid(String facultyinfoid) {
        this.facultyinfoid = facultyinfoid;
    }

    public void setHomeroomteachername(String homeroomteachername) {
        this.homeroomteachername = homeroomteachername;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setTwolevelsinfoid(String twolevelsinfoid) {
        this.twolevelsinfoid = twolevelsinfoid;
    }

    public void setUniversityinfoid(String universityinfoid) {
        this.universityinfoid = universityinfoid;
    }
}
