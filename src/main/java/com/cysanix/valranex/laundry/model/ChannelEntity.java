package com.cysanix.valranex.laundry.model;

/** A channel cell of the laundry header grid. */
public class ChannelEntity {
    private String title;

    public ChannelEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
