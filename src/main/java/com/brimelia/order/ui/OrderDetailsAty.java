/*
 * Shows one order's details on a screen driven by an OrderDetailsModel. onCreate builds the model
 * from the intent's "id" extra and calls refresh. While the screen is resumed, EventBus status and
 * data events from that model redraw the loading dialog and the list. setDateByModel attaches the
 * header, footer and adapter once, fills the cost footer, and sets the status image, tip text and
 * button visibility from the order's status and type. Status 0 orders also get an update listener
 * that rewrites the pay countdown; the buttons lead to payment, full or partial refund, or
 * deletion after confirmation.
 */
package com.brimelia.order.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brimelia.BaseActivity;
import com.brimelia.R;
import com.brimelia.common.ErrorHandle;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.DialogWrapper;
import com.brimelia.dialog.LoadDialogIosStyle;
import com.brimelia.dialog.BrimeliaCustomerDialog;
import com.brimelia.order.AbsRefundOrder;
import com.brimelia.order.DelOrderTask;
import com.brimelia.order.OrderDetailsModel;
import com.brimelia.order.OrderTimer;
import com.brimelia.order.entry.Order;
import com.brimelia.order.entry.OrderDetail;
import com.brimelia.pay.Passenger;
import com.brimelia.pay.test.PayTest;
import com.brimelia.uitls.BrimeliaTextUtils;
import com.brimelia.uitls.TimeUtils;
import co.brimelia.common.util2.AppUtils;
import com.brimelia.user.util.DateFormatUtil;
import com.brimelia.user.util.MyLog;
import com.brimelia.widget.OrderStatusBitmap;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import telvalix.model.ModelDateChangeEvent;
import telvalix.model.ModelStatusChangeEvent;
import telvalix.model.error.TaskError;

public class OrderDetailsAty extends BaseActivity {

	private TextView userName, contactMethod, orderInfo, changeBtn, backBtn,
			deleteBtn;
	private ImageView orderStatus;

	private TextView bookCost, serviceCost, discountCost, realPay, childNum,
			payTime;

	private View couponLl;

	private RelativeLayout reServiceCost;

	private ListView listView;

	private OrderDetailAdapter adapter;
	/**
	 * Set from model.getData() in setDateByModel and read by the click handlers and view fillers,
	 * so it stays null until the first data arrives.
	 */
	private OrderDetail data;
	private LoadDialogIosStyle dialog;

	private OrderDetailsModel model;

	/**
	 * Throws IllegalArgumentException for a null context or empty id, so the screen never opens
	 * without an order id; unlike startIntent it also starts the shared OrderTimer before
	 * launching.
	 */
	public static final void start(Context packageContext, String orderId) {
		if (packageContext == null || TextUtils.isEmpty(orderId)) {
			throw new IllegalArgumentException("启动订单详情界面，必须需要content & orderId");
		}
		final Intent intent = new Intent(packageContext,
				OrderDetailsAty.class);
		intent.putExtra("id", orderId);
		OrderTimer.get().start();
		packageContext.startActivity(intent);

	}

	/**
	 * Builds the same intent as start without starting OrderTimer or launching it, for callers
	 * that launch the intent themselves.
	 */
	public static final Intent startIntent(Context packageContext, String orderId) {
		if (packageContext == null || TextUtils.isEmpty(orderId)) {
			throw new IllegalArgumentException("启动订单详情界面，必须需要content & orderId");
		}
		final Intent intent = new Intent(packageContext,
				OrderDetailsAty.class);
		intent.putExtra("id", orderId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_order_detail);
		logEvent("order_preview_deails_view");
		initViews();

		// The extra written by start or startIntent; refresh only begins loading, and results
		// reach the screen through EventBus events once onResume has registered.
		String orderId = getIntent().getStringExtra("id");
		// 创建数据对象
		model = OrderDetailsModel.get(getToken(), getCurrentUser().getUid(), orderId);
		model.refresh();
	}

