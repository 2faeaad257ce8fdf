/*
 * Feeds a list view with city rows, each showing a name and an icon that reflects whether the city
 * is in the selected list. Both lists are kept as the references passed in, so callers change them
 * in place and then call notifyDataSetChanged to redraw.
 */
package com.brimelia.city.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.travel.entity.Dest;

import java.util.List;

public class DestListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Dest> cities;
	private List<Dest> selectedDests;

	public DestListAdapter(Context context, 
			List<Dest> cities, List<Dest> selectedDests) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
		this.selectedDests = selectedDests;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DestListViewHolder holder = null;
		// Rows are recycled: a new view is inflated and its children looked up once, then the
		// holder is cached in the view's tag so reuse skips findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_destination, null);
			holder = new DestListViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.txtName);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (DestListViewHolder) convertView.getTag();
		}

		holder.nameView.setText(cities.get(position).getName());
		// 如果城市不在选择中
		if (!selectedDests.contains(cities.get(position))) {
			// Membership goes through contains and so through Dest's equals; a city absent from
			// the selection gets the add icon, otherwise the check icon.
			holder.iconView.setImageResource(R.drawable.dest_btn_add_normal);
		} else {
			holder.iconView.setImageResource(R.drawable.dest_btn_check);
		}

		return convertView;
	}

}
