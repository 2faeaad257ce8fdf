/*
 * Routes taps on the favorites page to their actions: the header buttons close the page or save
 * the preferences, and each preference row opens its picker screen for a result. Every picker is
 * started with startActivityForResult under its own request code, so FavoritesActivity's
 * onActivityResult can tell which value came back, and the same open animation follows. The cabin
 * and airline rows pass the page's current text so the picker starts from it.
 */
package com.brimelia.route.ui;

import android.content.Intent;
import android.view.View;

import com.brimelia.R;
import com.brimelia.route.hotel.ui.HotelPinpaiActivity;
import com.brimelia.travel.preference.CangweiActivity;
import com.brimelia.travel.preference.HotelfacilitiesActivity;
import com.brimelia.travel.preference.HoteltypeActivity;
import com.brimelia.travel.ui.PlaneNameActivity;

class FavoritesClickListener implements View.OnClickListener {
    /**
     * The page this listener acts on: its text views supply the current values and its methods
     * start the pickers.
     */
    final FavoritesActivity activity;

    FavoritesClickListener(FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The page's header: back on the left, OK (save) on the right.
            case R.id.header_left_button: {
                // finish is followed by the close animation, while the pickers below open with
                // activity_open.
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_close, R.anim.activity_hold_1);
            }
            break;
            case R.id.header_right_button: {
                // Saving is left to the activity, and this listener does not finish the page here.
                activity.savePreferences();
                break;
            }
            case R.id.fav_val_hotel_style_action: {
                Intent intent = new Intent(activity, HoteltypeActivity.class);
                // The request codes map one to one to pickers: 120 HotelPinpaiActivity, 121 and
                // 125 PlaneNameActivity, 122 HoteltypeActivity, 123 HotelfacilitiesActivity and
                // 124 CangweiActivity.
                activity.startActivityForResult(intent, 122);
                activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_hold);
                break;
            }
            case R.id.fav_key_hotel_action: {
                Intent mIntent = new Intent(activity, HotelPinpaiActivity.class);
                activity.startActivityForResult(mIntent, 120);
                activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_hold);

                break;
            }

            case R.id.fav_val_hotel_facility_action: {
                Intent i = new Intent(activity, HotelfacilitiesActivity.class);
                activity.startActivityForResult(i, 123);
                activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_hold);


                break;
            }

            case R.id.fav_val_cabin_action:

                Intent mIntent2 = new Intent(activity, CangweiActivity.class);
                // The cabin text is passed as a CharSequence, not converted to a String as the
                // airline rows do.
                mIntent2.putExtra("cangwei", activity.flightCabinText.getText());
                activity.startActivityForResult(mIntent2, 124);
                activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_hold);
                break;

            case R.id.fav_val_flight_company_action: {
                Intent i = new Intent(activity, PlaneNameActivity.class);
                // PlaneNameActivity serves two rows. Mode "0" with planNameLike returns under 121,
                // and mode "1" with planNameHate returns under 125.
                i.putExtra("planemode", "0");
                i.putExtra("planNameLike", activity.flightCompanyText.getText().toString());
                activity.startActivityForResult(i, 121);
                activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_hold);
                break;
            }
            case R.id.txt_fav_val_flight_key_action: {
                Intent i = new Intent(activity, PlaneNameActivity.class);
                i.putExtra("planemode", "1");
                i.putExtra("planNameHate", activity.flightBlacklistText.getText().toString());
                activity.startActivityForResult(i, 125);
                activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_hold);
                break;
            }
            default:
                break;
        }
    }
}
