/*
 * Confirms deleting a traveler. On the positive button it builds a delete command for the
 * traveler's id, with the activity's data listener attached.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;

import co.brimelia.api.response.entry.Traveler;

class TravelerDeleteConfirmListener implements DialogInterface.OnClickListener {

    final Traveler traveler;
    final OrderTravelerAty activity;

    TravelerDeleteConfirmListener(OrderTravelerAty aty, Traveler traveler) {
        this.activity = aty;
        this.traveler = traveler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button leaves the traveler untouched.
        if (-1 == which) {
            activity.travelerManager.createDeleteCommand(traveler.getId()).
                setListener(activity.dataListener).create();
        }

    }

}
