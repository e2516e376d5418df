package com.cysanix.valranex.laundry.model;

/** An entry of the laundry header's operation bar. */
public class OperationEntity {
    private String title;

    public OperationEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
