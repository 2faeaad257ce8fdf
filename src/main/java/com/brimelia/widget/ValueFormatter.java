package com.brimelia.widget;

/**
 * A range bar's value formatter, under the name the in-city preference screen uses.
 */
public interface ValueFormatter<T extends Number> extends GuaranteeInputListener<T> {
}
