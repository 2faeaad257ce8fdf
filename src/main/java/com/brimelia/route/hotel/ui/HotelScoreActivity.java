/*
 * Presents a hotel score breakdown as a dialog-style activity on the blurred-background base
 * class. start stores the score object under "BrimeliaSay" and launches through the base class's
 * own start. onCreate inflates the layout, then finishImmediately finds the views, fills in the
 * score, cost, distance and view-count values, and binds the confirm button.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brimelia.dialog.BrimeliaDialogByAtyWithBlur;
import com.brimelia.route.hotel.entity.newapi.HotelBrimeliaSay;
import com.brimelia.widget.KeyValueLayout;

/**
 * Dialog-style score breakdown built from a HotelBrimeliaSay passed as a Serializable extra.
 */
public class HotelScoreActivity extends BrimeliaDialogByAtyWithBlur {

	private TextView backButton;

	private TextView scoreView;

	private KeyValueLayout priceLayout;
	private KeyValueLayout costLayout;
	private KeyValueLayout facilityLayout;
	private KeyValueLayout serviceLayout;
	private KeyValueLayout distanceLayout;
	private KeyValueLayout viewCountLayout;

	private HotelBrimeliaSay brimeliaSay;

	private View.OnClickListener clickListener = new HotelScoreClickListener(this);

	public static void start(Activity activity, HotelBrimeliaSay say) {
		Intent intent = new Intent(activity, HotelScoreActivity.class);
		intent.putExtra("BrimeliaSay", say);
		// With SINGLE_TOP, a launch while this activity is already on top of the task reuses that
		// instance instead of stacking another one.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		BrimeliaDialogByAtyWithBlur.start(activity, intent);
	}

	/**
	 * The base class reads these three overrides for its background, content and panel views.
	 */
	@Override
	public int getBackgroundViewId() {
		return R.id.leftBtn;
	}

	@Override
	public int getContentViewId() {
		return R.id.title;
	}

	@Override
	public int getPanelViewId() {
		return R.id.rightBtn;
	}

	@Override
	public String getPageName() {
		return "酒店评分";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_score);
		// Must follow setContentView, since findViews looks up views in the layout set there.
		finishImmediately();
	}

	private void finishImmediately() {
		findViews();
		initData();
		bindListeners();
	}

	private void bindListeners() {
		this.backButton.setOnClickListener(clickListener);
	}

	private void initData() {

		// Reads the same key that start writes; a launch without that extra leaves brimeliaSay
		// null.
		this.brimeliaSay = (HotelBrimeliaSay) getIntent().getSerializableExtra("BrimeliaSay");
		scoreView.setText(String.valueOf(brimeliaSay.getScore()));

		costLayout.setValue(String.valueOf(brimeliaSay.getCost().getDesc()));
		// Distance and view count both come from the position part of the score object.
		distanceLayout.setValue(String.valueOf(brimeliaSay.getPosition().getDist()));
		viewCountLayout.setValue(String.valueOf(brimeliaSay.getPosition().getViewCnt()));
	}

	private void findViews() {
		// The confirm button is the view held as backButton, and it gets the shared click
		// listener.
		this.backButton = (TextView) findViewById(R.id.confirmBtn);
		this.scoreView = (TextView) findViewById(R.id.hotel_score_value);

		this.priceLayout = (KeyValueLayout) findViewById(R.id.detail_price);
		this.costLayout = (KeyValueLayout) findViewById(R.id.detail_cost);
		this.facilityLayout = (KeyValueLayout) findViewById(R.id.detail_facility);
		this.serviceLayout = (KeyValueLayout) findViewById(R.id.detail_service);
		this.distanceLayout = (KeyValueLayout) findViewById(R.id.detail_distance);
		this.viewCountLayout = (KeyValueLayout) findViewById(R.id.detail_view_count);
	}

}
