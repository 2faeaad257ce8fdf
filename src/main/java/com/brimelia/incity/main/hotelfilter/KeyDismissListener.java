/*
 * Dismisses the OpenTimePopup when the back key reaches the view and returns true to consume it,
 * while any other key returns false. The down and up events of one press both call dismiss().
 */
package com.brimelia.incity.main.hotelfilter;

import android.view.KeyEvent;
import android.view.View;

class KeyDismissListener implements View.OnKeyListener{
    final OpenTimePopup openTimePopup;

    KeyDismissListener(OpenTimePopup openTimePopup){
        this.openTimePopup = openTimePopup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consume = false;
        if(keyCode == KeyEvent.KEYCODE_BACK){
            openTimePopup.dismiss();
            consume = true;
        }
        return consume;
    }
}
