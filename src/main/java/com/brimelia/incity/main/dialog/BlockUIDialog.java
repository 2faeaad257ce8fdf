/*
 * Dialog fragment that shows the dialog_block_ui layout as the whole content of a support
 * AlertDialog, passing the inflated view to bindViews before the dialog is created.
 */
package com.brimelia.incity.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.brimelia.R;

public class BlockUIDialog extends DialogFragment {
	private void bindViews(View root) {


	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// No title or buttons are set, so only the layout's own content appears.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_block_ui, null);
		builder.setView(contentView);
		bindViews(contentView);

		return builder.create();

	}
}
