/*
 * Click handler that asks the add-city select screen to return its result.
 */
package com.brimelia.city.ui;

import android.view.View;

class SelectButtonClickListener implements View.OnClickListener {

	final AddCityselectActivity activity;
	
	SelectButtonClickListener(AddCityselectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.returnResult();
	}

}
