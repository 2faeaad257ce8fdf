/*
 * Still abstract, so each use needs a subclass; getResultActionType always returns 2 for these.
 */
package com.h6ah4i.android.widget.advrecyclerview.swipeable.action;

/**
 * Fixes the action type at 2; subclasses supply the hooks.
 */
public abstract class SwipeResultActionMoveToSwipedDirection extends SwipeResultAction {

    public SwipeResultActionMoveToSwipedDirection() {
        super(2);
    }
}
