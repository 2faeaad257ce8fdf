/*
 * Holds the check-other-plans text of a child row and wires it to a shared click listener.
 */
package com.brimelia.confim.traffic.holder;

import android.view.View;
import android.widget.TextView;

import com.brimelia.R;

public class Child_CheckOtherPlanViewHolder {
	private TextView tv_check_other_plan;
	public Child_CheckOtherPlanViewHolder(View convertView) {
		tv_check_other_plan = (TextView) convertView.findViewById(R.id.tv_check_other_plan);
	}
	
	
	public void setData(View.OnClickListener checkOtherPlanOnClickListener,int groupPosition){
		// The group position tag lets one listener tell which group was clicked.
		tv_check_other_plan.setTag(groupPosition);
		tv_check_other_plan.setOnClickListener(checkOtherPlanOnClickListener);
	}
}
