package com.brimelia.route.ui;

import com.brimelia.R;
import android.view.View;

/**
 * Toggles the time checkboxes, sets the single global and hotel preference, and flips the
 * transport modes.
 */
class FavoritesOptionClickListener implements View.OnClickListener {
    final FavoritesActivity activity;

    FavoritesOptionClickListener(FavoritesActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the row inverts the box, which works like a toggle().
            case R.id.trainTimeFirst:
                if (activity.trainTimeCheckFirst.isChecked()) {
                    activity.trainTimeCheckFirst.setChecked(false);
                } else {
                    activity.trainTimeCheckFirst.setChecked(true);
                }
                break;
            case R.id.trainTimeSecond:
                if (activity.trainTimeCheckSecond.isChecked()) {
                    activity.trainTimeCheckSecond.setChecked(false);
                } else {
                    activity.trainTimeCheckSecond.setChecked(true);
                }
                break;
            case R.id.flightTimeFirst:
                if (activity.flightTimeCheckFirst.isChecked()) {
                    activity.flightTimeCheckFirst.setChecked(false);
                } else {
                    activity.flightTimeCheckFirst.setChecked(true);
                }
                break;
            case R.id.flightTimeSecond:
                if (activity.flightTimeCheckSecond.isChecked()) {
                    activity.flightTimeCheckSecond.setChecked(false);
                } else {
                    activity.flightTimeCheckSecond.setChecked(true);
                }
                break;

            // Each global preference case highlights exactly one of the four icons and sets
            // globalPrefer: Cost=1, Time=2, Consort=3, Comfort=4. Any new case must reset the
            // other three icons the same way.
            case R.id.globalPreferCostFirst:
                activity.globalPreferIconFirst.setImageResource(2130838641);
                activity.globalPreferIconSecond.setImageResource(2130838642);
                activity.globalPreferIconThird.setImageResource(2130838651);
                activity.globalPreferIconFourth.setImageResource(2130838645);
                activity.globalPrefer = 1;
                break;
            case R.id.globalPreferTimeFirst:
                activity.globalPreferIconFirst.setImageResource(2130838640);
                activity.globalPreferIconSecond.setImageResource(2130838643);
                activity.globalPreferIconThird.setImageResource(2130838651);
                activity.globalPreferIconFourth.setImageResource(2130838645);
                activity.globalPrefer = 2;
                break;
            case R.id.globalPreferConsortFirst:
                activity.globalPreferIconFirst.setImageResource(2130838640);
                activity.globalPreferIconSecond.setImageResource(2130838642);
                activity.globalPreferIconThird.setImageResource(2130838652);
                activity.globalPreferIconFourth.setImageResource(2130838645);
                activity.globalPrefer = 3;
                break;
            case R.id.globalPreferComfortFirst:
                activity.globalPreferIconFirst.setImageResource(2130838640);
                activity.globalPreferIconSecond.setImageResource(2130838642);
                activity.globalPreferIconThird.setImageResource(2130838651);
                activity.globalPreferIconFourth.setImageResource(2130838646);
                activity.globalPrefer = 4;
                break;
            // The train mode flips between two icons and the trainSelected flag, which must stay
            // in step.
            case R.id.trainMode:
                if (activity.trainSelected) {
                    activity.trainIcon.setImageResource(2130838654);
                    activity.trainSelected = false;
                } else {
                    activity.trainIcon.setImageResource(2130838655);
                    activity.trainSelected = true;
                }
                break;
            // The flightMode row flips busSelected and busIcon, not a flight flag.
            case R.id.flightMode:
                if (activity.busSelected) {
                    activity.busIcon.setImageResource(2130838649);
                    activity.busSelected = false;
                } else {
                    activity.busIcon.setImageResource(2130838650);
                    activity.busSelected = true;
                }
                break;
            // Hotel values are Cost=1, Consort=2, FourStar=3 and ThreeStar=0, so 0 is a valid
            // choice, not "unset". Each case highlights one icon and resets the other three.
            case R.id.hotelPreferCostFirst:
                activity.hotelPreferIconFirst.setImageResource(2130838658);
                activity.hotelPreferIconSecond.setImageResource(2130838696);
                activity.hotelPreferIconThird.setImageResource(2130838630);
                activity.hotelPreferIconFourth.setImageResource(2130838561);
                activity.hotelPrefer = 1;
                break;
            case R.id.hotelPreferConsortFirst:
                activity.hotelPreferIconFirst.setImageResource(2130838657);
                activity.hotelPreferIconSecond.setImageResource(2130838697);
                activity.hotelPreferIconThird.setImageResource(2130838630);
                activity.hotelPreferIconFourth.setImageResource(2130838561);
                activity.hotelPrefer = 2;
                break;
            case R.id.hotelPreferFourStarFirst:
                activity.hotelPreferIconFirst.setImageResource(2130838657);
                activity.hotelPreferIconSecond.setImageResource(2130838696);
                activity.hotelPreferIconThird.setImageResource(2130838631);
                activity.hotelPreferIconFourth.setImageResource(2130838561);
                activity.hotelPrefer = 3;
                break;
            case R.id.hotelPreferThreeStarFirst:
                activity.hotelPreferIconFirst.setImageResource(2130838657);
                activity.hotelPreferIconSecond.setImageResource(2130838696);
                activity.hotelPreferIconThird.setImageResource(2130838630);
                activity.hotelPreferIconFourth.setImageResource(2130838562);
                activity.hotelPrefer = 0;
                break;
            default:
                break;
        }
    }
}
