/*
 * Finds and keeps the ll_nullview view of a group row; nothing else is bound.
 */
package com.brimelia.confim.traffic.holder;

import android.view.View;

import com.brimelia.R;

public class Group_0dipViewHolder {
	private View ll_nullview;
	public Group_0dipViewHolder(View convertView) {
		ll_nullview = convertView.findViewById(R.id.ll_nullview);
	}
}
