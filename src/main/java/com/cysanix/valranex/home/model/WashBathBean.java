package com.cysanix.valranex.home.model;

/**
 * One balance the shower service shows: its name and amount. type 0 is the free (艾米) balance,
 * 1 the service beans, -1 a penalty.
 */
public class WashBathBean {
    private String name;
    private double amount;
    private int type;

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }
}
