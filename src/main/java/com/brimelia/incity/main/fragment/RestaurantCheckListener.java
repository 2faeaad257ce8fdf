/*
 * Handles the favorite checkbox on restaurant rows. The row position comes from the tag, and a
 * change is applied only when it differs from selectedMap, so setting a box to its recorded state
 * does nothing. Selecting is refused once the plan holds maxCount children: the box is reset under
 * ignoreCheck and a message names the limit. Accepted changes update selectedMap and are sent to
 * the activity.
 */
package com.brimelia.incity.main.fragment;

import android.widget.CompoundButton;

import com.brimelia.R;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;

class RestaurantCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RestaurantRecAdapter owner;

    RestaurantCheckListener(RestaurantRecAdapter adapter) {
        owner = adapter;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.restaurant_favorite && !owner.fragment.ignoreCheck) {
            int position = (Integer) buttonView.getTag();
            boolean curSelect = owner.fragment.selectedMap.get(position, false);
            if (isChecked != curSelect) {
                // Example: with maxCount 3 and 3 children, checking is undone, while unchecking is
                // always applied.
                if (owner.fragment.planTravel.getChildCount() >= owner.fragment.maxCount && isChecked) {
                    owner.fragment.ignoreCheck = true;
                    buttonView.setChecked(false);
                    owner.fragment.ignoreCheck = false;
                    owner.fragment.planTravel.logError(String.format(owner.fragment.getString(R.string.can_only_add_several_restaurant),
                                                                     owner.fragment.maxCount));
                    return;
                }

                PoiWrapper wrapper = owner.fragment.restaurants.get(position);
                if (isChecked) {
                    owner.fragment.selectedMap.put(position, true);
                } else {
                    owner.fragment.selectedMap.delete(position);
                }
                owner.fragment.planTravel.sendPoiAction(wrapper.getPoi().getId(), isChecked);
            }
        }
    }
}
