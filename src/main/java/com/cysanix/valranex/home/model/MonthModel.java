package com.cysanix.valranex.home.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A month row of the balance detail; its records are added as sub items when they arrive.
 */
public class MonthModel extends AbstractExpandableItem<RechargeDetailModel> implements MultiItemEntity {

    public String id;
    public String month;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMonth() { return month; }
    public void setMonth(String month) { this.month = month; }

    @Override
    public int getItemType() {
        // RechargeDetailAdapter.TYPE_MONTH
        return 1;
    }
}
