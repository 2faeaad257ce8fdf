/*
 * Confirm button listener for the message dialog of BrimeliaSayCallback; a click reaches the plan
 * screen through that callback and opens the detail.
 */
package com.brimelia.incity.main;

import android.content.DialogInterface;

class BrimeliaSayDialogListener implements DialogInterface.OnClickListener {
    
    final BrimeliaSayCallback owner;
    
    BrimeliaSayDialogListener(BrimeliaSayCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.openDetail();
    }
}
