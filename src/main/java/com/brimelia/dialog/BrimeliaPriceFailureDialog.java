/*
 * Uses the base dialog unchanged, with only the activity constructor.
 */
package com.brimelia.dialog;

import android.app.Activity;

public class BrimeliaPriceFailureDialog extends BrimeliaCustomerDialog {

    public BrimeliaPriceFailureDialog(Activity context) {
        super(context);
    }

    

}
