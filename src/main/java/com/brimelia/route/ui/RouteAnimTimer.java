/*
 * Runs the route animation screen: each tick checks the next of three boxes, and when time runs
 * out the activity returns RESULT_OK with extra "animok" = "1" and closes.
 */
package com.brimelia.route.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

class RouteAnimTimer extends CountDownTimer
{
	final RouteyouhuaAnimActivity activity;
	RouteAnimTimer(RouteyouhuaAnimActivity activity, long millisInFuture, long countDownInterval)
	{
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish()
	{
		Intent intent = new Intent();
		intent.putExtra("animok", "1");
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		// the first tick checks nothing; later ticks check the boxes one by one
		if (activity.stepIndex != 0)
		{
			if (!activity.checkBoxOne.isChecked())
			{
				activity.checkBoxOne.setChecked(true);
			}
			else if (!activity.checkBoxTwo.isChecked())
			{
				activity.checkBoxTwo.setChecked(true);
			}
			else if (!activity.checkBoxThree.isChecked())
			{
				activity.checkBoxThree.setChecked(true);
			}
		}

		// stepIndex counts ticks; ticks 1, 2 and 3 check boxes one, two and three, and later ticks
		// only advance the count.
		activity.stepIndex++;
	}
}
