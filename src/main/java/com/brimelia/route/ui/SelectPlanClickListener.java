/*
 * Handles the two buttons of the plan choice screen. Keeping the new plan applies
 * activity.receivedPlan and sets RESULT_OK. Keeping the old plan sets no result.
 */
package com.brimelia.route.ui;

import android.app.Activity;
import android.view.View;

import com.brimelia.R;

/**
 * Applies or discards the received plan, closing the screen either way.
 */
class SelectPlanClickListener implements View.OnClickListener
{
	final SelectPlanActivity activity;
	SelectPlanClickListener(SelectPlanActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.keepnew:
			activity.trackPageStart("tra_overview_ai_new");
			try
			{
				// If updateFromReceived throws, RESULT_OK is not set and the exception is ignored,
				// but the screen still closes below.
				activity.tripManager.updateFromReceived(activity.receivedPlan);
				activity.setResult(Activity.RESULT_OK);
			}
			catch (Exception e)
			{
			}
			activity.finishWithAnimation();
			break;
		case R.id.keepold:
			activity.finishWithAnimation();
			break;
		}
	}
}
