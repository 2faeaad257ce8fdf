/*
 * Click handler that finishes the hotel preference activity, whichever view it is attached to; it
 * sets no result.
 */
package com.brimelia.route.ui;

import android.view.View;

class HotelPreferenceCloseListener implements View.OnClickListener {
    final HotelPreferenceActivity activity;

    HotelPreferenceCloseListener(HotelPreferenceActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
