/*
 * Transport preference screen in the trip setup flow. bindViews looks up the views and attaches
 * two listeners: ZucheClickListener for back and next, and ZucheOptionClickListener for every
 * option, label and row view. The other methods each redraw one group of views and update the
 * three state fields trainSelected, busSelected and preference. saveAndOpenHotel writes that state
 * into the shared TravelPlanManager trip plan and opens HotelActivity. The screen does not finish
 * itself there, so it stays under the hotel screen.
 */
package com.brimelia.travel.preference;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.travel.TravelPlanManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Each redraw method sets every view in its group, not just the one that changed, so calling any
 * one of them leaves the group consistent whatever state came before.
 */
public class ZucheActivity extends BaseActivity{

	private TextView backButton;
	private TextView nextButton;
	/**
	 * The four ranking icons; each selectPreference method switches every one of them between its
	 * plain and "_2" drawable.
	 */
	private ImageView optionIcon1;
	private ImageView optionIcon2;
	private ImageView optionIcon3;
	private ImageView optionIcon4;
	/**
	 * Icons of the four large rows (flight, train, bus, other), where the showRowState methods
	 * mark exactly one as chosen.
	 */
	private ImageView rowIcon1;
	private ImageView rowIcon2;
	private ImageView rowIcon3;
	private ImageView rowIcon4;
	/**
	 * The three transport labels that the highlight methods recolor so that one of them shows the
	 * chosen color.
	 */
	private TextView flightLabel;
	private TextView trainLabel;
	private TextView busLabel;
	/**
	 * Bound in bindViews to layout ids that differ from the field names, for example rowTrain to
	 * top_title_tv4, so check bindViews before changing a layout id.
	 */
	private LinearLayout rowFlight;
	private LinearLayout rowTrain;
	private LinearLayout rowBus;
	private LinearLayout rowOther;
	/**
	 * Six option rows, all sharing optionClickListener, which tells them apart by view id.
	 */
	private LinearLayout optionRow1;
	private LinearLayout optionRow2;
	private LinearLayout optionRow3;
	private LinearLayout optionRow4;
	private LinearLayout optionRow5;
	private LinearLayout optionRow6;
	private TextView rowFlightTitle;
	private TextView rowFlightNote;
	private TextView rowTrainTitle;
	private TextView rowTrainNote;
	private TextView rowBusTitle;
	private TextView rowBusNote;
	private TextView rowOtherTitle;
	private TextView rowOtherNote;
	/**
	 * Mode switches that toggleTrain and toggleBus redraw; busCheck is bound to R.id.flightMode.
	 */
	private ImageView trainCheck;
	private ImageView busCheck;
	
	/**
	 * Defaults are train on and bus off. Nothing redraws trainCheck or busCheck at startup, so the
	 * layout's initial images stand for these values until the first toggle.
	 */
	private boolean trainSelected = true;
	private boolean busSelected = false;
	/**
	 * Ranking code written to the plan's global prefer by saveAndOpenHotel. It stays 0 until a
	 * selectPreference method runs, and selectPreference0 sets it back to 0.
	 */
	private int preference = 0;
	
	/**
	 * Built during field initialization, before onCreate, so both listeners exist by the time
	 * bindViews attaches them; each one holds this activity.
	 */
	private View.OnClickListener topClickListener = new ZucheClickListener(this);
	private View.OnClickListener optionClickListener = new ZucheOptionClickListener(this);
	
