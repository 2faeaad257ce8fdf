package com.brimelia.travel.preference;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

import com.brimelia.common.application.UserApplication;
import com.brimelia.travel.TravelPlanManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for choosing transport preferences. It stores the allowed travel modes and a preference
 * code on the global trip preference, then opens HotelActivity.
 */
public class ZucheActivity extends BaseActivity{

	private TextView backButton;
	private TextView nextButton;
	private ImageView optionIcon1;
	private ImageView optionIcon2;
	private ImageView optionIcon3;
	private ImageView optionIcon4;
	private ImageView rowIcon1;
	private ImageView rowIcon2;
	private ImageView rowIcon3;
	private ImageView rowIcon4;
	private TextView flightLabel;
	private TextView trainLabel;
	private TextView busLabel;
	private LinearLayout rowFlight;
	private LinearLayout rowTrain;
	private LinearLayout rowBus;
	private LinearLayout rowOther;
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
	private ImageView trainCheck;
	private ImageView busCheck;
	
	/**
	 * The train option starts out checked and the bus option unchecked. toggleTrain and toggleBus
	 * flip these flags and swap the check images together, so the flags and the icons must stay in
	 * sync.
	 */
	private boolean trainSelected = true;
	private boolean busSelected = false;
	/**
	 * The preference code is written as is by saveAndOpenHotel. Only the four option methods below
	 * set it, to 0, 3, 2 or 1.
	 */
	private int preference = 0;
	
	private View.OnClickListener topClickListener = new ZucheClickListener(this);
	private View.OnClickListener optionClickListener = new ZucheOptionClickListener(this);
	
