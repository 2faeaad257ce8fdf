/*
 * Caches the child views of a day entry row and fills them from a DayView. The viewType chooses
 * the icon, whether the badge shows, and whether the clickable area gets a tag and a
 * DayItemClickListener tied to the owning adapter.
 */
package com.brimelia.route.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.route.entity.DayView;

class DayViewHolder
{
	final RouteDayAdapter adapter;
	RelativeLayout itemLayout;
	TextView startTimeText;
	TextView nameText;
	TextView extraText;
	ImageView iconView;
	RelativeLayout clickLayout;
	ImageView badgeView;

	public DayViewHolder(RouteDayAdapter adapter, View itemView)
	{
		this.adapter = adapter;
		itemLayout = ((RelativeLayout) itemView.findViewById(R.id.day_item_layout));
		startTimeText = ((TextView) itemView.findViewById(R.id.stime));
		nameText = ((TextView) itemView.findViewById(R.id.name));
		extraText = ((TextView) itemView.findViewById(R.id.desc));
		iconView = ((ImageView) itemView.findViewById(R.id.day_item_icon));
		clickLayout = (RelativeLayout) itemView.findViewById(R.id.item);
		badgeView = ((ImageView) itemView.findViewById(R.id.badge));
	}

	public void bind(DayView view, int viewType, int position)
	{
		// Shows the part after the first underscore, so a start time of "3_09:30" shows "09:30"; a
		// value without an underscore throws ArrayIndexOutOfBoundsException.
		startTimeText.setText(view.getStime().split("_")[1]);
		// Read back by DayItemClickListener as {type, position}.
		int[] tag = new int[]
		{ viewType, position };
		// Falls back to getLname when getName is null.
		String name = view.getName() != null ? view.getName() : view.getLname();
		nameText.setText(name);
		// Types 4, 8, 2 and 256 show the badge and get a fresh click listener along with the tag.
		if (viewType == 4)
		{
			// 目的地
			badgeView.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.day_item_dest);
			clickLayout.setTag(tag);
			clickLayout.setOnClickListener(new DayItemClickListener(adapter));
		}
		else if (viewType == 8)
		{
			badgeView.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.day_item_spot);
			clickLayout.setTag(tag);
			clickLayout.setOnClickListener(new DayItemClickListener(adapter));
		}
		else if (viewType == 2)
		{
			badgeView.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.day_item_hotel);
			clickLayout.setTag(tag);
			clickLayout.setOnClickListener(new DayItemClickListener(adapter));
		}
		else if (viewType == 256)
		{
			badgeView.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.day_item_view);
			clickLayout.setTag(tag);
			clickLayout.setOnClickListener(new DayItemClickListener(adapter));
		}
		else
		{
			// For all other types the badge is hidden; types 16, 32, 128 and 64 set an icon and
			// tag but no new listener, so a reused row keeps the listener it had. Any other value
			// also leaves the icon and tag from the reused row.
			badgeView.setVisibility(View.GONE);
			if (viewType == 16)
			{
				// 飞机
				iconView.setImageResource(R.drawable.brimelia_route_plane);
				clickLayout.setTag(tag);
			}
			else if (viewType == 32)
			{
				iconView.setImageResource(R.drawable.brimelia_route_visa);
				clickLayout.setTag(tag);
			}
			else if (viewType == 128)
			{
				iconView.setImageResource(R.drawable.brimelia_route_free_time);
				clickLayout.setTag(tag);
			}
			else if (viewType == 64)
			{
				iconView.setImageResource(R.drawable.brimelia_route_lr);
				clickLayout.setTag(tag);
			}
		}
	}
}
