/*
 * Holds three strings per picture, two sources and a scale; several statement types keep lists of
 * it.
 */
package com.cysanix.valranex.bean.roomstatement;

/**
 * One picture of a statement: thumbnail, full picture and its width/height scale.
 */
public class ImageBean {
    private String thumb_src;
    private String image_src;
    /**
     * Stored as text, so it must be parsed before use, and nothing here rejects null or
     * non-numeric values.
     */
    private String scale;

    public String getThumb_src() {
        return thumb_src;
    }

    public void setThumb_src(String thumb_src) {
        this.thumb_src = thumb_src;
    }

    public String getImage_src() {
        return image_src;
    }

    public void setImage_src(String image_src) {
        this.image_src = image_src;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

}
