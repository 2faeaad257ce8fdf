/*
 * Lets the user pick hotel star levels 1 to 5 with five check boxes and saves them into the shared
 * trip plan. onCreate binds the views, and then showSavedStars labels the boxes with
 * HotelActivity.createLabel and checks the levels already stored. saveSelection rebuilds the star
 * list from the boxes, replaces it in TravelPlanManager's trip plan and closes with RESULT_OK.
 * Back closes the screen without saving.
 */
package com.brimelia.travel.preference;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

import com.brimelia.R;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.TripPlan;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：废弃 <br>
 * 描述：酒店星级
 **/
@Deprecated
public class HoteltypeActivity extends BaseActivity {
    private TextView backButton, confirmButton;
    private CheckBox firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, fifthCheckBox;
    /**
     * Holds the trip plan's own star list as read in showSavedStars; saveSelection does not use it
     * and sets a new list instead.
     */
    private List<Integer> starLevels;

    /**
     * Built when the instance is constructed, before onCreate, and attached to both header buttons
     * in bindViews.
     */
    private View.OnClickListener buttonClickListener = new HotelTypeClickListener(this);

    private void bindViews() {
        backButton = (TextView) findViewById(R.id.header_left_button);
        confirmButton = (TextView) findViewById(R.id.header_right_button);
        // Box n stands for star level n. The ids skip price_two, so boxes two to five use
        // price_three to price_six, and createLabel gives them icon_hotel_star_2 to
        // icon_hotel_star_5.
        firstCheckBox = (CheckBox) findViewById(R.id.price_one);
        secondCheckBox = (CheckBox) findViewById(R.id.price_three);
        thirdCheckBox = (CheckBox) findViewById(R.id.price_four);
        fourthCheckBox = (CheckBox) findViewById(R.id.price_five);
        fifthCheckBox = (CheckBox) findViewById(R.id.price_six);
        backButton.setOnClickListener(buttonClickListener);
        confirmButton.setOnClickListener(buttonClickListener);
    }

    /**
     * Labels the boxes and checks those whose star level 1 to 5 is in the
     * saved list; values outside that range are ignored. It must run after bindViews has bound
     * the boxes.
     */
    private void showSavedStars() {
        // firstCheckBox gets no label here and keeps its text from the layout. For example,
        // secondCheckBox has the id price_three, so createLabel ends two_hotel_string with
        // icon_hotel_star_2.
        secondCheckBox.setText(HotelActivity.createLabel(this
                , secondCheckBox, getResources().getString(R.string.two_hotel_string)));
        thirdCheckBox.setText(HotelActivity.createLabel(this
                , thirdCheckBox, getResources().getString(R.string.three_hotel_string)));
        fourthCheckBox.setText(HotelActivity.createLabel(this
                , fourthCheckBox, getResources().getString(R.string.four_hotel_string)));
        fifthCheckBox.setText(HotelActivity.createLabel(this
                , fifthCheckBox, getResources().getString(R.string.five_hotel_string)));
        TravelPlanManager travelManager = TravelPlanManager.getInstance();
        TripPlan tripPlan = travelManager.getTripPlan();
        // getStar() must not return null, since contains is called on the result without a check.
        starLevels = tripPlan.getPrefer().getHotel().getStar();
        if (starLevels.contains(1)) {
            firstCheckBox.setChecked(true);
        }
        if (starLevels.contains(2)) {
            secondCheckBox.setChecked(true);
        }
        if (starLevels.contains(3)) {
            thirdCheckBox.setChecked(true);
        }
        if (starLevels.contains(4)) {
            fourthCheckBox.setChecked(true);
        }
        if (starLevels.contains(5)) {
            fifthCheckBox.setChecked(true);
        }
    }


    @Override
    public String getPageName() {
        return "我的偏好-酒店星级";
    }

    protected void saveSelection() {
        // Levels are added in box order, so the list is always ascending: first and fourth boxes
        // checked give [1, 4]. With no box checked, an empty list is stored.
        List<Integer> list = new ArrayList<>();
        if (firstCheckBox.isChecked()) {
            list.add(1);
        }
        if (secondCheckBox.isChecked()) {
            list.add(2);
        }
        if (thirdCheckBox.isChecked()) {
            list.add(3);
        }
        if (fourthCheckBox.isChecked()) {
            list.add(4);
        }
        if (fifthCheckBox.isChecked()) {
            list.add(5);
        }

        TravelPlanManager travelManager = TravelPlanManager.getInstance();
        TripPlan tripPlan = travelManager.getTripPlan();
        tripPlan.getPrefer().getHotel().setStar(list);
        // The stars reach the caller only through the trip plan, because the result carries no
        // extra.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.pending_enter, R.anim.pending_back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_type);
        bindViews();
        showSavedStars();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and closes the screen with the same transition as saving, but sets no
        // result and leaves the star list as it was.
        boolean b = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.pending_enter, R.anim.pending_back_exit);
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
