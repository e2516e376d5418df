package com.cysanix.valranex.home.model;

import com.cysanix.valranex.home.newmodel.ItemsBean;
import com.cysanix.valranex.home.newmodel.Message;

import java.util.List;

/**
 * A grid row of the home feed: the service items from the sixth on.
 */
public class GradViewModel extends Message {

    public List<ItemsBean> items;

    public List<ItemsBean> getItems() { return items; }
    public void setItems(List<ItemsBean> items) { this.items = items; }
}
