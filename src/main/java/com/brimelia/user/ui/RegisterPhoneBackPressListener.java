/*
 * Back-button handler of the phone registration screen that records which step was visible, then
 * runs normal back handling.
 */
package com.brimelia.user.ui;

import android.view.View;

import co.brimelia.common.util.MapBuilder;

class RegisterPhoneBackPressListener
		implements
			View.OnClickListener{
	final RegisterPhoneActivity activity;

	RegisterPhoneBackPressListener(RegisterPhoneActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		// With no verify fragment no event is sent; otherwise State is VerificationCode or
		// PhoneNumber, depending on whether the code layout is showing.
		if (activity.verifyFragment != null){
			if (activity.verifyFragment.isCodeLayoutVisible()){
        activity.trackEvent("30202", new MapBuilder().put("State", "VerificationCode").getMap());
			}else{
				activity.trackEvent("30202", new MapBuilder().put("State", "PhoneNumber").getMap());
			}
		}

    activity.onBackPressed();
	}
}
