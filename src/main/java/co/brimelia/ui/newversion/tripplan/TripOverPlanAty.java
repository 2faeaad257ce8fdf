/*
 * Hosts an editable, drag-reorderable trip plan list in two modes: 0 builds a new plan, and 1
 * edits an existing order plan loaded by its ssid. PlanPresenter owns the plan and its rules, and
 * the activity feeds it clicks and child-screen results. As the presenter's callback, the activity
 * receives updates and wraps most of them in Runnables posted to the application handler. Edits
 * returned to onActivityResult change the adapter item at the position it recorded, refresh that
 * row and ask the presenter to verify after 3000. Back navigation differs by mode: mode 1 returns
 * to route detail, and mode 0 goes home or asks whether to save.
 */
package co.brimelia.ui.newversion.tripplan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import co.brimelia.api.query.entry.DestDur;
import co.brimelia.api.response.GetCityDurResult;
import co.brimelia.api.response.entry.OptTripPlan;
import co.brimelia.api.response.entry.OrderTripPlan;
import co.brimelia.base.BaseAppCompatActivity;
import co.brimelia.business.newVersion.tripplan.PlanPresenter;
import co.brimelia.business.newVersion.tripplan.item.PlanItem;
import co.brimelia.business.newVersion.tripplan.item.TripCityItem;
import co.brimelia.business.newVersion.tripplan.item.TripDayItem;
import co.brimelia.common.utils.AnalyticsParams;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.base.TitleBarHolder;
import co.brimelia.ui.routeplan.ComplareRoutePlanAty;
import co.brimelia.ui.routeplan.RouteVerProBar;
import co.brimelia.ui.routeplan.SelectCities;
import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.city.entity.Configurableparameters;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ConfigModel;
import com.brimelia.global.Summary;
import com.brimelia.global.UserPreference;
import com.brimelia.net.NetworkUtils;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.preference.PreferenceSetActivity;
import com.brimelia.uitls.ListUtils;
import com.brimelia.uitls.SharedPrefUtils;
import co.brimelia.common.util2.StringUtils;
import com.brimelia.widget.NumberSwicher;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TripOverPlanAty extends BaseAppCompatActivity implements View.OnClickListener, TripPlanCallback {

	TitleBarHolder titleBar;
	TextView nextStepView;
	RouteVerProBar routeVerProgressBar;

	PlanPresenter planPresenter;

	/**
	 * 0 creates a new plan and 1 edits an order plan; the value is read from the intent in
	 * initData and checked throughout for labels, transitions, the next step and back behaviour.
	 */
	private int mode;
	PlanUiHelper uiHelper;
	// 回到本页时的转场: 1 右滑, 2 缩放淡出
	private int transitionType = 0;

	private RecyclerView recyclerView;
	PlanAdapter planAdapter;

	int lastIndex;
	int pendingCount;

	NumberSwicher moneySwitcher;
	NumberSwicher timeSwitcher;
	TextView comfortView;

	private Configurableparameters configParams;
	/**
	 * The drag manager's wrapper around planAdapter; this is the adapter the RecyclerView actually
	 * holds, and it must be released in onDestroy.
	 */
	private RecyclerView.Adapter wrappedAdapter;

	/**
	 * mode should be 0 or 1; ssid is read only in mode 1, where it selects the order plan to load.
	 */
	public static void start(Context context, @StartMode int mode, String ssid) {
		Intent intent = new Intent(context, TripOverPlanAty.class);
		intent.putExtra("mode", mode);
		intent.putExtra("ssid", ssid);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_new_trip_plan);
		// initData must run first because initViews builds the adapter from planPresenter; mode 0
		// then creates the plan once the views exist.
		this.initData();
		this.initViews();

		if (mode == 0) {
			this.planPresenter.createPlan();
		}

		// The summary is read from the presenter's current plan and shown through the same posted
		// path as later summary updates.
		Summary summary = this.planPresenter.getTripPlan().getSummary();
		this.showSummary((int) summary.getAvgCost(), (int) summary.getTrafficPer(), summary.getComfort());
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.applyExitTransition();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Mode 1 opens with a scale-fade instead of the default animation.
		if (this.mode == 1) {
			this.overridePendingTransition(R.anim.scale_fade_enter, R.anim.scale_fade_static);
		}
	}

	/**
	 * Picks the animation used when returning to this screen: 1, set when the preference screen is
	 * opened, slides right; 2 scale-fades; 0 keeps the default. The field is not reset, so the
	 * choice repeats on every later onResume until it is changed.
	 */
	private void applyExitTransition() {
		final int transitionType = this.transitionType;

		if (this.transitionType == 2) {
			this.overridePendingTransition(R.anim.scale_fade_static, R.anim.scale_fade_exit);
		} else if (transitionType == 1) {
			this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
		}
	}

	public void setTransitionType(int transitionType) {
		this.transitionType = transitionType;
	}

	private void initData() {
		this.onEvent("10301");
		// A missing extra defaults to 0, which is create mode.
		this.mode = this.getIntent().getIntExtra("mode", 0);
		this.configParams = ConfigModel.getInstance().getData();
		this.planPresenter = new PlanPresenter(this);
		if (1 == this.mode) {
			String ordSSID = this.getIntent().getStringExtra("ssid");
			// Only mode 1 loads a plan here; mode 0 creates one later in onCreate.
			this.planPresenter.loadOrderPlan(ordSSID);
		}
	}

	private void initViews() {
		this.titleBar = new TitleBarHolder(this.findViewById(R.id.title_bar));
		this.titleBar.titleText.setText(R.string.xingcheng_string);
		this.titleBar.subtitleText.setText("");
		this.titleBar.imageView.setOnClickListener(this);
		this.titleBar.subtitleText.setOnClickListener(this);
		this.titleBar.subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.prefer_selector, 0);

		this.moneySwitcher = (NumberSwicher) this.findViewById(R.id.money_tv);
		this.timeSwitcher = (NumberSwicher) this.findViewById(R.id.time_tv);
		this.comfortView = (TextView) this.findViewById(R.id.comfort_tv);

		this.findViewById(R.id.rl_widget).setOnClickListener(this);

		this.recyclerView = (RecyclerView) this.findViewById(R.id.rc_trip_plan);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		this.recyclerView.setLayoutManager(layoutManager);
		this.recyclerView.setItemAnimator(new DefaultItemAnimator());

		this.planAdapter = new PlanAdapter(this, this.planPresenter);
		this.planAdapter.setPlanItems(this.planPresenter.getPlanItems());

		RecyclerViewDragDropManager dragManager = new RecyclerViewDragDropManager();
		dragManager.setOnItemDragEventListener(new PlanDragEventListener(this));
		dragManager.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat
				.getDrawable(this, R.drawable.material_shadow_z3));
		// Drag and drop works through this wrapper, so the RecyclerView is given wrappedAdapter
		// rather than planAdapter, and the manager is attached only after that adapter is set.
		this.wrappedAdapter = dragManager.createWrappedAdapter(this.planAdapter);
		com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator itemAnimator = new com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator();
		itemAnimator.setSupportsChangeAnimations(false);
		this.recyclerView.setAdapter(this.wrappedAdapter);
		// This replaces the DefaultItemAnimator set above, so list changes are not animated.
		this.recyclerView.setItemAnimator(null);
		dragManager.attachRecyclerView(this.recyclerView);

		this.nextStepView = (TextView) this.findViewById(R.id.next_step);
		this.nextStepView.setOnClickListener(this);

		((TextView) this.findViewById(R.id.btn_optimize)).setOnClickListener(this);
		this.uiHelper = new PlanUiHelper(this);
		this.routeVerProgressBar = (RouteVerProBar) this.findViewById(R.id.pb_ver);
		this.updateNextStepText();
	}

	/**
	 * Restores the normal next-step button with 30-size text: the complete label and a close icon
	 * in mode 1, or the next label otherwise. The dimension is already in pixels, so it is applied
	 * with COMPLEX_UNIT_PX to avoid scaling it again.
	 */
	final void updateNextStepText() {
		final float textSize = this.getResources().getDimensionPixelSize(R.dimen.px30);
		this.nextStepView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		if (1 == this.mode) {
			this.nextStepView.setText(this.getString(R.string.brimelia_complete));
			this.titleBar.imageView.setImageResource(R.drawable.btn_titleclose);
		} else {
			this.nextStepView.setText(this.getString(R.string.next_string));
		}
	}

	/**
	 * Switches the button to the verifying label with smaller 24-size text; updateNextStepText
	 * puts the normal text and size back.
	 */
	final void showRouteVerifyingText() {
		final Resources rs = this.getResources();
		final float textSize = rs.getDimensionPixelSize(R.dimen.px24);
		this.nextStepView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		this.nextStepView.setText(this.getString(R.string.route_vering_string));
	}

	/**
	 * Returns the adapter's list, which is the same list onActivityResult edits in place.
	 */
	public List<PlanItem> getPlanItems() {
		return this.planAdapter.getPlanItems();
	}

	@Override
	protected void onDestroy() {
		// Releases the drag wrapper before the base teardown; nulling the field makes a second
		// pass do nothing.
		final RecyclerView.Adapter tmpAdapter = this.wrappedAdapter;
		if (null != tmpAdapter) {
			com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(tmpAdapter);
			this.wrappedAdapter = null;
		}
		super.onDestroy();
	}

	@Override
	public void onLoadingStarted() {
		// Like most callbacks here, the UI work is wrapped in a Runnable and posted to the
		// application handler instead of being done inside the presenter's call.
		UserApplication.getInstance().getHandler().post(new LoadingStartRunnable(this));
	}

	@Override
	public void onLoadingFinished() {
		UserApplication.getInstance().getHandler().post(new NetworkErrorDismissListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.save_btn:
				// This is ignored while the progress bar is loading. The request code 0x98 equals
				// 152, the case onActivityResult uses to apply the chosen preference, and
				// transitionType 1 makes the return slide right.
				if (this.routeVerProgressBar.isLoading()) {
					return;
				}
				this.onEvent("10305");
				PreferenceSetActivity.startForResult(this, this.planPresenter.getTripPlan().getPrefer(), true, 0x98);
				this.transitionType = 1;
				break;
			case R.id.rl_widget:
				this.onEvent("10308");
				break;
			case R.id.btn_optimize:
				this.onEvent("10306");
				// Without a network the presenter is not asked to optimize; only a toast is shown.
				if (NetworkUtils.isNetworkAvailable(this)) {
					this.planPresenter.optimize();
				} else {
					UserApplication.getInstance().showToast(this, this.getString(R.string.notice_no_network));
				}
				break;
			case R.id.next_step:
				// The event is logged before the checks, so taps that are ignored while loading or
				// on an invalid plan are still counted.
				this.onEvent("10302");
				if (this.routeVerProgressBar.isLoading()) {
					return;
				}
				if (!this.planPresenter.isPlanValid()) {
					return;
				}
				// Mode 0 moves on to the next step and mode 1 finishes editing the order plan; any
				// other mode does nothing.
				if (this.mode == 0) {
					this.planPresenter.nextStep();
				} else if (this.mode == 1) {
					this.planPresenter.complete();
				}
				break;
			case R.id.back_btn:
				this.onBackPressed();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result other than RESULT_OK changes nothing, whatever the request code.
		if (Activity.RESULT_OK != resultCode) {
			return;
		}

		switch (requestCode) {
			case 103:
				Date start = (Date) data.getSerializableExtra("start");
				Date end = (Date) data.getSerializableExtra("end");

				// The adapter remembers which row started the edit; NO_POSITION means none is
				// pending, and the result is dropped. The row is cast to TripDayItem, so the
				// position must point at a day row.
				final int dayIndex = this.planAdapter.getDateEditPosition();
				if (RecyclerView.NO_POSITION != dayIndex) {
					TripDayItem dayItem = (TripDayItem) this.planAdapter.getPlanItems().get(dayIndex);
					dayItem.setDates(start, end);
					this.planAdapter.notifyItemChanged(dayIndex);
					// Only the date change passes true as the second argument; every other edit
					// passes false.
					this.planPresenter.scheduleVerify(3000, true);
				}
				break;
			case 104:
				String fromPlaceId = data.getStringExtra("cityId");
				int cityPosition = this.planAdapter.getCityEditPosition();
				if (RecyclerView.NO_POSITION != cityPosition) {
					TripCityItem cityItem = (TripCityItem) this.planAdapter.getPlanItems().get(cityPosition);
					cityItem.setFromCityId(fromPlaceId);

					// Here and in case 105, if the id has no known name, the id is still stored
					// but the row is not refreshed and no verify is scheduled.
					String cityName = this.configParams.getCityName(fromPlaceId);
					if (!StringUtils.isEmpty(cityName)) {
						cityItem.setFromCityName(cityName);
						this.planAdapter.notifyItemChanged(cityPosition);
						this.planPresenter.scheduleVerify(3000, false);
					}
				}
				break;
			case 105:
				String toPlaceId = data.getStringExtra("cityId");
				cityPosition = this.planAdapter.getCityEditPosition();
				if (RecyclerView.NO_POSITION != cityPosition) {
					TripCityItem cityItem = (TripCityItem) this.planAdapter.getPlanItems().get(cityPosition);
					cityItem.setToCityId(toPlaceId);

					String cityName = this.configParams.getCityName(toPlaceId);
					if (!StringUtils.isEmpty(cityName)) {
						cityItem.setToCityName(cityName);
						this.planAdapter.notifyItemChanged(cityPosition);
						this.planPresenter.scheduleVerify(3000, false);
					}
				}
				break;
			case 107:
				final Bundle bundle = data.getExtras();
				SelectCities selectCities = (SelectCities) bundle.getSerializable("selectCities");
				final List<Dest> destList = selectCities.getCityList();

				// The city list is replaced, and a verify scheduled, only when it differs from the
				// current one, so returning the same selection triggers nothing.
				if (!ListUtils.isEqual(this.planAdapter.getCities(), destList)) {
					this.planAdapter.setCities(destList);
					this.planPresenter.scheduleVerify(3000, false);
				}
				break;
			case 152:
				// Reached with request code 152 from the preference screen; the new preference
				// goes into the plan before its stats are logged and a verify is scheduled.
				UserPreference prefer = (UserPreference) data.getExtras().getSerializable("Prefer");
				this.planPresenter.getTripPlan().setPrefer(prefer);
				com.umeng.analytics.MobclickAgent.onEvent(this, "tra_overview_prefer_my_comit", this.planPresenter.getTripPlan().getPreferStatisc());
				this.planPresenter.scheduleVerify(3000, false);
				break;
			case 0x111:
				// 0x111 is the request code compareRoutes passes to the comparison screen, and an
				// OK result there adopts the optimized plan.
				this.planPresenter.acceptOptimizedPlan();
				break;
			default:
				break;
		}
	}

	@Override
	public void showPlanList(List<PlanItem> plans) {
		UserApplication.getInstance().getHandler().post(new AlreadyPaidOkListener(this, plans));
	}

	@Override
	public void showBestTipsDialog() {
		UserApplication.getInstance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				new AlertDialogBuilder(TripOverPlanAty.this)
						.setMessage(TripOverPlanAty.this.getString(R.string.trip_plan_best_tips))
						.setPositiveButton(TripOverPlanAty.this.getString(R.string.really_ok),
								new PayFailRetryListener(TripOverPlanAty.this))
						.setCancelable(false)
						.show();
			}
		});
	}

	@Override
	public void compareRoutes(OrderTripPlan mustPlan, OptTripPlan perferPlan) {
		// The comparison opens only when both plans have a summary. It then takes the plans from
		// the presenter rather than from these arguments and returns with request code 0x111.
		boolean available = mustPlan.getSummary() != null & perferPlan.getSummary() != null;
		if (available) {
			ComplareRoutePlanAty.start(this, this.planPresenter.getTripPlan(), this.planPresenter.getOptimizedPlan(), 0x111);
		}
	}

	@Override
	public void showErrorMessage(String errorMessage) {
		UserApplication.getInstance().getHandler().post(new VerifyWidget(this, errorMessage));
	}

	@Override
	public void onPlanUpdated() {
		UserApplication.getInstance().getHandler().post(new PlanUpdatedRunnable(this));
	}

	@Override
	public void onPlanReset() {
		UserApplication.getInstance().getHandler().post(new PlanResetRunnable(this));
	}

	@Override
	public void setNextEnabled(boolean enabled) {
		UserApplication.getInstance().getHandler().post(new NextEnabledRunnable(this, enabled));
	}

	@Override
	public void showCityDurations(GetCityDurResult result) {
		UserApplication.getInstance().getHandler().post(new CityDurationsRunnable(this, result));
	}

	@Override
	public void showCityName(String cityName) {
		UserApplication.getInstance().getHandler().post(new CityNameRunnable(this, cityName));
	}

	@Override
	public void showSummary(int avgCost, int trafficPer, String comfort) {
		UserApplication.getInstance().getHandler().post(new SummaryRunnable(this, avgCost, trafficPer, comfort));
	}

	@Override
	public void onPlanSaved() {
		UserApplication.getInstance().getHandler().post(new PlanSavedRunnable(this));
	}

	@Override
	public void onPlanSelected(PlanUiHelper.OnPlanSelectListener listener) {
		UserApplication.getInstance().getHandler().post(new PlanSelectedRunnable(this, listener));
	}

	@Override
	public void onPlanStarted() {
		UserApplication.getInstance().getHandler().post(new PlanStartedRunnable(this));
	}

	@Override
	public void onPlanPaused() {
		UserApplication.getInstance().getHandler().post(new PlanPausedRunnable(this));
	}

	@Override
	public void onPlanResumed() {
		UserApplication.getInstance().getHandler().post(new PlanResumedRunnable(this));
	}

	@Override
	public void onVerifyStarted() {

	}

	@Override
	public void openDetailAndClose() {
		// Unlike the posted callbacks, this runs directly in the caller's call: it opens route
		// detail and then finishes this screen.
		RouteDetailAty.openAfterSave(this);
		this.finish();
	}

	@Override
	public void onVerifyStopped() {

	}

	@Override
	public void onPlanCancelled() {
		UserApplication.getInstance().getHandler().post(new PlanCancelledRunnable(this));
	}

	@Override
	public void onPlanFailed() {
		UserApplication.getInstance().getHandler().post(new PlanFailedRunnable(this));
	}

	@Override
	public void onPlanDisplayed() {
		UserApplication.getInstance().getHandler().post(new PlanDisplayedRunnable(this));
	}

	@Override
	public void onSaveSkipped() {

	}

	@Override
	public void showTitle(String cityNames) {
		UserApplication.getInstance().getHandler().post(new TitleRunnable(this, cityNames));
	}

	/**
	 * Builds one Dest per DestDur in the same order, copying place and duration and looking up the
	 * display name from config; an empty result gives an empty list.
	 */
	public List<Dest> convertToDests(GetCityDurResult durResult) {
		List<Dest> dests = new ArrayList<>();
		for (DestDur destDur : durResult.getDest()) {
			Dest dest = new Dest();
			dest.setName(this.configParams.getCityName(destDur.getPlace()));
			dest.setPlace(destDur.getPlace());
			dest.setDur(destDur.getDur());
			dests.add(dest);
		}
		return dests;
	}

	@Override
	public void onBackPressed() {
		final long loadingTime = this.routeVerProgressBar.getLoadingTime();
		// In mode 1 the back event is logged with the button state and the loading time cast from
		// long to int. A modified plan is then left to the presenter; otherwise route detail is
		// reopened unchanged and this screen finishes.
		if (this.mode == 1) {
			this.trackEventWithValue("10303", new AnalyticsParams()
							.put("FromState", "next_step")
							.put("ButtonState", this.nextStepView.isSelected() ? "Clickable" : "NotClick").build(),
					(int) loadingTime);
			if (this.planPresenter.isModified()) {
				this.planPresenter.handleModifiedBack();
			} else {
				RouteDetailAty.openUnchanged(this);
				this.finish();
			}
		} else {
			this.onEvent("tra_overview_back");
			// Mode 0 with nothing to save goes straight home. Before that, it flags the praise
			// dialog when more than one trip was saved and every city is scheduled: a count of 2
			// sets the flag, and 1 does not.
			if (!this.planPresenter.getTripPlan().isNeedSave()) {
				if (SharedPrefUtils.getInt(this.getContext(), "shouldpraiseconfig", "count_of_savedtrip", 0) > 1
						&& TravelPlanManager.getInstance().isAllScheduled()) {
					SharedPrefUtils.put(this.getContext(), "shouldpraiseconfig", "should_show_praise_dialog", Boolean.valueOf(true));
				}
				this.goHome();
				return;
			}
			// While loading, the save-on-load dialog is shown without logging the back event;
			// otherwise the event is logged and the normal save dialog is shown.
			if (this.routeVerProgressBar.isLoading()) {
				this.showSaveOnLoadDialog();
			} else {
				this.trackEventWithValue("10303", new AnalyticsParams()
								.put("FromState", "CreateTrip")
								.put("ButtonState", this.nextStepView.isSelected() ? "Clickable" : "NotClick").build(),
						(int) loadingTime);
				this.showSaveDialog();
			}
		}
	}

	private void showSaveOnLoadDialog() {
		new AlertDialogBuilder(this)
				.setMessage(this.getString(R.string.trip_plan_save_onload_tips))
				.setPositiveButton(this.getString(R.string.global_dialog_saveroute_ornot_yes),
						new FailDialogCallback(this))
				.setNegativeButton(this.getString(R.string.global_dialog_saveroute_ornot_no),
						new SaveOnLoadNoListener(this))
				.setOnCancelListener(new PayResultCallback(this))
				.show();
	}

	/**
	 * Asks whether to save, using different text and listeners for a valid and an invalid plan;
	 * each variant also has its own cancel listener.
	 */
	public void showSaveDialog() {
		if (this.planPresenter.isPlanValid()) {
			new AlertDialogBuilder(this)
					.setMessage(this.getString(R.string.global_dialog_saveroute_ornot))
					.setPositiveButton(this.getString(R.string.global_dialog_saveroute_ornot_yes),
							new ExpiryWatcher(this))
					.setNegativeButton(this.getString(R.string.global_dialog_saveroute_ornot_no),
							new CardNumberWatcher(this))
					.setOnCancelListener(new ValidationCallback(this))
					.show();
		} else {
			new AlertDialogBuilder(this)
					.setMessage(this.getString(R.string.trip_plan_save_invalid_tips))
					.setPositiveButton(this.getString(R.string.global_dialog_saveroute_ornot_yes),
							new ChargeErrorOkListener(this))
					.setNegativeButton(this.getString(R.string.global_dialog_saveroute_ornot_no),
							new InvalidSaveNoListener(this))
					.setOnCancelListener(new ExpiryPickedCallback(this))
					.show();
		}
	}

	/**
	 * Each of three independent conditions sets the praise flag to true: every city planned, more
	 * than three starts (4 sets it, 3 does not), or the payment screen reached with all cities
	 * scheduled. The first two also log an event with type A or B. Nothing here sets the flag back
	 * to false.
	 */
	final void checkPraiseConditions() {
		final Boolean planned = SharedPrefUtils.getBoolean(this.getContext(), "shouldpraiseconfig", "allcityplanned", false);
		int count = SharedPrefUtils.getInt(this.getContext(), "shouldpraiseconfig", "splashaty_start_count", 0);
		final Boolean isPaymentShow = SharedPrefUtils.getBoolean(this.getContext(), "shouldpraiseconfig", "have_arrived_to_pay_aty", false);
		if (planned) {
			com.umeng.analytics.MobclickAgent.onEvent(this.getContext(), "50204", new AnalyticsParams().put("Type", "A").build());
			SharedPrefUtils.put(this.getContext(), "shouldpraiseconfig", "should_show_praise_dialog", Boolean.valueOf(true));
		}
		if (count > 3) {
			com.umeng.analytics.MobclickAgent.onEvent(this.getContext(), "50204", new AnalyticsParams().put("Type", "B").build());
			SharedPrefUtils.put(this.getContext(), "shouldpraiseconfig", "should_show_praise_dialog", Boolean.valueOf(true));
		}
		//到过支付页,并且所有城市都规划了
		if (isPaymentShow && TravelPlanManager.getInstance().isAllScheduled()) {
			SharedPrefUtils.put(this.getContext(), "shouldpraiseconfig", "should_show_praise_dialog", Boolean.valueOf(true));
		}
	}

	final void goHome() {
		// needsReload is set before leaving. CLEAR_TOP with SINGLE_TOP brings an existing
		// HomeActivity to the front and removes the screens above it, and then this screen
		// finishes.
		UserApplication.getInstance().needsReload = true;
		Intent intent = new Intent(this, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
		this.finish();
	}

	/**
	 * Marks the mode parameter of start; it declares no values, so it does not restrict what is
	 * passed.
	 */
	@interface StartMode {

	}
}
