/*
 * Keeps the activity's checkedPositions in step with each row checkbox. It reads the row position
 * from the checkbox tag and calls onPositionChecked or onPositionUnchecked on a real change.
 */
package com.brimelia.incity.main;

import android.widget.CompoundButton;

class SelectionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final InCityRestaurantFragment adapter;

    SelectionCheckedListener(InCityRestaurantFragment adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!this.adapter.activity.suppressCheck) {
            int leftIndex = (Integer) buttonView.getTag();
            // Binding calls setChecked with the stored state, so this comparison turns that echo
            // into a no-op; only a change from the stored value is recorded.
            if (this.adapter.activity.checkedPositions.get(leftIndex, false) != isChecked) {
                if (isChecked) {
                    this.adapter.activity.checkedPositions.put(leftIndex, true);
                    this.adapter.activity.onPositionChecked(leftIndex);
                } else {
                    this.adapter.activity.checkedPositions.delete(leftIndex);
                    this.adapter.activity.onPositionUnchecked(leftIndex);
                }
            }
        }
    }
}
