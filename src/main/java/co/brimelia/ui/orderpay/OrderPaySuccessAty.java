/*
 * Payment success page, opened after a successful payment while the payment page finishes. Back is
 * disabled, and the "again" button hands off to SuccessClickListener to open the order-complete
 * detail and the charge list.
 */
package co.brimelia.ui.orderpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.brimelia.base.BaseActivity;

import com.brimelia.R;

/**
 * 支付成功界面
 */
public class OrderPaySuccessAty extends BaseActivity {
	public static void start(Context context) {
		Intent intent = new Intent(context, OrderPaySuccessAty.class);
		context.startActivity(intent);
	}

	@Override
	public String getPageName() {
		return "支付成功页";
	}

	/**
	 * 不可以调到返回支付界面
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_succeed);
		// A new listener is bound to this activity so the navigation callback can reach its wait
		// dialog.
		findViewById(R.id.again).setOnClickListener(new SuccessClickListener(this));
	}

}
