/*
 * Dialog button listener that calls InCityPlanTravel.requestRoutePois when the button it is
 * attached to is pressed.
 */
package com.brimelia.incity.main;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    
    final InCityPlanTravel owner;
    
    DialogConfirmListener(InCityPlanTravel owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.requestRoutePois();
    }
}
