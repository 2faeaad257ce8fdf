/*
 * Handler shared by both buttons of the back-confirm dialog. It logs event 40803 with the choice,
 * then either opens the order screens and dismisses the dialog, or only dismisses it.
 */
package co.brimelia.ui.orderpay;

import android.content.DialogInterface;

import co.brimelia.common.util.MapBuilder;

class OrderBackDialogListener implements DialogInterface.OnClickListener {
	final BrimeliaOrderPayAty activity;

	OrderBackDialogListener(BrimeliaOrderPayAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button other than positive counts as "Close", so a neutral press would also be
		// logged as Close.
		if (DialogInterface.BUTTON_POSITIVE == which) {
			activity.trackEvent("40803", new MapBuilder().put("Choice", "Details").getMap());
			activity.openOrderComplete();
			dialog.dismiss();
		} else {
			activity.trackEvent("40803", new MapBuilder().put("Choice", "Close").getMap());
			dialog.dismiss();
		}
	}
}
