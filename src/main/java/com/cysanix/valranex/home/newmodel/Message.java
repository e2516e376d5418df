package com.cysanix.valranex.home.newmodel;

import java.io.Serializable;

/**
 * Base of the rows that the multi-item lists show: the base type names the row kind, and each
 * list's adapter maps it to a view type.
 */
public class Message implements Serializable {

    public String baseType;

    public String getBaseType() {
        return baseType;
    }

    public void setBaseType(String baseType) {
        this.baseType = baseType;
    }
}
