// Stand-in for h6ah4i's advrecyclerview AbstractDraggableSwipeableItemViewHolder (not served): a
// holder whose swipeable container view is shifted sideways by the swipe amount (a fraction of
// its width; left amounts shift it left).
package com.h6ah4i.android.widget.advrecyclerview.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AbstractDraggableSwipeableItemViewHolder extends RecyclerView.ViewHolder {

    public AbstractDraggableSwipeableItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract View getSwipeableContainerView();

    public void setSwipeAmount(float amount) {
        View container = getSwipeableContainerView();
        if (container != null) {
            container.setTranslationX(amount * container.getWidth());
        }
    }

    public void setLeftSwipeAmount(float amount) {
        setSwipeAmount(-amount);
    }

    public void setRightSwipeAmount(float amount) {
        setSwipeAmount(amount);
    }
}
