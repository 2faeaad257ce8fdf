/*
 * Dialog contract: the platform DialogInterface plus show and setCancelable, implemented by
 * BrimeliaCustomerDialog.
 */
package com.brimelia.dialog;

import android.content.DialogInterface;

public interface BrimeliaDialog extends DialogInterface {
	
	public void show();
	public void setCancelable(boolean flag);
}
