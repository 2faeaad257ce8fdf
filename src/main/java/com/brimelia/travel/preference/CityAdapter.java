/*
 * List adapter with one row per SortablePair, showing its code as the city name and using its
 * label as the city id. setSelectedId stores the id to mark, and each getView compares the row's
 * label with it to pick the check icon and highlight color or the plain look. Rows already on
 * screen change only after notifyDataSetChanged, as ChinaCityItemClickListener calls it.
 */
package com.brimelia.travel.preference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.api.response.entry.SortablePair;

import com.brimelia.R;

import java.util.List;

public class CityAdapter extends BaseAdapter {

    private Context context;
    private List<SortablePair> cities; // 城市列表

    private String selectedId;

    private LayoutInflater inflater;

    public CityAdapter(Context context, List<SortablePair> cities) {
        this.context = context;
        this.cities = cities;
        inflater = LayoutInflater.from(context);
    }

    public SortablePair getCity(int position) {
        return cities.get(position);
    }

    public void setSelectedId(String id) {
        selectedId = id;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;

        // A new view is inflated and its holder stored as the tag only when convertView is null; a
        // recycled view reuses the holder it already carries.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_city_item2, null);
            holder = new CityViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_city_item);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_city_check);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        // Both branches set the icon and the color, so a recycled row never keeps the previous
        // row's selection look; a null selectedId marks no row.
        if (cities.get(position).getLabel().equals(selectedId)) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(0xff486cdc);
        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
            holder.nameView.setTextColor(0xff586d7f);
        }

        holder.nameView.setText(getCity(position).getCode());
        return convertView;
    }

}
