package com.cysanix.valranex.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cysanix.valranex.home.adapter.RechargeDetailAdapter;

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
        return RechargeDetailAdapter.TYPE_DETAIL;
    }
}
