/*
 * Pairs a list of AlbumBean entries, held as gallery_list, with a user_status string; unset values
 * read as null.
 */
package com.cysanix.valranex.bean;

import java.util.List;

public class GalleryStrings {
    /**
     * Stored and returned by reference, so the caller's list is shared.
     */
    private List<AlbumBean> gallery_list;
    private String user_status;

    public List<AlbumBean> getGallery_list() {
        return gallery_list;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setGallery_list(List<AlbumBean> gallery_list) {
        this.gallery_list = gallery_list;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
