package com.brimelia.route.traffic.ui;

import com.brimelia.R;
import android.view.View;

/**
 * Handles the back and confirm buttons of the company selection screen.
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
            // Confirm only hides the float view here.
            case R.id.traffic_corp_confir: {
                activity.saveSelection();
                break;
            }
            default:
                break;
        }
    }

}
