/*
 * Opens the InCityPlanTravel screen from RouteDetailActivity using custom enter and exit
 * animations.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.content.Intent;
import android.view.View;

class PlanTravelClickListener implements View.OnClickListener {
    final RouteDetailActivity activity;

    PlanTravelClickListener(RouteDetailActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, InCityPlanTravel.class);
        activity.startActivity(intent);
        // overridePendingTransition has to follow startActivity to apply to this launch.
        activity.overridePendingTransition(R.anim.beat_at_right, R.anim.exeunt_left_2);
    }
}
