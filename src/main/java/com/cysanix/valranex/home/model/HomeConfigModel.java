package com.cysanix.valranex.home.model;

/**
 * Bus event of the older templated home page: an entry of the given kind was tapped.
 */
public class HomeConfigModel {

    public int type;
    public PageTempInnerModel item;

    public HomeConfigModel(int type) {
        this.type = type;
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public PageTempInnerModel getItem() { return item; }
    public void setItem(PageTempInnerModel item) { this.item = item; }
}
