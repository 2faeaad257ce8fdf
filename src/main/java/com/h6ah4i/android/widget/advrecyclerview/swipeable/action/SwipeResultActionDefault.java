/*
 * Concrete, so it can be created directly without writing a subclass.
 */
package com.h6ah4i.android.widget.advrecyclerview.swipeable.action;

/**
 * Action type 0 with every hook left empty; running it does nothing.
 */
public class SwipeResultActionDefault extends SwipeResultAction {
    public SwipeResultActionDefault() {
        super(0);
    }
}
