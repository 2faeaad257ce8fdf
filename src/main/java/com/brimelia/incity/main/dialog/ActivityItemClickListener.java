/*
 * Handles a tap on a day row by passing the dialog's current position and the tapped row's
 * position to the host activity.
 */
package com.brimelia.incity.main.dialog;

import android.view.View;

class ActivityItemClickListener implements View.OnClickListener {

    final DayListAdapter fragment;

    ActivityItemClickListener(DayListAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The row's position must be stored as an Integer in the view's tag, or this cast fails.
        int position = (int) view.getTag();

        ActivityCallback activityCallback = (ActivityCallback) this.fragment.dlg.getActivity();
        if (activityCallback != null)
            activityCallback.onPositionChanged(this.fragment.dlg.position, position);
    }
}
