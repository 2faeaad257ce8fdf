/*
 * Click handler on the phone registration screen that starts login as the root screen, passing
 * false as its second argument.
 */
package com.brimelia.user.ui;

import android.view.View;

 class RegisterPhoneLoginListener
		implements
			View.OnClickListener{
	final RegisterPhoneActivity activity;

	RegisterPhoneLoginListener(RegisterPhoneActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
    LoginActivity.startLoginAsRoot(activity, false);
	}
}
