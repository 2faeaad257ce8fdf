/*
 * Shows a hotel-location choice screen with a confirm button and four radio options inside one
 * radio group. onCreate inflates the layout, and initViews then finds the views and attaches the
 * listeners. One click listener serves the confirm button, and one checked-change listener serves
 * all four radios, so each handler gets the activity rather than a per-view object.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

public class HotelLocationActivity extends BaseActivity {

	private TextView confirmView;
	private RadioGroup optionGroup;
	private RadioButton optionRadioOne;
	private RadioButton optionRadioTwo;
	private RadioButton optionRadioThree;
	private RadioButton optionRadioFour;

	/**
	 * Built at construction, before onCreate, so the listener holds this activity from the start;
	 * all four radios share this one instance.
	 */
	private CompoundButton.OnCheckedChangeListener checkChangeListener = new HotelLocationCheckedListener(this);

	private View.OnClickListener clickListener = new HotelLocationClickListener(this);

	@Override
	public String getPageName() {
		return getString(R.string.page_hotel_location);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initViews, since findViewById only searches the layout set here.
		setContentView(R.layout.activity_hotel_location);
		initViews();
	}

	/**
	 * Views must be looked up before bindListeners attaches listeners, or the fields would still
	 * be null.
	 */
	private void initViews() {
		findViews();
		initData();
		bindListeners();
	}

	private void bindListeners() {
		confirmView.setOnClickListener(clickListener);
		optionRadioOne.setOnCheckedChangeListener(checkChangeListener);
		optionRadioTwo.setOnCheckedChangeListener(checkChangeListener);
		optionRadioThree.setOnCheckedChangeListener(checkChangeListener);
		optionRadioFour.setOnCheckedChangeListener(checkChangeListener);
	}

	private void initData() {

	}

	private void findViews() {
		this.confirmView = (TextView) findViewById(R.id.confirmBtn);
		this.optionGroup = (RadioGroup) findViewById(R.id.position_option);

		this.optionRadioOne = (RadioButton) findViewById(R.id.position_option_radio1);
		this.optionRadioTwo = (RadioButton) findViewById(R.id.position_option_radio2);
		this.optionRadioThree = (RadioButton) findViewById(R.id.position_option_radio3);
		this.optionRadioFour = (RadioButton) findViewById(R.id.position_option_radio4);
	}

}
