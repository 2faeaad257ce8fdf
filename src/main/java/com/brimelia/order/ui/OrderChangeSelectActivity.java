/*
 * Lets the user pick which travelers of an order to refund or change. Callers launch it with the
 * order id under the extra "id". onCreate loads an OrderDetailsModel for that order and starts a
 * refresh. While the screen is between onResume and onPause, EventBus delivers the model's status
 * and data events, which fill the list or hand errors to ErrorHandle. Confirm sends the selected
 * traveler ids to RefundOrder on the app executor. On success the refund type and order id are
 * returned as the result and the screen closes.
 */
package com.brimelia.order.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimelia.BaseActivity;
import com.brimelia.R;
import com.brimelia.common.ErrorHandle;
import com.brimelia.common.application.UserApplication;
import com.brimelia.order.AbsRefundOrder;
import com.brimelia.order.OrderDetailsModel;
import com.brimelia.pay.Passenger;
import com.brimelia.user.util.MyLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import telvalix.model.ModelDateChangeEvent;
import telvalix.model.ModelStatusChangeEvent;
import telvalix.model.error.TaskError;

/**
 * 选择退改人员
 * 
 */
public class OrderChangeSelectActivity extends BaseActivity {
	
	private OrderDetailsModel model;
	/**
	 * Result extras a startForResult caller can read once RESULT_OK arrives.
	 */
	public static final String KEY_REFUNDED_TYPE = "type";
	public static final String KEY_REFUNDED_ORDER_ID = "orderId";
	private ListView listView;
	private OrderChangeSelectAdapter adapter;
	private TextView backBtn;
	private TextView confirm;
	private String orderId;
	
	/**
	 * Each launcher rejects a null context or an empty id with IllegalArgumentException and stores
	 * the id under "id", the key onCreate reads.
	 */
	public final static void start(Context context, String orderID){
		if(context == null || TextUtils.isEmpty(orderID)){
			throw new IllegalArgumentException("启动订单退改选择，必须需要content & orderId");
		}
		Intent intent = new Intent(context, OrderChangeSelectActivity.class);
		intent.putExtra("id", orderID);
		context.startActivity(intent);
	}
	
	public final static void startForResult(Activity context, String orderID, int requestCode){
        if(context == null || TextUtils.isEmpty(orderID)){
            throw new IllegalArgumentException("启动订单退改选择，必须需要content & orderId");
        }
        Intent intent = new Intent(context, OrderChangeSelectActivity.class);
        intent.putExtra("id", orderID);
        context.startActivityForResult(intent, requestCode);
    }
	
	public final static Intent startIntent(Activity context, String orderID){
        if(context == null || TextUtils.isEmpty(orderID)){
            throw new IllegalArgumentException("启动订单退改选择，必须需要content & orderId");
        }
        Intent intent = new Intent(context, OrderChangeSelectActivity.class);
        intent.putExtra("id", orderID);
        return intent;
    }
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		orderId = getIntent().getStringExtra("id");
		// Without an id the activity closes before setContentView, so no model or views are
		// created.
		if(TextUtils.isEmpty(orderId)){
			finish();
			return;
		}
		setContentView(R.layout.avtivity_order_change_select);
		
		
		listView = (ListView) findViewById(R.id.order_change_list);
		adapter = new OrderChangeSelectAdapter(this);
		listView.setAdapter(adapter);
		
		// The model is keyed by token, user uid and order id; refresh starts the load, whose
		// results arrive as the events handled below.
		model = OrderDetailsModel.get(getToken(), getCurrentUser().getUid(), orderId);
		model.refresh();
		backBtn = (TextView) findViewById(R.id.image_back);
		confirm = (TextView) findViewById(R.id.btn_confirm);
		backBtn.setOnClickListener(new BtnClickListener());
		confirm.setOnClickListener(new BtnClickListener());
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.toggle(position);
			}
		});
	}
	
	class BtnClickListener implements View.OnClickListener{
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.image_back:
				OrderChangeSelectActivity.this.finish();
				break;
			case R.id.btn_confirm:
				List<Passenger> data = adapter.getSelected();
				// With nothing selected only a message is shown and no request is sent.
				if(data.isEmpty()){
					UserApplication.getInstance().showMessage("请选择退改人员");
					return;
				}
				List<String> travelIDs = new ArrayList<String>();
				for(Passenger p : data){
					travelIDs.add(p.getId());
				}
				
				// 1 when every traveler is selected, otherwise 2
				int status = travelIDs.size() == adapter.getCount() ? 1 : 2;
								
				// Example: with 3 travelers and 2 selected, status is 2 and the two ids go out
				// with the order id.
				RefundOrder refund = new RefundOrder(OrderChangeSelectActivity.this.orderId, travelIDs, status);
				refund.executeOnExecutor(UserApplication.getInstance().getExecutor());
				break;
			}
		}
	}
	
	private class RefundOrder extends AbsRefundOrder{

		public RefundOrder(String orderid, List<String> ids, int status) {
			super(OrderChangeSelectActivity.this, orderid, ids, status);
		}

		@Override
		protected void onResult(Boolean result) {
			// On a false result nothing happens here, and the screen stays open.
			if(result){
				UserApplication.getInstance().showMessage("订单退改成功");
				
				Intent intent = new Intent();
				intent.putExtra(KEY_REFUNDED_TYPE, getRefundStatus());
				intent.putExtra(KEY_REFUNDED_ORDER_ID, OrderChangeSelectActivity.this.orderId);
				OrderChangeSelectActivity.this.setResult(RESULT_OK,intent);
				OrderChangeSelectActivity.this.finish();
			}
		}
	}
	
	
	@Override
	protected void onResume() {
		// Registering here and unregistering in onPause keeps events from reaching a paused
		// screen.
		EventBus.getDefault().register(this);
		setModelStatusView();
		// Catches up on data that loaded while paused, since events were not received then.
		setDateByModel();
		super.onResume();
		
	}

	private void setDateByModel(){
		// Null data means the model has not loaded yet, and the list is left unchanged.
		if(model.getData()!=null ){
			List<Passenger> list = null;
			adapter.setData(model.getData().getTravelers(),list);
		}
	}
	
	private void setModelStatusView(){
		// Only the Error status acts, passing the model's error, if any, to ErrorHandle; every
		// other status leaves the view alone.
		switch (model.getStatus()) {
		case Error:
			TaskError err = model.getError();
			if(err!=null){
				ErrorHandle.handle(this, err, true);
			}
			break;
		default:
			break;
		}
	}
	

	@Override
	protected void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}
	
	public void onEventMainThread(ModelStatusChangeEvent e) {
		// Events from any other model are ignored.
		if (e.getProducer().equals(model)) {
			setModelStatusView();
			MyLog.log(3, this.getClass(), "status change" + model.getStatus());

		}

	}
	
	public void onEventMainThread(ModelDateChangeEvent e) {
		if (e.getProducer().equals(model)) {
			setDateByModel();
			MyLog.log(3, this.getClass(), "date change" + model.getStatus());
		}

	}

	@Override
	public String getPageTitleFonUMeng() {
		return "订单退订选择";
	}
}
