package com.cysanix.valranex.home.model;

import com.cysanix.valranex.home.newmodel.Message;

/**
 * One row of the feedback conversation: a date line ("DATE"), a reply of the service ("XITONG"),
 * or, with an empty base type, a message the user sent.
 */
public class FeedBackEntity extends Message {

    public String id;
    public String content;
    public String createTime;

    public FeedBackEntity() {
    }

    public FeedBackEntity(String baseType, String content, String createTime) {
        this.baseType = baseType;
        this.content = content;
        this.createTime = createTime;
    }

    @Override
    public String getBaseType() {
        return baseType == null ? "" : baseType;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
}
