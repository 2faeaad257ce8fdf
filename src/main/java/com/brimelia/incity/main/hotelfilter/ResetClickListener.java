/*
 * Click listener that resets all three option adapters of a HotelFilterPopup to no-limit; the
 * filter itself changes only on confirm.
 */
package com.brimelia.incity.main.hotelfilter;

import android.view.View;

class ResetClickListener implements View.OnClickListener{

    final HotelFilterPopup owner;
    ResetClickListener(HotelFilterPopup owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        for (FilterOptionAdapter adapter : owner.adapters) {
            adapter.reset();
        }
    }
}
