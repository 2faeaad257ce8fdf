/*
 * Handles the header map button. It logs the event and opens the search screen through the
 * fragment when network is available, and otherwise shows an error.
 */
package com.brimelia.incity.main.fragment;

import android.view.View;

import com.brimelia.R;
import com.brimelia.incity.main.viewutil.InCityUtils;

class SearchClickListener implements View.OnClickListener {

    final InCityViewRecFg fragment;

    SearchClickListener(InCityViewRecFg inCityViewRecFg) {
        fragment = inCityViewRecFg;
    }

    @Override
    public void onClick(View v) {
        fragment.logEvent("20208");
        if (!InCityUtils.isNetworkAvailable(fragment.planTravel)) {
            fragment.planTravel.logError(fragment.getString(R.string.message_no_net));
            return;
        }

        fragment.openSearch();
    }

}
