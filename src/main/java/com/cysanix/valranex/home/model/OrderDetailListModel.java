package com.cysanix.valranex.home.model;

/**
 * One name/value line of an order summary.
 */
public class OrderDetailListModel {

    public String name;
    public String value;

    public String getName() { return name; }
    public String getValue() { return value; }
}
