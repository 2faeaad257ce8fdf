/*
 * Enables the save text in the title bar only while the traveler form reports itself filled.
 */
package co.brimelia.ui.order;

import android.graphics.Color;

import co.brimelia.common.util.FilledListener;

class SaveButtonStateListener implements FilledListener {

    final OrderTravelerInfoAty activity;

    SaveButtonStateListener(OrderTravelerInfoAty activity) {
        this.activity = activity;
    }

    @Override
    public void onFilledChanged(boolean filled) {

        activity.titleBar.subtitleText.setEnabled(filled);
        if (filled) {
            // The colour is set only on the filled path; when the form becomes unfilled, just the
            // enabled state changes.
            activity.titleBar.subtitleText.setTextColor(Color.parseColor("#41444e"));
        }
    }
}