	/**
	 * Must run after setContentView, since findViewById searches the inflated layout; before that
	 * every lookup returns null and the setOnClickListener calls below would throw.
	 */
	private void bindViews(){
		optionIcon1 = (ImageView) findViewById(R.id.favorites_global_prefer_icon_first);
		optionIcon2 = (ImageView) findViewById(R.id.favorites_global_prefer_icon_second);
		optionIcon3 = (ImageView) findViewById(R.id.favorites_global_prefer_icon_third);
		optionIcon4 = (ImageView) findViewById(R.id.favorites_global_prefer_icon_fourth);
		
		backButton = (TextView) findViewById(R.id.iv_prefer_back);
		nextButton = (TextView) findViewById(R.id.tv_travellers);
		flightLabel = (TextView) findViewById(R.id.lay_transport_flight);
		trainLabel = (TextView) findViewById(R.id.lay_transport_train);
		busLabel = (TextView) findViewById(R.id.lay_transport_bus);
		
		rowIcon1 = (ImageView) findViewById(R.id.zuche_flight_row_icon);
		rowIcon2 = (ImageView) findViewById(R.id.zuche_train_row_icon);
		rowIcon3 = (ImageView) findViewById(R.id.zuche_bus_row_icon);
		rowIcon4 = (ImageView) findViewById(R.id.zuche_other_row_icon);
		rowFlight = (LinearLayout) findViewById(R.id.sv_top_layout);
		rowTrain = (LinearLayout) findViewById(R.id.top_title_tv4);
		rowBus = (LinearLayout) findViewById(R.id.top_title_tv3);
		rowOther = (LinearLayout) findViewById(R.id.top_title_tv2);
		
		optionRow1 = (LinearLayout) findViewById(R.id.globalPreferCostFirst);
		optionRow2 = (LinearLayout) findViewById(R.id.globalPreferTimeFirst);
		optionRow3 = (LinearLayout) findViewById(R.id.globalPreferConsortFirst);
		optionRow4 = (LinearLayout) findViewById(R.id.globalPreferComfortFirst);
		optionRow5 = (LinearLayout) findViewById(R.id.btn_keep_hu_zuo_select);
		optionRow6 = (LinearLayout) findViewById(R.id.btn_keep_night_select);
		
		trainCheck = (ImageView) findViewById(R.id.trainMode);
		busCheck = (ImageView) findViewById(R.id.flightMode);
		
		rowFlightTitle = (TextView) findViewById(R.id.zuche_flight_row_title);
		rowFlightNote = (TextView) findViewById(R.id.zuche_flight_row_note);
		rowTrainTitle = (TextView) findViewById(R.id.zuche_train_row_title);
		rowTrainNote = (TextView) findViewById(R.id.zuche_train_row_note);
		rowBusTitle = (TextView) findViewById(R.id.zuche_bus_row_title);
		rowBusNote = (TextView) findViewById(R.id.zuche_bus_row_note);
		rowOtherTitle = (TextView) findViewById(R.id.zuche_other_row_title);
		rowOtherNote = (TextView) findViewById(R.id.zuche_other_row_note);
		
		// Back and next share topClickListener, which dispatches on view id; every other clickable
		// view here shares optionClickListener.
		backButton.setOnClickListener(topClickListener);
		nextButton.setOnClickListener(topClickListener);
		optionRow1.setOnClickListener(optionClickListener);
		optionRow2.setOnClickListener(optionClickListener);
		optionRow3.setOnClickListener(optionClickListener);
		optionRow4.setOnClickListener(optionClickListener);
		flightLabel.setOnClickListener(optionClickListener);
		trainLabel.setOnClickListener(optionClickListener);
		busLabel.setOnClickListener(optionClickListener);
		rowFlight.setOnClickListener(optionClickListener);
		rowTrain.setOnClickListener(optionClickListener);
		rowBus.setOnClickListener(optionClickListener);
		rowOther.setOnClickListener(optionClickListener);
		optionRow5.setOnClickListener(optionClickListener);
		optionRow6.setOnClickListener(optionClickListener);
	}
	
	/**
	 * All four icons take their plain image, and the code is 0.
	 */
	protected void selectPreference0(){
		optionIcon1.setImageResource(R.drawable.global_prefer_icon_first_img);
		optionIcon2.setImageResource(R.drawable.global_prefer_icon_second_img);
		optionIcon3.setImageResource(R.drawable.global_prefer_icon_third_img);
		optionIcon4.setImageResource(R.drawable.global_prefer_icon_fourth_img);
		preference = 0;
	}
	