	private void showConfirmDel() {
		BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(this);
		DialogInterface.OnClickListener mlistener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Deletion runs only on the positive button and only when the model holds data,
				// because the id comes from the loaded order.
				if (DialogInterface.BUTTON_POSITIVE == which && model.getData() != null) {
					new DelTask(model.getData().getId()).executeOnExecutor(
							UserApplication.getInstance().getExecutor());
				}
			}
		};
		dialog.setMessage("订单删除后不可恢复,确定删除吗？")
				.setPositiveButton("确定", mlistener)
				.setNegativeButton("取消", mlistener).show();
	}

	/**
	 * 订单退改前先选择 全部退订 ／部分退订
	 */
	private void showContact() {
		// Item order matters: the switch below maps position 0 to confirmRefund for the whole
		// order and position 1 to OrderChangeSelectActivity for a partial refund.
		List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("item", "全部退订");
		listData.add(map);
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("item", "部分退订");
		listData.add(map1);
		SimpleAdapter sAdapter = new SimpleAdapter(this, listData,
				R.layout.item_alertdialog_style1, new String[] { "item" },
				new int[] { R.id.tv_item });

		AlertDialog contactDialog = new DialogWrapper(this)
				.setListAdapter(sAdapter, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						switch (which) {
						case 0:
							confirmRefund();
							break;
						case 1:
							OrderChangeSelectActivity.start(
									OrderDetailsAty.this, data.getId());
							break;
						default:
							break;
						}
					}
				})
				.setCancelableOnTouchOutside(true)
				.isBottomSpaceShown(false)
				.setListDivider(
						getResources().getDrawable(
								R.drawable.divider_alertdialog_items),
						(int) getResources().getDimension(R.dimen.line_height))
				.create();
		contactDialog.show();
	}

	private void confirmRefund() {
		BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(
				OrderDetailsAty.this);
		dialog.setCancelable(true);
		DialogInterface.OnClickListener mlistener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (DialogInterface.BUTTON_POSITIVE == which) {
					// Sends every traveler id of the loaded order with refund status 1, and only
					// after the user confirms; the task runs on the application executor.
					new RefundOrder(model.getOrderId(), model.getData()
							.getTravelersId(), 1).executeOnExecutor(
							UserApplication.getInstance().getExecutor(),
							new Void[0]);
				}
			}
		};

		dialog.setMessage("是否确定全部退订？")
				.setPositiveButton("确定", mlistener)
				.setNegativeButton("取消", mlistener).show();

	}

	private View.OnClickListener vClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_change:

				// The status string is parsed as an int: 0 logs the click and opens payment, any
				// other value opens the full or partial refund choice.
				if (Integer.parseInt(data.getStatus()) == 0) {
					logEvent("order_preview_deails_pay_click");
					PayTest.start(OrderDetailsAty.this, data.getId());
				} else
					showContact();
				break;
			case R.id.tv_delete:
				showConfirmDel();
				break;
			case R.id.top_back:
				finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Calls the base onResult first, then shows a message and closes the screen only when the
	 * result is true.
	 */
	private class DelTask extends DelOrderTask {

		public DelTask(String orderId) {
			super(OrderDetailsAty.this, orderId);
		}

		@Override
		protected void onResult(Boolean result) {
			super.onResult(result);
			if (result) {
				UserApplication.getInstance().showMessage("订单删除成功");
				OrderDetailsAty.this.finish();
			}
		}
	}

	/**
	 * Overrides onResult without calling super, showing a message only on success.
	 */
	private class RefundOrder extends AbsRefundOrder {

		public RefundOrder(String orderId, List<String> travelIds,
				int refundStatus) {
			super(OrderDetailsAty.this, orderId, travelIds, refundStatus);
		}

		@Override
		protected void onResult(Boolean result) {
			if (result)
				UserApplication.getInstance().showMessage("订单退订成功");
		}
	}

	@Override
	protected void onResume() {
		// Registering before redrawing lets the screen receive later events, while the two direct
		// calls catch up on any model change that happened while it was unregistered.
		EventBus.getDefault().register(this);
		setModelStatusView();
		setDateByModel();
		super.onResume();
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		// Removes the countdown listener registered in setDateByModel, so the order object stops
		// calling into this finished screen.
		if(model.getData() != null)
			model.getData().unregist(OnOrderUpdateListener);
		super.onDestroy();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.order_detail_list);
		realPay = (TextView) findViewById(R.id.tv_reality_pay);
		deleteBtn = (TextView) findViewById(R.id.tv_delete);
		changeBtn = (TextView) findViewById(R.id.tv_change);
		backBtn = (TextView) findViewById(R.id.top_back);

		backBtn.setOnClickListener(vClickListener);
		deleteBtn.setOnClickListener(vClickListener);
		changeBtn.setOnClickListener(vClickListener);

	}

	// 根据model层状态显示不同ui
	private void setModelStatusView() {
		// Busy creates and shows a new loading dialog each time it is reported, storing it in the
		// shared field that the other branches dismiss.
		switch (model.getStatus()) {
		case Busy:
			// 加载呈现
			dialog = new LoadDialogIosStyle(this);
			dialog.setMessage("加载中...");
			dialog.show();
			break;

		// Error reports the task error, dismisses the dialog, then continues into the Created and
		// Nor branch with no break, which dismisses it again.
		case Error:
			// 错误呈现

			TaskError err = model.getError();
			if (err != null) {
				ErrorHandle.handle(this, err, true);
			}

			if (dialog != null) {
				dialog.dismiss();
			}
		case Created:
		case Nor:
			if (dialog != null) {
				dialog.dismiss();
			}
			break;

		default:
			break;
		}
	}

	// 根据model中数据信息设置不同的ui
	private void setDateByModel() {
		View head_view = null;
		if (model.getData() != null) {
			// The adapter doubles as a marker that setup is done: the header and footer are added
			// once, before setAdapter, on the first call that has data.
			if (adapter == null) {
				// 初始化信息
				head_view = createHeaderView();
				listView.addHeaderView(head_view, null, false);
				listView.addFooterView(createFootView(), null, false);
				adapter = new OrderDetailAdapter(this,
						findViewById(R.id.hole_page_layout));

				listView.setAdapter(adapter);

			}
			data = model.getData();
			if (data != null && data.getCdInSec() == 0) {
				// 倒计时为0，直接更新一次ui
				adapter.notifyDataSetChanged();
			}
			// 待支付订单注册监听 更新 页面
			if (Integer.valueOf(model.getData().getStatus()) == 0) {
				// Only status 0 orders get the listener, which rewrites the pay button and tip
				// text as the countdown changes; onDestroy removes it.
				model.getData().regist(OnOrderUpdateListener);
			}
			// head_view is non-null only on the first pass, so the type 0 header removal in
			// setData can only take effect then.
			setData(head_view);
			initBottomHeadInfo();
		}

	}

	private View createHeaderView() {
		View view = View.inflate(this, R.layout.order_state_headview, null);
		userName = (TextView) view.findViewById(R.id.user_name);
		contactMethod = (TextView) view.findViewById(R.id.tv_contact_method);
		orderInfo = (TextView) view.findViewById(R.id.order_info);
		orderStatus = (ImageView) view.findViewById(R.id.iv_order_status);

		return view;
	}

	private View createFootView() {
		View view = View.inflate(this, R.layout.order_detail_footview, null);
		bookCost = (TextView) view.findViewById(R.id.tv_book_cost);
		serviceCost = (TextView) view.findViewById(R.id.tv_service_cost);
		reServiceCost = (RelativeLayout) view.findViewById(R.id.re_service_cost);
		couponLl = view.findViewById(R.id.tv_order_coupon);
		discountCost = (TextView) view.findViewById(R.id.tv_discount_cost);
		childNum = (TextView) view.findViewById(R.id.tv_order_detail_num);
		payTime = (TextView) view.findViewById(R.id.tv_order_detail_pay_time);
		return view;
	}

	@Override
	public String getPageTitleFonUMeng() {
		return "订单详情";
	}

	/**
	 * Refreshes the adapter with the current order, then fills the header and footer text views
	 * that the create methods bound.
	 */
	private void setData(View headView) {
		adapter.setDatas(data);
		adapter.notifyDataSetChanged();
		if ("0".equals(data.getType())) {
			listView.removeHeaderView(headView);
		}

		realPay.setText(data.getPrice());
		userName.setText(data.getContactName());
		contactMethod.setText(data.getItemUserContactMethod());
		childNum.setText("订单号：" + data.getId());
		// The save time in seconds is turned into a Date, and element 1 of the array that
		// getDateStringByDate returns is shown as the booking time.
		payTime.setText("预订时间："
				+ DateFormatUtil.getDateStringByDate(DateFormatUtil
						.getDateByTimeinSec(data.getSaveTime()))[1]);

		bookCost.setText("￥" + 200);
		serviceCost.setText("￥" + data.getServicefee());
		
		//设置优惠信息
		if(data.getCouponFee() > 0){
			discountCost.setText("- ￥" + data.getCouponFee());
			couponLl.setVisibility(View.VISIBLE);
		}else {
			couponLl.setVisibility(View.GONE);
		}
	}

	private void initBottomHeadInfo() {
		// Both arrays are indexed by the parsed status, so that status must lie in 0..6 to pick an
		// image and a tip.
		int[] status = new int[] { R.drawable.bg_order_status_0,
				R.drawable.bg_order_status_1, R.drawable.bg_order_status_2,
				R.drawable.bg_order_status_3, R.drawable.bg_order_status_4,
				R.drawable.bg_order_status_5, R.drawable.bg_order_status_6 };
		String[] infoTip = new String[] { "", "订单已支付，请等待系统确认！",
				"系统已确认，妙计正在为您购买，亲耐心等待。", "订单已完成，所有购买项均已出票！",
				"抱歉，由于您在有效时间内未成功付款，该订单已失效。", "订单已进入退订流程，请耐心等待。",
				"客服人员已为您更改订单，操作已完成。" };
		int orderStatus = Integer.valueOf(data.getStatus());
		// Type 0 orders hide the service fee row and both buttons, and return before any status
		// image or tip is set.
		if (Integer.valueOf(data.getType()) == 0) {
			reServiceCost.setVisibility(View.GONE);
			changeBtn.setVisibility(View.GONE);
			deleteBtn.setVisibility(View.GONE);
			return;
		}
		// Statuses 0 to 3 use a bitmap from OrderStatusBitmap sized to the screen width as the
		// image and clear the background; higher statuses use the drawable as background instead.
		if (orderStatus <= 3) {
			
			this.orderStatus.setImageBitmap(OrderStatusBitmap.getImage(this,status[orderStatus],AppUtils.getScreenWidth(this)));
			this.orderStatus.setBackgroundResource(0);
		} else {
			this.orderStatus.setImageBitmap(null);
			this.orderStatus.setBackgroundResource(status[orderStatus]);
		}

		orderInfo.setText(infoTip[orderStatus]);
		if (orderStatus == 0) {
			deleteBtn.setVisibility(View.VISIBLE);
			changeBtn.setVisibility(View.VISIBLE);
			OrderDetail order = model.getData();
			int cdInSec = order.getCdInSec();
			// For example, cdInSec 125 gives a minute part of 2 and a second part of 5, each
			// passed through getNumberFormat_XX before being joined with a colon.
			String cdInMinute = TimeUtils.getNumberFormat_XX(cdInSec / 60);
			String cdInSecond = TimeUtils.getNumberFormat_XX(cdInSec % 60);

			changeBtn.setText("支付 " + cdInMinute + ":" + cdInSecond);
			orderInfo.setText("订单已生成，还剩" + cdInMinute + ":" + cdInSecond
					+ "订单将失效。");
			// Once the countdown reaches zero or below, the pay button is disabled and hidden, and
			// its label loses the time.
			if( cdInSec <= 0){
				//倒计时结果 改变ui
				changeBtn.setEnabled(false);
				changeBtn.setVisibility(View.GONE);
				changeBtn.setText("支付");
			}

		}

		// Statuses 1, 2, 5 and 6 hide both buttons; for 5 and 6, refund status 2 names the
		// refunded passengers in HTML, 1 uses whole-order text, and any other value keeps the
		// infoTip text.
		if (orderStatus == 2 || orderStatus == 1 || orderStatus == 5
				|| orderStatus == 6) {
			deleteBtn.setVisibility(View.GONE);
			changeBtn.setVisibility(View.GONE);
			if (orderStatus == 6 && data.getRefundStatus() == 2) {
				orderInfo
						.setText(OrderDetailAdapter
								.getHtmlString("客服已成功帮您退订"
										+ getRebackPassenger(data) + "的订单"));

			} else if (orderStatus == 6 && data.getRefundStatus() == 1) {
				orderInfo.setText("客服已成功帮您退订此订单。");
			}

			if (orderStatus == 5 && data.getRefundStatus() == 2) {
				orderInfo.setText(OrderDetailAdapter.getHtmlString(getRebackPassenger(data)+"的订单已进入退订流程。"));
			} else if (orderStatus == 5 && data.getRefundStatus() == 1) {
				orderInfo.setText("订单已进入退订流程，请耐心等待。");
			}

		}

		// Status 3 shows the change button only while refund status is 0; any nonzero refund
		// status hides it.
		if (orderStatus == 3) {
			deleteBtn.setVisibility(View.GONE);
			changeBtn.setVisibility(View.VISIBLE);
			if (data.getRefundStatus() != 0) {
				changeBtn.setVisibility(View.GONE);
			}
		}

		// Status 4 shows delete and moves the drawable from background to image source, replacing
		// what the earlier branch set.
		if (orderStatus == 4) {
			deleteBtn.setVisibility(View.VISIBLE);
			this.orderStatus.setBackgroundDrawable(null);
			this.orderStatus.setImageResource(status[orderStatus]);
		}

	}
	
	
	/**
	 * First names get a trailing space and last names stay in a separate array;
	 * combineStringArrays joins them using a colored slash in an HTML font tag, and an empty
	 * passenger list yields zero-length arrays.
	 */
	private String getRebackPassenger(OrderDetail order){
		List<Passenger> repassenger = order.getRebackPassengers();
		StringBuffer sb = new StringBuffer();
		
		String[] s1 = new String[repassenger.size()];
		String[] s2 = new String[repassenger.size()];
		for (int i = 0; i < repassenger.size(); i++) {
			s1[i] = repassenger.get(i).getFirstName() + " ";
			s2[i] = repassenger.get(i).getLastName();
		}
		
		return BrimeliaTextUtils.combineStringArrays("<font color='#f5364a'> / </font>", false,true,s1,s2);
		
	}

	public void onEventMainThread(ModelStatusChangeEvent event) {
		// Events from other model instances are ignored by comparing the producer with this
		// screen's model.
		if (event.getProducer().equals(model)) {
			setModelStatusView();
			MyLog.log(3, getClass(), "status change" + model.getStatus());
		}
	}

	public void onEventMainThread(ModelDateChangeEvent event) {
		if (event.getProducer().equals(model)) {
			setDateByModel();
			MyLog.log(3, getClass(), "date change" + model.getStatus());
		}
	}
	/**
	 * Reads the countdown once per update: a positive value shows the minutes and seconds on the
	 * button and tip; zero or below resets the label and disables the button but, unlike
	 * initBottomHeadInfo, leaves it visible.
	 */
	private Order.OnOrderUpdateListener OnOrderUpdateListener = new Order.OnOrderUpdateListener() {

		@Override
		public void onUpdate() {
			OrderDetail order = model.getData();
			int cdInSec = order.getCdInSec();
			if(order.getCdInSec() > 0){
				String cdInMinute = TimeUtils.getNumberFormat_XX(cdInSec/60);
				String cdInSecond =TimeUtils.getNumberFormat_XX(cdInSec%60);
				changeBtn.setText("支付 "+cdInMinute+":"+cdInSecond);
				orderInfo.setText("订单已生成，还剩"+cdInMinute+":"+cdInSecond+"订单将失效。");
			}else {
				//倒计时结果 改变ui
				changeBtn.setText("支付");
				changeBtn.setEnabled(false);
			}
		}
	};
}
