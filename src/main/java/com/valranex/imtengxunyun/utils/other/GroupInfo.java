package com.valranex.imtengxunyun.utils.other;

import com.cysanix.valranex.R;

/**
 * Each field holds an instance of the generated R.string class rather than a string or an id.
 * Nothing here turns them into text.
 */
public class GroupInfo {

    private R.string id;
    private R.string introduction;
    private R.string name;
    private R.string owner;
    private R.string type;

    public R.string getId() {
        return id;
    }

    public R.string getIntroduction() {
        return introduction;
    }

    public R.string getName() {
        return name;
    }

    public R.string getOwner() {
        return owner;
    }

    public R.string getType() {
        return type;
    }

    public void setId(R.string id) {
        this.id = id;
    }

    public void setIntroduction(R.string introduction) {
        this.introduction = introduction;
    }

    public void setName(R.string name) {
        this.name = name;
    }

    public void setOwner(R.string owner) {
        this.owner = owner;
    }

    public void setType(R.string type) {
        this.type = type;
    }

}
