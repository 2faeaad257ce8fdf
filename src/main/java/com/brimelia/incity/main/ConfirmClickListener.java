/*
 * Confirm button handler for InCityDetailPreference: records page event "20103", then calls
 * onCancelled when the action text is present and the network is up, or otherwise shows the
 * network error message.
 */
package com.brimelia.incity.main;

import android.view.View;

import com.brimelia.R;

class ConfirmClickListener implements View.OnClickListener {
    
    final InCityDetailPreference owner;
    
    ConfirmClickListener(InCityDetailPreference owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.trackPageStart("20103");
        if (owner.actionText.getText() != null) {
            // hasPlanned selects a branch, but both branches run the same network check and calls.
            if (owner.hasPlanned) {
                if (owner.isNetworkAvailable()) {
                    owner.onCancelled();
                } else {
                    owner.showMessage(owner.getString(R.string.network_error), false);
                }
            } else {
                if (owner.isNetworkAvailable()) {
                    owner.onCancelled();
                } else {
                    owner.showMessage(owner.getString(R.string.network_error), false);
                }
            }
        }
    }
}
