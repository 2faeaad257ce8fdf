/*
 * Dialog fragment that inflates the dialog_del_and_save layout into a framework AlertDialog and
 * passes the view to bindViews. It then requests the no-frame style through setStyle before
 * returning the dialog.
 */
package com.brimelia.incity.main.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.brimelia.R;

public class DialogTemplate extends DialogFragment {
	private void bindViews(View root) {


	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_del_and_save, null);
		builder.setView(contentView);

		bindViews(contentView);
		AlertDialog newDlg = builder.create();

		// A theme of 0 lets DialogFragment choose its default theme for this style.
		final int style = STYLE_NO_FRAME;

		setStyle(style, 0);
		return newDlg;

	}
}
