package com.cysanix.valranex.home.model;

/**
 * A campus of a school, offered in the sign-up screen.
 */
public class CampusIdModel {
    private String campusId;
    private String campusName;

    public String getCampusId() {
        return campusId;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }
}
