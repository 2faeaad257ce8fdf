/*
 * Adapter for ChooseCityActivity's sectioned list. It turns a flat SortablePair list (key as
 * letter, label as id, code as name) into CityItem rows, adding a type 1 header before the first
 * city of each new letter. Headers use the group layout and are pinned. City rows use the item
 * layout and carry a check drawable when their id equals selectedId. Building the rows also pushes
 * the letters to ChooseCityActivity's static side bar, so the bar and the list change together.
 */
package com.brimelia.travel.preference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.brimelia.api.response.entry.SortablePair;
import co.brimelia.common.widget.PinnedSectionAdapter;

import com.brimelia.R;

import java.util.ArrayList;
import java.util.List;

public class CityIndexAdapter extends BaseAdapter implements PinnedSectionAdapter {

    private List<CityItem> cityItems; // 城市列表
    private List<SortablePair> cities;

    private LayoutInflater inflater;
    private String selectedId;

    public CityIndexAdapter(Context context, List<SortablePair> cities) {
        inflater = LayoutInflater.from(context);
        this.cities = cities;
        buildItems();
    }

    private void buildItems() {
        // sb collects each letter once, in first-seen order; it decides when a header is due and
        // becomes the side bar's letter list.
        StringBuilder sb = new StringBuilder();
        cityItems = new ArrayList<CityItem>();
        for (int i = 0; i < cities.size(); i++) {
            CityItem cityItem = new CityItem();
            cityItem.setLetter(cities.get(i).getKey());
            cityItem.setCityId(cities.get(i).getLabel());// 这里存ID
            cityItem.setCityName(cities.get(i).getCode());
            cityItem.setType(0);
            // Example: keys A, A, B give rows [A header, city, city, B header, city]. A key that
            // reappears after another key adds no new header, so cities should arrive grouped by
            // key.
            if (!sb.toString().contains(cities.get(i).getKey())) {
                sb.append(cities.get(i).getKey());
                CityItem letterItem = new CityItem();
                letterItem.setLetter(cities.get(i).getKey());
                letterItem.setCityId(cities.get(i).getLabel());// 这里存ID
                letterItem.setCityName(cities.get(i).getCode());
                letterItem.setType(1);
                cityItems.add(letterItem);
            }
            cityItems.add(cityItem);
        }
        // The side bar is reached through a static field of ChooseCityActivity, so it has to be
        // set before any adapter is built.
        ChooseCityActivity.sideBar.setLetter(sb);
    }

    public List<CityItem> getItems() {
        return cityItems;
    }

    public void setSelectedId(String id) {
        selectedId = id;
    }

    /**
     * City rows keep the input order, which ChooseCityItemClickListener relies on to map rows back
     * to displayedCities.
     */
    public void setCities(List<SortablePair> aCities) {
        this.cities = aCities;
        buildItems();
        notifyDataSetChanged();
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // Only letter header rows are pinned.
        if (cityItems.get(position).getType() == 1) {
            return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return cityItems.size();
    }

    @Override
    public Object getItem(int position) {
        return cityItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return cityItems.get(position).getType();
    }

    /**
     * The two types, 0 for cities and 1 for headers, match getItemViewType, so a recycled view
     * always comes from the matching layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityIndexViewHolder holder;
        if (convertView == null) {
            holder = new CityIndexViewHolder(this);
            if (cityItems.get(position).getType() == 1) {// 标题
                convertView = inflater.inflate(R.layout.layout_city_group, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.city_group_name);
            } else {
                convertView = inflater.inflate(R.layout.layout_city_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
            }
            convertView.setTag(holder);
        } else {
            holder = (CityIndexViewHolder) convertView.getTag();
        }

        if (cityItems.get(position).getType() == 1) {// 标题
            holder.nameView.setText(cityItems.get(position).getLetter());
        } else {
            holder.nameView.setText(cityItems.get(position).getCityName());
        }

        // Headers copy their first city's id, so the type check keeps the drawable off them; the
        // else branch clears a drawable left on a recycled view.
        if (cityItems.get(position).getCityId().equals(selectedId) && cityItems.get(position).getType() == 0) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.local_right, 0);
        } else {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        return convertView;
    }

}
