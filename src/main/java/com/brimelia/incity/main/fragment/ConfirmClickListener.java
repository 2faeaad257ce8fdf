/*
 * Handles the confirm button. It logs the event, requires network, and moves on to the restaurant
 * tab only when the plan already holds children in group 0.
 */
package com.brimelia.incity.main.fragment;

import android.view.View;

import com.brimelia.R;
import com.brimelia.incity.main.viewutil.InCityUtils;

/** 完成点击事件，展示行程 */
class ConfirmClickListener implements View.OnClickListener {

    final InCityViewRecFg fragment;

    ConfirmClickListener(InCityViewRecFg inCityViewRecFg) {
        fragment = inCityViewRecFg;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the checks, so it is counted even when the click has no
        // effect.
        fragment.logEvent("20207");
        if (!InCityUtils.isNetworkAvailable(fragment.planTravel)) {
            fragment.planTravel.logError(fragment.getString(R.string.message_no_net));
            return;
        }

        // An empty group 0 leaves the click without effect.
        if (fragment.planTravel.getAdapter().getChildrenCount(0) == 0) {
            return;
        }

        // Both branches open the restaurant tab, the next after the sights.
        if (fragment.planTravel.getSummary() != null) {
            fragment.planTravel.showRecTab(R.layout.fragment_incity_restaurant_rec);
        } else {
            fragment.planTravel.showRecTab(R.layout.fragment_incity_restaurant_rec);
        }
    }

}
