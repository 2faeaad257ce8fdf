/*
 * Drives the hotel filter drop-down. Checking the header box opens a HotelFilterPopup, stored in
 * fragment.priceWindow, for the current request filter. Unchecking it applies the filter left in
 * the box's tag by reloading from page 0. It follows the same pattern as HotelPriceCheckListener
 * but passes no price bounds.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.R;
import android.widget.CompoundButton;

import com.brimelia.incity.bean.reqbean.HotelFilter;
import com.brimelia.incity.main.CityHeader;
import com.brimelia.incity.main.hotelfilter.HotelFilterPopup;
import com.brimelia.incity.main.viewutil.InCityUtils;

class HotelStarCheckListener implements CompoundButton.OnCheckedChangeListener {

    final InCityHotelRecFg fragment;

    HotelStarCheckListener(InCityHotelRecFg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Set only while the catch block reverts the box, whose setChecked calls back into this
        // method.
        if (fragment.starUpdating) {
            return;
        }
        try {
            if (isChecked) {
                fragment.dismissPopups();
                CityHeader header = CityHeader.obtain(fragment.planTravel);
                fragment.priceWindow = new HotelFilterPopup(fragment.planTravel,
                        header.checkThree, fragment.request.getFilter());
                fragment.priceWindow.showAsDropDown(header.bottomBar);
            } else {
                if (!InCityUtils.isNetworkAvailable(fragment.planTravel)) {
                    fragment.planTravel.showMessage(fragment.getString(R.string.no_connect), false);
                } else {
                    HotelFilter filter = (HotelFilter) buttonView.getTag();
                    // No filter in the tag means there is nothing to apply, so the popup is just
                    // closed.
                    if (filter == null) {
                        if (fragment.priceWindow.isShowing()) {
                            fragment.priceWindow.dismiss();
                        }
                    } else {
                        fragment.request.setFilter(filter);
                        fragment.loadPage(fragment.request, 0);
                    }
                }
            }
        } catch (NullPointerException e) {
			e.printStackTrace();
			// A missing header, popup or filter lands here, and the box is switched back under the
			// starUpdating guard.
			fragment.starUpdating = true;
			buttonView.setChecked(!isChecked);
			fragment.starUpdating = false;
		}
    }
}
