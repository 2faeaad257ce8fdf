/*
 * Binds the title row above the replacement plans, setting its text once from the
 * replace_desc_title string resource when the holder is built.
 */
package com.brimelia.confim.traffic.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brimelia.R;

/**
 * 比价页面：查看替代方案描述
 *
 */
public class Child_ReplaceDescTitleViewHolder {
	private TextView tv_replace_plan_desc;
	public Child_ReplaceDescTitleViewHolder(View convertView,Context context){
		tv_replace_plan_desc = (TextView) convertView.findViewById(R.id.tv_replace_plan_desc);
		tv_replace_plan_desc.setText(context.getString(R.string.replace_desc_title));
	}
	
}
