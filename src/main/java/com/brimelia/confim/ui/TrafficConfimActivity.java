/*
 * Runs the transport price-check screen. It shows each transport leg's check result in an
 * expandable list, keeps an animated total price and a countdown until the checked prices expire,
 * and then moves on to the hotel confirmation screen. Progress arrives through the TicketCheckTask
 * listener and through the adapter's callbacks, and both lead to refreshAdapter. That method
 * re-expands groups, recomputes the total, starts the OrderCreater countdown once every check has
 * ended, enables the next-step button and ends the progress bar. A slow bar animation runs while
 * checks are pending. When it ends it sets isAnimEnd, and the switcher's in-animation sets
 * isRestTimeAnimEnd. restTimeInit writes the countdown text only once both flags are set.
 */
package com.brimelia.confim.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.jalvazo.risenumbertest.lib.RiseNumberTextView;
import com.brimelia.net.NetworkUtils;
import com.brimelia.BaseActivity;
import com.brimelia.R;
import com.brimelia.common.ErrorHandle;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.BrimeliaConfigModel;
import com.brimelia.confim.adapter.TrafficConfimExpandAdapter;
import com.brimelia.confim.sortcomparator.TrafficSortComparator;
import com.brimelia.dialog.DialogMsg;
import com.brimelia.dialog.BrimeliaAlertDialog;
import com.brimelia.dialog.BrimeliaCustomerDialog;
import com.brimelia.examine.ExamineLoadingActivity;
import com.brimelia.net.json.Json2Object;
import com.brimelia.order.OrderCreater;
import com.brimelia.order.entry.TrafficProduct;
import com.brimelia.pay.ShopCartActivity;
import com.brimelia.pay.traveler.TravelerActivity;
import com.brimelia.route.entity.RouteTraffic;
import com.brimelia.route.traffic.entity.Traffic;
import com.brimelia.route.traffic.entity.TrafficTicket;
import com.brimelia.uitls.BrimeliaSimpleAnimationListener;
import com.brimelia.uitls.TimeUtils;
import com.brimelia.verification.entity.BusVerificationInfo;
import com.brimelia.verification.entity.FlightVerificationInfo;
import com.brimelia.verification.entity.TrafficVerificationData;
import com.brimelia.verification.entity.TrafficVerificationQuery;
import com.brimelia.verification.entity.TrainVerificationInfo;
import com.brimelia.widget.AnimatedExpandableListView;
import com.brimelia.widget.BrimeliaCheckNetTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import telvalix.model.error.TaskError;
import telvalix.task.multi.MultiTask;
import telvalix.task.multi.MultiTaskQuery;
import telvalix.task.multi.ticket.HotelCheckTask;
import telvalix.task.multi.ticket.TickCheckQuery;
import telvalix.task.multi.ticket.TicketCheckTask;

/**
 * 交通确认页
 */
public class TrafficConfimActivity extends BaseActivity {

	private static final int SCROLL_DURATION = 200;
	private AnimatedExpandableListView lv_trafic_confim;
	private TextSwitcher ts_rest_time_desc;
	private View view_verification_progress;
	/**
	 * Two-phase progress bar animation built in startAnimInit. finishProgressWhenChecked cancels
	 * it when it is still running after every check has ended.
	 */
	private AnimatorSet progressAnimSet;
	private TranslateAnimation progressTranslateAnimation_Right_Out;
	/**
	 * In-animation for the countdown text. Its end listener, set in startAnim, sets
	 * isRestTimeAnimEnd.
	 */
	private AnimationSet tv_RestTimeDescAbunatuibSet;
	private UserApplication app;
	private TicketCheckTask ticketCheckTask;
	private HotelCheckTask hotelCheckTask;
	private BrimeliaCheckNetTextView tv_bottom_next_step;
	private RiseNumberTextView tv_bottom_total_cost;
	private TrafficConfimExpandAdapter trafficConfimExpandAdapter;
	/**
	 * Number of queries of each mode across all legs. initdata counts them once to build the
	 * header summary.
	 */
	private int flightcount = 0;
	private int traincount = 0;
	private int buscount = 0;
	/**
	 * Value the total-price animation starts from. After each animation it holds the last total,
	 * so the next change counts up or down from the figure already shown.
	 */
	private int priceForStartAnimation = 0;
	private int priceForEndAnimation = 0;
	/**
	 * Number of selected travelers. getTotalCost multiplies each chosen price by it, and
	 * createReplaceParams copies it into new queries.
	 */
	private Integer adult;
	/**
	 * Set when the bar's final animator ends. It is one of the two flags that restTimeInit needs
	 * before it writes the countdown.
	 */
	private boolean isAnimEnd = false;
	/**
	 * Set when the countdown text's slide-in ends. It is the other flag restTimeInit needs.
	 */
	private boolean isRestTimeAnimEnd = false;
	private int mScreenWidth;
	private OrderCreater creater;
	/**
	 * Price-check time span in seconds, taken from the remote config or 90 when config data is
	 * absent. startAnimInit multiplies it by 1000 to get the bar's first phase, for example 90 →
	 * 90000 ms.
	 */
	private int orderLiveTime = (int) (BrimeliaConfigModel.get().getData() == null ? 90L
			: BrimeliaConfigModel.get().getData().getTimeoutPriceVerify());
	/**
	 * Price of the most recent chosen option. getTotalCost sets it inside its loop, and the field
	 * persists between calls.
	 */
	private int price;

