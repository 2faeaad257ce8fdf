/*
 * Drives the star-and-price drop-down. Checking the header box opens a StarPricePopup for the
 * current request filter and the price bounds that HotelListCallback stored. Unchecking it applies
 * the filter left in the box's tag by reloading from page 0. Any NullPointerException undoes the
 * check change.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.R;
import android.widget.CompoundButton;

import com.brimelia.incity.bean.reqbean.HotelFilter;
import com.brimelia.incity.main.CityHeader;
import com.brimelia.incity.main.hotelfilter.StarPricePopup;
import com.brimelia.incity.main.viewutil.InCityUtils;

class HotelPriceCheckListener implements CompoundButton.OnCheckedChangeListener {

    final InCityHotelRecFg fragment;

    HotelPriceCheckListener(InCityHotelRecFg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Set only while the catch block reverts the box, whose setChecked calls back into this
        // method.
        if (fragment.priceUpdating) {
            return;
        }
        try {
            if (isChecked) {
                fragment.dismissPopups();
                CityHeader header = CityHeader.obtain(fragment.planTravel);
                fragment.starWindow = new StarPricePopup(fragment.planTravel,
                        header.checkTwo, fragment.request.getFilter(), fragment.pageSizeUnused,
                        fragment.headerCount);
                fragment.starWindow.showAsDropDown(header.bottomBar);
            } else {
                if (!InCityUtils.isNetworkAvailable(fragment.planTravel)) {
                    fragment.planTravel.showMessage(fragment.getString(R.string.no_connect), false);
                } else {
                    HotelFilter filter = (HotelFilter) buttonView.getTag();
                    // No filter in the tag means there is nothing to apply, so the popup is just
                    // closed.
                    if (filter == null) {
                        if (fragment.starWindow.isShowing()) {
                            fragment.starWindow.dismiss();
                        }
                    } else {
                        fragment.request.setFilter(filter);
                        fragment.loadPage(fragment.request, 0);
                    }
                }
            }
		} catch (NullPointerException e) {
			e.printStackTrace();
			// The guard is raised around the revert so the resulting callback returns at once
			// instead of opening or applying again.
			fragment.priceUpdating = true;
			buttonView.setChecked(!isChecked);
			fragment.priceUpdating = false;
		}
    }
}
