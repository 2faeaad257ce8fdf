/*
 * Cancels the hotel filter popup when the back key reaches its content view, and consumes that key
 * while other keys pass through. The key action is not checked, so the down and up events of one
 * press both call dismiss().
 */
package com.brimelia.incity.main.hotelfilter;

import android.view.KeyEvent;
import android.view.View;

class FilterKeyListener implements View.OnKeyListener{
    final HotelFilterPopup owner;

    FilterKeyListener(HotelFilterPopup owner){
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
