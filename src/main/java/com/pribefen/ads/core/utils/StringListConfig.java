/*
 * Holds a string array; the constructor keeps only its items argument.
 */
package com.pribefen.ads.core.utils;

public class StringListConfig {
    public String[] items;
    public StringListConfig(String item_key, String title_key, String[] demoOne, String[] demoTwo, String[] demoThree, String[] items) {
        this.items = items;
    }
}
