/*
 * A plain mutable holder posted on the event bus: a sender fills type and whichever other fields
 * its receiver reads, and the receiver acts on type. Fields left unset keep Java's defaults, null
 * for the strings, 0 for the ints and false for flag, so a receiver cannot tell an unset number
 * from a real zero. The constructors cover a bare type, a type with content, and a type with
 * content and flag; every other field is set through its setter.
 */
package com.cysanix.valranex.common.manager;

/**
 * An event posted on the app's bus (BaseApplication.eventBus): its type names what happened, the
 * other fields carry what the receiver needs.
 */
public class BusEventData {
    /**
     * The key receivers match on; it stays null when the no-argument constructor is used and
     * setType is never called.
     */
    private String type;
    private String content;
    private String msg;
    private String text;
    private String title;
    private String index;
    private int id;
    private int position;
    private int textColor;
    private boolean flag;

    public BusEventData() {
    }

    public BusEventData(String type) {
        this.type = type;
    }

    public BusEventData(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public BusEventData(String type, String content, boolean flag) {
        this.type = type;
        this.content = content;
        this.flag = flag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
