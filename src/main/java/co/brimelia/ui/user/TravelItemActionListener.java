/*
 * Handles an action on a list item by looking up the travel at that index. When the adapter
 * returns one, it asks the fragment to confirm its deletion; a null lookup does nothing.
 */
package co.brimelia.ui.user;

import co.brimelia.api.response.UserAllTravel;

class TravelItemActionListener implements ItemActionListener {
    final UserTravelListFg fragment;

    TravelItemActionListener(UserTravelListFg fg) {
        this.fragment = fg;
    }

    @Override
    public void onItemAction(int index) {
        UserAllTravel.UserTravel travel = fragment.travelAdapter.getTravel(index);
        if (null != travel) {
            fragment.confirmDelete(index, travel);
        }
    }
}
