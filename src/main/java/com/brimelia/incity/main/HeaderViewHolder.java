/*
 * Holder for a list header row with title, subtitle and time text plus a title container. It
 * repeats ExpandableViewHolder's expand-flag handling rather than extending it, and uses the whole
 * row as the swipe container instead of a card_content child.
 */
package com.brimelia.incity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;

public class HeaderViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder
        implements com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder {

    private int groupPosition;
    /**
     * Shadows the base ViewHolder's itemView field with the same view, assigned in the
     * constructor.
     */
    public View itemView;
    TextView titleView;
    TextView subtitleView;
    TextView timeView;
    LinearLayout container;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;

        titleView = (TextView) itemView.findViewById(R.id.incity_header_title_view);
        subtitleView = (TextView) itemView.findViewById(R.id.incity_header_subtitle_view);
        timeView = (TextView) itemView.findViewById(R.id.incity_header_time_view);
        container = (LinearLayout) itemView.findViewById(R.id.incity_day_title_container);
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
        return itemView;
    }
}
