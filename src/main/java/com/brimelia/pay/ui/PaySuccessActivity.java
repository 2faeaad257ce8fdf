/*
 * Confirms a payment by showing the order id and total, and offers a way to the order's details.
 * start marks the order as paid through OrderModel, then launches this screen with the id in the
 * "orderid" extra. onCreate registers on EventBus, finds the views, loads the OrderDetailsModel
 * for the current user and order, and wires the button. The total is read from the model once
 * during setup and again whenever that model posts a ModelDateChangeEvent. The EventBus
 * registration is removed in onDestroy.
 */
package com.brimelia.pay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brimelia.BaseActivity;
import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.order.OrderDetailsModel;
import com.brimelia.order.OrderModel;
import com.brimelia.order.entry.OrderDetail;
import com.brimelia.order.ui.OrderDetailsAty;

import de.greenrobot.event.EventBus;
import telvalix.model.ModelDateChangeEvent;

public class PaySuccessActivity extends BaseActivity {
	
	private TextView tv_orderid;
	private TextView tv_totalcost;
	private TextView tv_checkorder;
	private String travelid;
	private String orderid;
	private String totalprice;
	private OrderDetailsModel model;
	
	public static void start(Context context, String orderId) {
		if (context == null) {
			throw new IllegalArgumentException("启动支付成功界面，必须需要context& orderId");
		}
		Intent intent = new Intent(context, PaySuccessActivity.class);
		intent.putExtra("orderid", orderId);
		String statusPayed = "1";// 已支付成功的订单状态为1
		// The status update runs before startActivity, so the order is already marked paid when
		// the screen opens.
		OrderModel.updateOrderStatus(orderId, statusPayed);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paysuccess);
		// Registered before the model starts loading, so details that arrive later still reach
		// the total.
		EventBus.getDefault().register(this);
		init();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(ModelDateChangeEvent event) {
		// Events from other producers are ignored, so other models' changes leave the total alone;
		// the producer must be non-null for equals to be called.
		if (event.getProducer().equals(model)) {
			// The price is read fresh from the model, so the text shows whatever the changed data
			// now holds.
			totalprice = model.getData().getPrice();
			tv_totalcost.setText(totalprice);
		}
	}
	
	/**
	 * Views must be found first, because initdata writes to tv_orderid and tv_totalcost, and
	 * initlistener attaches to tv_checkorder.
	 */
	private void init() {
		initlayout();
		initdata();
		initlistener();
	}
	
	private void initlistener() {
		View.OnClickListener clickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tv_checkorder:
					// Builds a two-screen stack: HomeActivity with fragment_no 1 underneath and
					// the order details on top, so pressing back from the details lands on that
					// home tab.
					Intent i = new Intent(PaySuccessActivity.this, HomeActivity.class);
					// FLAG_ACTIVITY_CLEAR_TOP removes screens above an existing HomeActivity
					// instead of stacking a second one.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("fragment_no", 1);
					startActivities(new Intent[]{i, OrderDetailsAty.startIntent(PaySuccessActivity.this, orderid)});
					// Finishing removes the success screen, so back navigation never returns to
					// it.
					finish();
					
					break;
				
				default:
					break;
				}
				
			}
		};
		tv_checkorder.setOnClickListener(clickListener);
	}
	
	private void initdata() {
		orderid = getIntent().getStringExtra("orderid");
		// The model is looked up by the current user's token and uid together with the order id
		// from the intent.
		model = OrderDetailsModel.get(getCurrentUser().getToken(), getCurrentUser().getUid(), orderid);
		// The price comes from model.getData() straight after refresh(). If no details are
		// available yet, the total stays empty until the model's data change event sets it.
		model.refresh();
		OrderDetail od = model.getData();
		if (od != null) {
			totalprice = od.getPrice();
		}
		tv_orderid.setText(orderid);
		tv_totalcost.setText(totalprice);
		
	}
	
	private void initlayout() {
		tv_orderid = (TextView) findViewById(R.id.tv_orderid);
		tv_totalcost = (TextView) findViewById(R.id.tv_totalcost);
		tv_checkorder = (TextView) findViewById(R.id.tv_checkorder);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.title_paysuccess);
		// INVISIBLE rather than GONE hides the back arrow while keeping its space, so the title's
		// position does not shift.
		findViewById(R.id.image_back).setVisibility(View.INVISIBLE);
	}
	
	@Override
	public String getPageTitleFonUMeng() {
		
		// Fixed page name returned to the base activity's page-title hook.
		return "支付成功";
	}
	
}
