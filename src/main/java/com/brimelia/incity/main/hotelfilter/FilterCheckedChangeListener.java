/*
 * Shows the option list for the checked tab: it looks for the tab index whose id in radioIds
 * equals checkedId and installs that index's adapter on the shared RecyclerView, and an id that
 * matches no tab changes nothing.
 */
package com.brimelia.incity.main.hotelfilter;

import android.support.annotation.IdRes;

import com.brimelia.incity.main.ui.AdvancedRadioGroup;
import com.brimelia.incity.main.ui.OnRadioCheckedListener;

class FilterCheckedChangeListener implements OnRadioCheckedListener{

    final HotelFilterPopup owner;
    FilterCheckedChangeListener(HotelFilterPopup owner){
        this.owner = owner;
    }

    @Override
    public void onRadioChecked(final AdvancedRadioGroup group, @IdRes final int checkedId) {
        for (int i = 0; i < 3; i++) {
            if(checkedId==owner.radioIds[i]){
                owner.recycler.setAdapter(owner.adapters[i]);
                break;


            }
        }
    }
}
