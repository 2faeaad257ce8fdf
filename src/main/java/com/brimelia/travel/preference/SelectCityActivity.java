/*
 * Lists the start cities configured in ConfigModel, marking the one named by the "cityname" extra.
 * Taps on the list and on the confirm view go to SelectCityItemClickListener and
 * SelectCityClickListener. onCreate reads the extra, finds the views and then builds the list; the
 * back key closes the screen with a custom transition.
 */
package com.brimelia.travel.preference;

import com.brimelia.R;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCityActivity extends BaseActivity {

	private ListView cityListView;

	List<HashMap<String, String>> cityItems;

	private CityListAdapter cityAdapter;

	private TextView confirmView;

	/**
	 * Replaced by the "cityname" extra in onCreate; if that name is empty, loadCities shows an
	 * empty list.
	 */
	private String currentCity = "";

	private View.OnClickListener confirmClickListener = new SelectCityClickListener(SelectCityActivity.this);
	
	private AdapterView.OnItemClickListener itemClickListener =new SelectCityItemClickListener(SelectCityActivity.this);

	private void findViews() {
		cityListView = (ListView) findViewById(R.id.lv_recourses);
		confirmView = (TextView) findViewById(R.id.tv_back);
		confirmView.setOnClickListener(confirmClickListener);
	}

	/**
	 * Each row map holds cityname, cityid and state, where state is "1" only for the row whose
	 * name equals currentCity. If the configured list is null or currentCity is empty, the adapter
	 * is still set, over an empty list.
	 */
	private void loadCities() {
		cityItems = new ArrayList<HashMap<String, String>>();
		Configurableparameters mcon =ConfigModel.getInstance().getData();
		List<IdNameBean> citydepre = mcon.getStartCityDepre();
		if (citydepre != null && !currentCity.equals("")) {
			for (IdNameBean cty : citydepre) {
				HashMap<String, String> conf = new HashMap<String, String>();
				conf.put("cityname", cty.getName());
				conf.put("cityid", cty.getId());
				if (cty.getName().equals(currentCity)) {
					conf.put("state", "1");
				} else {
					conf.put("state", "0");
				}
				cityItems.add(conf);
			}
		}

		cityAdapter = new CityListAdapter(this, cityItems);
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public String getPageName() {
		return "城市选择";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city_list);
		Bundle extras = this.getIntent().getExtras();
		currentCity = extras.getString("cityname");

		// The list view must be found before loadCities sets its adapter.
		findViews();
		loadCities();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key and finishes with the pending_enter and pending_back_exit
		// animations instead of the default ones.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.overridePendingTransition(R.anim.pending_enter, R.anim.pending_back_exit);
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
