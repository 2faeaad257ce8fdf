// Stand-in for h6ah4i's advrecyclerview SwipeableItemAdapter (not served): what the swipe manager
// asks of a flat adapter. Reaction types hold 3 bits a direction (left, up, right, down), 2 meaning
// "can swipe"; results are 2 left, 3 up, 4 right, 5 down.
package com.h6ah4i.android.widget.advrecyclerview.swipeable;

import android.support.v7.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;

public interface SwipeableItemAdapter<VH extends RecyclerView.ViewHolder> {
    int onGetSwipeReactionType(VH holder, int position, int x, int y);

    void onSetSwipeBackground(VH holder, int position, int type);

    SwipeResultAction onSwipeItem(VH holder, int position, int result);
}
