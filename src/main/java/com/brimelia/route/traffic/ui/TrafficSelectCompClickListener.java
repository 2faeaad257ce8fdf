package com.brimelia.route.traffic.ui;

import com.brimelia.R;
import android.view.View;

/**
 * Handles the back, confirm and reset buttons of the company selection screen.
 */
class TrafficSelectCompClickListener implements View.OnClickListener {

    final TrafficSelectCompActivity activity;

    TrafficSelectCompClickListener(TrafficSelectCompActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn: {
                activity.finish();
                break;
            }
            // Confirm writes the selection back and returns it.
            case R.id.confirm_text: {
                activity.saveSelection();
                break;
            }
            // Reset unchecks every company; the query changes only on confirm.
            case R.id.traffic_reset_text: {
                activity.selectedCorps.clear();
                activity.corpAdapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }

}
