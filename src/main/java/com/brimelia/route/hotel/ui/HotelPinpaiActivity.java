/*
 * Lets the user pick hotel brands from a list and hands them back to the caller. onCreate reads
 * the trip plan's saved brand names. initViews then builds one row map per configured brand, with
 * a "state" of "1" or "0", and shows the rows through StateListAdapter. saveSelection later reads
 * that same brandItems list, turns the rows marked "1" into a joined string extra and finishes
 * with RESULT_OK.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

import com.brimelia.city.entity.Configurableparameters;
import com.brimelia.city.entity.IdNameBean;
import com.brimelia.config.ConfigModel;
import com.brimelia.route.hotel.adapter.StateListAdapter;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.uitls.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelPinpaiActivity extends BaseActivity {

	private ListView brandList;
	StateListAdapter brandAdapter;
	List<HashMap<String, String>> brandItems;
	private TextView confirmView, clearView;
	/**
	 * Starts as an empty list, but onCreate replaces it with the trip plan's brand list before any
	 * row is built.
	 */
	private List<String> selectedBrands = new ArrayList<>();
	/**
	 * One listener instance handles both the confirm and the clear buttons.
	 */
	private View.OnClickListener buttonClickListener = new HotelPinpaiClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new HotelPinpaiItemClickListener(this);

	/**
	 * brandItems must be filled by loadBrands before the adapter is built over that same list.
	 */
	private void initViews() {
		this.brandList = (ListView) this.findViewById(R.id.pinpai_list);

		this.confirmView = (TextView) this.findViewById(R.id.confirmBtn);
		this.clearView = (TextView) this.findViewById(R.id.clearBtn);

		confirmView.setOnClickListener(buttonClickListener);

		brandItems = new ArrayList<HashMap<String, String>>();

		loadBrands();

		this.brandAdapter = new StateListAdapter(this, brandItems);
		brandList.setAdapter(brandAdapter);
		brandList.setOnItemClickListener(itemClickListener);
		clearView.setOnClickListener(buttonClickListener);

	}

	/**
	 * With no config parameters the list stays empty and the screen shows no rows.
	 */
	private void loadBrands() {
		Configurableparameters metadata = ConfigModel.getInstance().getConfigParameters();
		if (metadata != null) {

			List<IdNameBean> IdNameBeans = metadata.getHotelBrand();

			for (IdNameBean IdNameBean : IdNameBeans) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("name", IdNameBean.getName());

				// A null selection counts as nothing chosen, so every row starts at "0".
				if (selectedBrands != null) {
					// Matches by brand name with List.contains, so a saved name must equal the
					// configured name exactly for its row to start checked.
					if (selectedBrands.contains(IdNameBean.getName())) {
						hashMap.put("state", "1");
					} else {
						hashMap.put("state", "0");
					}
				} else
					hashMap.put("state", "0");

				brandItems.add(hashMap);
			}

		}
	}

	final void saveSelection() {
		List<String> brands = new ArrayList<String>();
		for (HashMap<String, String> hash : brandItems) {
			// Every row gets a "state" entry in loadBrands, so get never returns null here.
			if (hash.get("state").equals("1")) {
				brands.add(hash.get("name"));
			}
		}

		Intent intent = new Intent();
		// Keeps the configured order; for example, rows A, B and C with only A and C at "1" give
		// "A、C".
		intent.putExtra("pinpai", TextHelper.join("、", brands));
		setResult(RESULT_OK, intent);
		this.finish();
		// Replaces the default transition with the app's enter and exit animations, right after
		// finish, as the back-key path also does.
		this.overridePendingTransition(R.anim.chang_umeng_enter, R.anim.chang_umeng_exit);
	}

	@Override
	public String getPageName() {
		return "我的偏好-酒店品牌";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand);
		// Must run before initViews, since loadBrands reads selectedBrands to set each
		// row's initial state.
		selectedBrands = TravelPlanManager.getInstance().getTripPlan().getPrefer().getHotel().getBrand();
		initViews();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without calling setResult, so the caller receives the default
		// RESULT_CANCELED and no "pinpai" extra.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.overridePendingTransition(R.anim.chang_umeng_enter, R.anim.chang_umeng_exit);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
