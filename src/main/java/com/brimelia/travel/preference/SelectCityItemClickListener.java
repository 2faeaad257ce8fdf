/*
 * Returns the tapped city to the caller. It reads "cityname" and "cityid" from the cityItems map
 * at the tapped position, puts them as the "city" and "cityid" extras with RESULT_OK, and finishes
 * with the back animation.
 */
package com.brimelia.travel.preference;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.brimelia.R;

class SelectCityItemClickListener implements AdapterView.OnItemClickListener{

	final SelectCityActivity activity;
	
	SelectCityItemClickListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The position indexes cityItems directly, so the list must have no header rows ahead of
		// the cities.
		intent.putExtra("city", activity.cityItems.get(position).get("cityname"));
		intent.putExtra("cityid", activity.cityItems.get(position).get("cityid"));
		activity.setResult(activity.RESULT_OK, intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.pending_enter, R.anim.pending_back_exit);
	}
	
}
