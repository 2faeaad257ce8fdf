/*
 * List adapter with one row per SortablePair, using its code as the visible name and its label as
 * the id compared against selectedId. The matching row shows the check icon and the highlight text
 * color. Every other row hides the icon with INVISIBLE, which keeps its space, and uses the plain
 * color. After setSelectedId, rows already on screen change only after notifyDataSetChanged.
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

public class CitySelectAdapter extends BaseAdapter {

    private Context context;
    private List<SortablePair> cities;
    private String selectedId;
    private LayoutInflater inflater;

    public CitySelectAdapter(Context context, List<SortablePair> cities) {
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
        ForeignCityHolder holder;
        // The holder is created and tagged only on a fresh inflate. Text and selection state are
        // rewritten on every call, so a recycled row shows nothing left over from its previous
        // position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_city_item2, null);
            holder = new ForeignCityHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.tv_city_item);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_city_check);
            convertView.setTag(holder);
        } else {
            holder = (ForeignCityHolder) convertView.getTag();
        }
        holder.label.setText(getCity(position).getCode());
        if (cities.get(position).getLabel().equals(selectedId)) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.label.setTextColor(0xff486cdc);
        } else {
            holder.icon.setVisibility(View.INVISIBLE);
            holder.label.setTextColor(0xff586d7f);
        }
        return convertView;
    }

}
