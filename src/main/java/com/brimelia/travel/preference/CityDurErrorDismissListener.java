/*
 * Button handler for the ApiException dialog from CityDurQueryCallback; it only dismisses, leaving
 * the screen open.
 */
package com.brimelia.travel.preference;

import android.content.DialogInterface;

class CityDurErrorDismissListener implements DialogInterface.OnClickListener {
    final CityDurQueryCallback owner;

    CityDurErrorDismissListener(CityDurQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
