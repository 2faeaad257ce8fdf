/*
 * Shows four fixed cabin names as a checkable list, pre-checks the ones named in the incoming
 * "cangwei" extra, and on save returns the checked names joined by "、" while writing their 1-based
 * positions into the trip plan's flight preference. onCreate calls initViews, which fills
 * cabinItems through loadCabins before the adapter is built. The click listeners are built with
 * this activity. The back key leaves without setting a result.
 */
package com.brimelia.travel.preference;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

import com.brimelia.R;
import com.brimelia.route.hotel.adapter.StateListAdapter;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.uitls.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CangweiActivity extends BaseActivity {
	private ListView cangweiListView;
	private TextView okButton;
	private TextView cancelButton;
	StateListAdapter adapter;
	/**
	 * One map per cabin with "name" and "state"; state is "1" when checked and "0" otherwise, and
	 * the list order fixes the numbers saveSelection reports.
	 */
	List<HashMap<String, String>> cabinItems;



	private void initViews() {

		((TextView) findViewById(R.id.title_bar_title))
				.setText("飞机舱位");

		okButton = (TextView) findViewById(R.id.header_right_button);
		cancelButton = (TextView) findViewById(R.id.header_left_button);
		cangweiListView = (ListView) findViewById(R.id.cangweiList);

		okButton.setOnClickListener(clickListener);
		cabinItems = new ArrayList<>();
		// cabinItems must be filled before the adapter is built over that same list.
		loadCabins();
		adapter = new StateListAdapter(this, cabinItems);

		cangweiListView.setAdapter(adapter);
		cangweiListView.setOnItemClickListener(itemClickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	private void loadCabins() {
		String[] cangweiArray = new String[]{"经济舱", "超级经济舱", "公务舱", "头等舱"};

		String[] opendCangweiArray;
		// A missing or empty extra leaves every cabin at "0".
		if (getIntent().getStringExtra("cangwei") == null || getIntent().getStringExtra("cangwei").equals("")) {
			opendCangweiArray = null;
		} else {
			// For example "经济舱、公务舱" splits into two names, so the first and third cabins get state
			// "1".
			opendCangweiArray = getIntent().getStringExtra("cangwei").split("、");
		}

		// 已选中的舱位标记为 "1"
		for (String cangwei : cangweiArray) {
			HashMap<String, String> cabinHashMap = new HashMap<>();
			cabinHashMap.put("name", cangwei);
			cabinHashMap.put("state", "0");
			if (opendCangweiArray != null) {
				for (int i = 0; i < opendCangweiArray.length; i++) {
					if (opendCangweiArray[i].equals(cangwei)) {
						cabinHashMap.put("state", "1");
						break;
					}
				}
			}
			cabinItems.add(cabinHashMap);
		}

	}

	@Override
	public String getPageName() {
		return "我的偏好-舱位";
	}

	protected void saveSelection() {
		List<Integer> classTypeList = new ArrayList<>();
		List<String> cabinList = new ArrayList<>();

		for (HashMap<String, String> cabinItem : cabinItems) {
			if (cabinItem.get("state").equals("1")) {
				// indexOf finds the right position because all four names differ; with the first
				// and third checked this adds 1 and 3.
				classTypeList.add(cabinItems.indexOf(cabinItem)+1);
				cabinList.add(cabinItem.get("name"));
			}
		}


		Intent intent = new Intent();
		// This joins with the same "、" that loadCabins splits on, so the caller can pass the
		// result back in as the "cangwei" extra.
		intent.putExtra("cangwei", TextHelper.join("、", cabinList));
		TravelPlanManager.getInstance().getTripPlan().getPrefer().getFlight().setClassType(classTypeList);

		setResult(RESULT_OK, intent);
		finish();
		this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	/**
	 * Field listeners are built at construction, so they already exist when initViews attaches
	 * them.
	 */
	private View.OnClickListener clickListener = new CangweiClickListener(this);


	private AdapterView.OnItemClickListener itemClickListener = new CangweiItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, and initViews needs the inflated
		// layout to find its views.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cangweimian);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// No result is set here, so the caller gets RESULT_CANCELED unless setResult ran
			// earlier.
			finish();
			this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
