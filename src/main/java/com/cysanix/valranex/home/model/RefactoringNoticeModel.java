/*
 * Plain data holder for the notice list reply, with public fields and matching getters and
 * setters. The outer object carries the status code, message and list, and each DataBean is one
 * notice.
 */
package com.cysanix.valranex.home.model;

import java.util.List;

/**
 * Reply of the notice list: the notices with their pictures and whether the user opened them.
 */
public class RefactoringNoticeModel {

    public int code;
    public String msg;
    /**
     * Stays null until set, and nothing here swaps in an empty list, so callers must check it
     * before iterating.
     */
    public List<DataBean> data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {

        public String noticeId;
        public String noticeCode;
        public String noticeTitle;
        /**
         * All pictures of a notice share this one String; this class never splits it, so the
         * reader decides how several addresses are separated.
         */
        public String noticeImgs;
        public String updateAt;
        /**
         * A new DataBean starts with false here, and setWhetherClicked lets the app mark a notice
         * as opened without asking the server again.
         */
        public boolean whetherClicked;

        public String getNoticeId() { return noticeId; }
        public void setNoticeId(String noticeId) { this.noticeId = noticeId; }
        public String getNoticeCode() { return noticeCode; }
        public void setNoticeCode(String noticeCode) { this.noticeCode = noticeCode; }
        public String getNoticeTitle() { return noticeTitle; }
        public void setNoticeTitle(String noticeTitle) { this.noticeTitle = noticeTitle; }
        public String getNoticeImgs() { return noticeImgs; }
        public void setNoticeImgs(String noticeImgs) { this.noticeImgs = noticeImgs; }
        public String getUpdateAt() { return updateAt; }
        public void setUpdateAt(String updateAt) { this.updateAt = updateAt; }
        public boolean isWhetherClicked() { return whetherClicked; }
        public void setWhetherClicked(boolean whetherClicked) { this.whetherClicked = whetherClicked; }
    }
}
