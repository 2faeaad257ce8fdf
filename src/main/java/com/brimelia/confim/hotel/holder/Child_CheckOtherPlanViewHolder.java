/*
 * Binds a child row that shows a fixed hotel-change label. The group position is stored as the
 * view's tag, so the one shared click listener can tell which hotel group was tapped.
 */
package com.brimelia.confim.hotel.holder;

import android.view.View;
import android.widget.TextView;

import com.brimelia.R;

/**
 * 酒店查看其他方案Holdre
 */
public class Child_CheckOtherPlanViewHolder {

	private TextView tv_check_other_plan;

	public Child_CheckOtherPlanViewHolder(View convertView) {
		tv_check_other_plan = (TextView) convertView.findViewById(R.id.tv_check_other_plan);
	}

	public void setData(int groupPosition,View.OnClickListener checkOtherPlanOnClickListener){
		tv_check_other_plan.setText("换一间酒店");
		tv_check_other_plan.setTag(groupPosition);
		tv_check_other_plan.setOnClickListener(checkOtherPlanOnClickListener);
	}

}