	/**
	 * The third and fourth icons take the "_2" image, and the code is 3.
	 */
	protected void selectPreference3(){
		optionIcon1.setImageResource(R.drawable.global_prefer_icon_first_img);
		optionIcon2.setImageResource(R.drawable.global_prefer_icon_second_img);
		optionIcon3.setImageResource(R.drawable.global_prefer_icon_third_img_2);
		optionIcon4.setImageResource(R.drawable.global_prefer_icon_fourth_img_2);
		preference = 3;
	}
	
	/**
	 * The second and fourth icons take the "_2" image, and the code is 2.
	 */
	protected void selectPreference2(){
		optionIcon1.setImageResource(R.drawable.global_prefer_icon_first_img);
		optionIcon2.setImageResource(R.drawable.global_prefer_icon_second_img_2);
		optionIcon3.setImageResource(R.drawable.global_prefer_icon_third_img);
		optionIcon4.setImageResource(R.drawable.global_prefer_icon_fourth_img_2);
		preference = 2;
	}
	
	/**
	 * The first and fourth icons take the "_2" image, and the code is 1. The fourth icon takes its
	 * "_2" image for codes 1, 2 and 3, and only code 0 shows it plain.
	 */
	protected void selectPreference1(){
		optionIcon1.setImageResource(R.drawable.global_prefer_icon_first_img_2);
		optionIcon2.setImageResource(R.drawable.global_prefer_icon_second_img);
		optionIcon3.setImageResource(R.drawable.global_prefer_icon_third_img);
		optionIcon4.setImageResource(R.drawable.global_prefer_icon_fourth_img_2);
		preference = 1;
	}
	
	/**
	 * Marks the "other" row as chosen: its icon takes the _chosen drawable and its title and note
	 * take the chosen color, while the flight, train and bus rows go back to normal.
	 */
	protected void showRowStateA(){
		rowIcon1.setImageResource(R.drawable.zuche_flight_icon);
		rowIcon2.setImageResource(R.drawable.zuche_train_icon);
		rowIcon3.setImageResource(R.drawable.zuche_bus_icon);
		rowIcon4.setImageResource(R.drawable.zuche_other_icon_chosen);
		rowFlightTitle.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowFlightNote.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowTrainTitle.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowTrainNote.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowBusTitle.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowBusNote.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowOtherTitle.setTextColor(getResources().getColor(R.color.zuche_chosen_text));
		rowOtherNote.setTextColor(getResources().getColor(R.color.zuche_chosen_text));
	}
	
	/**
	 * Marks the bus row as chosen in the same way and resets the other three rows.
	 */
	protected void showRowStateB(){
		rowIcon1.setImageResource(R.drawable.zuche_flight_icon);
		rowIcon2.setImageResource(R.drawable.zuche_train_icon);
		rowIcon3.setImageResource(R.drawable.zuche_bus_icon_chosen);
		rowIcon4.setImageResource(R.drawable.zuche_other_icon);
		rowFlightTitle.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowFlightNote.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowTrainTitle.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowTrainNote.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowBusTitle.setTextColor(getResources().getColor(R.color.zuche_chosen_text));
		rowBusNote.setTextColor(getResources().getColor(R.color.zuche_chosen_text));
		rowOtherTitle.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowOtherNote.setTextColor(getResources().getColor(R.color.zuche_normal_text));
	}

	/**
	 * Marks the train row as chosen and resets flight, bus and other.
	 */
	protected void showRowStateC(){
		rowIcon1.setImageResource(R.drawable.zuche_flight_icon);
		rowIcon2.setImageResource(R.drawable.zuche_train_icon_chosen);
		rowIcon3.setImageResource(R.drawable.zuche_bus_icon);
		rowIcon4.setImageResource(R.drawable.zuche_other_icon);
		rowFlightTitle.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowFlightNote.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowTrainTitle.setTextColor(getResources().getColor(R.color.zuche_chosen_text));
		rowTrainNote.setTextColor(getResources().getColor(R.color.zuche_chosen_text));
		rowBusTitle.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowBusNote.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowOtherTitle.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowOtherNote.setTextColor(getResources().getColor(R.color.zuche_normal_text));
	}
	
