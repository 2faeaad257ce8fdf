/*
 * Child item wrapping one DayView, with a changeable id and a selection flag, plus the view's
 * original index and end-placement marker.
 */
package com.brimelia.incity.main;

import com.brimelia.global.DayView;

public final class DayViewChildItem extends ChildItem {
    private long itemId;
    private boolean selected;

    private DayView dayView;
    /**
     * Original index of dayView within its Day; ItineraryDataProvider.getDay uses it together with
     * atEnd to put end-placed views back in place.
     */
    public int position;
    boolean atEnd;

    DayViewChildItem(long itemId, DayView dayView, int position, boolean atEnd) {
        this.itemId = itemId;
        this.dayView = dayView;
        this.position = position;
        this.atEnd = atEnd;
    }

    public void setItemId(long id) {
        itemId = id;
    }

    @Override
    public void setChecked(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isChecked() {
        return selected;
    }

    @Override
    public long getItemId() {
        return itemId;
    }

    public DayView getDayView() {
        return dayView;
    }
}
