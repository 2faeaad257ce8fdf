/*
 * Lets the user type a coupon code and checks it by sending a fee query to the server. A
 * RequiredFieldsWatcher on the single input reports its filled state to CouponEnabledListener. A
 * click on the save button builds a fee query from the order manager, sets the coupon on it, and
 * enqueues it with CouponCallback, which handles the OrderConfirmFee reply. Backing out sets
 * RESULT_CANCELED so the launching screen can tell that no coupon was applied. The step, verify
 * and pending hooks are left empty.
 */
package co.brimelia.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.OrderCreateFeeQuery;
import co.brimelia.api.response.OrderConfirmFee;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.common.util.FilledListener;
import co.brimelia.common.util.RequiredFieldsWatcher;
import co.brimelia.ui.base.TitleBarHolder;

import com.brimelia.R;
import com.brimelia.dialog.LoadingDialog;

public class OrderCreateCouponAty extends BaseOrderAty implements
		View.OnClickListener {

	TitleBarHolder titleBar;
	private EditText couponInput;

	FilledListener couponInputListener = new CouponEnabledListener(this);

    LoadingDialog loadingDialog3;

	/**
	 * Sets the coupon on a fee query of the order manager and sends it.
	 */
	private void applyCoupon() {
		// The query starts from the order manager's current order and differs only in the coupon,
		// which is sent exactly as typed, without trimming.
		OrderCreateFeeQuery orderCreateFeeQuery = getOrderManager()
				.createFeeQuery();
		orderCreateFeeQuery.setCoupon(couponInput.getText().toString());
		ApiManager.getClient().newRequest(orderCreateFeeQuery)
				.enqueue(OrderConfirmFee.class, feeCallback);
	}

	/**
	 * Receives the reply that applyCoupon enqueues.
	 */
	private ApiCallback<OrderConfirmFee> feeCallback = new CouponCallback(this);

	@Override
	protected void onVerifyUpdated(VerGroup group) {
	}

	@Override
	protected void onStepChanged(int step) {
	}

	@Override
	protected void onPendingAction() {
	}

	@Override
	public void onBackPressed() {
		// Set before super.onBackPressed finishes the activity, so the caller receives the cancel
		// result.
		setResult(RESULT_CANCELED);
		super.onBackPressed();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			onBackPressed();
			break;
		case R.id.save_btn:
			applyCoupon();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_order_counpon);
		titleBar = new TitleBarHolder(findViewById(R.id.layout_title_bar));
		titleBar.titleText.setText(R.string.page_input_coupon);
		titleBar.subtitleText.setText(R.string.page_coupon_confirm);
		titleBar.imageView.setOnClickListener(this);
		// The title bar's subtitle is also clickable and routes through onClick.
		titleBar.subtitleText.setOnClickListener(this);
		couponInput = (EditText) findViewById(R.id.edit_coupon_keyin);
		new RequiredFieldsWatcher(couponInput).setListener(couponInputListener);
        loadingDialog3 = new LoadingDialog(this);
        loadingDialog3.setCancelable2(false);
        loadingDialog3.setMessage("验证优惠券...");
	}
}