	/**
	 * The screen width must be measured before init, because startAnimInit uses it for the bar's
	 * translation range. When there is no ticket-check task or it has no legs, the screen forwards
	 * straight to hotel confirmation and closes itself.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trafic_confim);

		app = (UserApplication) getApplication();
		// Registers this screen in the application's shared list of open activities.
		app.activities.add(this);


        DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
      
		ticketCheckTask = TicketCheckTask.get();
		hotelCheckTask = HotelCheckTask.get();
		if ((ticketCheckTask == null) || (ticketCheckTask.getParams() == null || ticketCheckTask.getParams().size() == 0)) {
			Intent intent = new Intent(this, HotelConfimActivity.class);
			startActivity(intent);
			finish();
		} else {
			// The order creator must be assigned before init, because initdata reads its selected
			// travelers and the countdown code reads its remaining time.
			creater = OrderCreater.get(false);
			init();
            checkNetWork();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts or refreshes the countdown when every check has already ended, without the
		// network check that showRestTime adds.
		showRestTimeFor_NonCheckNetWork();
		if (trafficConfimExpandAdapter != null) {
			trafficConfimExpandAdapter.notifyDataSetChanged();
			expandAllView();
			// checks that ended before this screen opened report no more updates: the bar ends now
			finishProgressWhenChecked();
		}
		// Called even when the adapter is null. It recomputes the total from the task's current
		// queries.
		setTotalPriceCost();
	}

	/**
	 * Layout comes first so the list and bar exist, data comes next so the adapter exists, and
	 * listeners come last because initlistener registers callbacks on that adapter.
	 */
	private void init() {
		initlayout();

		initdata();

		initlistener();
	}

