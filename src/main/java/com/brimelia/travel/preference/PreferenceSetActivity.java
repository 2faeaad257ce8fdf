/*
 * Edits a UserPreference through toggle tiles, radio groups and check boxes, in one of two modes
 * chosen by the "from" extra. onCreate runs findViews, then loadPreference (which picks the
 * preference and calls applyPreferences to copy it onto the widgets), then bindListeners. Tile
 * taps in onClick set or flip the contains* flags and restyle the tile, so those flags, not the
 * tile looks, are the state savePreferences reads. On save, savePreferences rebuilds the global,
 * flight and train parts from the flags and widgets. In trip-plan mode the result goes back to the
 * caller; otherwise the session's trip plan is sent through ApiClient.
 */
package com.brimelia.travel.preference;

import com.brimelia.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiClient;
import co.brimelia.api.ApiManager;
import co.brimelia.base.BaseActivity;
import co.brimelia.business.routeplan.session.data.RoutePlanSession;
import co.brimelia.ui.routeplan.create.LoadingDialog;

import com.brimelia.global.FlightPreference;
import com.brimelia.global.GlobalPreference;
import com.brimelia.global.TrainPreference;
import com.brimelia.global.UserPreference;
import com.brimelia.travel.entity.ReceiveTripplan;

import java.util.ArrayList;
import java.util.List;

