/*
 * Feeds a sliding-menu ListView with four fixed entries, each a string-resource label with an icon
 * drawn to its left. The constructor fills two parallel lists whose indexes must match: index 0
 * pairs the trip label with the trip icon. Adding an entry means adding to both lists in the same
 * order. getView inflates a row once and keeps its TextView in a ViewHolder tag for reuse.
 */
package com.brimelia.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimelia.R;

import java.util.ArrayList;
import java.util.List;

public class SlideMenuAdapter extends BaseAdapter {

	private List<String> menuList;
	private List<Integer> iconList;

	private LayoutInflater inflater;

	private Context context;

	public SlideMenuAdapter(Context context) {

		this.context = context;

		inflater = LayoutInflater.from(context);

		menuList = new ArrayList<String>();

		menuList.add(context.getString(R.string.my_trip_string));
		menuList.add(context.getString(R.string.my_order_string));
		menuList.add(context.getString(R.string.about_brimelia_string));
		menuList.add(context.getString(R.string.settings));

		iconList = new ArrayList<Integer>();

		iconList.add(R.drawable.mytrip_image);
		iconList.add(R.drawable.myorder_image);
		iconList.add(R.drawable.about_brimelia_image);
		iconList.add(R.drawable.changepass_image);

	}

	@Override
	public int getCount() {
		return menuList.size();
	}

	@Override
	public Object getItem(int position) {
		return menuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, since the shown code never changes the entries after
		// construction.
		return position;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {

		ViewHolder viewHolder;

		if (null == view) {

			viewHolder = new ViewHolder();

			view = inflater.inflate(R.layout.item_slidingmenu, viewGroup, false);

			viewHolder.menu_tv = (TextView) view.findViewById(R.id.tv_slidingmenu_text);

			view.setTag(viewHolder);
		} else {
			// A recycled row already carries its holder, so the findViewById lookup is skipped.
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.menu_tv.setText(menuList.get(pos));

		Drawable drawable = context.getResources().getDrawable(iconList.get(pos));

		viewHolder.menu_tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

		return view;
	}

	public class ViewHolder {
		TextView menu_tv;
	}
}
