/*
 * Switches the add-city screen between search mode and browse mode as the search field gains or
 * loses focus, flipping the country list, clear button and search panel in opposite directions.
 */
package com.brimelia.city.ui;

import android.view.View;

class AddCityFocusListener implements View.OnFocusChangeListener {

	final AddCityActivity activity;
	
	AddCityFocusListener(AddCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			activity.countryList.setVisibility(View.GONE);
			activity.clearView.setVisibility(View.VISIBLE);
			activity.searchPanel.setVisibility(View.GONE);
		} 
		else {
			activity.countryList.setVisibility(View.VISIBLE);
			activity.clearView.setVisibility(View.GONE);
			activity.searchPanel.setVisibility(View.VISIBLE);
		}
	}

}
