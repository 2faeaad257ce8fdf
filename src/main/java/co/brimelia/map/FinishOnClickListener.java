/*
 * Click handler that finishes the DayViewMapAty it was built with, whatever view was clicked.
 */
package co.brimelia.map;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final DayViewMapAty activity;

    FinishOnClickListener(DayViewMapAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
