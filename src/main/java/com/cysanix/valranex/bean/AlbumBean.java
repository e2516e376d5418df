/*
 * Mutable holder for one album's fields. Each is kept as a String with no checks, so every getter
 * returns whatever was last set, or null if it was never set.
 */
package com.cysanix.valranex.bean;

/**
 * One photo album of a user (getGalleries).
 */
public class AlbumBean {
    private String id;
    private String name;
    private String description;
    private String privacy;
    /**
     * The full-size and thumbnail covers are separate fields, so setting one leaves the other
     * unchanged.
     */
    private String cover_image;
    private String cover_thumb;
    /**
     * Kept as text like every other field. Callers that need a count must parse it and handle null
     * or non-numeric values themselves.
     */
    private String total;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getCover_thumb() {
        return cover_thumb;
    }

    public void setCover_thumb(String cover_thumb) {
        this.cover_thumb = cover_thumb;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
