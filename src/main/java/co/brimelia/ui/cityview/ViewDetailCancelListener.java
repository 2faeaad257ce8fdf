/*
 * Dialog click handler that clears the view detail screen's selection and redraws its select
 * button. Unlike the restaurant cancel handler, it sets no result.
 */
package co.brimelia.ui.cityview;

import android.content.DialogInterface;

class ViewDetailCancelListener implements DialogInterface.OnClickListener {

	final ViewDetailAty activity;

	ViewDetailCancelListener(ViewDetailAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selected = false;
		activity.updateSelectButton(activity.selected);
	}
}
