/*
 * Does nothing on click; it is set on the content area so taps inside it are consumed and never
 * reach the root view's dismissing listener.
 */
package com.brimelia.incity.main.hotelfilter;

import android.view.View;

class FilterNoOpClickListener implements View.OnClickListener{
    final HotelFilterPopup owner;
    FilterNoOpClickListener(HotelFilterPopup owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {

    }
}
