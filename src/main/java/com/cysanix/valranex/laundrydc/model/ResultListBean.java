package com.cysanix.valranex.laundrydc.model;

/**
 * A washer as the washer lists show it (number, name, location, status, minutes left); the same
 * record as the laundry machine list's.
 */
public class ResultListBean extends com.cysanix.valranex.laundry.model.ResultListBean {
}
