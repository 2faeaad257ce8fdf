/*
 * Click listener that closes the OpenTimePopup it was built with by calling its dismiss() on any
 * click of the view it is set on.
 */
package com.brimelia.incity.main.hotelfilter;

import android.view.View;

class ClickDismissListener implements View.OnClickListener{
    final OpenTimePopup openTimePopup;

    ClickDismissListener(OpenTimePopup openTimePopup){
        this.openTimePopup = openTimePopup;
    }

    @Override
    public void onClick(View v) {
        openTimePopup.dismiss();
    }
}
