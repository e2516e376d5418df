package com.cysanix.valranex.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A record of the balance detail: the amount (signed text), what it was for and when.
 */
public class RechargeDetailModel implements MultiItemEntity {

    public String money;
    public String name;
    public String time;

    public String getMoney() { return money; }
    public String getName() { return name; }
    public String getTime() { return time; }

    @Override
    public int getItemType() {
        // RechargeDetailAdapter.TYPE_DETAIL
        return 2;
    }
}
