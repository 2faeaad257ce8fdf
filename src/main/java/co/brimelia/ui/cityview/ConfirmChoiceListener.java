/*
 * Dialog click handler that confirms a restaurant choice and closes the screen. The OK result
 * carries the poi id, is_sel true, the target day and the day part.
 */
package co.brimelia.ui.cityview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

class ConfirmChoiceListener implements DialogInterface.OnClickListener {

	final RestaurantDetailAty activity;

	ConfirmChoiceListener(RestaurantDetailAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("isChoose", true);
		resultIntent.putExtra("poi_id", activity.poiId);
		resultIntent.putExtra("is_sel", true);
		resultIntent.putExtra("which_day", activity.whichDay);
		resultIntent.putExtra("extra", activity.dayPart);
		// The result has to be set before finish() below, or the caller would not receive these
		// extras.
		activity.setResult(Activity.RESULT_OK, resultIntent);
		// The added toast is shown on the application instance, so it stays visible after the
		// activity closes.
		UserApplication.getInstance().showToast(activity, activity.getString(R.string.restaurantdetail_toast_haveadded));
		activity.finish();
	}
}