public class PreferenceSetActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Edited in place by savePreferences. In trip-plan mode it arrives as a serialized extra;
	 * otherwise it comes from RoutePlanSession.
	 */
	private UserPreference userPreference;
	/**
	 * Read from the "from" extra. When true it enables the extra flight and train controls, the
	 * confirm label and the save path that returns a result.
	 */
	private boolean fromTripPlan;

	private LinearLayout containerLayout;
	TextView headerText;

	LinearLayout flightLayout;
	TextView flightLabel;
	LinearLayout trainLayout;
	TextView trainLabel;
	LinearLayout busLayout;
	TextView busLabel;

	ImageView flightIcon;
	ImageView trainIcon;
	ImageView busIcon;

	RadioGroup transitGroup;
	RadioGroup flightTypeGroup;
	RadioGroup classGroup;

	LinearLayout flightMorningLayout;
	TextView flightMorningLabel;
	TextView flightMorningValue;

	LinearLayout flightAfternoonLayout;
	TextView flightAfternoonLabel;
	TextView flightAfternoonValue;

	LinearLayout flightEveningLayout;
	TextView flightEveningLabel;
	TextView departTimeLabel;

	LinearLayout classLayout;

	LinearLayout trainMorningLayout;
	TextView trainMorningLabel;
	TextView trainMorningValue;

	LinearLayout trainAfternoonLayout;
	TextView trainAfternoonLabel;
	TextView trainAfternoonValue;

	LinearLayout trainEveningLayout;
	TextView trainEveningLabel;
	TextView trainEveningValue;

	TextView saveButton;

	/**
	 * Mirror the three mode tiles; for each flag that is set, savePreferences adds "flight",
	 * "train" or "bus" to the mode list, in that order.
	 */
	private boolean containsFlight;
	private boolean containsTrain;
	private boolean containsBus;

	/**
	 * Flight slot flags. The slots map to time codes morning 1, evening 2 and afternoon 3, both
	 * when loading and when saving.
	 */
	private boolean containsFlightMorning;
	private boolean containsFlightAfternoon;
	private boolean containsFlightEvening;

	/**
	 * Train slot flags use the same 1, 3, 2 codes as flights, but are loaded and saved only in
	 * trip-plan mode.
	 */
	private boolean containsTrainMorning;
	private boolean containsTrainAfternoon;
	private boolean containsTrainEvening;
	/**
	 * Index i pairs with transit code i+1: rb_both is 1, rb_direct is 2 and rb_indirect is 3.
	 */
	int[] transitIds = { R.id.rb_both, R.id.rb_direct, R.id.rb_indirect };

	int[] flightTypeIds = { R.id.rb_s, R.id.rb_x };
	/**
	 * Index order pairs with the flight class codes 1, 3 and 4 used in applyPreferences and
	 * savePreferences.
	 */
	int[] classIds = { R.id.rb_fc, R.id.rb_bc, R.id.rb_ec };
	/**
	 * Index order pairs with the train class codes 3, 1 and 4, so cb_dc is code 3 and cb_fc is
	 * code 1.
	 */
	int[] trainClassIds = { R.id.cb_dc, R.id.cb_fc, R.id.cb_bc };

	CheckBox[] trainClassBoxes = new CheckBox[trainClassIds.length];

	/**
	 * Parallel by index to the airline codes MH, SU, AK, 6U and u201 used in applyPreferences and
	 * savePreferences.
	 */
	int[] airlineIds = { R.id.cb_mh, R.id.cb_su, R.id.cb_ak, R.id.cb_6u,
			R.id.cb_u2 };
	CompoundButton[] airlineButtons = new CompoundButton[airlineIds.length];

	/**
	 * Parallel to the codes u101, u103 and u102. The button array is filled only in trip-plan
	 * mode, which is also the only mode in which savePreferences reads it.
	 */
	int[] airTeamIds = { R.id.cb_u1, R.id.cb_ms, R.id.cb_kn };
	CompoundButton[] airTeamButtons = new CompoundButton[airTeamIds.length];

	RoutePlanSession routePlanManager;
	LoadingDialog routeCreateView;
	
	
	/**
	 * context must be an Activity, because it is cast to one to start for a result. The preference
	 * travels as a Serializable extra under "Prefer" and comes back under the same key.
	 */
	public static void startForResult(Context context,UserPreference userPreference,boolean fromtrip,int requestcode) {
		Intent i = new Intent(context, PreferenceSetActivity.class);
		i.putExtra("from", fromtrip);
	    i.putExtra("Prefer", userPreference);
		((Activity) context).startActivityForResult(i,requestcode);
	}
	
	/**
	 * Sends no preference extra. With fromtrip false, loadPreference takes the preference from
	 * RoutePlanSession; with true, it finds no extra and edits a new default.
	 */
	public static void start(Context context, boolean fromtrip) {
		Intent i = new Intent(context, PreferenceSetActivity.class);
		i.putExtra("from", fromtrip);
	    context.startActivity(i);
	}
	

	/**
	 * Built once, at field initialisation, and reused for every save request outside trip-plan
	 * mode.
	 */
	private ApiCallback<ReceiveTripplan> searchCallback = new TripPlanCallback(PreferenceSetActivity.this);

	/**
	 * These four helpers set only the background and text colours. Callers change the icon and the
	 * matching contains flag themselves.
	 */
	private void setItemInactive(LinearLayout layout, TextView label) {
		layout.setBackgroundResource(R.drawable.prefer_item_inactive_bg);
		label.setTextColor(0xff8d919c);
	}

	private void setItemInactiveDual(LinearLayout layout, TextView label,
			TextView value) {
		layout.setBackgroundResource(R.drawable.prefer_item_inactive_bg);
		label.setTextColor(0xff8d919c);
		value.setTextColor(0xff8d919c);
	}

	private void setItemActive(LinearLayout layout, TextView label) {
		layout.setBackgroundResource(R.drawable.prefer_item_active_bg);
		label.setTextColor(Color.WHITE);
	}

	private void setItemActiveDual(LinearLayout layout, TextView label,
			TextView value) {
		layout.setBackgroundResource(R.drawable.prefer_item_active_bg);
		label.setTextColor(Color.WHITE);
		value.setTextColor(Color.WHITE);
	}

	/**
	 * Order matters: loadPreference styles views that findViews must already have found, and
	 * listeners are bound only after the widgets show the loaded state.
	 */
	private void initViews() {
		findViews();
		loadPreference();
		bindListeners();
	}

	private void findViews() {
		containerLayout = (LinearLayout) findViewById(R.id.ll_prefer);
		headerText = (TextView) findViewById(R.id.tv_header);

		flightLayout = (LinearLayout) findViewById(R.id.ll_g_flight);
		flightLabel = (TextView) findViewById(R.id.tv_g_flight);
		trainLayout = (LinearLayout) findViewById(R.id.ll_g_train);
		trainLabel = (TextView) findViewById(R.id.tv_g_train);
		busLayout = (LinearLayout) findViewById(R.id.ll_g_bus);
		busLabel = (TextView) findViewById(R.id.tv_g_bus);

		flightIcon = (ImageView) findViewById(R.id.iv_g_flight);
		trainIcon = (ImageView) findViewById(R.id.iv_g_train);
		busIcon = (ImageView) findViewById(R.id.iv_g_bus);

		transitGroup = (RadioGroup) findViewById(R.id.rg_transit);
		flightTypeGroup = (RadioGroup) findViewById(R.id.rg_flight_type);
		classGroup = (RadioGroup) findViewById(R.id.rg_class);

		flightMorningLayout = (LinearLayout) findViewById(R.id.ll_f_morning);
		flightMorningLabel = (TextView) findViewById(R.id.tv_f_morning);
		flightMorningValue = (TextView) findViewById(R.id.tv_fl_morning);

		flightAfternoonLayout = (LinearLayout) findViewById(R.id.ll_f_afternoon);
		flightAfternoonLabel = (TextView) findViewById(R.id.tv_f_afternoon);
		flightAfternoonValue = (TextView) findViewById(R.id.tv_fl_afternoon);

		flightEveningLayout = (LinearLayout) findViewById(R.id.ll_f_evening);
		flightEveningLabel = (TextView) findViewById(R.id.tv_f_evening);
		departTimeLabel = (TextView) findViewById(R.id.tv_fl_evening);

		classLayout = (LinearLayout) findViewById(R.id.ll_class);

		trainMorningLayout = (LinearLayout) findViewById(R.id.ll_t_morning);
		trainMorningLabel = (TextView) findViewById(R.id.tv_t_morning);
		trainMorningValue = (TextView) findViewById(R.id.tv_tr_morning);

		trainAfternoonLayout = (LinearLayout) findViewById(R.id.ll_t_afternoon);
		trainAfternoonLabel = (TextView) findViewById(R.id.tv_t_afternoon);
		trainAfternoonValue = (TextView) findViewById(R.id.tv_tr_afternoon);

		trainEveningLayout = (LinearLayout) findViewById(R.id.ll_t_evening);
		trainEveningLabel = (TextView) findViewById(R.id.tv_t_evening);
		trainEveningValue = (TextView) findViewById(R.id.tv_tr_evening);

		saveButton = (TextView) findViewById(R.id.btn_pref_save);
	}

	/**
	 * Picks the preference source by mode; if it is null, a new default preference is edited
	 * instead (in the session's plan outside trip-plan mode), so the save has one to fill.
	 */
	private void loadPreference() {

		// A missing extra defaults to false, which selects the session path.
		fromTripPlan = getIntent().getBooleanExtra("from", false);
		if (fromTripPlan == true) {
			trackPageStart("10401");
			userPreference = (UserPreference) getIntent().getSerializableExtra(
					"Prefer");
		} else {
			trackPageStart("10201");
			routePlanManager = RoutePlanSession.getInstance();
			userPreference = routePlanManager.getPreference();
		}
		if (userPreference == null) {
			userPreference = new UserPreference();
			if (!fromTripPlan) {
				// Stores the new default on the session's trip plan, so the trip plan sent on save
				// refers to the object this screen edits.
				RoutePlanSession.getTripPlan().setPrefer(userPreference);
			}
		}
		if (userPreference != null) {
			applyPreferences();
		}
	}

	private void applyPreferences() {
		// Only tiles for contained modes are styled here; the other tiles keep the look their
		// layout gives them.
		containsFlight = userPreference.getGlobal()
				.isContainsMode("flight");
		containsTrain = userPreference.getGlobal()
				.isContainsMode("train");
		containsBus = userPreference.getGlobal()
				.isContainsMode("bus");
		if (containsFlight) {
			setItemActive(flightLayout, flightLabel);
			flightIcon.setImageResource(R.drawable.prefer_flight_on);
		}
		if (containsTrain) {
			setItemActive(trainLayout, trainLabel);
			trainIcon.setImageResource(R.drawable.prefer_train_on);
		}
		if (containsBus) {
			setItemActive(busLayout, busLabel);
			busIcon.setImageResource(R.drawable.prefer_bus_on);
		}
		// Turns the stored transit code into one flag per radio button. A code outside 1 to 3
		// checks nothing; for example, transit 2 checks rb_direct.
		boolean[] transitPreference = {
				userPreference.getGlobal().getTransit() == 1,
				userPreference.getGlobal().getTransit() == 2,
				userPreference.getGlobal().getTransit() == 3, };
		for (int i = 0; i < transitPreference.length; i++)
			if (transitPreference[i])
				transitGroup.check(transitIds[i]);
		
		
		// Afternoon reads code 3 and evening reads code 2, matching the codes savePreferences
		// writes.
		containsFlightMorning = userPreference
				.getFlight().isContainsTime(1);
		containsFlightAfternoon = userPreference
				.getFlight().isContainsTime(3);
		containsFlightEvening = userPreference
				.getFlight().isContainsTime(2);
		if (containsFlightMorning)
			setItemActiveDual(flightMorningLayout, flightMorningLabel,
					flightMorningValue);
		if (containsFlightAfternoon)
			setItemActiveDual(flightAfternoonLayout, flightAfternoonLabel,
					flightAfternoonValue);
		if (containsFlightEvening)
			setItemActiveDual(flightEveningLayout, flightEveningLabel,
					departTimeLabel);
		boolean[] airlinePreference = {
				userPreference.getFlight().isContains("MH"),
				userPreference.getFlight().isContains("SU"),
				userPreference.getFlight().isContains("AK"),
				userPreference.getFlight().isContains("6U"),
				userPreference.getFlight().isContains("u201")

		};
		// The buttons are looked up here rather than in findViews, so savePreferences relies
		// on this method having run.
		for (int i = 0; i < airlineIds.length; i++) {
			airlineButtons[i] = (CompoundButton) findViewById(airlineIds[i]);
		}
		// Both branches set the state explicitly, so every airline box matches the loaded
		// preference.
		for (int i = 0; i < airlinePreference.length; i++) {
			if (airlinePreference[i]) {
				airlineButtons[i].setChecked(true);
			} else {
				airlineButtons[i].setChecked(false);
			}
		}
		if (fromTripPlan) {
			saveButton.setText(getString(R.string.global_confirm));
			// classLayout holds controls that are read only in trip-plan mode; outside it, the
			// layout is hidden.
			classLayout.setVisibility(View.VISIBLE);
			boolean[] airTeamPreference = {
					userPreference.getFlight().isContainsAirTeam("u101"),
					userPreference.getFlight().isContainsAirTeam("u103"),
					userPreference.getFlight().isContainsAirTeam("u102")

			};
			// Each box is cleared first, and then only the contained codes are checked.
			for (int i = 0; i < airTeamIds.length; i++) {
				airTeamButtons[i] = (CompoundButton) findViewById(airTeamIds[i]);
				airTeamButtons[i].setChecked(false);
			}
			for (int i = 0; i < airTeamPreference.length; i++)
				if (airTeamPreference[i]) {
					airTeamButtons[i].setChecked(true);
				}
			
			
			// Type 3 selects rb_x. Anything else, including no type at all, selects rb_s, which
			// savePreferences writes back as an empty type list.
			if (userPreference.getFlight().isContainsType(3)) {
				flightTypeGroup.check(flightTypeIds[1]);
			} else {
				flightTypeGroup.check(flightTypeIds[0]);
			}
			
			boolean[] flightClassPreference = {
					userPreference.getFlight().isContainsClass(1),
					userPreference.getFlight().isContainsClass(3),
					userPreference.getFlight().isContainsClass(4) };
			// A RadioGroup keeps a single selection, so when several class codes are present the
			// last match wins. Codes 1 and 4 end with rb_ec checked; no codes leave the group
			// unchecked.
			for (int i = 0; i < flightClassPreference.length; i++)
				if (flightClassPreference[i])
					classGroup.check(classIds[i]);
			containsTrainMorning = userPreference.getTrain()
					.isContainsTrain(1);
			containsTrainAfternoon = userPreference.getTrain()
					.isContainsTrain(3);
			containsTrainEvening = userPreference.getTrain()
					.isContainsTrain(2);
			// All three train tiles are reset to inactive before the loaded ones are activated.
			setItemInactiveDual(trainMorningLayout, trainMorningLabel,
					trainMorningValue);
			setItemInactiveDual(trainAfternoonLayout, trainAfternoonLabel,
					trainAfternoonValue);
			setItemInactiveDual(trainEveningLayout, trainEveningLabel,
					trainEveningValue);
			if (containsTrainMorning) {
				setItemActiveDual(trainMorningLayout, trainMorningLabel,
						trainMorningValue);
			}
			if (containsTrainAfternoon) {
				setItemActiveDual(trainAfternoonLayout, trainAfternoonLabel,
						trainAfternoonValue);
			}
			if (containsTrainEvening) {
				setItemActiveDual(trainEveningLayout, trainEveningLabel,
						trainEveningValue);
			}
			
			boolean[] trainClassPreference = {
					userPreference.getTrain().isContainsClass(3),
					userPreference.getTrain().isContainsClass(1),
					userPreference.getTrain().isContainsClass(4) };
			for (int i = 0; i < trainClassIds.length; i++) {
				trainClassBoxes[i] = (CheckBox) findViewById(trainClassIds[i]);
				trainClassBoxes[i].setChecked(false);
			}
			for (int i = 0; i < trainClassPreference.length; i++) {
				if (trainClassPreference[i])
					trainClassBoxes[i].setChecked(true);
			}
		} else {
			// Outside trip-plan mode, the container's layout params are replaced with WRAP_CONTENT
			// in both directions and a 65 dp bottom margin.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 0, 0,
					dpToPx(PreferenceSetActivity.this, 65));
			containerLayout.setLayoutParams(layoutParams);
			saveButton.setText(getString(R.string.prefeset_bottombtn_start));
			classLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The back icon, every tile and the save button all route to this activity's onClick.
	 */
	private void bindListeners() {
		findViewById(R.id.iv_prefer_back).setOnClickListener(
				PreferenceSetActivity.this);
		flightLayout.setOnClickListener(PreferenceSetActivity.this);
		trainLayout.setOnClickListener(PreferenceSetActivity.this);
		busLayout.setOnClickListener(PreferenceSetActivity.this);
		flightMorningLayout.setOnClickListener(PreferenceSetActivity.this);
		flightAfternoonLayout.setOnClickListener(PreferenceSetActivity.this);
		flightEveningLayout.setOnClickListener(PreferenceSetActivity.this);
		trainMorningLayout.setOnClickListener(PreferenceSetActivity.this);
		trainAfternoonLayout.setOnClickListener(PreferenceSetActivity.this);
		trainEveningLayout.setOnClickListener(PreferenceSetActivity.this);
		saveButton.setOnClickListener(PreferenceSetActivity.this);
	}

	/**
	 * Builds new global, flight and train objects and replaces those on userPreference, so any
	 * field not set here is dropped rather than kept from the loaded preference. Outside trip-plan
	 * mode, only modes, transit, flight times and the airline list are filled, and the train part
	 * stays empty. Relies on applyPreferences having filled the button arrays.
	 */
	private void savePreferences() {
		
		GlobalPreference globalPreference = new GlobalPreference();
		FlightPreference flightPreference = new FlightPreference();
		TrainPreference trainPreference = new TrainPreference();
		
		List<String> modeList = new ArrayList<String>();
		if (containsFlight)
			modeList.add("flight");
		if (containsTrain)
			modeList.add("train");
		if (containsBus)
			modeList.add("bus");
		globalPreference.setMode(modeList);

		int[] transitPreference = { 1, 2, 3 };
		
		// With no radio checked, the returned -1 matches none of transitIds, so setTransit is not
		// called and GlobalPreference keeps its default.
		int transitId = transitGroup.getCheckedRadioButtonId();
		for (int i = 0; i < transitIds.length; i++)
			if (transitId == transitIds[i]) {
				globalPreference.setTransit(transitPreference[i]);
			}
		List<Integer> timeList = new ArrayList<Integer>();
		if (containsFlightMorning)
			timeList.add(1);
		if (containsFlightAfternoon)
			timeList.add(3);
		if (containsFlightEvening)
			timeList.add(2);
		flightPreference.setTime(timeList);

		// Checked airline boxes become, by index, the list passed to setBlack. For example, boxes
		// 0 and 3 checked give [MH, 6U].
		String[] airlinePreference = { "MH", "SU", "AK", "6U", "u201" };
		List<String> blackList = new ArrayList<String>();
		for (int i = 0; i < airlineButtons.length; i++) {
			if (airlineButtons[i].isChecked()) {
				blackList.add(airlinePreference[i]);
			}
		}
		flightPreference.setBlack(blackList);

		if (fromTripPlan) {
			List<String> comlist = new ArrayList<String>();
			String[] airTeamPreference = { "u101", "u103", "u102" };
			for (int i = 0; i < airTeamButtons.length; i++)
				if (airTeamButtons[i].isChecked())
					comlist.add(airTeamPreference[i]);

			flightPreference.setCom(comlist);
			
			List<Integer> flightTypeList = new ArrayList<Integer>();
			// Only rb_x writes a type (code 3); rb_s or no selection leaves the list empty.
			int flightTypeId = flightTypeGroup.getCheckedRadioButtonId();
			if (flightTypeId == flightTypeIds[1]) {
				flightTypeList.add(Integer.valueOf(3));
			} else {
				flightTypeList.clear();
			}
			flightPreference.setType(flightTypeList);
			
			List<Integer> classTypeList = new ArrayList<Integer>();
			int[] flightClassPreference = { 1, 3, 4 };
			// At most one class code is written, because the RadioGroup has at most one checked
			// id.
			int flightClassId = classGroup.getCheckedRadioButtonId();
			for (int i = 0; i < classIds.length; i++)
				if (flightClassId == classIds[i]) {
					classTypeList.add(flightClassPreference[i]);
				}
			flightPreference.setClassType(classTypeList);
			
			List<Integer> timetrainlist = new ArrayList<Integer>();
			if (containsTrainMorning)
				timetrainlist.add(1);
			if (containsTrainAfternoon)
				timetrainlist.add(3);
			if (containsTrainEvening)
				timetrainlist.add(2);
			trainPreference.setTime(timetrainlist);

			List<Integer> trainClassTypeList = new ArrayList<Integer>();
			// Index 0 (cb_dc) writes 3 and index 1 (cb_fc) writes 1, the same swap that
			// applyPreferences reads.
			int[] trainClassPreference = { 3, 1, 4 };
			for (int i = 0; i < trainClassBoxes.length; i++) {
				if (trainClassBoxes[i].isChecked()) {
					trainClassTypeList.add(trainClassPreference[i]);
				}
			}
			trainPreference.setClassType(trainClassTypeList);
		}

		userPreference.setGlobal(globalPreference);
		userPreference.setFlight(flightPreference);
		userPreference.setTrain(trainPreference);
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating. 65 dp at density 1.5 gives 97.5
	 * + 0.5, so 98 px; at density 2.0 it gives 130.5, so 130 px.
	 */
	public int dpToPx(Context context, float dp) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();

		return (int) (dp * metrics.density + 0.5f);
	}

	@Override
	public String getPageName() {
		return "偏好设置";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_prefer_back:
			trackPageStart("10203");
			finish();
			break;
		case R.id.ll_g_flight:
			// the flight mode stays selected once chosen
			if (containsFlight) {
				setItemActive(flightLayout, flightLabel);
				flightIcon.setImageResource(R.drawable.prefer_flight_on);
			} else {
				setItemActive(flightLayout, flightLabel);
				flightIcon.setImageResource(R.drawable.prefer_flight_on);
				containsFlight = true;
			}
			break;
		case R.id.ll_g_train:
			if (containsTrain) {
				setItemInactive(trainLayout, trainLabel);
				trainIcon.setImageResource(R.drawable.prefer_train_off);
				containsTrain = false;
			} else {
				setItemActive(trainLayout, trainLabel);
				trainIcon.setImageResource(R.drawable.prefer_train_on);
				containsTrain = true;
			}
			break;
		case R.id.ll_g_bus:
			if (containsBus) {
				setItemInactive(busLayout, busLabel);
				busIcon.setImageResource(R.drawable.prefer_bus_off);
				containsBus = false;
			} else {
				setItemActive(busLayout, busLabel);
				busIcon.setImageResource(R.drawable.prefer_bus_on);
				containsBus = true;
			}
			break;
		case R.id.ll_f_morning:
			if (containsFlightMorning) {
				setItemInactiveDual(flightMorningLayout, flightMorningLabel,
						flightMorningValue);
				containsFlightMorning = false;
			} else {
				setItemActiveDual(flightMorningLayout, flightMorningLabel,
						flightMorningValue);
				containsFlightMorning = true;
			}
			break;
		case R.id.ll_f_afternoon:
			if (containsFlightAfternoon) {
				setItemInactiveDual(flightAfternoonLayout,
						flightAfternoonLabel, flightAfternoonValue);
				containsFlightAfternoon = false;
			} else {
				setItemActiveDual(flightAfternoonLayout, flightAfternoonLabel,
						flightAfternoonValue);
				containsFlightAfternoon = true;
			}
			break;
		case R.id.ll_f_evening:
			if (containsFlightEvening) {
				setItemInactiveDual(flightEveningLayout, flightEveningLabel,
						departTimeLabel);
				containsFlightEvening = false;
			} else {
				setItemActiveDual(flightEveningLayout, flightEveningLabel,
						departTimeLabel);
				containsFlightEvening = true;
			}
			break;
		case R.id.ll_t_morning:
			if (containsTrainMorning) {
				setItemInactiveDual(trainMorningLayout, trainMorningLabel,
						trainMorningValue);
				containsTrainMorning = false;
			} else {
				setItemActiveDual(trainMorningLayout, trainMorningLabel,
						trainMorningValue);
				containsTrainMorning = true;
			}
			break;
		case R.id.ll_t_afternoon:
			if (containsTrainAfternoon) {
				setItemInactiveDual(trainAfternoonLayout, trainAfternoonLabel,
						trainAfternoonValue);
				containsTrainAfternoon = false;
			} else {
				setItemActiveDual(trainAfternoonLayout, trainAfternoonLabel,
						trainAfternoonValue);
				containsTrainAfternoon = true;
			}
			break;
		case R.id.ll_t_evening:
			if (containsTrainEvening) {
				setItemInactiveDual(trainEveningLayout, trainEveningLabel,
						trainEveningValue);
				containsTrainEvening = false;
			} else {
				setItemActiveDual(trainEveningLayout, trainEveningLabel,
						trainEveningValue);
				containsTrainEvening = true;
			}
			break;
		case R.id.btn_pref_save:
			// In trip-plan mode, the break inside this block keeps the save from also sending the
			// route-plan request. The edited preference goes back as the "Prefer" result extra.
			if(fromTripPlan)
			{
				savePreferences();
				trackPageStart("10402");
				Intent resultIntent = new Intent();
				resultIntent.putExtra("Prefer", userPreference);
				PreferenceSetActivity.this.setResult(
						PreferenceSetActivity.this.RESULT_OK, resultIntent);
				PreferenceSetActivity.this.finish();
				break;
			}
			// Otherwise savePreferences updates userPreference before the session's trip plan is
			// enqueued, so the request is built after the edits. The reply is handled by
			// searchCallback.
			trackPageStart("10202");
		    savePreferences();
			ApiClient apiClientFinish = ApiManager.getClient();
			apiClientFinish
					.newRequest(routePlanManager.getTripPlan())
							.enqueue(ReceiveTripplan.class, searchCallback);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.activity_preference_set);
		trackPageStart("10101");
		initViews();

	}
}
