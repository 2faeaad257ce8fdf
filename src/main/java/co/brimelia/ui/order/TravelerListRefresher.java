/*
 * Whenever the traveler repository changes, replaces the adapter's list with the manager's current
 * travelers.
 */
package co.brimelia.ui.order;

import co.brimelia.business.order.TravelerRepositoryListener;

class TravelerListRefresher implements TravelerRepositoryListener {

    final OrderTravelerAty activity;

    TravelerListRefresher(OrderTravelerAty aty) {
        this.activity = aty;
    }

    @Override
    public void onTravelersChanged() {
        activity.travelerAdapter.setTravelers(activity.travelerManager.getTravelers());
    }
}
