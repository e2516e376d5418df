/*
 * Holds one image attached to a published message: its id, the id of the message it belongs to,
 * full and thumbnail image sources, an order value, a status and a creation time, all as plain
 * strings with getters and setters.
 */
package com.cysanix.valranex.been.teachstatus;

/**
 * 描述：系统信息中对应的发表内容的图片信息封装类
 *
 */
public class TeachImginfoBean {

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getImage_src() {
        return image_src;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getOrder() {
        return order;
    }

    public String getStatus() {
        return status;
    }

    public String getThumb_src() {
        return thumb_src;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_src(String image_src) {
        this.image_src = image_src;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumb_src(String thumb_src) {
        this.thumb_src = thumb_src;
    }

    /**
     * The fields are declared below the accessors. Every one, including the time, ids and order,
     * is a String, so a caller that needs a number or date must parse it.
     */
    private String create_time;
    private String id;
    private String image_src;
    private String message_id;
    private String order;
    private String status;
    private String thumb_src;
}
