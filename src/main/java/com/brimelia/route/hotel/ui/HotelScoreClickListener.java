/*
 * Closes the score screen by finishing its activity when the confirm button is clicked; any other
 * clicked view is ignored.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.view.View;

class HotelScoreClickListener implements View.OnClickListener{
    final HotelScoreActivity activity;

    HotelScoreClickListener(HotelScoreActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmBtn:
                activity.finish();
                break;
        }
    }
}
