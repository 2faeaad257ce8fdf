/*
 * Holds the gray spacer view of a group row that separates hotels; nothing is bound to it.
 */
package com.brimelia.confim.hotel.holder;

import android.view.View;

import com.brimelia.R;

/**
 * 分隔酒店的空白视图
 *
 */
public class Group_GraySpaceViewHolder {
	
	View view_gray_space;

	public Group_GraySpaceViewHolder(View convertView){
		view_gray_space = convertView.findViewById(R.id.view_gray_space);
	}

}
