/*
 * Pairs a campus id with its levelname text. SchoolCampusString holds a list of these, and both
 * fields stay null until set.
 */
package com.cysanix.valranex.been.schoolbean;

public class SchoolCampusBean {

    private String id;
    private String levelname;

    public String getId() {
        return id;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }
}
