/*
 * Collects trip details (date range, traveller count, and departure and return cities) for the
 * trip plan held by TravelPlanManager, falling back to a new TripPlan if none is held. Taps go to
 * TravelInfoClickListener, and the final methods here open the city list, the time picker and the
 * traveller dialog. Date and city choices come back through onActivityResult, keyed by request
 * code 101 for ChooseTime and 102 for SelectCityActivity. onCreate builds the traveller options
 * from config, wires the views and then requests start dates for the plan's destinations.
 */
package com.brimelia.travel.preference;

import com.brimelia.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

import com.brimelia.city.entity.Configurableparameters;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ConfigModel;
import com.brimelia.dialog.ChoiceDialog;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.AskStartDate;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.TripPlan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TravelInfoActivity extends BaseActivity {

	TextView startDateView;
	TextView endDateView;
	TextView personCountView;
	TextView departCityView;
	TextView returnCityView;
	TextView durationView;
	private TextView backButton;
	private TravelPlanManager travelManager;
	/**
	 * 0 sends a city result to the departure fields; any other value sends it to the return
	 * fields.
	 */
	int cityPickMode = 0;
	/**
	 * Day count shown in durationView and tested against the 120-day limit by checkTripDuration.
	 */
	long durationDays = 0;
	private String datePattern = "yyyy-MM-dd";
	private SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());
	private TripPlan tripPlan = null;
	private RelativeLayout rangeLayout;
	String[] travellerOptions = null;
	private int maxTravellers = 0;
	private TextView pickerView;
	/**
	 * Departure and return city ids and names used until a city result replaces them.
	 */
	private String departCityId = "20001";
	private String returnCityId = "20001";
	private String departCityName = "北京";
	private String returnCityName = "北京";	
	
	
	private View.OnClickListener clickListener = new TravelInfoClickListener(TravelInfoActivity.this);
	
	    
	/**
	 * Request code 102 is matched in onActivityResult. The passed name is the one
	 * SelectCityActivity marks in its list.
	 */
	final void openCitySelector(String cityToBeShown) {
		Intent intent = new Intent(this, SelectCityActivity.class);
		Bundle cityBundle = new Bundle();
		cityBundle.putString("cityname", cityToBeShown);
		intent.putExtras(cityBundle);
		startActivityForResult(intent, 102);
		overridePendingTransition(R.anim.pending_open_enter, R.anim.pending_exit);
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.iv_prefer_back);
		startDateView = (TextView) findViewById(R.id.tv_startdate);
		endDateView = (TextView) findViewById(R.id.tv_enddate);
		durationView = (TextView) findViewById(R.id.tv_date);
		personCountView = (TextView) findViewById(R.id.tv_travellers);
		departCityView = (TextView) findViewById(R.id.tv_depd);
		returnCityView = (TextView) findViewById(R.id.tv_deso);
		pickerView = (TextView) findViewById(R.id.tv_infodone);
		rangeLayout = (RelativeLayout) findViewById(R.id.rl_date);

		rangeLayout.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		startDateView.setOnClickListener(clickListener);
		endDateView.setOnClickListener(clickListener);
		departCityView.setOnClickListener(clickListener);
		returnCityView.setOnClickListener(clickListener);
		pickerView.setOnClickListener(clickListener);
	}

	/**
	 * Needs tripPlan to be set, so it runs after onCreate has chosen or created one. One city
	 * entry is sent per destination, in plan order.
	 */
	private void requestStartDates() {

		List<String> cityList = new ArrayList<String>();
		for (Dest city : tripPlan.getDest()) {
			cityList.add(city.getPlace());
		}
		AskStartDate askStartDate = new AskStartDate();
		askStartDate.setCity(cityList);
		new TravelStartDateCallback(TravelInfoActivity.this).execute(askStartDate);
	}

	/**
	 * Uses travellerOptions, which stays null when no config was loaded; an empty list is then
	 * shown.
	 */
	final void showTravellerPicker() {

		ChoiceDialog dialog = new ChoiceDialog(TravelInfoActivity.this);
		dialog.setTitleText("请选择人数");
		dialog.withStringItems(travellerOptions == null ? new ArrayList<String>() : Arrays.asList(travellerOptions), personCountView.getText().toString());
		dialog.setOnChoiceListener(new TravelInfoDialogListener(TravelInfoActivity.this));
		dialog.showDialog();
	}

	final void checkTripDuration() {

		trackPageStart("tra_info_next");
		// The limit is exclusive: 120 days passes silently, while 121 shows the message.
		if ((int) durationDays > 120) {
			UserApplication.getInstance().showMessage("亲，旅行的时间不能超过120天");
		}
	}

	/**
	 * Both date fields must hold yyyy-MM-dd text; a parse failure shows a toast and the picker is
	 * not opened. The destination count comes from the tripPlan set in onCreate.
	 */
	final void openTimePicker() {
		Intent intent = new Intent(this, ChooseTime.class);
		Configurableparameters mconfig = ConfigModel.getInstance().getData();

		Date dateStart = null;
		Date dateEnd = null;

		try {
			dateStart = dateFormat.parse(startDateView.getText().toString());
			dateEnd = dateFormat.parse(endDateView.getText().toString());
			// Both config values are passed to ChooseTime together with the destination count.
			int traffic = mconfig.getDeptEarly();
			int cityback = mconfig.getBackLate();
			
			ChooseTime.putDateExtrasWithShow(intent, dateStart, dateEnd, traffic, cityback, tripPlan.getDest().size(), true);
			startActivityForResult(intent, 101);
			overridePendingTransition(R.anim.pending_open_enter, R.anim.pending_exit);
		} catch (ParseException e) {
			e.printStackTrace();
			UserApplication.getInstance().showToast(TravelInfoActivity.this, "无法选择往返时间");
		}
	}

	@Override
	public String getPageName() {
		return "行程信息";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			if (requestCode == 101) {
				long dateStart = data.getExtras().getLong("selectedStartDate");
				long dateEnd = data.getExtras().getLong("selectedEndDate");
				Date startDate = new Date(dateStart);
				Date endDate = new Date(dateEnd);
				String startDateText = dateFormat.format(startDate);
				String endDateText = dateFormat.format(endDate);
				startDateView.setText(startDateText);
				endDateView.setText(endDateText);
				// Inclusive day count: the millisecond gap is integer-divided by one day, then one
				// is added. Equal dates give 1; a gap of exactly two days gives 3.
				durationDays = (dateEnd - dateStart) / (3600L * 24 * 1000) + 1;
				durationView.setText(new StringBuilder("共").append(durationDays).append("天").toString());
				
			} else if (requestCode == 102) {
				// The city extras are applied according to the value cityPickMode holds when the
				// result arrives.
				String cityName = data.getExtras().getString("city");
				String cityIdString = data.getExtras().getString("cityid");
				if (cityPickMode == 0) {
					departCityView.setText(cityName);
					departCityId = cityIdString;
					departCityName = cityName;
				} else {
					returnCityView.setText(cityName);
					returnCityId = cityIdString;
					returnCityName = cityName;
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travel_info);
		travelManager = TravelPlanManager.getInstance();
		if (travelManager.getTripPlan() != null)
			tripPlan = travelManager.getTripPlan();
		else {
			tripPlan = new TripPlan();
		}
		if (ConfigModel.getInstance().getData() != null) {
			Configurableparameters mconfig = ConfigModel.getInstance().getData();
			maxTravellers = mconfig.getMaxTraveller();
			// One label per count from 1 to maxTravellers; with 3, the options are 1, 2 and 3,
			// each followed by the suffix.
			travellerOptions = new String[maxTravellers];
			for (int i = 0; i < maxTravellers; i++)
				travellerOptions[i] = (i + 1) + "人";
		}
		initViews();
		requestStartDates();

	}

}
