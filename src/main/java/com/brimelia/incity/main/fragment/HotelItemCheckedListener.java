/*
 * Handles a hotel row's check box by turning a check change into a list of InCityAction objects.
 * It passes that list, with the box and the hotel's rooms, to fragment.requestRoomAction. The row
 * index comes from the box's tag and indexes fragment.hotels. The fragment's loading flag is
 * shared with the revert path, so a programmatic setChecked does not start another request.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.R;
import android.widget.CompoundButton;

import com.brimelia.incity.bean.reqbean.InCityAction;
import com.brimelia.incity.bean.resbean.poi.PoiHotel;
import com.brimelia.incity.main.viewutil.InCityUtils;

import java.util.ArrayList;

class HotelItemCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final InCityHotelRecFg fragment;

    HotelItemCheckedListener(InCityHotelRecFg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Set only while this listener reverts the box below; the revert fires this method again
        // and must be ignored.
        if (fragment.loading) {
            return;
        }
        if (!InCityUtils.isNetworkAvailable(fragment.planTravel)) {
            fragment.planTravel.showMessage(fragment.getString(R.string.no_connect), false);
            fragment.loading = true;
            // With no network the change is undone, so the box keeps showing the selection
            // actually in effect.
            buttonView.setChecked(!isChecked);
            fragment.loading = false;
            return;
        }
        int pos = (Integer) buttonView.getTag();
        // Unchecking sends a request only when this hotel is the current mode-four poi; unchecking
        // any other row sends nothing.
        if (!isChecked) {
            PoiHotel hotel = fragment.hotels.get(pos);
            if (fragment.planTravel.findModeFourPoi() != null
                    && fragment.planTravel.findModeFourPoi().getId().equals(hotel.getId())) {
                ArrayList<InCityAction> actions = new ArrayList<>();
                InCityAction action = new InCityAction();
                action.setAct(1);
                action.setPoi(hotel.getId());
                actions.add(action);
                fragment.requestRoomAction(buttonView, actions, isChecked, hotel.getRoom());
            }
        } else {
            PoiHotel hotel = fragment.hotels.get(pos);
            // Checking the hotel that is already the mode-four poi sends nothing. Otherwise the
            // old poi, if any, goes first with act 1 and the new hotel follows with act 0; for
            // example, with A current, checking B gives [act 1 A, act 0 B].
            if (fragment.planTravel.findModeFourPoi() == null
                    || !hotel.getId().equals(fragment.planTravel.findModeFourPoi().getId())) {
                ArrayList<InCityAction> actions = new ArrayList<>();
                if (fragment.planTravel.findModeFourPoi() != null) {
                    InCityAction action = new InCityAction();
                    action.setAct(1);
                    action.setPoi(fragment.planTravel.findModeFourPoi().getId());
                    actions.add(action);
                }
                InCityAction action = new InCityAction();
                action.setAct(0);
                action.setPoi(hotel.getId());
                actions.add(action);
                fragment.requestRoomAction(buttonView, actions, isChecked, hotel.getRoom());
            }
        }
    }
}
