package com.brimelia.route.ui;

import android.app.Activity;
import android.view.View;

import com.brimelia.R;

/**
 * Applies or discards the received plan, hiding the float view either way.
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
		case R.id.viewplane_use:
			activity.trackPageStart("tra_overview_ai_new");
			// If applyPlan throws, no result is set but the view is still hidden.
			try
			{
				activity.tripManager.applyPlan(activity.receivedPlan);
				activity.setResult(Activity.RESULT_OK);
			}
			catch (Exception e)
			{
			}
			activity.hideFloatView();
			break;
		case R.id.viewplane_unuse:
			activity.hideFloatView();
			break;
		}
	}
}
