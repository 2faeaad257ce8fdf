/*
 * On click it logs an event through the fragment and asks planTravel to save the plan. When no
 * network is available, it only shows the no-connection message.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.R;
import android.view.View;

import com.brimelia.incity.main.viewutil.InCityUtils;

class HotelOptionClickListener implements View.OnClickListener {

    final InCityHotelRecFg fragment;

    HotelOptionClickListener(InCityHotelRecFg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.logEvent("20402");
        if (!InCityUtils.isNetworkAvailable(fragment.planTravel)) {
            fragment.planTravel.showMessage(fragment.getString(R.string.no_connect), false);
        } else {
            fragment.planTravel.requestSavePlan();
        }
    }
}
