/*
 * Callback given the parent, item view, position and id of a held item; it returns a boolean to
 * its caller.
 */
package com.lee.wheel.widget;

import android.view.View;

public interface OnItemHoldListener {

	boolean onItemHold(TosAdapterView<?> parent, View view, int position,
			long id);
}
