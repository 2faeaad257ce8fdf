/*
 * Click handler that opens the map details screen with the list held in the clicked view's tag,
 * using the details_details source string.
 */
package co.brimelia.ui.cityview;

import android.view.View;

import com.brimelia.map.MapDetailsActivity;

import java.util.List;

class MapTagClickListener implements View.OnClickListener {

	final RestaurantDetailAty activity;

	MapTagClickListener(RestaurantDetailAty activity) {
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
