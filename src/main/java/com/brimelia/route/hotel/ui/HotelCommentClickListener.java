/*
 * Closes the comment screen by finishing its activity when the back view a_h_c_back is clicked;
 * other view ids fall through and are ignored.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.view.View;

class HotelCommentClickListener implements View.OnClickListener{
    final HotelCommentActivity activity;

    HotelCommentClickListener(HotelCommentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a_h_c_back:
                activity.finish();
                break;
        }
    }
}
