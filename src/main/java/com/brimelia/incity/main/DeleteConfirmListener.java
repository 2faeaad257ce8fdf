/*
 * Handles the buttons of the POI unselect confirmation built in PoiCheckListener: BUTTON_POSITIVE
 * removes the POI from the selection and updates its day, any other button re-checks the box
 * without letting the check listener react.
 */
package com.brimelia.incity.main;

import android.content.DialogInterface;
import android.widget.CompoundButton;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final PoiCheckListener parent;
    final Integer tag;
    final String poiId;
    final CompoundButton button;
    final CompoundButton.OnCheckedChangeListener listener;

    DeleteConfirmListener(PoiCheckListener outer, Integer tag, String poiId, CompoundButton button, CompoundButton.OnCheckedChangeListener listener) {
        this.parent = outer;
        this.tag = tag;
        this.poiId = poiId;
        this.button = button;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Dismissed before either branch, so the dialog closes whichever button was pressed.
        dialogInterface.dismiss();
        if (DialogInterface.BUTTON_POSITIVE == which) { // 确认销毁
            parent.adapter.list.selectedPositions.delete(tag);
            // updatePoiDay gets the POI's current day from poiIdToDay and false, after its
            // position has been removed from selectedPositions.
            parent.adapter.list.updatePoiDay(poiId, parent.adapter.list.poiIdToDay.get(poiId), false);
        } else { // 取消销毁
            button.setOnCheckedChangeListener(null);
            button.setChecked(true);
            button.setOnCheckedChangeListener(listener);
        }
    }
}
