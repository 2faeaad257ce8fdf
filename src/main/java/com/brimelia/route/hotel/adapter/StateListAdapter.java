/*
 * Lists maps with name and state entries, showing the name as text and the state as one of two
 * icons. Each row's views are looked up once and kept in a StateListHolder that is stored as the
 * row's tag.
 */
package com.brimelia.route.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;
import java.util.HashMap;
import java.util.List;

public class StateListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<HashMap<String, String>> items;

	public StateListAdapter(Context context, List<HashMap<String, String>> items) {
		super();
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StateListHolder holder = null;
		// Recycled rows already carry their holder as a tag, so view lookups happen only for newly
		// inflated rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.state_list_layout, null);
			holder = new StateListHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.state_list_adapter_item_545);
			holder.stateView = (ImageView) convertView
					.findViewById(R.id.state_list_adapter_item_4fb);
			convertView.setTag(holder);
		} else {
			holder = (StateListHolder) convertView.getTag();
		}

		holder.nameView.setText(items.get(position).get("name"));
		// Each map needs a state entry, since equals is called on it. A value other than 0 or 1
		// leaves the icon as it was, which on a recycled row is the previous item's icon.
		if (items.get(position).get("state").equals("0")) {
			holder.stateView.setImageResource(R.drawable.hotel_list_adapter2_icon_img_2);
		} else if (items.get(position).get("state").equals("1")) {
			holder.stateView.setImageResource(R.drawable.state_view_img);
		}

		return convertView;
	}

}
