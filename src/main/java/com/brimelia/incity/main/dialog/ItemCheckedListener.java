/*
 * Mirrors a row's checkbox into the dialog's selectedMap, keyed by the position held in the
 * checkbox's tag. Checked positions are stored as true and unchecked ones are removed, so an
 * absent position reads as unchecked.
 */
package com.brimelia.incity.main.dialog;

import android.widget.CompoundButton;

class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ViewIntelAdapter adapter;

    ItemCheckedListener(ViewIntelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        int position = (int) compoundButton.getTag();
        if (isChecked) {
            this.adapter.dialog.selectedMap.put(position, true);
        } else {
            this.adapter.dialog.selectedMap.remove(position);
        }
    }
}
