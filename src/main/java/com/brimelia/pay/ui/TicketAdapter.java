/*
 * Expandable-list adapter for a SubOrderWrap with at most two groups: traffic first, then hotel,
 * each present only when the wrap holds items of that kind. initData computes groupCount,
 * hasTraffic and hasHotel. Every other method maps a group position through those flags, so
 * initData must run whenever the wrap changes, as the constructor and setOrderWrap both do. Group
 * rows show an HTML summary. Child rows are built by TicketTrafficHolder or TicketHotelHolder,
 * chosen by child type and reused through the view's tag.
 */
package com.brimelia.pay.ui;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.BaseViewHolder;
import com.brimelia.R;
import com.brimelia.pay.bean.SubOrderWrap;

@Deprecated
public class TicketAdapter extends BaseExpandableListAdapter
{
	
	private SubOrderWrap orderWrap;

	private int groupCount;// 分组数量：交通、酒店
	
	private boolean hasTraffic;

	private boolean hasHotel;
	
	private LayoutInflater inflater;
	
	
	public TicketAdapter(Context context, SubOrderWrap orderWrap) {
		super();
		this.orderWrap = orderWrap;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initData();
	}
	
	public void setOrderWrap(SubOrderWrap orderWrap) {
		this.orderWrap = orderWrap;
		initData();
		notifyDataSetChanged();
	}
	
	/**
	 * Resets all three fields first, so a null or empty wrap gives zero groups. Example: 2 traffic
	 * and 0 hotel items give groupCount 1, hasTraffic true and hasHotel false.
	 */
	private void initData() {
		groupCount = 0;
		hasTraffic = false;
		hasHotel = false;
		if (orderWrap != null && orderWrap.getTrafficSize() != 0) {
			groupCount += 1;
			hasTraffic = true;
		}
		if (orderWrap != null && orderWrap.getHotelSize() != 0) {
			groupCount += 1;
			hasHotel = true;
		}
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled group view is cast back to RelativeLayout, the type this method inflates.
		RelativeLayout relativeLayout = (RelativeLayout)convertView;
		if (relativeLayout == null) {
			relativeLayout = (RelativeLayout) inflater.inflate(R.layout.item_ticket_sumaary, parent, false);
		}
		TextView textView = (TextView) relativeLayout.findViewById(R.id.tv_item_summary);
		textView.setText(getGroup(groupPosition));
		return relativeLayout;
	}
	
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		BaseViewHolder holder = getOrCreateChildHolder(groupPosition, childPosition, convertView, parent);
		holder.setData(getChild(groupPosition, childPosition));
		return holder.getRoot();
	}
	
	private BaseViewHolder getOrCreateChildHolder(int groupPosition, int childPosition, View convertView,
			ViewGroup parent) {
		BaseViewHolder holder;
		// Reuse relies on the recycled view's tag holding a BaseViewHolder. The list passes back
		// only views of the same child type, as reported by getChildTypeCount and getChildType.
		if (convertView != null) {
			holder = (BaseViewHolder) convertView.getTag();
		} else {
			int viewType = getChildType(groupPosition, childPosition);
			// Type 0 builds a traffic holder; any other type builds a hotel holder.
			if (viewType == TYPE_TRAFFIC) {
				holder = new TicketTrafficHolder(inflater.getContext(), parent);
			} else {
				holder = new TicketHotelHolder(inflater.getContext(), parent);
			}
		}
		return holder;
	}
	
	@Override
	public int getGroupCount() {
		return groupCount;
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		// With both kinds, position 0 is traffic and position 1 is hotel. With one kind, position
		// 0 is whichever kind exists. Any other position yields 0.
		if (hasHotel && hasTraffic) {
			if (groupPosition == 0) {
				return orderWrap.getTrafficSize();
			} else if (groupPosition == 1) {
				return orderWrap.getHotelSize();
			}
		} else {
			if (groupPosition == 0) {
				return hasTraffic ? orderWrap.getTrafficSize() : orderWrap.getHotelSize();
			}
		}
		return 0;
	}
	
	@Override
	public Spanned getGroup(int groupPosition) {
		// The same false value is passed as onlyNotBooked to both summary calls below.
		boolean onlyNotBooked = false;
		if (hasHotel && hasTraffic) {
			if (groupPosition == 0) {
				return Html.fromHtml(orderWrap.getTrafficSummary(onlyNotBooked));
			} else if (groupPosition == 1) {
				return Html.fromHtml(orderWrap.getHotelCountSummary(onlyNotBooked));
			}
		} else {
			if (groupPosition == 0) {
				return hasTraffic ? Html.fromHtml(orderWrap.getTrafficSummary(onlyNotBooked)) : Html.fromHtml(orderWrap.getHotelCountSummary(onlyNotBooked));
			}
		}
		// A position outside the groups returns null, which getGroupView would then set as the
		// row's text.
		return null;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (hasHotel && hasTraffic) {
			if (groupPosition == 0) {
				// childPosition indexes the suborder lists directly, so those lists must be at
				// least as long as the sizes that getChildrenCount reports.
				return orderWrap.getSuborder().getTraffic().get(childPosition);
			} else if (groupPosition == 1) {
				return orderWrap.getSuborder().getHotel().get(childPosition);
			}
		} else {
			if (groupPosition == 0) {
				return hasTraffic ? orderWrap.getSuborder().getTraffic().get(childPosition) :orderWrap.getSuborder().getHotel().get(childPosition) ;
			}
		}
		
		return null;
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, and hasStableIds reports false, so no id survives a data change.
		return groupPosition;
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	@Override
	public int getChildTypeCount() {
		// Two child types exist, traffic (0) and hotel (1), so recycled child rows are matched to
		// the right holder.
		return 2;
	}
	
	/** 酒店 */
	private static final int TYPE_HOTEL = 1;
	
	/** 交通 */
	private static final int TYPE_TRAFFIC = 0;
	
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		if (hasHotel && hasTraffic) {
			// With both groups present, the group position equals the type: group 0 is traffic (0)
			// and group 1 is hotel (1).
			return groupPosition;
		} else {
			return hasTraffic ? TYPE_TRAFFIC :TYPE_HOTEL;
		}
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		getChild(groupPosition, childPosition);
		// Every child row reports itself as selectable.
		return true;
	}
	
}
