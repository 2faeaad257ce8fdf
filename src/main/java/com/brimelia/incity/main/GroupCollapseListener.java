/*
 * Re-expands any group of InCityDetail's expandable list as soon as it collapses, so collapsing a
 * group has no lasting effect.
 */
package com.brimelia.incity.main;

import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final InCityDetail detail;
    GroupCollapseListener(InCityDetail outer) {
        this.detail = outer;
    }

    @Override
    public void onGroupCollapse(int i) {
        if (!detail.expandableList.isGroupExpanded(i)) {
            detail.expandableList.expandGroup(i);
        }
    }
}
