/*
 * Binds a group row's more-rooms icon: it tags the icon with the group position and passes it to
 * the adapter's expandable-text listener.
 */
package com.brimelia.confim.hotel.holder;

import android.view.View;
import android.widget.ImageView;

import com.brimelia.R;
import com.brimelia.confim.adapter.HotelConfimExpandAdapter;

/**
 * 酒店点击查看更多房型
 *
 */
public class Group_LoadMoreClickViewHolder {

	private ImageView tv_loadmore;


	public Group_LoadMoreClickViewHolder(View convertView) {
		tv_loadmore = (ImageView) convertView
				.findViewById(R.id.iv_loadmore);
	}

	public void setData(int groupPosition,HotelConfimExpandAdapter.ExpandableTextListener expandableTextListener){

		tv_loadmore.setTag(groupPosition);

		// The tag is already set when the listener receives the view.
		expandableTextListener.setExpandabText(tv_loadmore, groupPosition);
	}
}
