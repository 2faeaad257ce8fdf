/*
 * Holds the placeholder view of a zero-height group row; nothing is bound to it.
 */
package com.brimelia.confim.hotel.holder;

import android.view.View;

import com.brimelia.R;

/**
 * 0dip 高度的占位视图
 */
public class Group_0dipViewHolder {

	private View ll_nullview;


	public Group_0dipViewHolder(View convertView) {
		ll_nullview = convertView.findViewById(R.id.ll_nullview);
	}

}
