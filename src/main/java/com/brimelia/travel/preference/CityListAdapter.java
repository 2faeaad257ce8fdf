/*
 * Feeds a list of city maps to a list view, one row per map, and shows each map's "cityname" value
 * as the row label. Each row also shows or hides a marker icon from the map's "state" value. Rows
 * are recycled: a CityListHolder stored as the view tag keeps the label and icon, so findViewById
 * runs only when a new row is inflated.
 */
package com.brimelia.travel.preference;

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

public class CityListAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private Context context;
	private List<HashMap<String, String>> cities;

	public CityListAdapter(Context context, 
			List<HashMap<String, String>> cities){
		this.context = context;
		this.cities = cities;
		inflater = LayoutInflater.from(context);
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
		// The position doubles as the id, so an id stays tied to a city only while the list order
		// does not change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityListHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_city_list, null);
			holder = new CityListHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.tv_depd);
			holder.icon = (ImageView) convertView.findViewById(R.id.state_list_adapter_item_4fb);
			convertView.setTag(holder); 
		} else {
			// A recycled row always carries the holder set when it was inflated, so the cast
			// cannot meet another tag type.
			holder = (CityListHolder) convertView.getTag();
		}
		holder.label.setText(cities.get(position).get("cityname"));

		// A "state" of "0" hides the icon but keeps its space (INVISIBLE), and any other value
		// shows it; each map needs a "state" entry, since equals is called on the value.
		if(cities.get(position).get("state").equals("0")){
			holder.icon.setVisibility(View.INVISIBLE);
		}else{
			holder.icon.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

}
