/*
 * Click handler on the personal settings screen that forwards to the host's back handling; the
 * host must be a HomeActivity or the cast throws.
 */
package com.brimelia.user.ui;

import android.view.View;

import com.brimelia.activity.HomeActivity;

class HomeBackClickListener implements View.OnClickListener{
	final PersonalSettingFragment fragment;

	HomeBackClickListener(PersonalSettingFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v){
		((HomeActivity)this.fragment.getActivity()).onBackPressed();
	}
}
