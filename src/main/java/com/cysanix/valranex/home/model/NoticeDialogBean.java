/*
 * Mirrors the notice detail reply as an envelope of code and msg around one DataBean that holds
 * the notice itself. Every field is public and also has a getter and setter, so code can read it
 * directly or through bean-style accessors.
 */
package com.cysanix.valranex.home.model;

/**
 * Reply of the notice detail request.
 */
public class NoticeDialogBean {

    public int code;
    public String msg;
    /**
     * Stays null unless it is set, so readers check it before reaching the notice's title or
     * content.
     */
    public DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {

        public String id;
        public String title;
        public String time;
        public String type;
        /**
         * content and url are separate fields, so one notice can carry text, a link, or both.
         */
        public String content;
        public String url;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
