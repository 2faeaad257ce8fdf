/*
 * Dialog button handler that opens the phone or email binding screen with action "changeContact",
 * then dismisses the dialog.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;
import android.content.Intent;

	final class ChangeContactDialogListener implements DialogInterface.OnClickListener {
		final PersonalSettingFragment fragment;
		final String contactType;
		ChangeContactDialogListener(PersonalSettingFragment fragment, String contactType){
			this.fragment = fragment;
			this.contactType = contactType;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent();
			// Only the exact string "mobile" picks the phone screen; any other value opens the
			// email screen, and a null type throws NullPointerException here.
			if (contactType.equals("mobile")) {
				intent.setClass(fragment.getActivity(),
						PersonalCenterBindPhoneActivity.class);
			} else {
				intent.setClass(fragment.getActivity(),
						PersonalCenterBindEmailActivity.class);
			}
			intent.putExtra("action", "changeContact");
			fragment.startActivity(intent);
			dialog.dismiss();

		}
	}
