/*
 * Plain data holder for one home section. As a Message subtype, a multi-item list can show the
 * section as a row beside its entries, which are ItemsBean objects in items. Several title fields
 * sit side by side, with titleType kept next to titleContent.
 */
package com.cysanix.valranex.home.newmodel;

import java.io.Serializable;
import java.util.List;

/**
 * A home section: its title (plain text, none, or a picture in titleContent) and its items.
 */
public class SectionsBean extends Message implements Serializable {

    public String id;
    public String name;
    public String title;
    public String titleType;
    public String titleContent;
    public String titleName;
    /**
     * Kept as a String. If sections are ever sorted on it as text, "10" comes before "2".
     */
    public String orderId;
    /**
     * Can be null when a reply has no entries, so readers check it before iterating.
     */
    public List<ItemsBean> items;
    /**
     * A section-level picture list, separate from the pictures of its entries.
     */
    public List<String> linkUrls;
    public boolean baoguang;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTitleType() { return titleType; }
    public void setTitleType(String titleType) { this.titleType = titleType; }
    public String getTitleContent() { return titleContent; }
    public void setTitleContent(String titleContent) { this.titleContent = titleContent; }
    public String getTitleName() { return titleName; }
    public void setTitleName(String titleName) { this.titleName = titleName; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public List<ItemsBean> getItems() { return items; }
    public void setItems(List<ItemsBean> items) { this.items = items; }
    public List<String> getLinkUrls() { return linkUrls; }
    public void setLinkUrls(List<String> linkUrls) { this.linkUrls = linkUrls; }
    public boolean isBaoguang() { return baoguang; }
    public void setBaoguang(boolean baoguang) { this.baoguang = baoguang; }
}
