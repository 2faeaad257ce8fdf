// Stand-in for h6ah4i's advrecyclerview ItemDraggableRange (not served): the positions a dragged
// item may move between, both ends included.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

public class ItemDraggableRange {
    private final int start;
    private final int end;

    public ItemDraggableRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public boolean checkInRange(int position) {
        return position >= start && position <= end;
    }
}
