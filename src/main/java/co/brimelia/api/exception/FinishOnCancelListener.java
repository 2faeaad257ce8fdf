/*
 * Cancel listener for the invalid-session dialog that ApiErrorHandler shows; cancelling it starts
 * a RouteDetailAty refresh from the host activity.
 */
package co.brimelia.api.exception;

import android.content.DialogInterface;

import co.brimelia.base.ActivityHost;
import co.brimelia.ui.routeplan.detail.RouteDetailAty;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
	final ApiErrorHandler handler;
	final ActivityHost host;

	FinishOnCancelListener(ApiErrorHandler handler, ActivityHost host) {
		this.handler = handler;
		this.host = host;
	}

	@Override public void onCancel(DialogInterface dialog) {
		RouteDetailAty.startRefresh(host.getHostActivity());
	}
}
