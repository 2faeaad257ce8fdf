/*
 * Cancels the hotel filter popup on a click of its root view; dismiss() leaves a null tag on the
 * anchor, so no result is passed.
 */
package com.brimelia.incity.main.hotelfilter;

import android.view.View;

class FilterClickListener implements View.OnClickListener{
    final HotelFilterPopup owner;

    FilterClickListener(HotelFilterPopup owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
