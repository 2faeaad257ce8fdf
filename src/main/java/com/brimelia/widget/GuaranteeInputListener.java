/*
 * With one method, it can be given as a lambda or an anonymous class.
 */
package com.brimelia.widget;

/**
 * Turns a RangeSeekBar value into the text shown over its thumb, e.g. a price or an hour.
 */
public interface GuaranteeInputListener<T extends Number> {
    String format(T value);
}
