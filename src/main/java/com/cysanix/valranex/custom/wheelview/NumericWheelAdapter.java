/*
 * Shows a consecutive run of integers on a WheelView: index 0 is minValue, each later index adds
 * one, and each number is rendered with the optional format pattern or plainly.
 */
package com.cysanix.valranex.custom.wheelview;

/**
 * The numbers from minValue to maxValue, in an optional String.format pattern.
 */
public class NumericWheelAdapter implements WheelAdapter {

    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        // With minValue 1, maxValue 12 and format "%02d" there are 12 items and index 0 gives
        // "01". If maxValue is below minValue, the count is zero or negative and every index
        // returns null.
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        // This is the width in characters of the larger magnitude, plus one for the minus sign
        // when negatives occur: min -20 and max 5 give "20", 2 characters, then 3. The format
        // pattern is not consulted.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }
}
