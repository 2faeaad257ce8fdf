/*
 * Cancels the star and price popup when the back key reaches its content view and consumes the
 * key, while other keys return false. The down and up events both call dismiss().
 */
package com.brimelia.incity.main.hotelfilter;

import android.view.KeyEvent;
import android.view.View;

class PriceKeyListener implements View.OnKeyListener{
    final StarPricePopup owner;

    PriceKeyListener(StarPricePopup owner){
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consume = false;
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            owner.dismiss();
            consume = true;
        }
        return consume;
    }
}
