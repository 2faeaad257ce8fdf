/*
 * Keeps the destination screen's selectedDests pointing at the selected-cities bar's list each
 * time that bar reports a change.
 */
package com.brimelia.city.ui;

class DestinationChangeCallback implements ChangeListener {

	final DestinationActivity activity;
	
	DestinationChangeCallback(DestinationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChanged() {
		activity.selectedDests = activity.selectedManager.getSelected();
	}

}
