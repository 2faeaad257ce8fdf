/*
 * Swipe result action for any child swipe result other than 2: it clears the child's checked flag
 * in dataProvider and refreshes that row, reversing what RemoveChildAction marks.
 */
package com.brimelia.incity.main;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;

class RestoreChildAction extends SwipeResultActionDefault {

    private InCityDetailAdapter mAdapter;
    private final int groupPosition;
    private final int childPosition;

    RestoreChildAction(InCityDetailAdapter adapter, int groupPosition, int childPosition) {
        mAdapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    protected void onPerformAction() {
        super.onPerformAction();
        final ChildItem item = mAdapter.dataProvider.getChild(groupPosition, childPosition);

        if (item.isChecked()) {
            item.setChecked(false);
            mAdapter.expandableItemManager.notifyChildItemChanged(
                    groupPosition, childPosition);
        }
    }

    @Override
    protected void onCleanUp() {
        super.onCleanUp();
        // Drops the adapter reference once the library has finished with the action, so
        // onPerformAction must run before this.
        mAdapter = null;
    }

}
