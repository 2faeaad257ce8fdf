/*
 * Handles both buttons of the delete confirmation dialog for one list row. The dialog is
 * cancelled, then the row is either deleted or has its swipe closed.
 */
package com.brimelia.myhistravel.ui;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final TravelListAdapter adapter;
    final int position;

    DeleteConfirmListener(TravelListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // -1 equals DialogInterface.BUTTON_POSITIVE. Any other button value only closes the swiped
        // row at position.
        if (-1 == which) {
            adapter.deleteTravel(position);
        } else {
            adapter.closeItem(position);
        }
    }
}
