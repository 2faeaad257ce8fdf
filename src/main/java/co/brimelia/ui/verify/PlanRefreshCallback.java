/*
 * Recomputes the activity's shown total price whenever the room adapter reports a change, which
 * happens after every count change and room reload.
 */
package co.brimelia.ui.verify;

import co.brimelia.ui.verify.adapter.DataChangeListener;

class PlanRefreshCallback implements DataChangeListener {
    final VerifyHotelRoomPlanAty activity;

    PlanRefreshCallback(VerifyHotelRoomPlanAty aty) {
        activity = aty;
    }

    @Override
    public void onDataChanged() {
        activity.showTotalPrice();
    }
}
