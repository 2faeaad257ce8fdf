/*
 * Maps a flat row position back to a group and child through the adapter's row walk, and ignores
 * header and toggle rows. It implements the single-int onItemClick of the verify adapter's
 * ItemClickListener.
 */
package co.brimelia.common.widget;

import co.brimelia.ui.verify.adapter.ItemClickListener;

/**
 * Turns a click on an adapter row of an ExpandableAdapter into the group and child it shows.
 * Clicks on rows that are no child are dropped.
 */
public abstract class ChildClickListener implements ItemClickListener {

    private final ExpandableAdapter adapter;

    public ChildClickListener(ExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract void onChildClick(int groupIndex, int childIndex);

    @Override
    public void onItemClick(int position) {
        // Negative means the position lies past the last group.
        int group = adapter.getItemIndex(position);
        if (group < 0) return;
        // Child index = position minus the header row minus one. Example: a header at row 4 makes
        // row 6 child 1.
        int child = position - adapter.getGroupInfo(group).position - 1;
        // With 3 shown children, row 4 (the header, -1) and row 8 (the toggle, 3) both fall
        // outside and are dropped.
        if (child >= 0 && child < adapter.getGroupInfo(group).shownChildren) onChildClick(group, child);
    }
}
