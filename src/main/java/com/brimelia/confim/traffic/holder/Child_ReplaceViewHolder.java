/*
 * Binds one replacement-plan child row. It looks up the group's TickCheckQuery in the
 * TicketCheckTask and picks the plan for the child position. It then fills the description, icon,
 * duration and company text, and tags the replace button with both positions for a shared
 * listener.
 */
package com.brimelia.confim.traffic.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.examine.ReplacePlan;
import com.brimelia.uitls.BrimeliaTextUtils;

import java.util.List;

import telvalix.task.multi.ticket.TickCheckQuery;
import telvalix.task.multi.ticket.TicketCheckTask;

/**
 * 比价页面：查看替代方案
 *
 */
public class Child_ReplaceViewHolder {
	private TextView tv_replace;
	private TextView tv_com_desc;
	private TextView tv_consume_time_desc;
	private TextView tv_replace_plan_desc;
	private View view_1dp;
	private ImageView iv_replace_plan_icon;
	public Child_ReplaceViewHolder(View convertView) {
		tv_replace = (TextView) convertView.findViewById(R.id.tv_replace);
		tv_com_desc = (TextView) convertView.findViewById(R.id.tv_com_desc);
		tv_consume_time_desc = (TextView) convertView.findViewById(R.id.tv_consume_time_desc);
		tv_replace_plan_desc = (TextView) convertView.findViewById(R.id.tv_replace_plan_desc);
		view_1dp = convertView.findViewById(R.id.view_1dp);
		iv_replace_plan_icon = (ImageView) convertView.findViewById(R.id.iv_replace_plan_icon);
	}
	
	
	public void setData(int groupPosition,int childPosition,TicketCheckTask tickerchecktask,View.OnClickListener replacePlanOnClickListener){

		TickCheckQuery tickCheckQuery = tickerchecktask.getTickCheckQuery(groupPosition);
		List<ReplacePlan> replacePlans = tickCheckQuery.getReplacePlans();
		//初始化替代方案
		int size = replacePlans == null ? 0 : replacePlans.size();
		// Child 0 holds no plan, so plan i sits at child i+1; with childPosition 2 the plan at
		// index 1 is shown.
		int replacePlanIndex = childPosition - 1;
		//显示或隐藏分割线
		if(childPosition == size){
			view_1dp.setVisibility(View.INVISIBLE);
		}else{
			view_1dp.setVisibility(View.VISIBLE);
		}
		//设置替代信息
		if(replacePlans!=null&&replacePlanIndex>=0){
			ReplacePlan replacePlan = replacePlans.get(replacePlanIndex);
			tv_replace_plan_desc.setText(replacePlan.getDesc());
			iv_replace_plan_icon.setBackgroundResource(replacePlan.getReplaceIconId());
			tv_consume_time_desc.setText(
					BrimeliaTextUtils.isEmpty(replacePlan.getConsumeTime())?"":"耗时"+ replacePlan.getConsumeTime()+"小时"
					);
			tv_com_desc.setText(replacePlan.getComStrByReplacePlan());
		}
		
		//设置点击结果
		int[] tagByGroupPosAndChildPos = {groupPosition,childPosition};
		tv_replace.setTag(tagByGroupPosAndChildPos);
		tv_replace.setOnClickListener(replacePlanOnClickListener);
	}
}
