/*
 * Handles the traveler action list: index 0 opens the info screen to edit the traveler, and index
 * 1 asks to confirm removal.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;

import co.brimelia.api.response.entry.Traveler;

class TravelerOptionsListener implements DialogInterface.OnClickListener {

    final OrderTravelerAty activity;
    final Traveler traveler;

    TravelerOptionsListener(OrderTravelerAty aty, Traveler traveler) {
        this.activity = aty;
        this.traveler = traveler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The indices must follow the order of the option items, and any other index is ignored.
        switch (which) {
            case 0:
                OrderTravelerInfoAty.start(activity, traveler);
                break;
            case 1:
                activity.confirmRemoveTraveler(traveler);
                break;
            default:
                break;
        }
    }

}
