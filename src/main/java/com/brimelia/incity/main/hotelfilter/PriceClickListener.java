/*
 * Cancels the star and price popup when its root view is clicked, leaving a null tag on the
 * anchor.
 */
package com.brimelia.incity.main.hotelfilter;

import android.view.View;

class PriceClickListener implements View.OnClickListener{
    final StarPricePopup popup;
    PriceClickListener(StarPricePopup popup){
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
