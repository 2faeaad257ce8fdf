/*
 * Forwards a click to planTravel.onBackPressed through the fragment, so the host activity's back
 * handling runs.
 */
package com.brimelia.incity.main.fragment;

import android.view.View;

class HotelBackClickListener implements View.OnClickListener {

    final InCityHotelRecFg fragment;

    HotelBackClickListener(InCityHotelRecFg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.planTravel.onBackPressed();
    }
}
