// Stand-in for h6ah4i's advrecyclerview ExpandableSwipeableItemAdapter (not served): what the swipe
// manager asks of a groups-and-children adapter.
package com.h6ah4i.android.widget.advrecyclerview.expandable;

import android.support.v7.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;

public interface ExpandableSwipeableItemAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder> {
    int onGetGroupItemSwipeReactionType(GVH holder, int groupPosition, int x, int y);

    int onGetChildItemSwipeReactionType(CVH holder, int groupPosition, int childPosition, int x, int y);

    void onSetGroupItemSwipeBackground(GVH holder, int groupPosition, int type);

    void onSetChildItemSwipeBackground(CVH holder, int groupPosition, int childPosition, int type);

    SwipeResultAction onSwipeGroupItem(GVH holder, int groupPosition, int result);

    SwipeResultAction onSwipeChildItem(CVH holder, int groupPosition, int childPosition, int result);
}
