/*
 * Expandable group item for one Day, holding the day's id and a per-group counter that hands out
 * child ids, with the checked flag stored as expanded state.
 */
package com.brimelia.incity.main;

import com.brimelia.global.Day;

public final class DayGroupItem extends InCityBaseRouteDetail {
    private final long groupId;
    private long nextChildId;
    private Day day;
    private boolean expanded;

    DayGroupItem(long id, Day day) {
        groupId = id;
        this.day = day;
    }

    @Override
    public void setChecked(boolean checked) {
        expanded = checked;
    }

    @Override
    public boolean isChecked() {
        return expanded;
    }

    @Override
    public long getDuration() {
        // Reports the group id given at construction, not a time span.
        return groupId;
    }

    public long allocateChildId() {
        // Post-increment, so ids run 0, 1, 2 and so on within this group.
        return nextChildId++;
    }

    public Day getDay() {
        return day;
    }
}
