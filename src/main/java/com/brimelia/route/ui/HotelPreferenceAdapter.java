/*
 * Shows hotel options from string maps, marking the chosen ones with an image and a state label.
 * Each row reads "hotel" for the name, "chose" for whether it is picked, and, for picked rows,
 * "state" to choose between two label strings.
 */
package com.brimelia.route.ui;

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

public class HotelPreferenceAdapter extends BaseAdapter {

	private List<HashMap<String, String>> data;
	private LayoutInflater inflater;
	private Context context;

	public HotelPreferenceAdapter(Context context, List<HashMap<String, String>> data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Throws if data is null, so the list must be set before the adapter is attached.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_choose_hotel, null);
			holder = new ViewHolder();
			holder.choseImage = (ImageView) convertView.findViewById(R.id.iamge_press);
			holder.hotelTv = (TextView) convertView.findViewById(R.id.tv_hotel_pinpai);
			holder.stateTv = (TextView) convertView.findViewById(R.id.tv_hotel_chose_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.hotelTv.setText(data.get(position).get("hotel"));
		// Only "1" in "chose" counts as picked; every map needs "chose", and picked ones need
		// "state", since equals is called on them.
		if (data.get(position).get("chose").equals("1")) {
			holder.choseImage.setVisibility(View.VISIBLE);
			holder.stateTv.setVisibility(View.VISIBLE);
			// A "state" of "1" shows need_string; any other value shows priority_string.
			if (data.get(position).get("state").equals("1")) {
				holder.stateTv.setText(R.string.need_string);
			} else {
				holder.stateTv.setText(R.string.priority_string);
			}
		} else {
			// INVISIBLE rather than GONE keeps the row's layout the same size whether picked or
			// not.
			holder.choseImage.setVisibility(View.INVISIBLE);
			holder.stateTv.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView hotelTv;
		TextView stateTv;
		ImageView choseImage;
	}
}
