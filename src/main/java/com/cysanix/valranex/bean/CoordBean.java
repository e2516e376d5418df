/*
 * Describes a rectangle by a two-entry location array plus width and height, and derives its edges
 * and center from them on every read. Each derived getter overwrites its own field before
 * returning it, so setLocation, setWidth and setHeight must all be called before any of those
 * getters.
 */
package com.cysanix.valranex.bean;

import java.io.Serializable;

public class CoordBean implements Serializable {
    private int bottom;
    private int height;
    private int left;
    /**
     * location[0] is the horizontal origin and location[1] the vertical one; a null array or one
     * with fewer than two entries makes every derived getter throw.
     */
    private int[] location;
    private int right;
    private int top;
    private int width;
    private int x;
    private int y;

    public int getBottom() {
        // Recomputed on each call, so any value given to setBottom is replaced here; with location
        // {10, 20} and height 40, bottom is 60.
        bottom = location[1] + height;
        return bottom;
    }

    public int getHeight() {
        return height;
    }

    public int getLeft() {
        // Always taken from location[0], so with location {10, 20} left is 10 whatever setLeft
        // stored.
        left = location[0];
        return left;
    }

    public int[] getLocation() {
        return location;
    }

    public int getRight() {
        // With location {10, 20} and width 30, right is 40.
        right = location[0] + width;
        return right;
    }

    public int getTop() {
        // Read from location[1], so with location {10, 20} top is 20.
        top = location[1];
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        // Integer division rounds the half-width down for a positive width: width 31 gives 15, so
        // location[0] of 10 yields x 25; there is no setter for x.
        x = location[0] + width / 2;
        return x;
    }

    public int getY() {
        // With location {10, 20} and height 40, y is 20 plus 20, giving 40.
        y = location[1] + height / 2;
        return y;
    }

    /**
     * Only stores the field; the next getBottom call replaces it. setLeft, setRight and setTop
     * behave the same way.
     */
    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    /**
     * Keeps the caller's array itself, so later edits to that array change later results.
     */
    public void setLocation(int[] location) {
        this.location = location;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
