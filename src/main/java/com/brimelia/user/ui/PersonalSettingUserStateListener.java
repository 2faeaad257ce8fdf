/*
 * Refresh callback for the personal settings screen that redraws account info only while a current
 * user exists; with a null user nothing happens.
 */
package com.brimelia.user.ui;

import com.brimelia.common.application.Refreshable;
import com.brimelia.common.application.UserApplication;

  class PersonalSettingUserStateListener
		implements
			Refreshable{
	final PersonalSettingFragment fragment;

	PersonalSettingUserStateListener(PersonalSettingFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void refresh(){
		if (UserApplication.getInstance().getCurrentUser() != null){
			this.fragment.refreshAccountInfo();
		}
	}
}
