package com.cysanix.valranex.home.model;

import java.util.List;

/**
 * The records of one month of the balance detail.
 */
public class AmyDetailModel {

    public List<RechargeDetailModel> list;

    public List<RechargeDetailModel> getList() { return list; }
}
