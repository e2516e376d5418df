/*
 * Holds one item published by the education office: ids, a type, content, status, time values and
 * a privacy flag as strings, plus the publishing agency's details and a list of attached images.
 * Getters and setters read and write each field directly, with no checks or conversion.
 */
package com.cysanix.valranex.been.teachstatus;

import com.cysanix.valranex.bean.roomstatement.ImageBean;

import java.util.List;

/**
 * 描述：教务处发表的内容的封装信息类
 *
 */
public class TeachStatusInfoBean {

    /**
     * Kept as a String like every scalar field here, so any comparison on it is a text comparison.
     */
    private String privacy;//权限控制字段

    /**
     * Both time and create_time are separate strings, and neither is derived from the other.
     */
    private String time;
    private String create_time;
    private String id;
    private String pid;
    private String ptype;
    private String content;
    private String status;
    private String msg_type;
    private String user_campus_id;
    /**
     * The accessors keep this exact spelling, getUser_usniversity_id and setUser_usniversity_id,
     * so renaming the field means renaming both.
     */
    private String user_usniversity_id;
    /**
     * The agency's details are held in a TeachinfoNamebean rather than in the AgencyInfo type used
     * elsewhere in this package.
     */
    private TeachinfoNamebean agency_info;
    /**
     * The images use ImageBean from the roomstatement package, not TeachImginfoBean from this
     * package, so code that reads img_list works with that type.
     */
    private List<ImageBean> img_list;

    public TeachinfoNamebean getAgency_info() {
        return agency_info;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public List<ImageBean> getImg_list() {
        return img_list;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getPid() {
        return pid;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getPtype() {
        return ptype;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getUser_campus_id() {
        return user_campus_id;
    }

    public String getUser_usniversity_id() {
        return user_usniversity_id;
    }

    public void setAgency_info(TeachinfoNamebean agency_info) {
        this.agency_info = agency_info;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_list(List<ImageBean> img_list) {
        this.img_list = img_list;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser_campus_id(String user_campus_id) {
        this.user_campus_id = user_campus_id;
    }

    public void setUser_usniversity_id(String user_usniversity_id) {
        this.user_usniversity_id = user_usniversity_id;
    }
}
