/*
 * Dialog button listener whose click does nothing beyond what the dialog itself does when a button
 * is pressed.
 */
package com.brimelia.incity.main;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    
    final InCityPlanTravel owner;
    
    NoOpDialogClickListener(InCityPlanTravel owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        
    }
}
