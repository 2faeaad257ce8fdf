/*
 * Lists hotels for one stop of the received travel plan and lets the user sort, filter and pick
 * from them. startForResult builds a HotelListQuery from the route entry at the given index and
 * passes it with that index and a mode as extras. bindViews reads these back: without a query it
 * shows a toast and finishes, with one it creates the adapter over the shared hotels list, the
 * presenter and the three tab fragments. The HotelListView callbacks are the hooks that toggle the
 * three tab check boxes, show or hide the loading dialog and empty view, and refresh the list. The
 * presenter is registered in onResume and unregistered in onPause, and a dirty HotelCache triggers
 * a reload on resume.
 */
package com.brimelia.route.hotel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.brimelia.base.BaseAppCompatActivity;
import co.brimelia.business.hotel.cache.HotelCache;
import co.brimelia.business.hotel.listener.HotelDataListener;
import co.brimelia.common.util2.DateUtils;
import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.RouteHotel;
import com.brimelia.route.hotel.adapter.HotelListAdapter;
import com.brimelia.route.hotel.adapter.OnItemClickListener;
import com.brimelia.route.hotel.entity.newapi.Hotel;
import com.brimelia.route.hotel.entity.newapi.HotelListQuery;
import com.brimelia.route.hotel.entity.newapi.HotelListResult;
import com.brimelia.route.hotel.presenter.HotelListPresenter;
import com.brimelia.travel.TravelPlanManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class HotelActivity extends BaseAppCompatActivity implements HotelListView
{

	/**
	 * CLEAR_TOP with SINGLE_TOP reuses an instance already on the stack: the activities above it
	 * are cleared and it gets the intent in onNewIntent, which only calls super, so the existing
	 * query is kept. The intent carries no query extra, so a new instance started with it would
	 * toast and finish in bindViews.
	 */
	public static final Intent newIntent(Context context){
		Intent intent = new Intent(context, HotelActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}

	/**
	 * The context is cast to Activity, so it must be one. idx must be a valid index into the
	 * received plan's route list.
	 */
	public static final void startForResult(Context context, int idx, int request, @FromMode int from){
		Intent intent = new Intent(context, HotelActivity.class);
		TravelPlanManager manager = TravelPlanManager.getInstance();
		// The date strings are the text before the first underscore of the arrival and departure
		// times. bindViews parses them later with the pattern yyyyMMdd.
		String checkin = manager.getReceivedPlan().getRoute().get(idx).getArvTime().split("_")[0];
		String checkout = manager.getReceivedPlan().getRoute().get(idx).getDeptTime().split("_")[0];
		int night = DateUtils.daysBetween(checkin, checkout);
		RouteHotel hotel = manager.getReceivedPlan().getRoute().get(idx).getHotel().get(0);
		HotelListQuery query = new HotelListQuery(manager.getReceivedPlan().getTid() ,idx
				,manager.getReceivedPlan().getSummary().getAdults().intValue()
				, checkin
				, checkout
				,manager.getReceivedPlan().getRoute().get(idx).getCname()
				,night, manager.getReceivedPlan().getUtime());
		// bindViews reads these three keys. Mode 0, which is also the default when the extra is
		// absent, makes back open the route detail screen. Any other value makes back return ridx
		// as the result.
		intent.putExtra("hotelListQuery", query);
		intent.putExtra("ridx", idx);
		intent.putExtra("mode", from);
		((Activity)context).startActivityForResult(intent, request);
	}

	/**
	 * Starts the intent unchanged, for example one built by newIntent so that an existing instance
	 * is reused.
	 */
	public static final void startWithIntent(Context context, Intent intent){
		context.startActivity(intent);
	}
	
	private RecyclerView recyclerView;
	HotelListAdapter hotelAdapter;
	HotelSortFragment sortFragment;
	HotelTypePriceFragment typePriceFragment;
	HotelScreeningFragment screeningFragment;
	Fragment fragment;
	FragmentManager fragmentManager;
	HotelListQuery query;
	HotelListPresenter hotelPresenter;

	CheckBox firstCheckBox;

	CheckBox secondCheckBox;

	CheckBox thirdCheckBox;

	private TextView cityNameView;
	private LinearLayout sortLayout;
	private LinearLayout typeLayout;
	private LinearLayout screeningLayout;
	private LinearLayout emptyLayout;

	/**
	 * Set from the "mode" extra. onBackPressed checks it.
	 */
	private int mode;

	/**
	 * Holds the HotelCache singleton, but only when a query was received. Otherwise it stays null,
	 * and onDestroy checks for that.
	 */
	private HotelCache hotelDataManager;
	/**
	 * Stays -1 unless the "ridx" extra is present. Its value is returned to the caller in
	 * onBackPressed.
	 */
	int routeIndex =-1;
	/**
	 * The same list instance is handed to HotelListAdapter, so changes made here show up in the
	 * list once the adapter is notified.
	 */
	private List<Hotel> hotels = new ArrayList<Hotel>();
	
	private View.OnClickListener clickListener = new HotelActivityClickListener(this);
	private OnItemClickListener adapterListener = new HotelActivityItemClickListener(this);
	private CompoundButton.OnCheckedChangeListener checkedListener = new HotelActivityCheckedListener(this);
	private HotelDataListener dataListener = new HotelActivityDataListener(this);

	/**
	 * The order matters: bindListeners uses the views found in bindViews and the hotelDataManager
	 * set there.
	 */
	private void initialize(){
		bindViews();
		bindListeners();
	}
	
	private void bindViews(){
		recyclerView = (RecyclerView)findViewById(R.id.common_recycler);
		cityNameView = (TextView)findViewById(R.id.common_titlebar_name);
		emptyLayout = (LinearLayout)findViewById(R.id.hotel_list_empty_layout);
		firstCheckBox = (CheckBox)findViewById(R.id.hotel_tab_sort);
		secondCheckBox = (CheckBox)findViewById(R.id.hotel_tab_type);
		thirdCheckBox = (CheckBox)findViewById(R.id.hotel_tab_screening);
		sortLayout = (LinearLayout)findViewById(R.id.hotel_tab_sort_layout);
		typeLayout = (LinearLayout)findViewById(R.id.hotel_tab_type_layout);
		screeningLayout = (LinearLayout)findViewById(R.id.hotel_tab_screening_layout);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		routeIndex = getIntent().getIntExtra("ridx",-1);
		mode = getIntent().getIntExtra("mode", 0);
		query = (HotelListQuery)getIntent().getSerializableExtra("hotelListQuery");
		
		// Everything that depends on the query, including the adapter, presenter and cache, is
		// created only in this branch. In the other branch those fields stay null.
		if(query != null){
			hotelDataManager = HotelCache.getInstance();
			// The adapter gets the adult count and the number of nights from the query.
			hotelAdapter = new HotelListAdapter(this, hotels, recyclerView, query.getAdults(),query.getNight());
			recyclerView.setAdapter(hotelAdapter);
			hotelAdapter.notifyDataSetChanged();
			hotelAdapter.setLoadMoreListener(new HotelActivityRefreshListener(this));
			hotelAdapter.setClickListener(adapterListener);
			
			fragmentManager = getSupportFragmentManager();
			sortFragment = HotelSortFragment.newInstance();
			typePriceFragment = HotelTypePriceFragment.newInstance();
			screeningFragment = HotelScreeningFragment.newInstance();
			hotelPresenter = new HotelListPresenter(this, query, this);
			hotelPresenter.cancel();
			try {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
				Date checkDate = simpleDateFormat.parse(query.getCheckin());
				Date checkoutDate = simpleDateFormat.parse(query.getCheckout());
				int nights = (int)((checkoutDate.getTime() - checkDate.getTime())/(1000*60*60*24));
				// The title is the city name followed by a fixed string. If either date fails to
				// parse, the exception is swallowed and the title stays unset.
				this.cityNameView.setText(query.getCityname() + " " + getString(R.string.dialog_member_tip32));
			} catch (Exception e) {

			}
		}else{
			// A finish() called during onCreate sends the activity straight to onDestroy without
			// onResume or onPause. Those two methods use hotelPresenter without a null check, so
			// they never run in this case.
			Toast.makeText(this, "酒店列表页请求不能未空", Toast.LENGTH_LONG).show(); 
			this.finish();
		}
		
	}
	
	private void bindListeners(){
		findViewById(R.id.common_titlebar_back).setOnClickListener(clickListener);
		firstCheckBox.setOnCheckedChangeListener(checkedListener);
		secondCheckBox.setOnCheckedChangeListener(checkedListener);
		thirdCheckBox.setOnCheckedChangeListener(checkedListener);
		sortLayout.setOnClickListener(clickListener);
		typeLayout.setOnClickListener(clickListener);
		screeningLayout.setOnClickListener(clickListener);
		findViewById(R.id.hotel_goto_history_detail).setOnClickListener(clickListener);
		// hotelDataManager stays null when the query was null, and finish() alone does not stop
		// the code here, so it is checked first.
		if(hotelDataManager != null)
			hotelDataManager.setDataListener(dataListener);
	}
	
	/**
	 * Removes the load-more placeholder, then appends the page to both the cache and the displayed
	 * list. The adapter is not notified in this method.
	 */
	@Override
	public void onHotelsLoaded(HotelListResult result)
	{
		hotelAdapter.removeLoadMoreItem();
		hotelDataManager.addHotels(result.getHotels());
		hotels.addAll(result.getHotels());
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initialize, because bindViews calls findViewById.
		setContentView(R.layout.common_recycler_layout);
		trackPageStart("10601");
		initialize();
	}

	@Override
	protected void onDestroy() {
		if(hotelDataManager != null)
			hotelDataManager.release();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		hotelPresenter.unregister();
		super.onPause();
	}

	/**
	 * Registers before refreshView. The dirty flag is cleared before reload, so one dirty mark
	 * causes one reload.
	 */
	@Override
	protected void onResume() {
		hotelPresenter.register();
		hotelPresenter.refreshView();
		if(hotelDataManager != null && hotelDataManager.isDirty()){
			hotelDataManager.setDirty(false);
			hotelPresenter.reload();
		}
		super.onResume();
	}

	
	/**
	 * The adapter exists only when a query was received, so it is checked for null here.
	 */
	@Override
	public void filterHotels(String keyword, String type)
	{
		if(hotelAdapter != null) 
			hotelAdapter.setImageUrlParts(keyword, type);
	}

	@Override
	public void setFirstCheckText(String text)
	{
		firstCheckBox.setText(text);
	}

	@Override
	public void checkSecond()
	{
		secondCheckBox.setChecked(true);
	}
	@Override
	public void checkThird()
	{
		thirdCheckBox.setChecked(true);
	}

	@Override
	public void uncheckAll()
	{
		firstCheckBox.setChecked(false);
		secondCheckBox.setChecked(false);
		thirdCheckBox.setChecked(false);
	}


	/**
	 * The dialog appears only while the list is still empty, so later pages load without it. The
	 * empty view is hidden while loading.
	 */
	@Override
	public void onLoadStart()
	{
		if(hotelAdapter.getHotelCount() == 0) {
			getLoadingDialog().show2();
			emptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void dismissLoading()
	{
		getLoadingDialog().dismiss();
	}

	@Override
	public void onLoadError()
	{
	}

	@Override
	public void showNoHotelMessage()
	{
		UserApplication.getInstance().showToast(this,getString(R.string.hotel_error_code_no_hotel));
	}

	@Override
	public void showRequestError()
	{
		UserApplication.getInstance().showToast(this,getString(R.string.request_hotel_error));
	}

	@Override
	public void onLoadEmpty()
	{
	}

	@Override
	public void clearHotels()
	{
		hotelDataManager.clear();
		this.hotels.clear();
		this.hotelAdapter.notifyDataSetChanged();
	}
	@Override
	public void refreshList()
	{
		this.hotelAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCancelled()
	{
		firstCheckBox.setChecked(true);
	}

	/**
	 * setResult runs before super.onBackPressed finishes the activity, so the caller receives ridx
	 * with RESULT_OK. In mode 0 no result is set, and the route detail refresh intent is started
	 * instead.
	 */
	@Override
	public void onBackPressed()
	{
		if(mode == 0)
			startActivity(RouteDetailAty.createRefreshIntent(this));
		else{
			Intent intent = new Intent();
			intent.putExtra("ridx", routeIndex);
			setResult(Activity.RESULT_OK, intent);
		}
		super.onBackPressed();
	}

	@Override
	public void updateEmptyView(){
		if(hotelAdapter.getHotelCount() == 0){
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}
}
