/*
 * Holds one block's list of entries. Each entry carries an id, title, name, jump url and track
 * url, plus a reported flag. Every field has a plain getter and setter, and the flag is the only
 * value here that starts with a fixed default.
 */
package com.cysanix.valranex.home.model;

import java.util.List;

/**
 * A home block as the older service dialog shows it: its entries with their pictures and targets.
 */
public class BlockDataBean {

    /**
     * The getter returns this list as is, so changes a caller makes through it land in this
     * object.
     */
    public List<ItemDataBean> itemData;

    public List<ItemDataBean> getItemData() { return itemData; }
    public void setItemData(List<ItemDataBean> itemData) { this.itemData = itemData; }

    public static class ItemDataBean {

        public String id;
        public String title;
        public String name;
        public String jumpUrl;
        public String trackUrl;
        /**
         * Starts false and changes only through setReported, so it records a per-entry state kept
         * beside the reply's own fields.
         */
        public boolean reported;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getJumpUrl() { return jumpUrl; }
        public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
        public String getTrackUrl() { return trackUrl; }
        public void setTrackUrl(String trackUrl) { this.trackUrl = trackUrl; }
        public boolean isReported() { return reported; }
        public void setReported(boolean reported) { this.reported = reported; }
    }
}
