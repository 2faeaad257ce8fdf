/*
 * Starts saving the traveler by calling the activity's saveTraveler when its view is clicked.
 */
package co.brimelia.ui.order;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final OrderTravelerInfoAty activity;

    SaveClickListener(OrderTravelerInfoAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveTraveler();
    }

}
