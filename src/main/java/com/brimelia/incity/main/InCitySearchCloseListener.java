/*
 * Click handler that closes InCitySearchActivity by calling finish() on it.
 */
package com.brimelia.incity.main;

import android.view.View;

class InCitySearchCloseListener implements View.OnClickListener {

    final InCitySearchActivity owner;

    InCitySearchCloseListener(InCitySearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
