/*
 * Shows a list of facility keys as rows, labelling known keys with fixed Chinese names. A
 * FacilityViewHolder kept in each row's tag caches the label view, so recycled rows skip the view
 * lookup.
 */
package com.brimelia.route.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimelia.R;

import java.util.List;

public class FacilityAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The adapter keeps the caller's list reference, so later changes to that list appear after
     * the next refresh.
     */
    private List<String> facilities;

    public FacilityAdapter(Context context, List<String> facilities) {
        inflater = LayoutInflater.from(context);
        this.facilities = facilities;
    }

    @Override
    public int getCount() {
        return facilities.size();
    }

    @Override
    public Object getItem(int position) {
        return facilities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids hold only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FacilityViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated without a parent, so the inflater does not apply layout params
            // from the item's root.
            convertView = inflater.inflate(R.layout.item_hotel_facility, null);
            viewHolder = new FacilityViewHolder(this);
            viewHolder.label = (TextView) convertView.findViewById(R.id.txt_facility_label);
            // The holder stored in the tag lets the else-branch reuse the cached label on recycled
            // rows.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FacilityViewHolder) convertView.getTag();
        }

        String facility = facilities.get(position);
        // Keys are compared exactly, and only the ten listed here set text. For example, "wifi"
        // sets the WIFI label.
        if ("wifi".equals(facility)) {
            viewHolder.label.setText("WIFI网络");
        } else if ("parking".equals(facility)) {
            viewHolder.label.setText("停车场");
        } else if ("breakfast".equals(facility)) {
            viewHolder.label.setText("早餐");
        } else if ("television".equals(facility)) {
            viewHolder.label.setText("电视");
        } else if ("24_hour_front_desk".equals(facility)) {
            viewHolder.label.setText("24小时前台服务");
        } else if ("hair_drier".equals(facility)) {
            viewHolder.label.setText("吹风机");
        } else if ("airport_shuttle".equals(facility)) {
            viewHolder.label.setText("接机服务");
        } else if ("air_conditioning".equals(facility)) {
            viewHolder.label.setText("空调");
        } else if ("swimming_pool".equals(facility)) {
            viewHolder.label.setText("游泳池");
        } else if ("luggage_storage".equals(facility)) {
            viewHolder.label.setText("行李寄存");
        }

        return convertView;
    }


}
