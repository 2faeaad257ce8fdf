/*
 * Repoints the city-picking screen's selectedDests at the selected-cities bar's list whenever that
 * bar reports a change.
 */
package com.brimelia.city.ui;

class SelectionChangeCallback implements ChangeListener {

	final SelectCityActivity activity;
	
	SelectionChangeCallback(SelectCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChanged() {
		activity.selectedDests = activity.selectedManager.getSelected();
	}

}
