/*
 * Forwards the id of the newly checked radio button to showDay, so the compare screen switches its
 * view on each selection.
 */
package com.brimelia.incity.main;

import android.widget.RadioGroup;

class CompareModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    
    final InCityPlanCompare owner;
    
    CompareModeChangeListener(InCityPlanCompare owner) {
        this.owner = owner;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        owner.showDay(checkedId);
    }
}
