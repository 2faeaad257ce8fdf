/*
 * Lists the items of the selected filter category, each with a selected or unselected icon and
 * color taken from its select flag. updateData swaps in new filter data, writes the chosen
 * category index onto it, and refreshes. Counts and rows are read from that category's data list.
 */
package com.brimelia.route.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.route.hotel.entity.newapi.HotelFilterShowData;
import com.brimelia.route.hotel.entity.newapi.ListData;

public class OptionAdapter extends BaseAdapter {
    private Context context;
    private HotelFilterShowData filterData;

    public OptionAdapter(Context context, HotelFilterShowData filterData) {
        this.context = context;
        this.filterData = filterData;
    }

    /**
     * The index is stored on the filter data object itself, so other holders of the same object
     * see it too.
     */
    public void updateData(HotelFilterShowData filterData, int selectIndex) {
        this.filterData = filterData;
        if (filterData != null) {
            filterData.setSelectIndex(selectIndex);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reads the selected category's item list on every call; null filter data gives an empty
        // list.
        return filterData == null ? 0 : filterData.getSelectHotelFilterData().getData().size();
    }

    @Override
    public Object getItem(int position) {
        return filterData == null ? null : filterData.getSelectHotelFilterData().getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel_options_title, parent, false);
            viewHolder = new OptionViewHolder(this);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.txt_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OptionViewHolder) convertView.getTag();
        }
        ListData data = (ListData) getItem(position);
        boolean selected = data.isSelect();
        viewHolder.titleText.setText(data.getName());
        // Starts with the selected icon and switches only when the item is unselected.
        int icon = R.drawable.hotel_options_selected_icon;
        if (!selected) {
            icon = R.drawable.hotel_options_unselected_icon;
        }
        viewHolder.titleText.setTextColor(selected ? 0xff486CDC : 0xff41444E);
        // Color and icon are set on every bind, so a recycled row never keeps the previous item's
        // state.
        viewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        return convertView;
    }

}
