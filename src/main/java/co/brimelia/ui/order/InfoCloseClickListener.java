/*
 * Finishes OrderTravelerInfoAty when its close view is clicked; nothing is saved and no result is
 * set here.
 */
package co.brimelia.ui.order;

import android.view.View;

class InfoCloseClickListener implements View.OnClickListener {

    final OrderTravelerInfoAty activity;

    InfoCloseClickListener(OrderTravelerInfoAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
