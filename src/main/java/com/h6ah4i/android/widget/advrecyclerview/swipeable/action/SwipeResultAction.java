/*
 * A swipe's outcome, tagged with a type number fixed at construction; its two final entry points
 * call hooks that do nothing unless a subclass overrides them.
 */
package com.h6ah4i.android.widget.advrecyclerview.swipeable.action;

public abstract class SwipeResultAction {

    /**
     * Read through getResultActionType; SwipeResultActionDefault passes 0 and
     * SwipeResultActionMoveToSwipedDirection passes 2.
     */
    private final int actionType;

    protected SwipeResultAction(int actionType) {
        this.actionType = actionType;
    }

    protected void onPerformAction() {
    }

    protected void onCleanUp() {
    }

    public int getResultActionType() {
        return actionType;
    }

    public final void performAction() {
        onPerformAction();
    }

    /**
     * onSlideAnimationEnd runs before onCleanUp, so onSlideAnimationEnd still sees the fields a_2
     * clears in onCleanUp.
     */
    public final void slideAnimationEnd() {
        onSlideAnimationEnd();
        onCleanUp();
    }

    protected void onSlideAnimationEnd() {
    }
}
