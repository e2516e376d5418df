/*
 * Models one agency statement as id, text and time strings plus an ImageBean list, the same shape
 * as PersonalStatusBean without time_group.
 */
package com.cysanix.valranex.been.teachstatus;

import com.cysanix.valranex.bean.roomstatement.ImageBean;
import java.util.List;

/**
 * One statement of an agency's home page (agencyHomeStatus).
 */
public class EduAdminStatementBean {
    private String id;
    private String content;
    private String time;
    /**
     * Null until set; the setter keeps the caller's list, so later changes to it show through
     * getImg_list.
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

    public List<ImageBean> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<ImageBean> img_list) {
        this.img_list = img_list;
    }

}