	/**
	 * Marks the flight row as chosen and resets the other three rows.
	 */
	protected void showRowStateD(){
		rowIcon1.setImageResource(R.drawable.zuche_flight_icon_chosen);
		rowIcon2.setImageResource(R.drawable.zuche_train_icon);
		rowIcon3.setImageResource(R.drawable.zuche_bus_icon);
		rowIcon4.setImageResource(R.drawable.zuche_other_icon);
		rowFlightTitle.setTextColor(getResources().getColor(R.color.zuche_chosen_text));
		rowFlightNote.setTextColor(getResources().getColor(R.color.zuche_chosen_text));
		rowTrainTitle.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowTrainNote.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowBusTitle.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowBusNote.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowOtherTitle.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		rowOtherNote.setTextColor(getResources().getColor(R.color.zuche_normal_text));
	}
	
	/**
	 * Recolors only the three labels, with bus chosen; it leaves busSelected and busCheck as they
	 * are.
	 */
	protected void highlightBus(){
		flightLabel.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		trainLabel.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		busLabel.setTextColor(getResources().getColor(R.color.zuche_chosen_text));
	}
	
	/**
	 * Same recoloring with train chosen; trainSelected is not touched.
	 */
	protected void highlightTrain(){
		flightLabel.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		trainLabel.setTextColor(getResources().getColor(R.color.zuche_chosen_text));
		busLabel.setTextColor(getResources().getColor(R.color.zuche_normal_text));
	}
	
	/**
	 * Same recoloring with flight chosen. Being final, it cannot be overridden in a subclass,
	 * unlike its two siblings.
	 */
	final void highlightFlight(){
		flightLabel.setTextColor(getResources().getColor(R.color.zuche_chosen_text));
		trainLabel.setTextColor(getResources().getColor(R.color.zuche_normal_text));
		busLabel.setTextColor(getResources().getColor(R.color.zuche_normal_text));
	}
	
	/**
	 * Flips trainSelected and swaps the image to match: on to off shows train_mode_icon_img, off
	 * to on shows train_icon_img. Since the flag starts true, the first call turns train off.
	 */
	final void toggleTrain(){
		if(trainSelected){
			trainCheck.setImageResource(R.drawable.train_mode_icon_img);
			trainSelected = false;
		}else{
			trainCheck.setImageResource(R.drawable.train_icon_img);
			trainSelected = true;
		}
	}
	
	/**
	 * The same flip for bus. Since busSelected starts false, the first call turns bus on and shows
	 * bus_icon_img.
	 */
	protected void toggleBus(){
		if(busSelected){
			busCheck.setImageResource(R.drawable.bus_mode_icon_img);
			busSelected = false;
		}else{
			busCheck.setImageResource(R.drawable.bus_icon_img);
			busSelected = true;
		}
	}
	
	/**
	 * Builds the mode list in a fixed order: flight always comes first, then train and bus if
	 * selected. With the defaults (train on, bus off) it writes [flight, train], and with both off
	 * it writes [flight].
	 */
	protected void saveAndOpenHotel(){
		trackPageStart("tra_info_traffic_next");
		List<String> mode = new ArrayList<String>();
		mode.add("flight");
		if(trainSelected){
			mode.add("train");
		}
		if(busSelected){
			mode.add("bus");
		}
		// Any exception from the getter chain, such as a null link, is reported to the analytics
		// agent with its message and does not stop the flow, so HotelActivity opens even when the
		// preferences were not saved.
		try {
			TravelPlanManager.getInstance().getTripPlan().getPrefer().getGlobal().setMode(mode);
			TravelPlanManager.getInstance().getTripPlan().getPrefer().getGlobal().setPrefer(preference);
		} catch (Exception e) {
			com.umeng.analytics.MobclickAgent.reportError(UserApplication.getInstance(), "??" + e.getMessage());
		}
		// Starts HotelActivity without finishing, so pressing back returns here with the same
		// selections.
		Intent intent = new Intent(ZucheActivity.this, HotelActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, or the framework throws;
		// bindViews then needs the content view in place.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zuche);
		bindViews();
	}
		
	@Override
	public String getPageName() {
		return "旅途偏好-交通";
	}
	
}
