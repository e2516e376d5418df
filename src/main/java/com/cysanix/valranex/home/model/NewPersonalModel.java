package com.cysanix.valranex.home.model;

/**
 * One entry of the personal centre's menu: its icon, its name and whether it has a new message.
 */
public class NewPersonalModel {

    public int icon;
    public String name;
    public boolean newMsg;

    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isNewMsg() { return newMsg; }
    public void setNewMsg(boolean newMsg) { this.newMsg = newMsg; }
}
