/*
 * Base holder for rows of an expandable, swipeable list: the library sets and reads expand state
 * flags through this holder and swipes the card_content view.
 */
package com.brimelia.incity.main;

import android.view.View;

import com.brimelia.R;

public class ExpandableViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder
        implements com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder {

    /**
     * Holds whatever expand flags the library passes in, returned unchanged by
     * getExpandStateFlags.
     */
    private int groupPosition;
    public View contentView;
    /**
     * Left null here; a subclass may point it at one of its own views.
     */
    public View iconView;

    public ExpandableViewHolder(View itemView) {
        super(itemView);
        contentView = itemView.findViewById(R.id.card_content);
    }

    @Override
    public void setExpandStateFlags(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    @Override
    public int getExpandStateFlags() {
        return groupPosition;
    }

    @Override
    public View getSwipeableContainerView() {
        return contentView;
    }


}
