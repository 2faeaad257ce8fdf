/*
 * Dialog click handler that undoes a restaurant selection. It clears the activity's selected flag
 * and button, then sets an OK result with the poi id and is_sel false. The day and day part are
 * added only when the stop was already planned. It does not finish the activity.
 */
package co.brimelia.ui.cityview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class CancelChoiceListener implements DialogInterface.OnClickListener {

	final RestaurantDetailAty activity;

	CancelChoiceListener(RestaurantDetailAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selected = false;
		activity.updateSelectButton(false);
		Intent resultIntent = new Intent();
		resultIntent.putExtra("isCancel", true);
		resultIntent.putExtra("poi_id", activity.poiId);
		resultIntent.putExtra("is_sel", false);
		if (activity.hasPlanned) {
			resultIntent.putExtra("which_day", activity.whichDay);
			resultIntent.putExtra("extra", activity.dayPart);
		}
		activity.setResult(Activity.RESULT_OK, resultIntent);
	}
}
