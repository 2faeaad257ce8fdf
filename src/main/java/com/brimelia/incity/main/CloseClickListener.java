/*
 * Click listener that finishes the InCityDetailPreference screen it was built for, whichever view
 * was clicked.
 */
package com.brimelia.incity.main;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    
    final InCityDetailPreference owner;
    
    CloseClickListener(InCityDetailPreference owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
