/*
 * Group expand listener for InCityPlanTravel whose callback is empty, so expanding a group
 * triggers nothing extra.
 */
package com.brimelia.incity.main;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    
    final InCityPlanTravel owner;
    
    GroupExpandListener(InCityPlanTravel owner) {
        this.owner = owner;
    }
    
    @Override
    public void onGroupExpand(int groupPos)
    {
    }
}
