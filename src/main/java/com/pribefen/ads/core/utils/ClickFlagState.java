/*
 * Mutable holder for a click flag, plus a text field that the constructor leaves null.
 */
package com.pribefen.ads.core.utils;

/**
 * 点击标志状态类。
 */
public class ClickFlagState {
    public boolean flag;

    public String text;

    /**
     * 构造函数，只保存标志；code 不被使用。
     *
     * @param code 状态码
     * @param flag 状态标志
     */
    public ClickFlagState(int code, boolean flag) {
        this.flag = flag;
    }
}
