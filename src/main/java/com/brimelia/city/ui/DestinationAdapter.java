/*
 * Supplies destination rows whose icon has three states: already selected, the current city, or
 * addable. The current city starts as the one passed to the constructor and is replaced through
 * setCurrentDest, after which the owner must call notifyDataSetChanged for the rows to redraw.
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

public class DestinationAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Dest> cities;
	private List<Dest> selectedDests;
	/**
	 * May be null, in which case rows show only the selected or addable state.
	 */
	private Dest currentDest;
	
	public DestinationAdapter(Context context,
			List<Dest> cities, List<Dest> selectedDests, Dest startFrom) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
		this.selectedDests = selectedDests;
		this.currentDest = startFrom;
	}
	
	public void setCurrentDest(Dest currentDest) {
		this.currentDest = currentDest;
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
		DestViewHolder holder = null;
		if (convertView == null) {
			// Inflating against the parent with attachToRoot false applies the row's layout
			// parameters while leaving attachment to the list view.
			convertView = inflater.inflate(R.layout.list_item_destination, parent, false);
			holder = new DestViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.txtName);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (DestViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(cities.get(position).getName());
		// With no current city only two states exist: a city in the selection shows the check, any
		// other shows add.
		if (currentDest == null) {
			if (!selectedDests.contains(cities.get(position))) {
				holder.iconView.setImageResource(R.drawable.dest_btn_add_normal);
			} else if (selectedDests.contains(cities.get(position))) {
				holder.iconView.setImageResource(R.drawable.dest_btn_check_normal);
			}
		} else {
			// With a current city, selected rows win over the current one. Other rows show add.
			if (selectedDests.contains(cities.get(position))) {
				holder.iconView.setImageResource(R.drawable.dest_btn_check_normal);
			} else if (cities.get(position).equals(currentDest)) {
				holder.iconView.setImageResource(R.drawable.dest_btn_checksmall_normal);
			} else {
				holder.iconView.setImageResource(R.drawable.dest_btn_add_normal);
			}
		}
		
		return convertView;
	}

}
