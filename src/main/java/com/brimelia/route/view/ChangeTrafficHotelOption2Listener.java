/*
 * Handles clicks on the third option: it sets result code 40 with btntype "2" and the activity's
 * position, then finishes. The result is set before finish so that the caller receives it.
 */
package com.brimelia.route.view;

import android.content.Intent;
import android.view.View;

class ChangeTrafficHotelOption2Listener implements View.OnClickListener{
    final ChangeTrafficHotel hotel;
    ChangeTrafficHotelOption2Listener(ChangeTrafficHotel changeTrafficHotel) {
        hotel = changeTrafficHotel;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent();
        intent.putExtra("btntype", "2");
        intent.putExtra("position",hotel.position);
        hotel.setResult(40, intent);
        hotel.finish();
    }

}
