/*
 * Click handler for a dialog button that dismisses the dialog it belongs to; it keeps the
 * TrafficItemClickListener that created it as parent.
 */
package com.brimelia.route.traffic.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final TrafficItemClickListener parent;

    DismissDialogListener(TrafficItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
