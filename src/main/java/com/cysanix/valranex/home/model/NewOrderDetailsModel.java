package com.cysanix.valranex.home.model;

import java.util.List;

/**
 * An order's detail page: a title and two lists of coloured name/value lines, the order's base
 * data and what it consumed.
 */
public class NewOrderDetailsModel {

    public int code;
    public String msg;
    public String title;
    public List<Line> baseData;
    public List<Line> consumeData;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public String getTitle() { return title; }
    public List<Line> getBaseData() { return baseData; }
    public List<Line> getConsumeData() { return consumeData; }

    public static class Line {
        public String name;
        public String value;
        public String color;

        public String getName() { return name; }
        public String getValue() { return value; }
        public String getColor() { return color; }
    }
}
