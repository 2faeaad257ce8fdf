/*
 * Supplies the option rows for whichever filter category is chosen. Most categories show a list of
 * tags, while categories 1, 2 and 4 show a range bar built from their first option. setFilterData
 * swaps in the category's option list and index, and that index alone decides the row type. A
 * range bar writes its bounds back into the first option through FilterRangeListener, which then
 * redraws the paired TrafficFilterAdapter so that adapter can mark the category as changed. Tag
 * styling reads filterData.getSelectIndex(), which is kept apart from selectedIndex.
 */
package com.brimelia.route.traffic.ui.newapi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.route.traffic.entity.newapi.ShowFilterData;
import com.brimelia.route.traffic.entity.newapi.TrafficFilterData.ListData;
import com.brimelia.widget.RangeSeekBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RangeFilterAdapter extends BaseAdapter
{
    private Context context;
    private List<ListData> items;
    private int selectedIndex;
    /**
     * Maps a row position, written as a string from "1" to "15", to the left icon of a tag row
     * when the data's own selected category is 5. Position 0 has no entry and gets no icon.
     */
    public Map<String, Integer> iconResIds = new HashMap<>();
    private ShowFilterData filterData;
    /**
     * Package-private so FilterRangeListener can redraw the category list after a range bar moves.
     */
    TrafficFilterAdapter filterAdapter;

    /**
     * Takes its first options from getSelectTrafficFilterData(). A null data or a null selection
     * leaves items null, so getCount() is 0 and no row is built. selectedIndex starts at 0, so
     * every row is a tag row until setFilterData changes it.
     */
    public RangeFilterAdapter(Context context, ShowFilterData data, TrafficFilterAdapter filterAdapter)
    {
        if (data != null)
        {
            if (data.getSelectTrafficFilterData() != null)
                items = data.getSelectTrafficFilterData().getData();
        }
        this.filterAdapter = filterAdapter;
        filterData = data;
        this.context = context;
        initIconMap();
    }

    private void initIconMap()
    {
        iconResIds.put("1", R.drawable.by_plane);
        iconResIds.put("2", R.drawable.by_train);
        iconResIds.put("3", R.drawable.trans_airplane);
        iconResIds.put("4", R.drawable.trans_car);
        iconResIds.put("5", R.drawable.trans_taxi);
        iconResIds.put("6", R.drawable.trans_subway);
        iconResIds.put("7", R.drawable.trans_tram);
        iconResIds.put("8", R.drawable.trans_waling);
        iconResIds.put("9", R.drawable.trans_train);
        iconResIds.put("10", R.drawable.trans_bus);
        iconResIds.put("11", R.drawable.trans_trafic);
        iconResIds.put("12", R.drawable.trans_car2);
        iconResIds.put("13", R.drawable.trans_airport);
        iconResIds.put("14", R.drawable.trans_cruise);
        iconResIds.put("15", R.drawable.trans_car3);

    }

    /**
     * Unlike the constructor, this takes the option list from getTrafficFilterDatas() at
     * selectedIndex, and data must not be null. Example: selectedIndex 4 loads the fifth category
     * and turns its rows into range bars.
     */
    public void setFilterData(ShowFilterData data, int selectedIndex)
    {
        filterData = data;
        this.selectedIndex = selectedIndex;
        items = data.getTrafficFilterDatas().get(selectedIndex).getData();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The type depends only on the category, never on position, so all rows of one category
        // share a type. The non-short-circuit | gives the same result as || here.
        if (4 == selectedIndex | 1 == selectedIndex | 2 == selectedIndex)
        {
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        RangeViewHolder holder = null;
        View view = null;
        int resId = getItemViewType(position);
        // Only type 0 uses a holder and recycles convertView. A type 1 row leaves holder null and
        // is rebuilt further down.
        if (convertView == null)
        {
            switch (resId)
            {
                case 0:
                    holder = new RangeViewHolder(this);
                    convertView = View.inflate(context, R.layout.trafficbook_filter_item2, null);
                    holder.nameView = (TextView) convertView.findViewById(R.id.tag_txt);
                    convertView.setTag(holder);
                    break;


            }

        } else
        {
            switch (resId)
            {
                case 0:
                    holder = (RangeViewHolder) convertView.getTag();
                    break;

            }
        }
        view = convertView;

        switch (resId)
        {
            case 0:
                ListData list = items.get(position);
                boolean isSelected = list.isSelected();
                String name = list.getName();
                if (isSelected)
                {
                    holder.nameView.setTextColor(0xff486cdc);
                    // In category 5 a tag also gets a left icon from iconResIds, keyed by its
                    // position. Row 0 gets only the right-hand marker.
                    if (filterData.getSelectIndex() == 5)
                    {
                        //交通方式
                        if (position > 0)
                        {
                            int iconResId = iconResIds.get(String.valueOf(position));
                            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, R.drawable.ticket_group_select, 0);
                        } else
                        {
                            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ticket_group_select, 0);
                        }

                    } else
                    {
                        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_traffic_booking_filter, 0);
                    }
                    // Runs after the branch above, so for categories 6 and 7 it replaces the
                    // bg_traffic_booking_filter drawable set there with ticket_group_select.
                    if (filterData.getSelectIndex() == 6 || filterData.getSelectIndex() == 7)
                    {
                        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ticket_group_select, 0);
                    }
                } else
                {
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.all_white));
                    if (filterData.getSelectIndex() == 5)
                    {
                        if (position > 0)
                        {
                            int iconResId = iconResIds.get(String.valueOf(position));
                            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, R.drawable.ticket_group_unselect, 0);
                        } else
                        {
                            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ticket_group_unselect, 0);
                        }

                    } else
                    {
                        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ticket_group_unselect, 0);
                    }
                    // Sets the same drawables as the else branch above, since categories 6 and 7
                    // never enter the category 5 branch.
                    if (filterData.getSelectIndex() == 6 || filterData.getSelectIndex() == 7)
                    {
                        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ticket_group_unselect, 0);
                    }
                }
                holder.nameView.setText(name);
                break;
            case 1:
                // A fresh layout and RangeSeekBar are built on every call. Each type 1 row binds
                // items.get(0), whatever its position.
                view = View.inflate(context, R.layout.trafficbook_filter_item3, null);
                RangeSeekBar<Integer> seekBar = new RangeSeekBar<>(context);
                ((LinearLayout) view).addView(seekBar);
                TextView nameView = (TextView) view.findViewById(R.id.tag_title);
                nameView.setText(items.get(0).getName());
                nameView.setVisibility(View.GONE);
                FilterRangeListener rangeListener = new FilterRangeListener(this, items.get(0));
                int minRange = items.get(0).getMinRange();
                int maxRange = items.get(0).getMaxRange();
                seekBar.setRangeValues(minRange, maxRange);
                // Categories 1 and 2 label values as clock hours (7 becomes "7:00") and category 4
                // labels them as hours (7 becomes "7h"). No other index reaches this code.
                if (selectedIndex == 1 || selectedIndex == 2)
                {
                    seekBar.setValueDisplayer(new HourValueFormatter(this));
                } else if (selectedIndex == 4)
                {
                    seekBar.setValueDisplayer(new HoursValueFormatter(this));
                }
                seekBar.setSelectedMinValue(items.get(0).getMinSelectVelue());
                seekBar.setSelectedMaxValue(items.get(0).getMaxSelectVelue());
                // The listener writes new bounds into items.get(0), the same object the initial
                // values were read from, so a rebuilt bar shows the last chosen range.
                seekBar.setOnRangeSeekBarChangeListener(rangeListener);
                break;
        }

        return view;
    }


}
