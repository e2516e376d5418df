/*
 * Mutable pair of integer width and height; the setters change either value after construction,
 * and no value is range-checked.
 */
package com.ls.widgets.map.utils;

public class Size {
  private int width;
  private int height;


    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
