/*
 * Checked-change listener for the comparison's old/new tab group.
 */
package co.brimelia.ui.routeplan;

import android.widget.RadioGroup;

/**
 * The old/new tabs above the comparison: the first tab highlights the old plan, the other the new.
 */
class PlanTabListener implements RadioGroup.OnCheckedChangeListener {
    final ComplareRoutePlanAty activity;

    PlanTabListener(ComplareRoutePlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the group's first child counts as the old tab. Any other checked id, including -1
        // after the check is cleared, and an empty group, highlights the new plan.
        if (group.getChildCount() > 0 && group.getChildAt(0).getId() == checkedId) {
            activity.highlightOld();
        } else {
            activity.highlightNew();
        }
    }
}
