/*
 * Recolours a group's title on tap, choosing the colour from whether the group is expanded before
 * the tap is handled. It returns false so the list still does its own expand or collapse.
 */
package com.brimelia.incity.main;

import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brimelia.R;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    
    final InCityPlanTravel owner;
    
    GroupClickListener(InCityPlanTravel owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View v, int groupPos, long id) {
        TextView title = (TextView) v.findViewById(R.id.plan_group_title);
        // The list state is read before the toggle, so an expanded group that is about to collapse
        // gets the first colour.
        if (owner.listView.isGroupExpanded(groupPos)){
            title.setTextColor(Color.parseColor("#bfc4d3"));
        } else {
            title.setTextColor(Color.parseColor("#8d919c"));
        }
        return false;
    }
}
