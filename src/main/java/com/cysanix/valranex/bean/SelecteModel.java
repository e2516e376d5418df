package com.cysanix.valranex.bean;

/**
 * One reason of the report list and whether it is ticked.
 */
public class SelecteModel {
    private String content;
    private boolean isselect;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