	/**
	 * Must run after setContentView, because every lookup here reads the inflated layout. If it
	 * runs earlier, each field stays null and the setOnClickListener calls below fail.
	 */
	private void bindViews(){
		optionIcon1 = (ImageView) findViewById(2131362048);
		optionIcon2 = (ImageView) findViewById(2131362052);
		optionIcon3 = (ImageView) findViewById(2131362056);
		optionIcon4 = (ImageView) findViewById(2131362060);
		
		backButton = (TextView) findViewById(2131361965);
		nextButton = (TextView) findViewById(2131362332);
		flightLabel = (TextView) findViewById(2131362386);
		trainLabel = (TextView) findViewById(2131362387);
		busLabel = (TextView) findViewById(2131362388);
		
		rowIcon1 = (ImageView) findViewById(2131362390);
		rowIcon2 = (ImageView) findViewById(2131362394);
		rowIcon3 = (ImageView) findViewById(2131362398);
		rowIcon4 = (ImageView) findViewById(2131362402);
		rowFlight = (LinearLayout) findViewById(2131362389);
		rowTrain = (LinearLayout) findViewById(2131362393);
		rowBus = (LinearLayout) findViewById(2131362397);
		rowOther = (LinearLayout) findViewById(2131362401);
		
		optionRow1 = (LinearLayout) findViewById(2131362047);
		optionRow2 = (LinearLayout) findViewById(2131362051);
		optionRow3 = (LinearLayout) findViewById(2131362055);
		optionRow4 = (LinearLayout) findViewById(2131362059);
		optionRow5 = (LinearLayout) findViewById(2131362062);
		optionRow6 = (LinearLayout) findViewById(2131362065);
		
		trainCheck = (ImageView) findViewById(2131362063);
		busCheck = (ImageView) findViewById(2131362066);
		
		rowFlightTitle = (TextView) findViewById(2131362391);
		rowFlightNote = (TextView) findViewById(2131362392);
		rowTrainTitle = (TextView) findViewById(2131362395);
		rowTrainNote = (TextView) findViewById(2131362396);
		rowBusTitle = (TextView) findViewById(2131362399);
		rowBusNote = (TextView) findViewById(2131362400);
		rowOtherTitle = (TextView) findViewById(2131362403);
		rowOtherNote = (TextView) findViewById(2131362404);
		
		// Back and next share one listener, which branches on the view id. Every other clickable
		// row goes to the second listener.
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
	 * Each of the four option methods sets all four icons together with the preference code, so
	 * only one option shows as chosen. This one sets the code to 0.
	 */
	protected void hideFloatView(){
		optionIcon1.setImageResource(2130838640);
		optionIcon2.setImageResource(2130838642);
		optionIcon3.setImageResource(2130838651);
		optionIcon4.setImageResource(2130838646);
		preference = 0;
	}
	
	/**
	 * Sets the preference code to 3.
	 */
	protected void showFloatView(){
		optionIcon1.setImageResource(2130838640);
		optionIcon2.setImageResource(2130838642);
		optionIcon3.setImageResource(2130838652);
		optionIcon4.setImageResource(2130838645);
		preference = 3;
	}
	
	/**
	 * Sets the preference code to 2.
	 */
	protected void launchLogin(){
		optionIcon1.setImageResource(2130838640);
		optionIcon2.setImageResource(2130838643);
		optionIcon3.setImageResource(2130838651);
		optionIcon4.setImageResource(2130838645);
		preference = 2;
	}
	
	/**
	 * Sets the preference code to 1.
	 */
	protected void selectPreference1(){
		optionIcon1.setImageResource(2130838641);
		optionIcon2.setImageResource(2130838642);
		optionIcon3.setImageResource(2130838651);
		optionIcon4.setImageResource(2130838645);
		preference = 1;
	}
	
	/**
	 * The four row-state methods recolour all eight title and note views, not just the ones that
	 * change. This keeps the previous state from leaving old colours on screen.
	 */
	protected void showRowStateA(){
		rowIcon1.setImageResource(2130838796);
		rowIcon2.setImageResource(2130838545);
		rowIcon3.setImageResource(2130837745);
		rowIcon4.setImageResource(2130839072);
		rowFlightTitle.setTextColor(getResources().getColor(2131624086));
		rowFlightNote.setTextColor(getResources().getColor(2131624086));
		rowTrainTitle.setTextColor(getResources().getColor(2131624086));
		rowTrainNote.setTextColor(getResources().getColor(2131624086));
		rowBusTitle.setTextColor(getResources().getColor(2131624086));
		rowBusNote.setTextColor(getResources().getColor(2131624086));
		rowOtherTitle.setTextColor(getResources().getColor(2131623996));
		rowOtherNote.setTextColor(getResources().getColor(2131623996));
	}
	
	protected void showRowStateB(){
		rowIcon1.setImageResource(2130838796);
		rowIcon2.setImageResource(2130838545);
		rowIcon3.setImageResource(2130837746);
		rowIcon4.setImageResource(2130839071);
		rowFlightTitle.setTextColor(getResources().getColor(2131624086));
		rowFlightNote.setTextColor(getResources().getColor(2131624086));
		rowTrainTitle.setTextColor(getResources().getColor(2131624086));
		rowTrainNote.setTextColor(getResources().getColor(2131624086));
		rowBusTitle.setTextColor(getResources().getColor(2131623996));
		rowBusNote.setTextColor(getResources().getColor(2131623996));
		rowOtherTitle.setTextColor(getResources().getColor(2131624086));
		rowOtherNote.setTextColor(getResources().getColor(2131624086));
	}

	protected void showRowStateC(){
		rowIcon1.setImageResource(2130838796);
		rowIcon2.setImageResource(2130838546);
		rowIcon3.setImageResource(2130837745);
		rowIcon4.setImageResource(2130839071);
		rowFlightTitle.setTextColor(getResources().getColor(2131624086));
		rowFlightNote.setTextColor(getResources().getColor(2131624086));
		rowTrainTitle.setTextColor(getResources().getColor(2131623996));
		rowTrainNote.setTextColor(getResources().getColor(2131623996));
		rowBusTitle.setTextColor(getResources().getColor(2131624086));
		rowBusNote.setTextColor(getResources().getColor(2131624086));
		rowOtherTitle.setTextColor(getResources().getColor(2131624086));
		rowOtherNote.setTextColor(getResources().getColor(2131624086));
	}
	
	protected void showRowStateD(){
		rowIcon1.setImageResource(2130838797);
		rowIcon2.setImageResource(2130838545);
		rowIcon3.setImageResource(2130837745);
		rowIcon4.setImageResource(2130839071);
		rowFlightTitle.setTextColor(getResources().getColor(2131623996));
		rowFlightNote.setTextColor(getResources().getColor(2131623996));
		rowTrainTitle.setTextColor(getResources().getColor(2131624086));
		rowTrainNote.setTextColor(getResources().getColor(2131624086));
		rowBusTitle.setTextColor(getResources().getColor(2131624086));
		rowBusNote.setTextColor(getResources().getColor(2131624086));
		rowOtherTitle.setTextColor(getResources().getColor(2131624086));
		rowOtherNote.setTextColor(getResources().getColor(2131624086));
	}
	
	/**
	 * Exactly one of the three labels takes the second colour, and the other two are reset to the
	 * first.
	 */
	protected void highlightBus(){
		flightLabel.setTextColor(getResources().getColor(2131624086));
		trainLabel.setTextColor(getResources().getColor(2131624086));
		busLabel.setTextColor(getResources().getColor(2131623996));
	}
	
	protected void highlightTrain(){
		flightLabel.setTextColor(getResources().getColor(2131624086));
		trainLabel.setTextColor(getResources().getColor(2131623996));
		busLabel.setTextColor(getResources().getColor(2131624086));
	}
	
	final void highlightFlight(){
		flightLabel.setTextColor(getResources().getColor(2131623996));
		trainLabel.setTextColor(getResources().getColor(2131624086));
		busLabel.setTextColor(getResources().getColor(2131624086));
	}
	
	/**
	 * Flips the train flag and its check icon together.
	 */
	final void toggleTrain(){
		if(trainSelected){
			trainCheck.setImageResource(2130838654);
			trainSelected = false;
		}else{
			trainCheck.setImageResource(2130838655);
			trainSelected = true;
		}
	}
	
	protected void toggleBus(){
		if(busSelected){
			busCheck.setImageResource(2130838649);
			busSelected = false;
		}else{
			busCheck.setImageResource(2130838650);
			busSelected = true;
		}
	}
	
	/**
	 * Builds the mode list and saves it along with the preference code. "flight" is always
	 * included. For example, train checked and bus unchecked gives [flight, train].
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
		// An exception from the trip plan chain is only reported to analytics. Navigation to the
		// hotel screen still happens, so the choices may be lost without the user seeing it.
		try {
			TravelPlanManager.getInstance().getTripPlan().getPrefer().getGlobal().setMode(mode);
			TravelPlanManager.getInstance().getTripPlan().getPrefer().getGlobal().setPrefer(preference);
		} catch (Exception e) {
			com.umeng.analytics.MobclickAgent.reportError(UserApplication.getInstance(), "??" + e.getMessage());
		}
		Intent intent = new Intent(ZucheActivity.this, HotelActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(2130903124);
		bindViews();
	}
		
	@Override
	public String getPageName() {
		return "旅途偏好-交通";
	}
	
}
