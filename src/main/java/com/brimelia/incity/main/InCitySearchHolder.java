/*
 * View holder for one search result row. It looks up the title, subtitle, day and added labels and
 * the action button once per row.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

class InCitySearchHolder extends RecyclerView.ViewHolder {

    final InCitySearchActivity owner;
    TextView titleView, subtitleView, dayView, addedView;
    /**
     * InCitySearchAdapter stores the row position in this button's tag and shows the button only
     * for selected results with a known plan day.
     */
    ImageButton actionButton;

    public InCitySearchHolder(InCitySearchActivity owner, View itemView) {
        super(itemView);
        this.owner = owner;
        titleView = (TextView) itemView.findViewById(R.id.search_activity_item_text);
        subtitleView = (TextView) itemView.findViewById(R.id.search_activity_item_sub_text);
        actionButton = (ImageButton) itemView.findViewById(R.id.search_activity_item_icon_check);
        dayView = (TextView) itemView.findViewById(R.id.search_activity_item_day);
        addedView = (TextView) itemView.findViewById(R.id.search_activity_item_added);
    }
}
