/*
 * Request callbacks for the sight or shop detail on the view detail screen. A loading dialog shows
 * while the request runs. Success logs the response, stores it on the activity, reveals the list
 * and binds the data into the activity and its adapter. Failure dismisses the dialog and passes
 * the error to ApiErrorHandler, set to finish the activity.
 */
package co.brimelia.ui.cityview;

import android.view.View;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.response.ViewShopingDetail;

import com.brimelia.uitls.LogUtil;

class ViewShopingCallback implements ApiCallback<ViewShopingDetail> {

	final ViewDetailAty activity;

	ViewShopingCallback(ViewDetailAty activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.getLoadingDialog().show2();
	}


	@Override
	public void onSuccess(ViewShopingDetail response) {
		LogUtil.debug("ViewDetailAty",
				"onComplete:" + response.toString());
		// Stored before binding, so the activity keeps the detail even if binding throws.
		activity.detail = response;
		activity.getLoadingDialog().dismiss();
		activity.recyclerView.setVisibility(View.VISIBLE);
		// A NullPointerException while binding is caught and printed, and the list stays visible.
		try {
			activity.bindDetail(response);
			activity.adapter.setDetail(response);
			activity.adapter.notifyDataSetChanged();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(Exception e) {
		activity.getLoadingDialog().dismiss();
		new ApiErrorHandler().setFinishOnError().handle(activity, e);
	}
}
