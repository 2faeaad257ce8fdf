/*
 * Click handler that opens the map details screen from the view detail screen. It uses the list
 * held in the clicked view's tag and the details_details source string.
 */
package co.brimelia.ui.cityview;

import android.view.View;

import com.brimelia.map.MapDetailsActivity;

import java.util.List;

class ViewDetailMapTagClickListener implements View.OnClickListener {

	final ViewDetailAty activity;

	ViewDetailMapTagClickListener(ViewDetailAty activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		// The tag must be a List; any other non-null tag makes this cast throw ClassCastException.
		List items = (List) v.getTag();
		MapDetailsActivity.start(activity, items, "details_details");
	}
}
