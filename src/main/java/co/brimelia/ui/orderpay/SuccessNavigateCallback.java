/*
 * Navigation callback for the success page, reached through SuccessClickListener. Its success and
 * error paths do the same work: each closes the wait dialog if it is showing, then opens the
 * order-complete route detail followed by the charge list. The outcome the user sees is therefore
 * the same whether navigation reports success or an error.
 */
package co.brimelia.ui.orderpay;

import android.content.Intent;

import co.brimelia.ui.ordercharglist.OrderChargeListAty;
import co.brimelia.ui.routeplan.RouteDetailCallback;
import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import co.brimelia.common.util2.IntentUtils;

class SuccessNavigateCallback extends RouteDetailCallback {
	final SuccessClickListener parentListener;

	SuccessNavigateCallback(SuccessClickListener parent) {
		this.parentListener = parent;
	}

	@Override
	public void navigateOnSuccess() {
		// The wait dialog is checked first so that dismiss runs only when a wait is actually
		// showing.
		if (parentListener.successActivity.getWaitDialog().isWaiting()) {
			parentListener.successActivity.getWaitDialog().dismiss();
		}
		OrderPaySuccessAty activity = parentListener.successActivity;
        final Intent intent = RouteDetailAty.createOrderCompleteIntent(activity);
        Intent a = new Intent(activity, OrderChargeListAty.class);
        IntentUtils.startActivities(activity, intent,a);
	}

	@Override
	public void navigateOnError(Exception e) {
		// The exception is not inspected, and the error path falls back to the same screens as
		// success.
		if (parentListener.successActivity.getWaitDialog().isWaiting()) {
			parentListener.successActivity.getWaitDialog().dismiss();
		}
		OrderPaySuccessAty activity = parentListener.successActivity;
        final Intent intent = RouteDetailAty.createOrderCompleteIntent(activity);
        Intent a = new Intent(activity, OrderChargeListAty.class);
        IntentUtils.startActivities(activity, intent,a);
	}

	@Override
	public void showLoadingDialog() {
		// Opens the wait dialog that both navigate methods later close.
		parentListener.successActivity.getWaitDialog().showWaiting();
	}
}
