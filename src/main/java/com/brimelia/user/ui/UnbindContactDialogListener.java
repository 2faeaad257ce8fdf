/*
 * Dialog button handler that unbinds a third-party account: it builds a register query with the
 * stored bind type and toBind false, starts the unbind task for the fragment, then dismisses the
 * dialog.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

import com.brimelia.user.entity.RegisterQuery;

final class UnbindContactDialogListener implements DialogInterface.OnClickListener {
		final PersonalSettingFragment fragment;
		final String contactType;
		UnbindContactDialogListener(PersonalSettingFragment fragment, String contactType) {
			this.fragment =  fragment;
			this.contactType = contactType;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			RegisterQuery user = new RegisterQuery();
			user.setBtype(contactType);
			user.setToBind(false);
			ThirdPartyUnbindTask loadTask = new ThirdPartyUnbindTask(fragment);
			loadTask.execute(user);
			dialog.dismiss();
		}
	}
