/*
 * Plain holder with no validation: every field starts null and each setter stores whatever it is
 * given, so callers must handle null for any attribute never set.
 */
package com.valranex.imtengxunyun.utils.other;

/**
 * A group's id, introduction, name, owner and type, each as text.
 */
public class GroupInfo {

    /**
     * No format is checked for the id; any string, including an empty one, is kept as given.
     */
    private String id;
    private String introduction;
    private String name;
    private String owner;
    private String type;

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setType(String type) {
        this.type = type;
    }

}
