/*
 * Handles the recommendation button. It reads the rest and ratio values from the shared city
 * header and converts them with HMToSecond. It sends the query only when the result is positive,
 * and otherwise shows a hint to pick a time.
 */
package com.brimelia.incity.main.fragment;

import android.view.View;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.main.CityHeader;
import com.brimelia.incity.main.viewutil.InCityUtils;

/** 点击后，触发智能推荐 */
class IntelClickListener implements View.OnClickListener {

    final InCityViewRecFg fragment;

    IntelClickListener(InCityViewRecFg inCityViewRecFg) {
        fragment = inCityViewRecFg;
    }

    @Override
    public void onClick(View v) {
        fragment.logEvent("20203");
        CityHeader cityHeader = CityHeader.obtain(fragment.planTravel);
        // A missing switcher or value ends the click silently.
        if (cityHeader.restSwitcher == null || cityHeader.restSwitcher.getStringNumber() == null
            || cityHeader.ratioSwitcher == null || cityHeader.ratioSwitcher.getStringNumber() == null) {
            return;
        }

        // A NumberFormatException from the conversion is caught and logged, so the click has no
        // effect.
        try {
            int seconds = InCityUtils.HMToSecond(cityHeader.restSwitcher.getNumber(),
                                                            cityHeader.ratioSwitcher.getNumber());

            if (seconds <= 0) {
                UserApplication.getInstance().showToastResId(R.string.hint_select_time);
            } else {
                fragment.queryIntel();
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
