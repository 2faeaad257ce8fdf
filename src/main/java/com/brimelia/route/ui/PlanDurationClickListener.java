package com.brimelia.route.ui;

import android.content.DialogInterface;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.ChoiceDialog;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.TripPlan;

import java.util.List;

/**
 * Applies a duration chosen in a dialog to one destination of the trip plan. The new total is
 * recomputed from the received route, and the plan is updated only if the total stays under 120
 * days, after which the planner and model are notified.
 */
class PlanDurationClickListener implements android.content.DialogInterface.OnClickListener
{
	final DestDurationAdapter owner;
	final ChoiceDialog dialog;
	final int position;
	PlanDurationClickListener(DestDurationAdapter owner, ChoiceDialog dialog, int position)
	{
		this.owner = owner;
		this.dialog = dialog;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface di, int which)
	{
		dialog.dismiss();
		
		// The option string at durationOptions[position][which] is parsed; a non-numeric value
		// throws here, before the try block.
		int selectDay = Integer.parseInt(owner.durationOptions.get(position).get(which));
		
		TripPlan orig = owner.travelManager.getTripPlan();
		// Keeps a JSON snapshot of the plan as it was before this change.
		owner.label = JsonUtils.toJsonString(orig);
		try
		{
			List<Dest> newDests = owner.travelManager.getTripPlan().getDest();
			// 检测是否总天数的限制
			int totalDays = 0;
			// Route entry i equal to position + 1 contributes selectDay and every other entry
			// contributes getPlan(); with plans [3, 4, 2], position 0 and selectDay 5, the total
			// is 3 + 5 + 2 = 10.
			for (int i = 0, size = owner.travelManager.getReceivedPlan().getRoute().size(); i < size; i++)
			{
				if (position == i - 1)
					totalDays += selectDay;
				else
					totalDays += owner.travelManager.getReceivedPlan().getRoute().get(i).getPlan();
			}
			if (totalDays < 120)
			{
				// newPlan is the same object as orig, so the edits below change the manager's
				// current plan in place; only label keeps the earlier state.
				TripPlan newPlan = orig;
				newPlan.setDur(totalDays);
				newPlan.setBack(null);
				// The destination at index position gets the chosen number of days.
				newDests.get(position).setDur(selectDay);
				newPlan.setDest(newDests);
				newPlan.setOrder(1);
				owner.travelManager.setTripPlan(newPlan);
				// routePlanner may be null, so it is only notified when present.
				if (owner.routePlanner != null)
					owner.routePlanner.onChanged();
				owner.routeModel.showEmptyState();
			}
			else
				UserApplication.getInstance().showMessage(owner.activity.getString(R.string.brimelia_user_error_RouteTooMuchDays));
		}
		catch (Exception e)
		{
		}
	}
}
