package com.brimelia.incity.main;

/**
 * Swipe result action that marks a child as selected (swiped away) and asks the manager to refresh
 * that row.
 */
class RemoveChildAction extends com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection {

    /**
     * Not final, because onCleanUp() clears it to drop the adapter reference once the action is disposed.
     */
    private InCityDetailAdapter mAdapter;
    private final int groupPosition;
    private final int childPosition;
    private boolean removed;

    RemoveChildAction(InCityDetailAdapter adapter, int groupPosition, int childPosition) {
        mAdapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    protected void onPerformAction() {
        // The superclass step runs first so library bookkeeping is done before the row changes.
        super.onPerformAction();

        final ChildItem item = mAdapter.dataProvider.getChild(groupPosition, childPosition);

        // Guards against repeated invocation: only the first call flips the flag and sets removed.
        if (!item.isChecked()) {
            item.setChecked(true);

            mAdapter.expandableItemManager.notifyChildItemChanged(
                    groupPosition, childPosition);
            removed = true;
        }
    }

    @Override
    protected void onCleanUp() {
        super.onCleanUp();
        mAdapter = null;
    }

    @Override
    protected void onSlideAnimationEnd() {
        super.onSlideAnimationEnd();
        // Runs after onCleanUp() has cleared mAdapter, so this depends on the library calling
        // onSlideAnimationEnd() before onCleanUp(); otherwise it throws NullPointerException. The
        // listener gets (group, child) through onGroupMoved.
        if (removed && mAdapter.eventListener != null) {
            mAdapter.eventListener.onGroupMoved(groupPosition, childPosition);
        }
    }
}
