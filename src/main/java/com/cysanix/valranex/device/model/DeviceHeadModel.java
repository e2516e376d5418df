package com.cysanix.valranex.device.model;

/**
 * The heading row of a section of the device page: an icon resource and a title.
 */
public class DeviceHeadModel {
    private int icon;
    private String title;

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getImageRes() {
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return title;
    }
}
