/*
 * Header back-button click handler that passes every press to the hosting plan activity's back
 * handling, with no other state involved.
 */
package com.brimelia.incity.main.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final InCityViewRecFg fragment;

    BackClickListener(InCityViewRecFg inCityViewRecFg) {
        fragment = inCityViewRecFg;
    }

    @Override
    public void onClick(View v) {
        fragment.planTravel.onBackPressed();
    }
}
