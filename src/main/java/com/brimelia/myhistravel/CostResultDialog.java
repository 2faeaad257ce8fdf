/*
 * Dialog subclass whose constructor and onCreateView both defer entirely to
 * BrimeliaCustomerDialog, so it shows whatever view the base class builds.
 */
package com.brimelia.myhistravel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.dialog.BrimeliaCustomerDialog;

public class CostResultDialog extends BrimeliaCustomerDialog {
    public CostResultDialog(Activity context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent) {

        return super.onCreateView(parent);
    }
}
