// Stand-in for h6ah4i's advrecyclerview DraggableItemAdapter (not served): what the drag manager
// asks of a flat adapter.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import android.support.v7.widget.RecyclerView;

public interface DraggableItemAdapter<VH extends RecyclerView.ViewHolder> {
    boolean onCheckCanStartDrag(VH holder, int position, int x, int y);

    ItemDraggableRange onGetItemDraggableRange(VH holder, int position);

    void onMoveItem(int fromPosition, int toPosition);
}
