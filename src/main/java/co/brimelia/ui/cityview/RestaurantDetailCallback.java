/*
 * Request callbacks for the restaurant detail. A loading dialog shows while the request runs. On
 * success the list is made visible, and the response is stored on the activity and pushed into its
 * own binding and the adapter. On failure the exception message is shown in a long toast.
 */
package co.brimelia.ui.cityview;

import android.view.View;
import android.widget.Toast;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.response.RestaurantDetail;

class RestaurantDetailCallback implements ApiCallback<RestaurantDetail> {

	final RestaurantDetailAty activity;

	RestaurantDetailCallback(RestaurantDetailAty activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.getLoadingDialog().show2();
	}


	@Override
	public void onSuccess(RestaurantDetail response) {
		activity.getLoadingDialog().dismiss();
		activity.recyclerView.setVisibility(View.VISIBLE);
		// Stored before binding, so the activity keeps the detail even if binding throws.
		activity.detail = response;
		// A NullPointerException while binding is caught and its stack trace printed, instead of
		// crashing the activity.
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
		Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
	}
}
