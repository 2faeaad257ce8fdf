/*
 * Edits the trip plan's travel preferences held by the TravelPlanManager singleton. onCreate binds
 * every view in initViews, then parseUserPerference copies the stored global, hotel, flight and
 * train preferences into icons, check boxes and summary texts. Clicks go to three listener objects
 * built with this activity, and rows that open other screens report back through onActivityResult,
 * which refreshes one summary text per request code. savePreferences writes the screen's state
 * back into the same plan objects, returns RESULT_OK and closes; the back key closes without
 * writing anything.
 */
package com.brimelia.route.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

import com.brimelia.R;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.uitls.TextHelper;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FavoritesActivity extends BaseActivity {
	ImageView hotelPreferIconFirst;
	ImageView hotelPreferIconSecond;
	ImageView hotelPreferIconThird;
	ImageView hotelPreferIconFourth;
	private LinearLayout hotelPreferRowFirst;
	private LinearLayout hotelPreferRowSecond;
	private LinearLayout hotelPreferRowThird;
	private LinearLayout hotelPreferRowFourth;
	private TextView hotelStarText;
	private RelativeLayout hotelStarRow;
	private RelativeLayout hotelFacilitiesRow;
	private TextView hotelFacilitiesText;
	private RelativeLayout flightCabinRow;
	TextView flightCabinText;
	private RelativeLayout flightTimeRowFirst;
	CheckBox flightTimeCheckFirst;
	private RelativeLayout flightTimeRowSecond;
	CheckBox flightTimeCheckSecond;
	private RelativeLayout flightBlacklistRow;
	TextView flightBlacklistText;
	private RelativeLayout trainTimeRowFirst;
	CheckBox trainTimeCheckFirst;
	private RelativeLayout trainTimeRowSecond;
	CheckBox trainTimeCheckSecond;
	private CheckBox trainClassCheckFirst;
	private CheckBox trainClassCheckSecond;
	private TravelPlanManager travelManager;
	/**
	 * Mode strings read from the plan; only whether they contain "train" and "bus" is tested, to
	 * seed the two selection flags.
	 */
	private List<String> travelModes;
	/**
	 * Stored transit value; it stays 0 unless the plan holds a non-zero one, and the values 0 to 3
	 * pick which transit check box gets ticked.
	 */
	private int transitPrefer;
	private List<String> hotelBrands;
	private List<String> hotelFacilities;
	private TextView saveText;
	private TextView cancelText;
	private RelativeLayout hotelBrandRow;
	private TextView hotelBrandText;
	private RelativeLayout flightCompanyRow;
	TextView flightCompanyText;
	ImageView globalPreferIconFirst;
	ImageView globalPreferIconSecond;
	ImageView globalPreferIconThird;
	ImageView globalPreferIconFourth;
	private LinearLayout globalPreferRowSecond;
	private LinearLayout globalPreferRowFirst;
	private LinearLayout globalPreferRowThird;
	private LinearLayout globalPreferRowFourth;
	ImageView trainIcon;
	ImageView busIcon;
	CheckBox transitCheckZero;
	CheckBox transitCheckOne;
	CheckBox transitCheckTwo;
	CheckBox transitCheckThree;
	private CheckBox flightTypeCheckFirst;
	private CheckBox flightTypeCheckSecond;
	private CheckBox flightTypeCheckThird;
	/**
	 * Both flags start false and turn true only when the stored modes include train or bus;
	 * savePreferences turns them back into the mode list.
	 */
	boolean trainSelected = false;
	boolean busSelected = false;
	/**
	 * Stored global preference; parseUserPerference maps 0 to 3 onto the global icon images, and
	 * savePreferences writes back whatever the field holds at that point.
	 */
	int globalPrefer = 0;
	/**
	 * Replaced by the plan's star list each time updateHotelStarText runs, so the empty list
	 * assigned here is discarded on the first refresh.
	 */
	private List<Integer> hotelStars = new ArrayList<Integer>();
	/**
	 * Stored hotel preference; the values 1 to 4 choose which hotel icons use their alternate
	 * image, and savePreferences writes the field back.
	 */
	int hotelPrefer = 0;
	/**
	 * All three listeners are built when the activity object is constructed, before onCreate, and
	 * each holds a reference to it. This one serves the six rows that summarise lists, plus the
	 * save and cancel texts.
	 */
	private View.OnClickListener hotelRowClickListener = new FavoritesClickListener(this);
	/**
	 * Attached only to the four transit check boxes; the flight type, flight time, train time and
	 * train class boxes get no listener, and their checked state is read directly at save time.
	 */
	private CompoundButton.OnCheckedChangeListener checkChangeListener = new FavoritesCheckChangeListener(this);
	/**
	 * Despite its name, it also serves the hotel and global preference rows and the train and bus
	 * icons, fourteen views in all.
	 */
	private View.OnClickListener flightRowClickListener = new FavoritesOptionClickListener(this);

	/**
	 * 初始化所有 控件
	 */
	private void initViews() {
		// Every lookup here depends on setContentView having already run in onCreate; a view that
		// is not found comes back null, and the setOnClickListener calls below would then throw.
		saveText = (TextView) findViewById(R.id.header_left_button);
		cancelText = (TextView) findViewById(R.id.header_right_button);
		hotelBrandRow = (RelativeLayout) findViewById(R.id.fav_key_hotel_action);
		hotelBrandText = (TextView) findViewById(R.id.state_list_adapter_item_545);
		flightCompanyRow = (RelativeLayout) findViewById(R.id.fav_val_flight_company_action);
		flightCompanyText = (TextView) findViewById(R.id.favorites_flight_company_text);
		// 全局偏好
		globalPreferIconFirst = (ImageView) findViewById(R.id.favorites_global_prefer_icon_first);
		globalPreferIconSecond = (ImageView) findViewById(R.id.favorites_global_prefer_icon_second);
		globalPreferIconThird = (ImageView) findViewById(R.id.favorites_global_prefer_icon_third);
		globalPreferIconFourth = (ImageView) findViewById(R.id.favorites_global_prefer_icon_fourth);
		globalPreferRowFirst = (LinearLayout) findViewById(R.id.globalPreferCostFirst);
		globalPreferRowSecond = (LinearLayout) findViewById(R.id.globalPreferTimeFirst);
		globalPreferRowThird = (LinearLayout) findViewById(R.id.globalPreferConsortFirst);
		hotelPreferRowFirst = (LinearLayout) findViewById(R.id.hotelPreferCostFirst);
		hotelPreferRowSecond = (LinearLayout) findViewById(R.id.hotelPreferConsortFirst);
		hotelPreferRowThird = (LinearLayout) findViewById(R.id.hotelPreferFourStarFirst);
		hotelPreferRowFourth = (LinearLayout) findViewById(R.id.hotelPreferThreeStarFirst);
		globalPreferRowFourth = (LinearLayout) findViewById(R.id.globalPreferComfortFirst);
		trainIcon = (ImageView) findViewById(R.id.trainMode);
		busIcon = (ImageView) findViewById(R.id.flightMode);
		transitCheckZero = (CheckBox) findViewById(R.id.transitCheckZero);
		transitCheckOne = (CheckBox) findViewById(R.id.transitCheckOne);
		transitCheckTwo = (CheckBox) findViewById(R.id.transitCheckTwo);
		transitCheckThree = (CheckBox) findViewById(R.id.transitCheckThree);
		flightTypeCheckFirst = (CheckBox) findViewById(R.id.favorites_flight_type_check_first);
		flightTypeCheckSecond = (CheckBox) findViewById(R.id.favorites_flight_type_check_second);
		flightTypeCheckThird = (CheckBox) findViewById(R.id.favorites_flight_type_check_third);
		hotelPreferIconFirst = (ImageView) findViewById(R.id.favorites_hotel_prefer_icon_first);
		hotelPreferIconSecond = (ImageView) findViewById(R.id.favorites_hotel_prefer_icon_second);
		hotelPreferIconThird = (ImageView) findViewById(R.id.favorites_hotel_prefer_icon_third);
		hotelPreferIconFourth = (ImageView) findViewById(R.id.favorites_hotel_prefer_icon_fourth);
		hotelStarText = (TextView) findViewById(R.id.favorites_hotel_star_text);
		hotelStarRow = (RelativeLayout) findViewById(R.id.fav_val_hotel_style_action);
		hotelFacilitiesRow = (RelativeLayout) findViewById(R.id.fav_val_hotel_facility_action);
		hotelFacilitiesText = (TextView) findViewById(R.id.favorites_hotel_facilities_text);
		flightCabinRow = (RelativeLayout) findViewById(R.id.fav_val_cabin_action);
		flightCabinText = (TextView) findViewById(R.id.favorites_flight_cabin_text);
		//全局偏好 ，航班
		this.flightTimeRowFirst = (RelativeLayout) findViewById(R.id.flightTimeFirst);
		this.flightTimeRowSecond = (RelativeLayout) findViewById(R.id.flightTimeSecond);
		this.flightTimeCheckFirst = (CheckBox) findViewById(R.id.favorites_flight_time_check_first);
		this.flightTimeCheckSecond = (CheckBox) findViewById(R.id.favorites_flight_time_check_second);
		
		//全局偏好 ，高铁驱动
		this.trainTimeRowFirst = (RelativeLayout) findViewById(R.id.trainTimeFirst);
		this.trainTimeRowSecond = (RelativeLayout) findViewById(R.id.trainTimeSecond);
		this.trainTimeCheckFirst = (CheckBox) findViewById(R.id.favorites_train_time_check_first);
		this.trainTimeCheckSecond = (CheckBox) findViewById(R.id.favorites_train_time_check_second);
		
		this.flightBlacklistRow = (RelativeLayout) findViewById(R.id.txt_fav_val_flight_key_action);
		this.flightBlacklistText = (TextView) findViewById(R.id.favorites_flight_blacklist_text);
		this.trainClassCheckFirst = (CheckBox) findViewById(R.id.favorites_train_class_check_first);
		this.trainClassCheckSecond = (CheckBox) findViewById(R.id.favorites_train_class_check_second);
		

		trainTimeRowFirst.setOnClickListener(flightRowClickListener);
		trainTimeRowSecond.setOnClickListener(flightRowClickListener);
		flightTimeRowFirst.setOnClickListener(flightRowClickListener);
		flightTimeRowSecond.setOnClickListener(flightRowClickListener);

		hotelPreferRowFirst.setOnClickListener(flightRowClickListener);
		hotelPreferRowSecond.setOnClickListener(flightRowClickListener);
		hotelPreferRowThird.setOnClickListener(flightRowClickListener);
		hotelPreferRowFourth.setOnClickListener(flightRowClickListener);
		globalPreferRowFirst.setOnClickListener(flightRowClickListener);
		globalPreferRowSecond.setOnClickListener(flightRowClickListener);
		globalPreferRowThird.setOnClickListener(flightRowClickListener);
		globalPreferRowFourth.setOnClickListener(flightRowClickListener);

		trainIcon.setOnClickListener(flightRowClickListener);
		busIcon.setOnClickListener(flightRowClickListener);

		// 跳转其他页面的行及保存、取消
		hotelBrandRow.setOnClickListener(hotelRowClickListener);
		flightCompanyRow.setOnClickListener(hotelRowClickListener);
		flightBlacklistRow.setOnClickListener(hotelRowClickListener);
		hotelStarRow.setOnClickListener(hotelRowClickListener);
		hotelFacilitiesRow.setOnClickListener(hotelRowClickListener);
		flightCabinRow.setOnClickListener(hotelRowClickListener);
		saveText.setOnClickListener(hotelRowClickListener);
		cancelText.setOnClickListener(hotelRowClickListener);

		// 添加check变化 事件监听器
		transitCheckOne.setOnCheckedChangeListener(checkChangeListener);
		// The transit boxes are wired before parseUserPerference calls setChecked, so the listener
		// also receives the initial ticking of the stored transit box.
		transitCheckTwo.setOnCheckedChangeListener(checkChangeListener);
		transitCheckThree.setOnCheckedChangeListener(checkChangeListener);
		transitCheckZero.setOnCheckedChangeListener(checkChangeListener);

	}

	/**
	 * 解析user偏好
	 */
	private void parseUserPerference() {
		// Reads every preference through the plan's getter chain. Any exception, such as from a
		// null list or a null preference object, is printed and ends the method, which leaves the
		// views set before the failure updated and the later ones at their layout defaults.
		try {
			// 出行方式
			globalPrefer = travelManager.getTripPlan().getPrefer().getGlobal().getPrefer();
			travelModes = travelManager.getTripPlan().getPrefer().getGlobal().getMode();
			// Only a non-zero stored transit overwrites the field, which already starts at 0.
			if (travelManager.getTripPlan().getPrefer().getGlobal().getTransit() != 0) {
				transitPrefer = travelManager.getTripPlan().getPrefer().getGlobal().getTransit();
			}

			hotelPrefer = travelManager.getTripPlan().getPrefer().getHotel().getPrefer();
			hotelBrands = travelManager.getTripPlan().getPrefer().getHotel().getBrand();
			hotelFacilities = travelManager.getTripPlan().getPrefer().getHotel().getFacilities();
			hotelFacilitiesText.setText(TextHelper.join("、", hotelFacilities));
			hotelBrandText.setText(TextHelper.join("、", hotelBrands));
			// Value 0 shows all four base global icons. The values 1, 2 and 3 swap the first,
			// second or third icon respectively to its _2 image, and always swap the fourth as
			// well. Any other value leaves the icons as the layout set them.
			if (globalPrefer == 0) {
				globalPreferIconFirst.setImageResource(R.drawable.global_prefer_icon_first_img);
				globalPreferIconSecond.setImageResource(R.drawable.global_prefer_icon_second_img);
				globalPreferIconThird.setImageResource(R.drawable.global_prefer_icon_third_img);
				globalPreferIconFourth.setImageResource(R.drawable.global_prefer_icon_fourth_img);
			} else if (globalPrefer == 1) {
				globalPreferIconFirst.setImageResource(R.drawable.global_prefer_icon_first_img_2);
				globalPreferIconSecond.setImageResource(R.drawable.global_prefer_icon_second_img);
				globalPreferIconThird.setImageResource(R.drawable.global_prefer_icon_third_img);
				globalPreferIconFourth.setImageResource(R.drawable.global_prefer_icon_fourth_img_2);
			} else if (globalPrefer == 2) {
				globalPreferIconFirst.setImageResource(R.drawable.global_prefer_icon_first_img);
				globalPreferIconSecond.setImageResource(R.drawable.global_prefer_icon_second_img_2);
				globalPreferIconThird.setImageResource(R.drawable.global_prefer_icon_third_img);
				globalPreferIconFourth.setImageResource(R.drawable.global_prefer_icon_fourth_img_2);
			} else if (globalPrefer == 3) {
				globalPreferIconFirst.setImageResource(R.drawable.global_prefer_icon_first_img);
				globalPreferIconSecond.setImageResource(R.drawable.global_prefer_icon_second_img);
				globalPreferIconThird.setImageResource(R.drawable.global_prefer_icon_third_img_2);
				globalPreferIconFourth.setImageResource(R.drawable.global_prefer_icon_fourth_img_2);
			}

			// Sets each selection flag and swaps in the selected icon only when that mode is
			// present; an absent mode keeps the layout image and a false flag.
			if (travelModes.contains("train")) {
				trainSelected = true;
				trainIcon.setImageResource(R.drawable.train_icon_img);
			}
			if (travelModes.contains("bus")) {
				this.busSelected = true;
				busIcon.setImageResource(R.drawable.bus_icon_img);
			}

			// Exactly one transit box is ticked for the values 0 to 3; for example, a stored
			// transit of 2 ticks transitCheckTwo, and any other value ticks none.
			if (transitPrefer == 0) {
				transitCheckZero.setChecked(true);
			} else {
				if (transitPrefer == 1) {
					transitCheckOne.setChecked(true);
				}
				if (transitPrefer == 2) {
					transitCheckTwo.setChecked(true);
				}
				if (transitPrefer == 3) {
					transitCheckThree.setChecked(true);
				}
			}

			// Value 1 shows all four base hotel icons. The values 2, 3 and 4 each pair the first
			// icon's _2 image with the _2 image of the second, third or fourth icon. Any other
			// value leaves the layout images.
			if (hotelPrefer == 1) {
				hotelPreferIconFirst.setImageResource(R.drawable.hotel_prefer_icon_first_img);
				hotelPreferIconThird.setImageResource(R.drawable.hotel_prefer_icon_third_img);
				hotelPreferIconSecond.setImageResource(R.drawable.hotel_prefer_icon_second_img);
				hotelPreferIconFourth.setImageResource(R.drawable.hotel_prefer_icon_fourth_img);
			} else if (hotelPrefer == 2) {
				hotelPreferIconFirst.setImageResource(R.drawable.hotel_prefer_icon_first_img_2);
				hotelPreferIconSecond.setImageResource(R.drawable.hotel_prefer_icon_second_img_2);
				hotelPreferIconThird.setImageResource(R.drawable.hotel_prefer_icon_third_img);
				hotelPreferIconFourth.setImageResource(R.drawable.hotel_prefer_icon_fourth_img);
			} else if (hotelPrefer == 3) {
				hotelPreferIconFirst.setImageResource(R.drawable.hotel_prefer_icon_first_img_2);
				hotelPreferIconSecond.setImageResource(R.drawable.hotel_prefer_icon_second_img);
				hotelPreferIconThird.setImageResource(R.drawable.hotel_prefer_icon_third_img_2);
				hotelPreferIconFourth.setImageResource(R.drawable.hotel_prefer_icon_fourth_img);
			} else if (hotelPrefer == 4) {
				hotelPreferIconFirst.setImageResource(R.drawable.hotel_prefer_icon_first_img_2);
				hotelPreferIconSecond.setImageResource(R.drawable.hotel_prefer_icon_second_img);
				hotelPreferIconThird.setImageResource(R.drawable.hotel_prefer_icon_third_img);
				hotelPreferIconFourth.setImageResource(R.drawable.hotel_prefer_icon_fourth_img_2);
				hotelPrefer = 0;
			}

			// Type codes 1 to 3 tick the matching flight type box; boxes are only ever ticked,
			// never cleared, so other codes have no effect.
			List<Integer> list = travelManager.getTripPlan().getPrefer().getFlight().getType();
			if (list.contains(1)) {
				this.flightTypeCheckFirst.setChecked(true);
			}

			if (list.contains(2)) {
				this.flightTypeCheckSecond.setChecked(true);
			}
			if (list.contains(3)) {
				this.flightTypeCheckThird.setChecked(true);
			}
			
			// Same pattern for flight time codes 1 and 2.
			List<Integer> list2 = travelManager.getTripPlan().getPrefer().getFlight().getTime();
			if (list2.contains(1)) {
				this.flightTimeCheckFirst.setChecked(true);
			}
			if (list2.contains(2)) {
				this.flightTimeCheckSecond.setChecked(true);
			}
			
			// Builds the cabin summary by appending each present code's label plus 、 in the fixed
			// order 1 to 4, whatever the list order, and then drops the trailing separator. For
			// example, codes [3, 1] build 经济舱、公务舱、, which is shown as 经济舱、公务舱.
			String renxing = "";
			List<Integer> list3 = travelManager.getTripPlan().getPrefer().getFlight().getClassType();
			if(list3.size() != 0){
				if(list3.contains(1)){
					renxing = renxing + "经济舱" + "、";
				}
				if(list3.contains(2)){
					renxing = renxing + "超级经济舱" + "、";
				}
				if(list3.contains(3)){
					renxing = renxing + "公务舱" + "、";
				}
				if(list3.contains(4)){
					renxing = renxing + "头等舱" + "、";
				}
				flightCabinText.setText(renxing.subSequence(0, renxing.length() -1));
			}else{
				flightCabinText.setText("");
			}
			
			// A null company or blacklist list clears the text instead of joining its entries.
			if(travelManager.getTripPlan().getPrefer().getFlight().getCom() != null){
				flightCompanyText.setText(TextHelper.join("、", travelManager.getTripPlan().getPrefer().getFlight().getCom()));
			}else{
				flightCompanyText.setText("");
			}
			
			if(travelManager.getTripPlan().getPrefer().getFlight().getBlack() != null){
				flightBlacklistText.setText(TextHelper.join("、", travelManager.getTripPlan().getPrefer().getFlight().getBlack()));
			}else{
				flightBlacklistText.setText("");
			}
			
			// Train class and train time codes 1 and 2 tick their matching boxes, as with the
			// flight codes.
			List<Integer> trainclassList = travelManager.getTripPlan().getPrefer().getTrain().getClassType();
			if (trainclassList.contains(1)) {
				this.trainClassCheckFirst.setChecked(true);
			}
			if (trainclassList.contains(2)) {
				this.trainClassCheckSecond.setChecked(true);
			}
			
			List<Integer> trainTimeList = travelManager.getTripPlan().getPrefer().getTrain().getTime();
			if (trainTimeList.contains(1)) {
				this.trainTimeCheckFirst.setChecked(true);
			}
			if (trainTimeList.contains(2)) {
				this.trainTimeCheckSecond.setChecked(true);
			}
			
			// The star summary is rebuilt last, so a failure anywhere above leaves it at its
			// layout text.
			updateHotelStarText();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rereads the star codes from the plan rather than from any intent, and lists the label of
	 * each code 1 to 5 that is present, in ascending order, separated by 、 with the last separator
	 * removed; for example, [5, 2] gives 二星级、五星级. An empty list clears the text. The method has no
	 * try block of its own, but both of its callers wrap it in one.
	 */
	private void updateHotelStarText(){
		hotelStars = travelManager.getTripPlan().getPrefer().getHotel().getStar();
		if(hotelStars.size() == 0){
			hotelStarText.setText("");
		}else{
			String starName = "";
			if(hotelStars.contains(1)){
				starName = starName + "青年旅店" + "、";
			}
			if(hotelStars.contains(2)){
				starName = starName + "二星级" + "、";
			}
			
			if(hotelStars.contains(3)){
				starName = starName + "三星级" + "、";
			}
			if(hotelStars.contains(4)){
				starName = starName + "四星级" + "、";
			}
			if(hotelStars.contains(5)){
				starName = starName + "五星级" + "、";
			}
			hotelStarText.setText(starName.substring(0, starName.length() -1));
		}
	}

	@Override
	public String getPageName() {
		return "我的偏好";
	}
	
	/**
	 * 保存偏好并关闭页面
	 */
	protected void savePreferences() {
		//全局数据
		travelManager.getTripPlan().getPrefer().getGlobal().setPrefer(globalPrefer);
		// The mode list is rebuilt from scratch and always starts with flight, followed by train
		// and bus according to their flags; for example, trainSelected alone saves [flight,
		// train].
		List<String> modelList = new ArrayList<String>();
		modelList.add("flight");
		if(trainSelected){
			 modelList.add("train");
		}
		if(busSelected){
			 modelList.add("bus");
		}
		travelManager.getTripPlan().getPrefer().getGlobal().setMode(modelList);
		travelManager.getTripPlan().getPrefer().getGlobal().setTransit(transitPrefer);
		
		//酒店相关
		travelManager.getTripPlan().getPrefer().getHotel().setPrefer(hotelPrefer);
		//航班相关
		List<Integer> flightTypeList = new ArrayList<Integer>();
		// Each code list is built in ascending order from the boxes' current state, so ticking the
		// first and third flight type boxes saves [1, 3].
		if(flightTypeCheckFirst.isChecked()){
			 flightTypeList.add(1);
		}
		if(flightTypeCheckSecond.isChecked()){
			 flightTypeList.add(2);
		}
		
		if(flightTypeCheckThird.isChecked()){
			 flightTypeList.add(3);
		}
		travelManager.getTripPlan().getPrefer().getFlight().setType(flightTypeList);
		
		List<Integer> flightTimeList = new ArrayList<Integer>();
		if(this.flightTimeCheckFirst.isChecked()){
			flightTimeList.add(1);
		}
		if(this.flightTimeCheckSecond.isChecked()){
			flightTimeList.add(2);
		}
		travelManager.getTripPlan().getPrefer().getFlight().setTime(flightTimeList);
		
		//高铁驱动偏好
		List<Integer> trainClassList = new ArrayList<Integer>();
		if(this.trainClassCheckFirst.isChecked()){
			trainClassList.add(1);
		}
		if(this.trainClassCheckSecond.isChecked()){
			trainClassList.add(2);
		}
		travelManager.getTripPlan().getPrefer().getTrain().setClassType(trainClassList);
		
		List<Integer> trainTimeList = new ArrayList<Integer>();
		if(this.trainTimeCheckFirst.isChecked()){
			trainTimeList.add(1);
		}
		if(this.trainTimeCheckSecond.isChecked()){
			trainTimeList.add(2);
		}
		travelManager.getTripPlan().getPrefer().getTrain().setTime(trainTimeList);
		
		// The brand, company, blacklist, star, facility and cabin summaries are not written here;
		// only the fields and check boxes above are saved. setResult comes before finish so the
		// caller receives RESULT_OK, and the pending transition uses the same animations as the
		// back key.
		setResult(RESULT_OK);
		finish();
		overridePendingTransition(R.anim.pending_enter, R.anim.pending_back_exit);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results update anything. Each request code from 120 to 125 refreshes one
		// summary text, and every branch except 122 reads a string extra from data, so it needs
		// data, its extras and that string to be present.
		if(resultCode == RESULT_OK){
			if(requestCode == 120){
				String pinpai = data.getExtras().getString("pinpai");
				if(pinpai.length() > 0){
					hotelBrandText.setText(pinpai);
				}else{
					hotelBrandText.setText("");
				}
				
			}else if(requestCode == 121){
				String planName = data.getExtras().getString("planename");
				if(planName.length() > 0){
					flightCompanyText.setText(planName);
				}else{
					flightCompanyText.setText("");
				}
				
			}else if(requestCode == 122){
				// Code 122 ignores the intent and rebuilds the star text from the plan; any
				// exception from that rebuild is dropped without a trace.
				try{
					updateHotelStarText();
				}catch(Exception e){
					
				}
				
			}else if(requestCode == 123){
				String facilit = data.getExtras().getString("facilities");
				if(facilit.length() > 0){
					hotelFacilitiesText.setText(facilit);
				}else{
					hotelFacilitiesText.setText("");
				}
				
			}else if(requestCode == 124){
				String cangweinode = data.getExtras().getString("cangwei");
				if(cangweinode.length() > 0){
					flightCabinText.setText(cangweinode);
				}else{
					flightCabinText.setText("");
				}
			}else if(requestCode == 125){
				String blacklist = data.getExtras().getString("planename");
				if(blacklist.length() > 0){
					flightBlacklistText.setText(blacklist);
				}else{
					flightBlacklistText.setText("");
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws. The manager and
		// the views must both exist before parseUserPerference runs, which fixes the order of the
		// last three calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.favorites_layout);
		travelManager = TravelPlanManager.getInstance();
		initViews();
		parseUserPerference();
	}
	
	
	/**
	 * 监听返回键用于关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page without saving, unlike savePreferences.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.pending_enter, R.anim.pending_back_exit);
			// Returning true consumes the back key, so the default back handling does not also run
			// after this finish.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
