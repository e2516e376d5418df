/*
 * Holds only a name and headimg, the two display fields AgencyInfo also carries, without its id or
 * bulletin.
 */
package com.cysanix.valranex.been.teachstatus;

/**
 * The agency that posted a school statement.
 */
public class TeachinfoNamebean {
    private String name;
    private String headimg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

}