	/**
	 * 界面初始化
	 */
	private void initlayout() {
		((TextView) findViewById(R.id.tv_title)).setText(R.string.trafic_confim_title);
		lv_trafic_confim = (AnimatedExpandableListView) findViewById(R.id.lv_trafic_confim);
		tv_bottom_total_cost = (RiseNumberTextView) findViewById(R.id.tv_bottom_total_cost);
		tv_bottom_next_step = (BrimeliaCheckNetTextView) findViewById(R.id.tv_bottom_next_step);
		// Runs right after the button is found, so the button stays disabled until
		// isVerificationOkAndisSuccess reports that every leg's check has ended.
		setNextStepBottomState();
		ts_rest_time_desc = (TextSwitcher) findViewById(R.id.ts_rest_time_desc);
		// A TextSwitcher needs a factory for its two child views. Each child is a TextView
		// inflated from layout_rest_time.
		ts_rest_time_desc.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				TextView root = (TextView) View.inflate(TrafficConfimActivity.this, R.layout.layout_rest_time, null);
				return root;
			}
		});
		// Sets the "updating prices" text shown before the countdown replaces it.
		ts_rest_time_desc.setText("正在更新价格");

		view_verification_progress = findViewById(R.id.view_verification_progress);
		// Builds and starts the progress bar and creates the text animations. The switcher's
		// animations are attached in startAnimInit.
		startAnim();
	}

	/**
	 * Enables the next-step button only when index 0 of isVerificationOkAndisSuccess is true,
	 * meaning every query has a result and has ended.
	 */
	private void setNextStepBottomState() {
		boolean[] verificationOkAndisSuccess = isVerificationOkAndisSuccess();
		tv_bottom_next_step.setEnabled(verificationOkAndisSuccess[0]);
	}

	/**
	 * Calls startAnimInit first, because the listener is attached to the AnimationSet that
	 * startAnimInit creates.
	 */
	public void startAnim() {
		startAnimInit();
		tv_RestTimeDescAbunatuibSet.setAnimationListener(new BrimeliaSimpleAnimationListener() {
            @Override
            public void onAnimEnd(Animation animation) {
                isRestTimeAnimEnd = true;
            }
        });
	}

	/**
	 * Makes the bar visible and builds every animation the screen uses. The bar slides from
	 * off-screen left toward 90 % within the check time, then creeps toward 100 %. The text
	 * switcher swaps the status line by sliding the old text right and sliding the new text in
	 * from the left. A separate animation slides the bar out when it finishes.
	 */
	public void startAnimInit() {
		view_verification_progress.setVisibility(View.VISIBLE);
		// 进度条效果
		progressAnimSet = new AnimatorSet();
		// Moves the bar from -width to -0.1·width over orderLiveTime seconds. With a width of 1080
		// px it goes from -1080 to -108, and the interpolator factor of 3 slows it down near the
		// end.
		ObjectAnimator anim_0P_90P = ObjectAnimator.ofFloat(view_verification_progress, "translationX", -mScreenWidth, (float) (-mScreenWidth * 0.1));
		anim_0P_90P.setDuration(orderLiveTime*1000);
		anim_0P_90P.setInterpolator(new DecelerateInterpolator(3));

		ObjectAnimator anim_90P_100P = ObjectAnimator.ofFloat(view_verification_progress, "translationX", (float) (-mScreenWidth * 0.1), 0);
		// Integer.MAX_VALUE milliseconds combined with a deceleration factor of 4000 keeps the bar
		// almost still near 90 %. In practice it only finishes through finishProgressWhenChecked.
		anim_90P_100P.setDuration(Integer.MAX_VALUE);
		anim_90P_100P.setInterpolator(new DecelerateInterpolator(4000));

		// The 90→100 % phase starts only after the first phase has completed.
		progressAnimSet.play(anim_0P_90P).before(anim_90P_100P);
		progressAnimSet.start();
		// The end listener goes on the last phase. Its end marks the bar as done, shows the
		// countdown and slides the bar out.
		anim_90P_100P.addListener(startRestTimeListener);

		// 文本描述动画
		TranslateAnimation tvVerificationDescTranslateAnim_Right_Out = (TranslateAnimation) AnimationUtils.loadAnimation(this,
				R.anim.transtate_x_right_out_self_width);
		// Fades the old status text out while the loaded translation moves it right. Both run for
		// the set's 1000 ms duration.
		AlphaAnimation tvVerificationDescAlphaAnim = new AlphaAnimation(1.0f, 0.0f);
		AnimationSet tv_VerificationDescAnimationSet = new AnimationSet(true);
		tv_VerificationDescAnimationSet.setDuration(1000);
		tv_VerificationDescAnimationSet.addAnimation(tvVerificationDescTranslateAnim_Right_Out);
		tv_VerificationDescAnimationSet.addAnimation(tvVerificationDescAlphaAnim);
		tv_VerificationDescAnimationSet.setFillAfter(true);
		tv_VerificationDescAnimationSet.setFillBefore(false);

		// 剩余时间效果
		tv_RestTimeDescAbunatuibSet = new AnimationSet(true);
		// Fades the new text in while the loaded translation moves it in. fillAfter keeps it at
		// its final visible state.
		AlphaAnimation tv_RestTimeAlphaAnim = new AlphaAnimation(0.0f, 1.0f);
		TranslateAnimation tvRestTimeDescTranslateAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this,
				R.anim.transtate_x_left_in_self_width);
		tv_RestTimeDescAbunatuibSet.setDuration(1000);
		tv_RestTimeDescAbunatuibSet.addAnimation(tv_RestTimeAlphaAnim);
		tv_RestTimeDescAbunatuibSet.addAnimation(tvRestTimeDescTranslateAnim);
		tv_RestTimeDescAbunatuibSet.setFillAfter(true);
		tv_RestTimeDescAbunatuibSet.setFillBefore(false);

		// 进度条移出动画
		progressTranslateAnimation_Right_Out = (TranslateAnimation) AnimationUtils.loadAnimation(this,
				R.anim.transtate_x_right_out_self_width);
		// Used only by startRestTimeListener to slide the bar off to the right after its final
		// animator ends.
		progressTranslateAnimation_Right_Out.setDuration(1000);
		progressTranslateAnimation_Right_Out.setFillAfter(true);
		progressTranslateAnimation_Right_Out.setFillBefore(false);

		// With these set, each setText call on the switcher animates. setCurrentText changes the
		// text without an animation.
		ts_rest_time_desc.setOutAnimation(tv_VerificationDescAnimationSet);
		ts_rest_time_desc.setInAnimation(tv_RestTimeDescAbunatuibSet);
	}

	/**
	 * 初始化数据
	 */
	private void initdata() {
		// Has no visible effect here, because both animation flags are still false. It only writes
		// text once both animations have ended.
		restTimeInit();
		if ((ticketCheckTask != null) && (ticketCheckTask.getParams() != null)) {
			// Counts the travelers selected in the order creator.
			adult = creater.getSelectedTraveler().size();
			List<List<TrafficVerificationQuery>> params = ticketCheckTask.getParams();
			if (params != null) {
				for (List<TrafficVerificationQuery> list : params) {
					for (TrafficVerificationQuery trafficVerificationQuery : list) {
						String mode = trafficVerificationQuery.getMode();
						// Tallies each query by its mode string. Unknown modes are not counted.
						switch (mode) {
						case "flight":
							flightcount++;
							break;
						case "train":
							traincount++;
							break;
						case "bus":
							buscount++;
							break;
						default:
							break;
						}
					}
				}
			}

			// 拼接航班字符串
			StringBuffer stringBuffer = new StringBuffer();
			// Builds a summary such as "(2航班,1火车," and then drops the trailing comma to get
			// "(2航班,1火车)".
			stringBuffer.append("(");
			if (flightcount != 0) {
				stringBuffer.append(flightcount + "航班,");
			}
			if (traincount != 0) {
				stringBuffer.append(traincount + "火车,");
			}
			if (buscount != 0) {
				stringBuffer.append(buscount + "大巴,");
			}
			stringBuffer.deleteCharAt(stringBuffer.length() - 1);
			stringBuffer.append(")");

			View headerview = View.inflate(this, R.layout.header_trafficconfim, null);
			TextView tv_trafficcount = (TextView) headerview.findViewById(R.id.tv_trafficcount);
			tv_trafficcount.setText(stringBuffer.toString());

			List<MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>>> querys = ticketCheckTask.getQuerys();
			querys.get(0).getResult();
			// The adapter reads the task, the traveler count and the order creator.
			// findViewById(R.id.root) passes the root view into the adapter.
			trafficConfimExpandAdapter = new TrafficConfimExpandAdapter(this, findViewById(R.id.root), ticketCheckTask, adult, creater);

			lv_trafic_confim.addHeaderView(headerview);
			lv_trafic_confim.setAdapter(trafficConfimExpandAdapter);
			trafficConfimExpandAdapter.notifyDataSetChanged();

			// 验价任务进度回调
			ticketCheckTask.setOnMutiTaskQueryListener(new MultiTask.OnMutiTaskQueryListener() {

				// A leg's check has started: redraw its rows.
				@Override
				public void onStart(int index) {
					trafficConfimExpandAdapter.notifyDataSetChanged();
				}

                // A leg's check has stopped: run the full refresh, which also ends the bar once
                // every leg has finished.
                @Override
				public void onStop(int index) {
                    refreshAdapter();
				}

				@Override
				public void onError(TaskError error) {
					ErrorHandle.handle(TrafficConfimActivity.this, error, true);
				}

				// Runs the same refresh steps as refreshAdapter, except finishProgressWhenChecked.
				@Override
				public void onUpdate(int index) {
                    checkNetWork();
					expandAllView();
					setTotalPriceCost();
					showRestTime();
					setNextStepBottomState();
					trafficConfimExpandAdapter.notifyDataSetChanged();
				}
			});
			// Removes the default group arrow. The adapter draws its own icon through
			// ExpandableTextListener.
			lv_trafic_confim.setGroupIndicator(null);
		}
	}

	/**
	 * Wires the adapter's refresh, total-price, group-count and expand-icon callbacks back to this
	 * screen's methods, then attaches the group-click handler and the back and next-step click
	 * handler.
	 */
	private void initlistener() {
		// 刷新adapter的接口
		TrafficConfimExpandAdapter.RefreshAdapterDataListener refreshAdapterDataListener = new TrafficConfimExpandAdapter.RefreshAdapterDataListener() {
			@Override
			public void refresh() {
				refreshAdapter();
			}
		};
		trafficConfimExpandAdapter.setRefreshAdapterDataListener(refreshAdapterDataListener);

		// 刷新总价的接口
		TrafficConfimExpandAdapter.TotalPriceListener totalPriceListener = new TrafficConfimExpandAdapter.TotalPriceListener() {
			@Override
			public void RefreshPrice() {
				setTotalPriceCost();
			}
		};
		trafficConfimExpandAdapter.setTotalPriceListener(totalPriceListener);

		// 刷新组的接口
		TrafficConfimExpandAdapter.RefreshGroupCountListener refreshGroupCountListener = new TrafficConfimExpandAdapter.RefreshGroupCountListener() {
			@Override
			public void refreshGroupCount() {
				expandAllView();
			}
		};
		trafficConfimExpandAdapter.setRefreshGroupCountListener(refreshGroupCountListener);

		// 设置展开图标的接口
		TrafficConfimExpandAdapter.ExpandableTextListener expandableTextListener = new TrafficConfimExpandAdapter.ExpandableTextListener() {
			@Override
			public void setExpandabText(ImageView imageView,int groupposition) {
				// The icon's group is one before the position passed in. When that group cannot be
				// clicked, a fixed icon is shown. Otherwise the icon shows pull-up when the group
				// is expanded and pull-down when it is collapsed.
				boolean onClickViewVisable = trafficConfimExpandAdapter.getOnClickViewVisable(groupposition-1);
				if (!onClickViewVisable) {
					imageView.setBackgroundResource(R.drawable.icon_verification_non_expand_onclick);
				} else {
					if (lv_trafic_confim.isGroupExpanded(groupposition-1)) {
						imageView.setBackgroundResource(R.drawable.icon_pullup);
					} else {
						imageView.setBackgroundResource(R.drawable.icon_pull_down);
					}
				}
			}
		};
		trafficConfimExpandAdapter.setExpandableTextListener(expandableTextListener);

		// 展开关闭
		lv_trafic_confim.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
				// Groups repeat in blocks of four. Clicks on groups at 4k are consumed and do
				// nothing. Clicks on groups at 4k+2 (2, 6, 10…) toggle the group at 4k+1, and only
				// when the adapter marks it as clickable.
				if ((groupPosition % 4==0)) {

				} else {
					// 2 6 10
					if ((groupPosition % 4==2)) {
						boolean onClickViewVisable = trafficConfimExpandAdapter.getOnClickViewVisable(groupPosition - 1);
						if (onClickViewVisable) {
							if (lv_trafic_confim.isGroupExpanded(groupPosition - 1)) {
								// When a successfully checked leg is collapsed, its options are
								// reordered. The chosen one, at getIndex, is taken out, the rest
								// are sorted by the mode's comparator, and the chosen one is put
								// back at the front.
								TickCheckQuery tickCheckQuery = ticketCheckTask.getTickCheckQuery(groupPosition);
								if (tickCheckQuery.isCheckSuccess()) {
									TrafficVerificationData trafficVerificationData = ticketCheckTask.getChildTickCheckData(groupPosition);
									int mindex = trafficVerificationData.getIndex();
									String traffictype = trafficVerificationData.getType();
									switch (traffictype) {
									case "flight":
										List<FlightVerificationInfo> flightverificationinfolist = trafficVerificationData.getFlightverificationinfolist();
										FlightVerificationInfo flightVerificationInfotemp = flightverificationinfolist.remove(mindex);
										TrafficSortComparator flight_trafficSortComparator = new TrafficSortComparator("flight");
										Collections.sort(flightverificationinfolist, flight_trafficSortComparator);
										flightverificationinfolist.add(0, flightVerificationInfotemp);
										break;
									case "train":
										List<TrainVerificationInfo> trainverificationinfolist = trafficVerificationData.getTrainverificationinfolist();
										TrainVerificationInfo trainVerificationInfotemp = trainverificationinfolist.remove(mindex);
										TrafficSortComparator train_trafficSortComparator = new TrafficSortComparator("train");
										Collections.sort(trainverificationinfolist, train_trafficSortComparator);
										trainverificationinfolist.add(0, trainVerificationInfotemp);
										break;
									case "bus":
										List<BusVerificationInfo> busverificationlist = trafficVerificationData.getBusverificationlist();
										BusVerificationInfo busVerificationInfotemp = busverificationlist.remove(mindex);
										TrafficSortComparator bus_trafficSortComparator = new TrafficSortComparator("bus");
										Collections.sort(busverificationlist, bus_trafficSortComparator);
										busverificationlist.add(0, busVerificationInfotemp);
										break;

									default:
										break;
									}
									// The chosen option now sits at position 0, so the index is
									// reset. This keeps getTotalCost and the adapter pointing at
									// the same option.
									trafficVerificationData.setIndex(0);
								}
								// getGroupAndChildTotalCount(groupPosition - 2) gives the flat
								// list position of the block's first group, counting the header.
								// If that row has scrolled above the top, the list scrolls back so
								// the block starts at the top. Example: click group 6, group 0
								// expanded with 3 children → 3 + 4 + 1 = 8.
								int firstVisiblePosition = lv_trafic_confim.getFirstVisiblePosition();
								// +1 加的这个1，代表的是Header那个View。
								int groupAndChildTotalCount = getGroupAndChildTotalCount(groupPosition - 2);
								if (groupAndChildTotalCount + 1 <= firstVisiblePosition) {
									lv_trafic_confim.smoothScrollToPositionFromTop(groupAndChildTotalCount, 0);
								}
								// The group collapses with an animation. notifyDataSetChanged then
								// redraws the reordered options.
								lv_trafic_confim.collapseGroupWithAnimation(groupPosition - 1);
								trafficConfimExpandAdapter.notifyDataSetChanged();
							} else {
								lv_trafic_confim.expandGroupWithAnimation(groupPosition - 1);
							}
						}
					}
				}
				// Returning true stops the list's own expand/collapse handling, because every
				// toggle is done above.
				return true;
			}
		});
		// 返回与下一步的点击事件
		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.image_back:
					finish();
					break;
				case R.id.tv_bottom_next_step:
					// Index 0 of the array gates the button: every check must have ended. Index 1,
					// set when any leg succeeded, decides whether to continue.
					final boolean[] verificationOkAndisSuccess = isVerificationOkAndisSuccess();
					boolean trafficVerificationSuccess = verificationOkAndisSuccess[1];
					if(verificationOkAndisSuccess[0]){
						// Continues to hotel confirmation when at least one transport check
						// succeeded, or when hotel checks are still queued.
						if (trafficVerificationSuccess || (hotelCheckTask != null && hotelCheckTask.getParams().size() != 0)) {
							Intent intent = new Intent(TrafficConfimActivity.this, HotelConfimActivity.class);
							startActivity(intent);
						} else {
							// Every transport check failed and there are no hotel checks. Because
							// the dialog cannot be dismissed by back or outside touch, only its OK
							// button leads back to the cart, through the cancel listener.
							final BrimeliaCustomerDialog miojidialog = new BrimeliaCustomerDialog(TrafficConfimActivity.this);
							miojidialog.setMessage("抱歉，您选择的旅游产品全部出票失败，请稍后再试。");
							miojidialog.setPositiveButton("好的", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (miojidialog != null) {
										miojidialog.cancel();
									}
								}
							});
							miojidialog.setCancelable(false);
							miojidialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									backToShopCarAct();
								}
							});
							miojidialog.show();
						}
					}else{
						// Shows a "checking prices" toast when a tap arrives before every check
						// has ended.
						UserApplication.getInstance().showToast(TrafficConfimActivity.this, "正在验价中");
					}
					break;

				default:
					break;
				}

			}
		};
		findViewById(R.id.image_back).setOnClickListener(onClickListener);
		// Turns off the button's own network check. This screen checks the network itself in
		// checkNetWork.
		tv_bottom_next_step.isNeedNetCheck(false);
		tv_bottom_next_step.setOnClickListener(onClickListener);
	}

	/**
	 * 进度条动画结束初始化之后更新提示时间，开始提示剩余时间
	 */
	private void RestTimeInitWithAnim() {
		// Writes the countdown through setText, so the switcher animates from the status text to
		// the remaining time. Example: 125 s → mm from 125/60 = 2, ss from 125%60 = 5.
		if (creater != null) {
			int timeToLive = creater.getTimeToLive();
			String mm = TimeUtils.getNumberFormat_XX(timeToLive / 60);
			String ss = TimeUtils.getNumberFormat_XX(timeToLive % 60);
			ts_rest_time_desc.setText("距离价格失效还有   " + mm + ":" + ss);
		}
	}

	/**
	 * Refreshes the countdown text without an animation. It changes nothing until both the bar's
	 * end animation and the text's slide-in have finished, so the first switch to the countdown
	 * always comes from RestTimeInitWithAnim.
	 */
	private void restTimeInit() {
		// 进度条动画结束 and 文本描述动画结束
		if (creater != null && isRestTimeAnimEnd && isAnimEnd) {
			int timeToLive = creater.getTimeToLive();
			String mm = TimeUtils.getNumberFormat_XX(timeToLive / 60);
			String ss = TimeUtils.getNumberFormat_XX(timeToLive % 60);
			if (isAnimEnd) {
				ts_rest_time_desc.setCurrentText("距离价格失效还有   " + mm + ":" + ss);
			}
		}
	}

	/**
	 * A total of 0 means no leg has a successful ended check with status "0". "- -" is shown
	 * instead of animating to zero.
	 */
	private void setTotalPriceCost() {
		priceForEndAnimation = getTotalCost();
		if (priceForEndAnimation == 0) {
			tv_bottom_total_cost.setText("- -");
		} else {
			setTotalPriceAnimation();
		}
	}

	private void setTotalPriceAnimation() {
		startTotalPriceAnimation(priceForEndAnimation);
	}

	/**
	 * Cancels any running count, then counts from the previously shown total to the new one over
	 * 1000 ms. The new total is recorded first, so the next call starts from it.
	 */
	private void startTotalPriceAnimation(int pricetotal) {
		tv_bottom_total_cost.cancel();
		tv_bottom_total_cost.setStartNumber(priceForStartAnimation);
		tv_bottom_total_cost.withNumber(pricetotal);
		priceForStartAnimation = pricetotal;
		tv_bottom_total_cost.setDuration(1000);
		tv_bottom_total_cost.start();
	}

	/**
	 * Sums price × travelers over every option that counts. A query counts when its result is
	 * non-null and its check succeeded. Within it, an option counts when its check has ended and
	 * its status is "0". The price is taken from the option at getIndex in the list for its type.
	 * Example: chosen legs at 500 and 300 with 2 travelers give 1600.
	 */
	private int getTotalCost() {
		int pricetotal = 0;
		List<MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>>> querys = ticketCheckTask.getQuerys();
		for (MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>> multiTaskQuery : querys) {
			List<TrafficVerificationData> trafficverificationdatalist = multiTaskQuery.getResult();
			// 保护 至少有些指针问题我这里处理一下
			if (trafficverificationdatalist != null) {
				boolean checkSuccess = ((TickCheckQuery) multiTaskQuery).isCheckSuccess();
				if (checkSuccess) {
					for (TrafficVerificationData trafficVerificationData : trafficverificationdatalist) {
						boolean verificationEnd = trafficVerificationData.isVerificationEnd();
						if (verificationEnd) {
							String status = trafficVerificationData.getStatus();
							if ("0".equals(status)) {
								String type = trafficVerificationData.getType();
								// 选中的主要是用这个index
								int index = trafficVerificationData.getIndex();
								switch (type) {
								case "flight":
									List<FlightVerificationInfo> flightverificationinfolist = trafficVerificationData.getFlightverificationinfolist();
									if (flightverificationinfolist != null) {
										FlightVerificationInfo flightVerificationInfo = flightverificationinfolist.get(index);
										price = flightVerificationInfo.getPrice();
									}
									break;
								case "train":
									List<TrainVerificationInfo> trainverificationinfolist = trafficVerificationData.getTrainverificationinfolist();
									if (trainverificationinfolist != null) {
										TrainVerificationInfo trainVerificationInfo = trainverificationinfolist.get(index);
										price = trainVerificationInfo.getPrice();
									}
									break;
								case "bus":
									List<BusVerificationInfo> busverificationlist = trafficVerificationData.getBusverificationlist();
									if (busverificationlist != null) {
										BusVerificationInfo busVerificationInfo = busverificationlist.get(index);
										price = busVerificationInfo.getPrice();
									}
									break;
								default:
									break;
								}
								// Adds the price field. For a null list or an unknown type, the
								// field still holds whatever it was last set to.
								pricetotal += price * adult;
							}
						}
					}
				}
			}
		}
		return pricetotal;
	}

	/**
	 * The creator's countdown is started only once, and not after it has timed out. The listener
	 * is set again on every call, with this activity passed as the last argument.
	 */
	private void startRestTime() {
		if (creater != null) {
			if (!creater.isStart() && !creater.isTimeOut()) {
				creater.start();
			}
			creater.setOnOrderCreateRestTimeUpate(new OrderCreater.OnOrderCreateRestTimeUpateListener() {

				@Override
				public void onUpate() {
					restTimeInit();
				}

				// When the price countdown runs out, a dialog that cannot be dismissed is shown.
				// Its OK button cancels it, and the cancel listener then restarts the check flow.
				@Override
				public void onRestTimeStop() {
					BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(TrafficConfimActivity.this);
					dialog.setMessage("可能部分旅行产品信息已过期，请更新信息并重新确认。");
					dialog.setPositiveButton("好的", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					dialog.setCancelable(false);
					dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							backToReStartExamineAty();
						}
					});
					dialog.show();
				}
			}, this);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Closes this screen and opens two activities. TravelerActivity is brought forward with
	 * CLEAR_TOP|SINGLE_TOP, and ExamineLoadingActivity is placed above it, so the check flow
	 * restarts from the loading screen.
	 */
	private void backToReStartExamineAty() {
		finish();
		Intent intent1 = new Intent(this, TravelerActivity.class);
		Intent intent2 = new Intent(this, ExamineLoadingActivity.class);
		intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Intent[] intents = { intent1, intent2 };
		startActivities(intents);
	}

	/**
	 * Shared end listener for the bar's last phase and for the finishing animator in
	 * finishProgressWhenChecked. Either one ending marks the bar as done.
	 */
	private Animator.AnimatorListener startRestTimeListener = new Animator.AnimatorListener() {

		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// The flag is set before RestTimeInitWithAnim. Once the text's in-animation has also
			// ended, later restTimeInit calls can update the countdown.
			isAnimEnd = true;
			RestTimeInitWithAnim();
			// A view animation slides the bar off to the right. fillAfter keeps it hidden there.
			view_verification_progress.startAnimation(progressTranslateAnimation_Right_Out);
		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}
	};


    @Override
    public String getPageTitleFonUMeng() {
        return "交通确认";
    }

	/**
	 * 获取一个组加上组里面展开的子项的总数目
	 */
	public int getGroupAndChildTotalCount(int groupPosition) {
		// Returns the flat list position of group groupPosition. It adds the header (1), each
		// earlier group (groupPosition) and the children of each expanded earlier group. Example:
		// groupPosition 4 with only group 0 expanded at 3 children gives 3 + 5 = 8.
		int count = 0;
		for (int i = 0; i < groupPosition; i++) {
			// 是否展开
			boolean groupExpanded = lv_trafic_confim.isGroupExpanded(i);
			if (groupExpanded) {
				count += trafficConfimExpandAdapter.getRealChildrenCount(i);
			}
		}
		return count + (groupPosition + 1);
	}

	private boolean checkNetWorkState() {
		return NetworkUtils.isNetworkAvailable(this);
	}

	/**
	 * Auto-expands each group at a multiple of four that has children and is still collapsed.
	 */
	private void expandAllView() {
		int groupCount = trafficConfimExpandAdapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			if ((i % 4==0)) {
				if (!lv_trafic_confim.isGroupExpanded(i)) {
					// The adapter is expected to tag each group's row view with its index. If that
					// view is on screen and not animating, the group expands with an animation. If
					// it is off-screen, expandGroup is used directly, because there is no row to
					// animate.
					View findViewWithTag = lv_trafic_confim.findViewWithTag(i);
					int realChildrenCount = trafficConfimExpandAdapter.getRealChildrenCount(i);
					boolean groupAnimating = trafficConfimExpandAdapter.isGroupAnimating(i);
					if (findViewWithTag != null) {
						if (realChildrenCount > 0 && !groupAnimating) {
							lv_trafic_confim.expandGroupWithAnimation(i);
						}
					} else {
						if (realChildrenCount > 0) {
							lv_trafic_confim.expandGroup(i);
						}
					}
				}
			}

		}
	}

	/**
	 * Starts the countdown only when every check has ended and the network is available.
	 */
	private void showRestTime() {
		boolean VerificationOK = isVerificationOkAndisSuccess()[0];
		boolean checkNetWorkState = checkNetWorkState();
		if (VerificationOK && checkNetWorkState) {
			restTimeInit();
			startRestTime();
		}
	}

	/**
	 * Same as showRestTime but without the network condition. It is used on resume.
	 */
	private void showRestTimeFor_NonCheckNetWork() {
		boolean VerificationOK = isVerificationOkAndisSuccess()[0];
		if (VerificationOK) {
			restTimeInit();
			startRestTime();
		}
	}

	/**
	 * Request code 100 returns a replacement transport chosen for one leg. "item" is the leg
	 * index, with -1 meaning no valid choice, and "selectedTraffic" is the new route.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			// 替换交通分支
			case 100:
				int index = data.getIntExtra("item", -1);
				Traffic traffic = (Traffic) data.getSerializableExtra("selectedTraffic");

				if (index == -1) {
					UserApplication.getInstance().showToast(this, "选择其他方案失败");
				} else {
					// Queries are built before the leg is replaced, because createReplaceParams
					// reads the time ranges stored in the current params at this index.
					List<TrafficVerificationQuery> TrafficVerificationQuerys = createReplaceParams(index, traffic);
					List<RouteTraffic> routeTraffics = Traffic.convertTrafficToRouteTraffic(traffic);
					// Turns the route into TrafficProduct objects by writing it to JSON and
					// reading it back. The first product is tagged with the selected Traffic
					// object.
					List<TrafficProduct> trafficProducts = Json2Object.createJavaListBean(Json2Object.createJsonString(routeTraffics), TrafficProduct.class);
					trafficProducts.get(0).setTag(traffic);

					if (creater != null) {
						creater.replaceTraffic(index, trafficProducts);
					}
					// Empties the old result list so its options no longer count in getTotalCost
					// or show in the list while the new query is pending.
					List<TrafficVerificationData> trafficVerificationDatas = ticketCheckTask.getQuerys().get(index).getResult();
					if (trafficVerificationDatas != null) {
						trafficVerificationDatas.clear();
					}
					
					// Puts the new queries in place at this leg's index. setNextStepBottomState
					// then recomputes the button state from the task's queries.
					ticketCheckTask.replaceQuery(index, TrafficVerificationQuerys);

					setNextStepBottomState();
				}
				break;

			}
		}
	}

	/**
	 * Builds one check query per ticket on the replacement route. Each query gets a mode code
	 * (flight v201, train v204, bus v210), the time ranges from the old leg, city and stop ids,
	 * times, carrier and price.
	 */
	private List<TrafficVerificationQuery> createReplaceParams(int index, Traffic traffic) {
		List<TrafficTicket> route = traffic.getRoute();
		List<TrafficVerificationQuery> TrafficVerificationQuerys = new ArrayList<TrafficVerificationQuery>();
		// Both time ranges come from the first query of the leg being replaced.
		String depttime_range = ticketCheckTask.getParams().get(index).get(0).getDepttime_range();
		String t_range_arri = ticketCheckTask.getParams().get(index).get(0).getT_range_arri();
		for (int i = 0; i < route.size(); i++) {
			TrafficVerificationQuery trafficVerificationQuery = new TrafficVerificationQuery();
			TrafficVerificationQuerys.add(trafficVerificationQuery);
			TrafficTicket trafficTicket = route.get(i);
			trafficVerificationQuery.setDepttime_range(depttime_range);
			trafficVerificationQuery.setT_range_arri(t_range_arri);
			trafficVerificationQuery.setCost(String.valueOf(trafficTicket.getPrice()));
			// 交通编号 flight v201 train v204 bus v210
			String mode = trafficTicket.getMode();
			switch (mode) {
			case "flight":
				trafficVerificationQuery.setType("v201");
				trafficVerificationQuery.setMode("flight");
				break;
			case "train":
				trafficVerificationQuery.setType("v204");
				trafficVerificationQuery.setMode("train");
				break;
			case "bus":
				trafficVerificationQuery.setType("v210");
				trafficVerificationQuery.setMode("bus");
				break;

			default:
				break;
			}

			String stopid = trafficTicket.getStopid();
			// The pipe is escaped because split takes a regex, and a bare "|" would split between
			// every character. Example: "A|B|C" → deptid A, destid C.
			String[] stopids = stopid.split("\\|");
			String stime = trafficTicket.getDepttime();
			// The departure date is the part of the departure time before the first "_".
			String[] stime_split = stime.split("_");
			String etime = trafficTicket.getDesttime();

			StringBuffer from_to_cityids_buffer = new StringBuffer();
			String deptcityid = trafficTicket.getDeptcityid();
			String destcityid = trafficTicket.getDestcityid();
			from_to_cityids_buffer.append(deptcityid + "_" + destcityid);

			trafficVerificationQuery.setCorp(trafficTicket.getCorp());
			trafficVerificationQuery.setMd5(trafficTicket.getMd5());
			// 乘机人数
			trafficVerificationQuery.setTicketnum(ticketCheckTask.getParams().get(0).get(0).getTicketnum());
			// The ticket count is copied from the first query of the first leg.
			trafficVerificationQuery.setFrom_to(from_to_cityids_buffer.toString());
			trafficVerificationQuery.setFrom_to_cityname(trafficTicket.getStopcity());

			trafficVerificationQuery.setCom(trafficTicket.getCorp());
			trafficVerificationQuery.setStime(stime);
			trafficVerificationQuery.setEtime(etime);
			trafficVerificationQuery.setDeptid(stopids[0]);
			trafficVerificationQuery.setDestid(stopids[stopids.length - 1]);
			trafficVerificationQuery.setDeptdate(stime_split[0]);
			trafficVerificationQuery.setDepttime(stime);
			trafficVerificationQuery.setDeptcityid(deptcityid);
			trafficVerificationQuery.setDestcityid(destcityid);
			trafficVerificationQuery.setNum(adult);
			// Bus queries use the ticket's md5 as their code. Flights and trains use the ticket
			// number.
			trafficVerificationQuery.setCode(mode.equals("bus") ? trafficTicket.getMd5() : trafficTicket.getNo());
			trafficVerificationQuery.setDesttime(etime);

			trafficVerificationQuery.setSource(trafficTicket.getSource());
		}
		return TrafficVerificationQuerys;
	}

	// 0 是否全部验价完成，1是否存在成功的验价
	public boolean[] isVerificationOkAndisSuccess() {
		// Starts from {true, false}, so a null task or null query list means "all ended, none
		// succeeded". A query with a null result returns {false, …} at once, and index 1 then
		// reflects only the queries before it. A query that has not ended clears index 0. Any
		// successful check sets index 1.
		boolean[] isVerificationOkAndSuccess = { true, false };
		if (ticketCheckTask != null) {
			List<MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>>> querys = ticketCheckTask.getQuerys();
			if (querys != null) {
				for (MultiTaskQuery<List<TrafficVerificationQuery>, List<TrafficVerificationData>> multiTaskQuery : querys) {
					// 每一段的每个选项
					List<TrafficVerificationData> result = multiTaskQuery.getResult();
					// 保护下
					if (result == null) {
						if (isVerificationOkAndSuccess[0]) {
							isVerificationOkAndSuccess[0] = false;
						}
						return isVerificationOkAndSuccess;
					} else {
						boolean checkSuccess = ((TickCheckQuery) multiTaskQuery).isCheckSuccess();
						boolean queryEnd = ((TickCheckQuery) multiTaskQuery).isQueryEnd();
						if (!queryEnd) {
							if (isVerificationOkAndSuccess[0]) {
								isVerificationOkAndSuccess[0] = false;
							}
						}
						if (checkSuccess) {
							if (!isVerificationOkAndSuccess[1]) {
								isVerificationOkAndSuccess[1] = true;
							}
						}
					}
				}
			}

		}

		return isVerificationOkAndSuccess;
	}

	/**
	 * 回到购物车
	 */
	private void backToShopCarAct() {
		// Closes this screen and brings the cart forward with CLEAR_TOP|SINGLE_TOP.
		finish();
		// 返回购物车
		Intent intent = new Intent(this, ShopCartActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);

	}

    /**
     * The total is recomputed before showRestTime and the button state. finishProgressWhenChecked
     * runs before the final redraw, so when the last check ends, the bar finishes in the same
     * refresh that enables the button.
     */
    private void refreshAdapter() {
        checkNetWork();
        // 更新组
        expandAllView();
        // 更新总价
        setTotalPriceCost();
        // 更新价格倒计时
        showRestTime();
        setNextStepBottomState();
        finishProgressWhenChecked();
        trafficConfimExpandAdapter.notifyDataSetChanged();
    }

    /**
     * Only acts once every check has ended and the bar's set is still running. Stopping it here
     * ends the bar early instead of leaving it near 90 %.
     */
    private void finishProgressWhenChecked() {
        // 不要忘记了停止动画
        boolean[] verificationOkAndisSuccess = isVerificationOkAndisSuccess();
        if (verificationOkAndisSuccess[0] && progressAnimSet != null && progressAnimSet.isRunning()) {
            // 进度条动画不继续
            progressAnimSet.cancel();
            // 文本描述动画继续
            int[] location = new int[2];
            // The bar's current x on screen becomes the starting translation. The new animator
            // moves it to 0, and its end runs the same listener as the normal last phase.
            view_verification_progress.getLocationOnScreen(location);
            ObjectAnimator progressCancelAnim = ObjectAnimator.ofFloat(view_verification_progress,
                    "translationX", location[0], 0);
            progressCancelAnim.addListener(startRestTimeListener);
            progressCancelAnim.start();
        }
    }

    /**
     * Every refresh calls this. When no network is available, it shows the shared network-error
     * dialog.
     */
    private void checkNetWork(){
        boolean checkNetworkAvailable = checkNetWorkState();
        if(!checkNetworkAvailable){
            BrimeliaAlertDialog.getInstance().showNetExceptionDialogConfirmToFinish(this, DialogMsg.createByResId(R.string.Ept_msg_Net_Exception, this), true);
        }
    }

}
