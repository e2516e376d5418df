/*
 * Mutable holder of a photo's id, its album's id and two image references. All are Strings set and
 * read through plain accessors.
 */
package com.cysanix.valranex.bean;

/**
 * One photo of an album (galleryImages).
 */
public class PhotoAblumBean {
    private String id;
    /**
     * Links the photo to its album. Nothing here checks it against AlbumBean.id, so matching them
     * is the caller's job.
     */
    private String gid;
    private String image_src;
    private String thumb_src;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getImage_src() {
        return image_src;
    }

    public void setImage_src(String image_src) {
        this.image_src = image_src;
    }

    public String getThumb_src() {
        return thumb_src;
    }

    public void setThumb_src(String thumb_src) {
        this.thumb_src = thumb_src;
    }

}
