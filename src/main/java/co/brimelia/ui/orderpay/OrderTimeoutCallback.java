/*
 * Countdown listener for the payment page's charge list. It forwards each tick to showCountdown
 * and, on expiry, shows a non-cancellable dialog chosen by fromOrder.
 */
package co.brimelia.ui.orderpay;

import co.brimelia.api.response.CountdownListener;
import co.brimelia.ui.base.AlertDialogBuilder;

class OrderTimeoutCallback implements CountdownListener {
	final BrimeliaOrderPayAty activity;

	OrderTimeoutCallback(BrimeliaOrderPayAty activity) {
		this.activity = activity;
	}

	@Override
	public void onExpire() {
		// For an order marked fromOrder, the user is sent to re-verify. Otherwise the button only
		// finishes the payment page.
		if (activity.fromOrder) { // 订单过期提示用户
			new AlertDialogBuilder(this.activity).setTitle("支付超时")
					.setMessage("可能部分旅行产品信息已过期，请更新信息并重新确认。")
					.setPositiveButton("好的", new VerifySourceDialogListener(this))
					.setCancelable(false).show();
		} else {
			new AlertDialogBuilder(this.activity).setTitle("购买超时")
					.setMessage("订单已失效,请重新预订。")
					.setPositiveButton("好的", new FinishActivityDialogListener(this))
					.setCancelable(false).show();
		}
	}

	@Override
	public void onCountdown(int seconds) {
		this.activity.showCountdown(seconds);
	}
}
