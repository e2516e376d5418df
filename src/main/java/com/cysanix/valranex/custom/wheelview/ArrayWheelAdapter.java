/*
 * Serves an array's elements to a WheelView as text. getItem gives an element's toString for an
 * index in range and null outside it. getMaximumLength reports the fixed length passed in, or else
 * the longest text among the elements, and WheelView uses it to size its width.
 */
package com.cysanix.valranex.custom.wheelview;

/**
 * The items of an array, as their toString texts.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    public static final int DEFAULT_LENGTH = -1;

    private final T[] items;
    private final int length;

    public ArrayWheelAdapter(T[] items, int length) {
        this.items = items;
        this.length = length;
    }

    public ArrayWheelAdapter(T[] items) {
        this(items, DEFAULT_LENGTH);
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public int getMaximumLength() {
        if (length != DEFAULT_LENGTH) {
            return length;
        }
        int max = 0;
        // toString is called on every element, so no element may be null; for {"Male", "Female"}
        // the result is 6.
        for (T item : items) {
            max = Math.max(max, item.toString().length());
        }
        return max;
    }
}
