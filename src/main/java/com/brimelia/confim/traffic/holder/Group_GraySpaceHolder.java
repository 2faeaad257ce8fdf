/*
 * Finds and keeps the gray spacer view of a group row; it binds no data.
 */
package com.brimelia.confim.traffic.holder;

import android.view.View;

import com.brimelia.R;

public class Group_GraySpaceHolder {
	View view_gray_space;
	public Group_GraySpaceHolder(View convertView) {
		view_gray_space = convertView.findViewById(R.id.view_gray_space);
	}
	
}
