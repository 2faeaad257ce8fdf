/*
 * Callback that the selected-cities bar fires after each add or remove call.
 */
package com.brimelia.city.ui;

public interface ChangeListener {
	void onChanged();
}
