/*
 * Closes the bind-email screen on any click, whichever view it is attached to.
 */
package com.brimelia.user.ui;

import android.view.View;

final class BindEmailCloseListener implements View.OnClickListener
    {
    	/**
    	 * Screen finished by every click.
    	 */
    	final PersonalCenterBindEmailActivity activity;
    	BindEmailCloseListener(PersonalCenterBindEmailActivity activity) {
			this.activity = activity;
		}
		@Override
        public void onClick(View v)
        {
        	activity.finish();
        }
    }
