package com.neusoft.tianjin.widget;

/**
 * Wheel adapter over the whole numbers from minValue to maxValue, both included.
 */
public class NumericWheelAdapter implements WheelAdapter {

    private int minValue;
    private int maxValue;

    /**
     * String.format pattern for an item, e.g. "%02d" shows 7 as "07"; null shows the plain number.
     */
    private String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /**
     * Index 0 is minValue. An index outside the range gives null.
     */
    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return formatValue(minValue + index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /**
     * Length of the longer of the first and last item text ("-10" is longer than "5").
     */
    @Override
    public int getMaximumLength() {
        return Math.max(formatValue(minValue).length(), formatValue(maxValue).length());
    }

    private String formatValue(int value) {
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
