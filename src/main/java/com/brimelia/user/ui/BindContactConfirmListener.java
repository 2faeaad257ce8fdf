/*
 * Dialog button handler on the contact-binding screen: it closes the dialog, then asks the owning
 * activity to open login-and-bind for the username held in the query given at construction.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

import com.brimelia.user.entity.RegisterQuery;

 class BindContactConfirmListener implements DialogInterface.OnClickListener {
		final RegisterBindContactInfoActivity owner;
		final RegisterQuery query;

		BindContactConfirmListener(RegisterBindContactInfoActivity owner, RegisterQuery query) {
			this.owner = owner;
			this.query = query;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			owner.openLoginAndBind(query.getUsername());
		}
	}
