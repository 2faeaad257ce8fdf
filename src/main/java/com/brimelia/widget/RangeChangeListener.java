/*
 * Receives the bar itself with its selected lowest and highest values.
 */
package com.brimelia.widget;

/**
 * Told when the user has moved a thumb of a RangeSeekBar.
 */
public interface RangeChangeListener<T extends Number> {
    void onRangeChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
}
