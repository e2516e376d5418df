/*
 * Pairs a list of PhotoAblumBean items with a user_status string; each getter returns what its
 * setter last stored, and null before any set.
 */
package com.cysanix.valranex.bean;

import java.util.List;

public class AlbumPhotoStrings {
    /**
     * Stored by reference, not copied, so the caller and this object share one list.
     */
    private List<PhotoAblumBean> img_list;
    private String user_status;

    public List<PhotoAblumBean> getImg_list() {
        return img_list;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setImg_list(List<PhotoAblumBean> img_list) {
        this.img_list = img_list;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
