package com.cysanix.valranex.laundrydc.model;

/** An entry of the washer header's operation bar. */
public class OperationEntity {
    private String title;

    public OperationEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
