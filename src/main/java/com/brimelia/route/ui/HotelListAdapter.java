/*
 * Shows a list of hotels held as string maps, reading the name from "hotel", the selection flag
 * from "chose" and the label kind from "state". Rows reuse a HotelListViewHolder stored as the
 * row's tag, so each view is looked up only once per inflated row. A selected row shows the check
 * icon and a label: need_string when state is "1" and priority_string otherwise. An unselected row
 * hides both.
 */
package com.brimelia.route.ui;

import com.brimelia.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class HotelListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<HashMap<String, String>> items;

    public HotelListAdapter(Context cont, List<HashMap<String, String>> hotels) {
        this.context = cont;
        this.items = hotels;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        HotelListViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hotel_list_layout, null);
            holder = new HotelListViewHolder(this);

            holder.checkIcon = (ImageView) convertView.findViewById(R.id.checkIcon);
            holder.hotelNameView = (TextView) convertView.findViewById(R.id.aieportBlock);
            holder.stateView = (TextView) convertView.findViewById(R.id.hotelState);

            convertView.setTag(holder);
        } else {
            holder = (HotelListViewHolder) convertView.getTag();
        }
        holder.hotelNameView.setText(items.get(position).get("hotel"));
        // Each map needs a "chose" value, and also a "state" value whenever chose is "1", because
        // equals is called on them directly and a missing key throws NullPointerException.
        if (items.get(position).get("chose").equals("1")) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.stateView.setVisibility(View.VISIBLE);
            if (items.get(position).get("state").equals("1")) {
                holder.stateView.setText(R.string.need_string);
            } else {
                holder.stateView.setText(R.string.priority_string);
            }
        } else {
            // Both are reset to hidden because a recycled row may still show them from an earlier
            // selected hotel. INVISIBLE keeps their space, so every row keeps the same layout.
            holder.checkIcon.setVisibility(View.INVISIBLE);
            holder.stateView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
