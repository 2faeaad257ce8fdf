/*
 * Shows one city's day-by-day itinerary, taken from the trip plan held in TripHolder.session and
 * chosen by the "ridx" extra. onCreate reads the plan and binds the views. It fills
 * ItineraryAdapter with that route's days, refreshes the header summary, then requests a cover
 * image sized to the screen. Adapter item callbacks and toolbar clicks open child screens or send
 * API requests whose callbacks receive this activity. When child screens return, onActivityResult
 * reloads the days from the session, keyed by request code. While resumed, the collapsing app bar
 * swaps icon sets and the title through onOffsetChanged.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.AppBarLayout.OnOffsetChangedListener;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import co.brimelia.api.ApiManager;
import co.brimelia.api.query.ViewDetailQuery;
import co.brimelia.api.query.entry.HotelDetailData;
import co.brimelia.map.DayViewMapAty;
import co.brimelia.ui.cityview.RestaurantDetailAty;
import co.brimelia.ui.cityview.ViewDetailAty;
import co.brimelia.ui.hotel.detail.HotelDetailActivity;
import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.brimelia.common.application.UserApplication;
import com.brimelia.global.Day;
import com.brimelia.global.DayView;
import com.brimelia.route.entity.RouteDiff;
import com.brimelia.incity.bean.reqbean.ReqG008;
import com.brimelia.incity.bean.reqbean.ReqS101;
import com.brimelia.incity.bean.reqbean.ReqS106;
import com.brimelia.incity.bean.reqbean.ReqU022;
import com.brimelia.incity.bean.reqbean.ReqU024;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.util.RequestFactory;
import com.brimelia.incity.util.DateParts;
import com.brimelia.incity.util.DateUtil;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.main.ui.ExpandableListViewForScrollView;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.travel.TravelPlanManager;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.ResourceUtils;
import co.brimelia.ui.datepicker.TextSwitchDialog;
import com.brimelia.incity.main.dialog.RouteDiffListener;
import com.brimelia.incity.main.dialog.ResultCallback;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class InCityDetail extends InCityBaseActivity implements
		OnOffsetChangedListener, OnClickListener, ItemActionCallback, RouteDiffListener,ResultCallback {

	/**
	 * Backing list for the adapter; it is replaced rather than edited whenever the session
	 * changes, so each reassignment must be followed by adapter.setDays or the list shows stale
	 * data.
	 */
	public ArrayList<Day> days = new ArrayList<Day>();

	AppBarLayout appBarLayout;
	ImageView coverImage;
	ExpandableListViewForScrollView expandableList;
	TextView cityText;
	TextView summaryText;
	TextView dateText;
	Toolbar toolbar;
	View headerView;
	View collapsedView;
	ImageButton preferenceButton;
	ImageButton mapButton;
	ImageButton backButton;
	TextView titleText;
	ItineraryAdapter adapter;
	View planButton, syncButton;
	TextSwitchDialog dialogHelper;

	boolean hasPlanned = false;
	boolean unusedFlag = false;

	Integer routeIndex;
	String cityName;
	String cityId;
	String backupId; // 同步能力备份行程的id用于恢复

	private boolean fromFlag;// 推送过来//

	void showDialog(DialogFragment dialog, String tag) {
		// DialogFragment.show() will take care of adding the fragment
		// in a transaction. We also want to remove any currently showing
		// dialog, so make our own transaction and take care of that here.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
		if (prev != null) {
			ft.remove(prev);
		}
		dialog.show(ft, tag);
	}

	/**
	 * Sends the plan-comparison request; the three localized error messages are handed to
	 * PlanCheckCallback in this order for it to use on the reply.
	 */
	private void requestRoute(ReqS106 webTask2) {
		String[] errorCodes = { UserApplication.getInstance().getString(R.string.travel_error_5bing),
                UserApplication.getInstance().getString(R.string.travel_error_4bing), UserApplication.getInstance().getString(R.string.travel_error_3bing) };
        // Unlike the other requests in this class, this one sets an explicit 6000 ms timeout.
        ApiManager.getClient().newRequest(webTask2).setTimeout(6000L, 1).enqueue(String.class, new PlanCheckCallback(this, errorCodes));
	}

	/**
	 * Fetches a whole trip by id; used to restore the backup trip when the screen for request 514
	 * asks for it.
	 */
	private void requestDetail(String ssid) {
		ReqU022 webTask = RequestFactory.buildSsidRequest(0, ssid);
        ApiManager.getClient().newRequest(webTask).enqueue(String.class, new TripplanSyncCallback(this));
	}

	/* 图片请求接口 */
	final void onCancelled() {
		// Requests the city cover image at full screen width and a height of 200 scaled-density
		// units, so cityId must already be set; onCreate calls this last.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		float scaledDensity = dm.scaledDensity;

		// Example: a 1080 px wide screen with scaledDensity 3.0 asks for a 1080 x 600 image.
		ReqG008 req = RequestFactory.buildImageRequest(cityId, 1, 1, width, (int) (200 * scaledDensity));

        ApiManager.getClient().newRequest(req).enqueue(String.class, new DetailImageCallback(this));
			}

	final void refreshSummary() {
		// Counts only items of type 2, 8 or 256, the same types that onRemove opens in the view or
		// restaurant detail screens. The later date lookup reads the first and last day, so days
		// must not be empty.
		cityText.setText(cityName);

		int size = 0;
		for (int i = 0; i < days.size(); i++) {
			for (int j = 0; j < days.get(i).getView().size(); j++) {
				int type = days.get(i).getView().get(j).getType();
				if (type == 2
						|| type == 256
						|| type == 8) {
					size++;
				}
			}
		}
		String summary;
		// A single day uses the singular string; for example 3 days holding 7 counted items
		// formats travel_day_2 with 3 and 7.
		if (days.size() == 1) {
            summary = ResourceUtils.getFormattedString(R.string.travel_day_1, days.size(), size);
		} else {
            summary = ResourceUtils.getFormattedString(R.string.travel_day_2, days.size(), size);
		}
		summaryText.setText(summary);

		DateParts startDate = DateUtil.parseDateParts(days.get(0).getStime());
		DateParts endDate = DateUtil.parseDateParts(days.get(days.size() - 1)
				.getEtime());

		// Overseas builds parse start and end times in the yyyyMMdd_HH:mm form and show them as
		// abbreviated month, day and year; a parse failure is only logged.
		if (LocaleUtils.isOverseas()) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH:mm");
			SimpleDateFormat sdf2 = new SimpleDateFormat("MMM.d,yyyy");
			String t1 = null;
			String t2 = null;
			try {
				t1 = sdf2.format(sdf.parse(days.get(0).getStime()));
				t2 = sdf2.format(sdf.parse(days.get(days.size() - 1)
						.getEtime()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			dateText.setText(t1 + " - " + t2);
		} else {
			// Other builds show year.month.day-year.month.day, built from the parsed DateParts.
			dateText.setText((startDate.year) + "."
					+ startDate.getMonth() + "."
					+ startDate.getDay() + "-" + endDate.year + "."
					+ endDate.getMonth() + "."
					+ endDate.getDay());

		}

	}

	/**
	 * Must run after setContentView; it wires the toolbar buttons and both action buttons to
	 * onClick.
	 */
	private void bindViews() {
		preferenceButton = (ImageButton) findViewById(R.id.busy_pick);
		mapButton = (ImageButton) findViewById(R.id.busy_map);
		backButton = (ImageButton) findViewById(R.id.busy_back);
		titleText = (TextView) findViewById(R.id.busy_title);
		preferenceButton.setOnClickListener(this);
		mapButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		planButton = findViewById(R.id.busy_plan);
		syncButton = findViewById(R.id.busy_sync);
		planButton.setOnClickListener(this);
		syncButton.setOnClickListener(this);
		toolbar = (Toolbar) findViewById(R.id.toolbar);

	}

	/**
	 * Asks the server to start editing this trip, sending the trip id and last update time stored
	 * in the session.
	 */
	private void requestUpdate() {
		ReqU024 webTask = new ReqU024();
		webTask.setTid(TripHolder.session.getTid());
		webTask.setUtime(TripHolder.session.getUtime());
        ApiManager.getClient().newRequest(webTask).enqueue(String.class, new EditStartCallback(this));
	}

	/**
	 * Reads the platform's internal status_bar_height resource id by reflection and converts it to
	 * pixels; any of the caught failures yields 0, which only shifts the collapse threshold in
	 * onOffsetChanged.
	 */
	private int getStatusBarHeight() {
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			return getResources().getDimensionPixelSize(x);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Looks up the opening time of the chosen POI on its own day. The item's name and formatted
	 * date go to PoiOpenTimeCallback for the reply.
	 */
	@Override
    public void onSwap(int ngroup, int nchild) {
        if (InCityUtils.isNetworkAvailable(this)) {
            DayView view = days.get(ngroup).getView().get(nchild);
            String poi_id = view.getId();
            String time = DateUtil.formatDate(view.getStime());
            String name = view.getName();
            ApiManager.getClient().newRequest(RequestFactory.buildPoiDateRequest(poi_id, time)).enqueue(String.class, new PoiOpenTimeCallback(this, name, time));
		} else {
			Toast.makeText(this, getString(R.string.travel_error_network), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Writes the diff into the session, reloads this route's days into the adapter, then closes
	 * the screen.
	 */
	@Override
	public void onRouteDiffApply(RouteDiff diff) {
		// 应用改变
		TripHolder.applyRouteDiff(diff);
		days = TripHolder.session.getRoute()
				.get(routeIndex).getView().getDay();
		adapter.setDays(days);
		finish();
	}

	@Override
	public void onRouteDiffKeep(RouteDiff diff) {

	}

	/**
	 * A separate overload from the int version because it takes boxed Integers; when online it
	 * does nothing, and offline it only shows the network toast.
	 */
	@Override
	public void onSwap(Integer ngroup ,Integer nchild) {
		if (InCityUtils.isNetworkAvailable(this)) {

		} else {
			Toast.makeText(this, getString(R.string.travel_error_network),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Sends the selected POI ids for one day without a network check; DetailRouteDiffCallback is
	 * told which day the reply belongs to.
	 */
	@Override
	public void onResult(ArrayList<String> poiIds, int ngroup) {
		ReqS101 webTask = RequestFactory.buildSelectPoisRequest(poiIds,
				Integer.valueOf(ngroup));
        ApiManager.getClient().newRequest(webTask).enqueue(String.class, new DetailRouteDiffCallback(this, ngroup));
	}

	/**
	 * Opens the detail screen for the item. Types 2 and 256 go to the view page, 8 to the
	 * restaurant page, 4 to the hotel page, and any other type is ignored.
	 */
	@Override
    public void onRemove(int ngroup, int nchild) {
        if (InCityUtils.isNetworkAvailable(this)) {
            DayView view = days.get(ngroup).getView().get(nchild);
			switch (view.getType()) {
			case 2:
			case 8:
			case 256:
				ViewDetailQuery query = InCityUtils.generateViewRequest(
						view.getId(), view.getType(), cityId,
						days.get(ngroup).getDate());
				Intent intent;
				if (view.getType() == 8) {
					intent = new Intent(InCityDetail.this,
							RestaurantDetailAty.class);
				} else {
					intent = new Intent(InCityDetail.this,
							ViewDetailAty.class);
				}
				// The query travels as JSON; "selected" marks the item as already in the plan, and
				// "enable_sel" false is passed alongside it.
				intent.putExtra("query", JsonUtil.toJson(query));
				intent.putExtra("selected", true);
				intent.putExtra("enable_sel", false);
				// onActivityResult has no branch for 1040 or 1041, so returning from these screens
				// only triggers the redraw in onResume.
				startActivityForResult(intent, 1040);
				break;
			case 4:
				HotelDetailData hotelDetailData = InCityUtils.dvToHotel(view);
				String tid = TripHolder.session.getTid();
				// The hotel page gets the trip id, this route index and the party's adult count
				// from the session summary.
				HotelDetailActivity.startWithRooms(this, hotelDetailData.getId(), null, tid, routeIndex,
						TripHolder.session.getSummary().getAdults(), false, hotelDetailData, true, view.getName(), 1041, -1, false, null);
				break;
			default:
				break;
			}
		} else {
			Toast.makeText(this, getString(R.string.travel_error_network),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens the restaurant list for the chosen day, passing the item's extra data; the list
	 * returns under 516, which reloads the days.
	 */
	@Override
	public void onRemove(Integer ngroup ,Integer nchild) {
		if (InCityUtils.isNetworkAvailable(this)) {
			DayView view = days.get(ngroup).getView().get(nchild);
			Intent intent = new Intent(this, InCityRestaurantList.class);
			intent.putExtra("ridx", routeIndex);
			intent.putExtra("extra", view.getExtra());
			intent.putExtra("which_day", ngroup);
			startActivityForResult(intent, 516);
		} else {
			Toast.makeText(this, getString(R.string.travel_error_network),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onMove(int ngroup, int nchild) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 514) {
			if (resultCode == RESULT_OK) {
				// 刷新界面
				if(data != null){
					// A restore request fetches the backup trip by backupId and returns before any
					// reload from the session.
					if(data.getBooleanExtra("restore_back_up_incity_detail" , false)){
						requestDetail(backupId);
						return ;
					}
					days = TripHolder.session.getRoute()
							.get(routeIndex).getView().getDay();
					adapter.setDays(days);
					refreshSummary();
				}
				days = TripHolder.session.getRoute()
						.get(routeIndex).getView().getDay();
				adapter.setDays(days);
				refreshSummary();

			} else {
				// A non-OK result still reloads the days; a missing session or route surfaces as
				// an IllegalStateException rather than a bare NullPointerException.
				try {
					days = TripHolder.session.getRoute()
							.get(routeIndex).getView().getDay();
					adapter.setDays(days);
					refreshSummary();
				} catch (NullPointerException e) {
					e.printStackTrace();
					throw new IllegalStateException("\u6062\u590d\u5907\u4efd\u5931\u8d25");
				}
			}
		} else if (requestCode == 516) {
			if (resultCode == RESULT_OK) {
				days = TripHolder.session.getRoute()
						.get(routeIndex).getView().getDay();
				adapter.setDays(days);
			}
		} else if (requestCode == 517) {
			// Ignored without data. OK adopts the plan held by TravelPlanManager as the session
			// before reloading, and cancel hands the parsed diff to onRouteDiffKeep.
			if (data != null) {
				String string = data.getStringExtra("route_diff");
				RouteDiff diff = JsonUtil.parseBean(string, RouteDiff.class);
				if (resultCode == Activity.RESULT_OK) {
					TripHolder.session = TravelPlanManager.getInstance()
							.getReceivedPlan();
					days = TripHolder.session.getRoute()
							.get(routeIndex).getView().getDay();
					adapter.setDays(days);
				} else if (resultCode == Activity.RESULT_CANCELED) {
					// 直接保持
					onRouteDiffKeep(diff);
				}
			}
		} else if (requestCode == 520) {
			if (resultCode == RESULT_OK) {
				// The preference screen leaves its result in TravelPlanManager, so the session is
				// swapped for that plan before the days are read.
				TripHolder.session = TravelPlanManager.getInstance()
						.getReceivedPlan();
				days = TripHolder.session.getRoute()
						.get(routeIndex).getView().getDay();
				adapter.setDays(days);
			}
		} else if (requestCode == 7001 && resultCode == RESULT_OK) {
			// Expects data on RESULT_OK; the memo is stored against the item id, then the list is
			// redrawn.
			InCityUtils.addMemo(data.getStringExtra("id"), data.getStringExtra("memo"));
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the back action opens the route detail screen instead of running
		// the default finish.
		RouteDetailAty.start(this);
	}

	@Override
	public void onClick(View v) {
		// The network check wraps every button, including back, so offline even the back button
		// only shows a toast.
		if (InCityUtils.isNetworkAvailable(this)) {
			switch (v.getId()) {
			case R.id.busy_map:
				trackEvent("20503", null);
				// 地图按钮点击
				DayViewMapAty.start(this, routeIndex.intValue());
				break;
			case R.id.busy_pick:
				trackEvent("20502", null);
				// 偏好选择点击
				Intent intent = new Intent(this,
						InCityDetailPreference.class);

				intent.putExtra("has_planned", true);
				intent.putExtra("ridx", routeIndex);
				startActivityForResult(intent, 520);
				break;
			case R.id.busy_back:
				onBackPressed();
				break;
			case R.id.busy_plan:
				trackEvent("20504", null);
				// 对比方案
				requestRoute(RequestFactory.buildCompareRequest(routeIndex, 1));
				break;
			case R.id.busy_sync:
				trackEvent("20506", null);
				requestUpdate();
				break;
			default:
				break;
			}

		} else {
			Toast.makeText(this, getString(R.string.travel_error_network),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incity_view_detail_new);

		trackEvent("20501", null);

		// Extras and the session are read before any view exists; a null bundle or session is
		// logged and leaves the city fields unset.
		try {
			Bundle bundle = getIntent().getExtras();
			hasPlanned = bundle.getBoolean("has_planned", false);
			fromFlag = bundle.getBoolean("from",false);
			if(fromFlag){
				trackEvent("20507", null);
			}
			TripHolder.session = TravelPlanManager.getInstance()
					.getReceivedPlan();
			routeIndex = bundle.getInt("ridx", -1);
			cityName = TripHolder.session.getRoute().get(routeIndex)
					.getCname();
			cityId = TripHolder.session.getRoute().get(routeIndex).getCid();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		bindViews();
		headerView = findViewById(R.id.busy_header);

		cityText = (TextView) findViewById(R.id.busy_header_city_text);
		summaryText = (TextView) findViewById(R.id.busy_header_summary_text);
		dateText = (TextView) findViewById(R.id.busy_header_date_text);
		appBarLayout = (AppBarLayout) findViewById(R.id.busy_header_bar);
		expandableList = (ExpandableListViewForScrollView) findViewById(R.id.busy_days);

		// The adapter starts with the empty list and receives the real days through setDays below.
		adapter = new ItineraryAdapter(routeIndex, days, expandableList);
		adapter.setListener(this);
		expandableList.setAdapter(adapter);
		expandableList.setOnGroupCollapseListener(new GroupCollapseListener(this));

		collapsedView = findViewById(R.id.busy_collapsed);
		coverImage = (ImageView) findViewById(R.id.busy_header_city_cover);

		// Only planned trips are shown. finish() does not return early, so the cover image request
		// below still runs.
		if (hasPlanned) {
			days = TripHolder.session.getRoute()
					.get(routeIndex).getView().getDay();
			adapter.setDays(days);
			refreshSummary();
		} else {
			finish();
		}

		onCancelled();
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
		// The offset is 0 when fully expanded and grows more negative while collapsing. Example:
		// app bar 600 px, toolbar 168 px, status bar 72 px gives a threshold of -360, so an offset
		// of -400 switches to the collapsed icons and title.
		if (i <= -appBarLayout.getHeight() + toolbar.getHeight()
				+ getStatusBarHeight()) {

			backButton.setImageResource(R.drawable.ic_back_selector);
			mapButton.setImageResource(R.drawable.ic_view_selector);
			preferenceButton.setImageResource(R.drawable.ic_settings_selector);

			titleText.setText(cityName
                    + UserApplication.getInstance().getString(R.string.travel_trip_itinerary));
			collapsedView.setVisibility(View.VISIBLE);
		} else {
			collapsedView.setVisibility(View.GONE);
			backButton.setImageResource(R.drawable.ic_back_white);
			mapButton.setImageResource(R.drawable.ic_view_white);
			preferenceButton.setImageResource(R.drawable.ic_settings_white);
			titleText.setText("");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The offset listener is attached only between onResume and onPause, so header updates
		// stop while the screen is paused.
		appBarLayout.removeOnOffsetChangedListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		appBarLayout.addOnOffsetChangedListener(this);
		if(adapter !=null){
			// Redraws on every resume so changes made in child screens, such as memos, appear even
			// when no result branch refreshed the list.
			adapter.notifyDataSetChanged();
		}
	}


}
