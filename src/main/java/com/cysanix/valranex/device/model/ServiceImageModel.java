package com.cysanix.valranex.device.model;

/** The picture of a device service. */
public class ServiceImageModel {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
