/*
 * Closes the bind-phone screen on any click, whichever view it is attached to.
 */
package com.brimelia.user.ui;

import android.view.View;

final class BindPhoneCloseListener implements View.OnClickListener
    {
    	/**
    	 * Screen finished by every click.
    	 */
    	final PersonalCenterBindPhoneActivity activity;
	BindPhoneCloseListener(PersonalCenterBindPhoneActivity activity) {
			this.activity = activity;
		}
        @Override
        public void onClick(View v)
        {
        	activity.finish();
        }
    }
