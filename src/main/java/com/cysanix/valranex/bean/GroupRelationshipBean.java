/*
 * Holds three strings, name, net_id and userid, each with a plain getter and setter and no checks.
 */
package com.cysanix.valranex.bean;

public class GroupRelationshipBean {

    /**
     * The fields have package access, so other classes in this package can read or write them
     * directly without the accessors.
     */
    String name;
    String net_id;
    String userid;

    public String getName() {
        return name;
    }

    public String getNet_id() {
        return net_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNet_id(String net_id) {
        this.net_id = net_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
