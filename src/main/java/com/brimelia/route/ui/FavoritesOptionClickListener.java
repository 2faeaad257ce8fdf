/*
 * Handles taps on the favorites screen by switching on the view id and writing directly into
 * fields of the FavoritesActivity it was built with: checkbox states, icon images, and the
 * globalPrefer, hotelPrefer, trainSelected and busSelected values. It keeps no state of its own,
 * so the activity's fields are the only record of the choices. The activity's views must exist
 * before any click arrives.
 */
package com.brimelia.route.ui;

import com.brimelia.R;
import android.view.View;

/**
 * Toggles the time checkboxes, sets the single global and hotel preference, and flips the
 * transport modes.
 */
class FavoritesOptionClickListener implements View.OnClickListener {
    /**
     * Every case reads and writes this activity's package-visible fields; it is set once in the
     * constructor and never replaced.
     */
    final FavoritesActivity activity;

    FavoritesOptionClickListener(FavoritesActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes only by the clicked view's id, so one instance can serve every row,
        // provided each row carries one of the ids named below.
        switch (v.getId()) {
            // A tap on the row inverts the box, which works like a toggle().
            case R.id.trainTimeFirst:
                // Reads the current state and writes its opposite, so a checked box becomes
                // unchecked; setChecked also fires any change listener the box has.
                if (activity.trainTimeCheckFirst.isChecked()) {
                    activity.trainTimeCheckFirst.setChecked(false);
                } else {
                    activity.trainTimeCheckFirst.setChecked(true);
                }
                break;
            case R.id.trainTimeSecond:
                // The second train time box inverts independently of the first, so both can be
                // checked at once.
                if (activity.trainTimeCheckSecond.isChecked()) {
                    activity.trainTimeCheckSecond.setChecked(false);
                } else {
                    activity.trainTimeCheckSecond.setChecked(true);
                }
                break;
            case R.id.flightTimeFirst:
                // The flight time boxes work the same way and are not tied to the train boxes.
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
                // For the fourth icon the two drawables work the other way round: it shows _img_2
                // in the Cost, Time and Consort cases and its plain drawable only when Comfort is
                // chosen.
                activity.globalPreferIconFirst.setImageResource(R.drawable.global_prefer_icon_first_img_2);
                activity.globalPreferIconSecond.setImageResource(R.drawable.global_prefer_icon_second_img);
                activity.globalPreferIconThird.setImageResource(R.drawable.global_prefer_icon_third_img);
                activity.globalPreferIconFourth.setImageResource(R.drawable.global_prefer_icon_fourth_img_2);
                // The value is written in the same tap as the images, and this listener only ever
                // writes 1 to 4 here.
                activity.globalPrefer = 1;
                break;
            case R.id.globalPreferTimeFirst:
                activity.globalPreferIconFirst.setImageResource(R.drawable.global_prefer_icon_first_img);
                activity.globalPreferIconSecond.setImageResource(R.drawable.global_prefer_icon_second_img_2);
                activity.globalPreferIconThird.setImageResource(R.drawable.global_prefer_icon_third_img);
                activity.globalPreferIconFourth.setImageResource(R.drawable.global_prefer_icon_fourth_img_2);
                activity.globalPrefer = 2;
                break;
            case R.id.globalPreferConsortFirst:
                activity.globalPreferIconFirst.setImageResource(R.drawable.global_prefer_icon_first_img);
                activity.globalPreferIconSecond.setImageResource(R.drawable.global_prefer_icon_second_img);
                activity.globalPreferIconThird.setImageResource(R.drawable.global_prefer_icon_third_img_2);
                activity.globalPreferIconFourth.setImageResource(R.drawable.global_prefer_icon_fourth_img_2);
                activity.globalPrefer = 3;
                break;
            case R.id.globalPreferComfortFirst:
                activity.globalPreferIconFirst.setImageResource(R.drawable.global_prefer_icon_first_img);
                activity.globalPreferIconSecond.setImageResource(R.drawable.global_prefer_icon_second_img);
                activity.globalPreferIconThird.setImageResource(R.drawable.global_prefer_icon_third_img);
                activity.globalPreferIconFourth.setImageResource(R.drawable.global_prefer_icon_fourth_img);
                activity.globalPrefer = 4;
                break;
            // The train mode flips between two icons and the trainSelected flag, which must stay
            // in step.
            case R.id.trainMode:
                // The new state is decided from the flag, not the icon, and the icon is always
                // reset to match the new flag.
                if (activity.trainSelected) {
                    activity.trainIcon.setImageResource(R.drawable.train_mode_icon_img);
                    activity.trainSelected = false;
                } else {
                    // train_icon_img goes with trainSelected true, and train_mode_icon_img with
                    // false.
                    activity.trainIcon.setImageResource(R.drawable.train_icon_img);
                    activity.trainSelected = true;
                }
                break;
            // The flightMode row flips busSelected and busIcon, not a flight flag.
            case R.id.flightMode:
                // The same two-state flip as the train row, with bus_icon_img for true and
                // bus_mode_icon_img for false.
                if (activity.busSelected) {
                    activity.busIcon.setImageResource(R.drawable.bus_mode_icon_img);
                    activity.busSelected = false;
                } else {
                    activity.busIcon.setImageResource(R.drawable.bus_icon_img);
                    activity.busSelected = true;
                }
                break;
            // Hotel values are Cost=1, Consort=2, FourStar=3 and ThreeStar=0, so 0 is a valid
            // choice, not "unset". Each case highlights one icon and resets the other three.
            case R.id.hotelPreferCostFirst:
                // For the first hotel icon the plain drawable marks it chosen and _img_2 marks it
                // not, the opposite of the other three. For example, Cost leaves all four plain,
                // which shows only the first icon as chosen.
                activity.hotelPreferIconFirst.setImageResource(R.drawable.hotel_prefer_icon_first_img);
                activity.hotelPreferIconSecond.setImageResource(R.drawable.hotel_prefer_icon_second_img);
                activity.hotelPreferIconThird.setImageResource(R.drawable.hotel_prefer_icon_third_img);
                activity.hotelPreferIconFourth.setImageResource(R.drawable.hotel_prefer_icon_fourth_img);
                activity.hotelPrefer = 1;
                break;
            case R.id.hotelPreferConsortFirst:
                activity.hotelPreferIconFirst.setImageResource(R.drawable.hotel_prefer_icon_first_img_2);
                activity.hotelPreferIconSecond.setImageResource(R.drawable.hotel_prefer_icon_second_img_2);
                activity.hotelPreferIconThird.setImageResource(R.drawable.hotel_prefer_icon_third_img);
                activity.hotelPreferIconFourth.setImageResource(R.drawable.hotel_prefer_icon_fourth_img);
                activity.hotelPrefer = 2;
                break;
            case R.id.hotelPreferFourStarFirst:
                activity.hotelPreferIconFirst.setImageResource(R.drawable.hotel_prefer_icon_first_img_2);
                activity.hotelPreferIconSecond.setImageResource(R.drawable.hotel_prefer_icon_second_img);
                activity.hotelPreferIconThird.setImageResource(R.drawable.hotel_prefer_icon_third_img_2);
                activity.hotelPreferIconFourth.setImageResource(R.drawable.hotel_prefer_icon_fourth_img);
                activity.hotelPrefer = 3;
                break;
            case R.id.hotelPreferThreeStarFirst:
                activity.hotelPreferIconFirst.setImageResource(R.drawable.hotel_prefer_icon_first_img_2);
                activity.hotelPreferIconSecond.setImageResource(R.drawable.hotel_prefer_icon_second_img);
                activity.hotelPreferIconThird.setImageResource(R.drawable.hotel_prefer_icon_third_img);
                activity.hotelPreferIconFourth.setImageResource(R.drawable.hotel_prefer_icon_fourth_img_2);
                // 0 is also the default of an int field never assigned, so unless the activity
                // sets hotelPrefer beforehand, a screen with no hotel tap reads the same as
                // ThreeStar.
                activity.hotelPrefer = 0;
                break;
            // Any other id leaves every field and icon as it was.
            default:
                break;
        }
    }
}
