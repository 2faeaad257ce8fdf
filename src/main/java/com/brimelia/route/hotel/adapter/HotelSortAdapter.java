/*
 * Feeds a list view from a list of HotelListSortData, one TextView row per option. setItems swaps
 * the whole list and tells the view to redraw. The list is held by reference, so changes made to
 * it elsewhere show only after a notify. getView reuses rows through a holder kept in the view tag
 * and restyles each row on every bind.
 */
package com.brimelia.route.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.route.hotel.entity.newapi.HotelListSortData;

import java.util.List;

/**
 * Adapter for the sort option list; each row shows one option's name, coloured and iconed by
 * whether it is selected.
 */
public class HotelSortAdapter extends BaseAdapter {

    /**
     * May be null; getCount and getItem then treat it as no rows.
     */
    private List<HotelListSortData> items;

    private Context context;

    public HotelSortAdapter(Context context, List<HotelListSortData> items) {
        super();
        this.items = items;
        this.context = context;
    }

    public void setItems(List<HotelListSortData> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // With a non-null list, a position outside 0 to size-1 throws from List.get.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a different option once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HotelListHolder holder = null;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false lets the row use the parent's
            // layout params without being added twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_list2_layout, parent, false);
            // The holder keeps the name view, so later binds of a recycled row skip findViewById.
            holder = new HotelListHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.mDrawToggle);
            convertView.setTag(holder);
        } else {
            holder = (HotelListHolder) convertView.getTag();
        }
        // getItem returns null when items is null, but getCount is then 0, so no row position
        // reaches here.
        HotelListSortData hotelListSortData = (HotelListSortData) getItem(position);
        // Both branches set colour and icon, so a recycled row never keeps the previous row's
        // selected look.
        if (hotelListSortData.isSelected()) {
            // The colours are ARGB with full alpha; the selected style and the plain style differ
            // in both text colour and right-hand icon.
            holder.nameView.setTextColor(0xFF486CDC);
            // Only the right drawable slot is set; the zeros clear the left, top and bottom slots.
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.hotel_list_adapter2_icon_img, 0);
        } else {
            holder.nameView.setTextColor(0xFF41444E);
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.hotel_list_adapter2_icon_img_2, 0);
        }
        holder.nameView.setText(hotelListSortData.getName());
        return convertView;
    }

}
