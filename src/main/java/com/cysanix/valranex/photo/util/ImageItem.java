package com.cysanix.valranex.photo.util;

import java.io.Serializable;

/**
 * One picture picked for a status post: its file path and whether it is ticked in the album.
 */
public class ImageItem implements Serializable {
    private String imageId;
    private String imagePath;
    private boolean isSelected = false;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
