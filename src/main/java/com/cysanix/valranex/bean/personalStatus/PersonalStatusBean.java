/*
 * Describes one statement on a personal page as an id, its text, two time strings and a picture
 * list, reusing ImageBean from the room-statement package.
 */
package com.cysanix.valranex.bean.personalStatus;

import com.cysanix.valranex.bean.roomstatement.ImageBean;
import java.util.List;

/**
 * One statement on a user's personal page.
 */
public class PersonalStatusBean {
    private String id;
    private String content;
    private String time;
    /**
     * A second time string beside time; nothing in this class links the two or derives one from
     * the other.
     */
    private String time_group;
    /**
     * Null until set; the setter keeps the caller's list rather than a copy.
     */
    private List<ImageBean> img_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime_group() {
        return time_group;
    }

    public void setTime_group(String time_group) {
        this.time_group = time_group;
    }

    public List<ImageBean> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<ImageBean> img_list) {
        this.img_list = img_list;
    }

}
