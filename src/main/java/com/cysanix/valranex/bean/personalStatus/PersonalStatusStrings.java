/*
 * Wraps a status string and a list of PersonalStatusBean, each of which carries its own ImageBean
 * pictures.
 */
package com.cysanix.valranex.bean.personalStatus;

import java.util.List;

/**
 * A page of a user's statements (personalStatus).
 */
public class PersonalStatusStrings {
    private String user_status;
    /**
     * Null until setPersonal_list runs; the list reference is kept as given.
     */
    private List<PersonalStatusBean> personal_list;

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public List<PersonalStatusBean> getPersonal_list() {
        return personal_list;
    }

    public void setPersonal_list(List<PersonalStatusBean> personal_list) {
        this.personal_list = personal_list;
    }

}
