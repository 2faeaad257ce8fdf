/*
 * Lists a hotel's facility codes as Chinese labels, one single-TextView row per string in the
 * services list, with rows recycled through a ViewHolder. getView maps ten fixed codes, such as
 * wifi, parking, breakfast and swimming_pool, to fixed labels.
 */
package com.brimelia.route.hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimelia.R;

import java.util.List;

public class HotelFacilitieAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<String> services;

    /**
     * The list is kept as given, so changes made to it later show after notifyDataSetChanged.
     */
    public HotelFacilitieAdapter(Context context, List<String> services) {
        inflater = LayoutInflater.from(context);
        this.services = services;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_brimelia_master_speak, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An unknown code matches no branch and sets no text. A new row then keeps the layout's
        // default text, and a recycled row keeps the label of the item it showed before.
        String service = services.get(position);
        if ("wifi".equals(service)) {
            holder.name.setText("WIFI网络");
        } else if ("parking".equals(service)) {
            holder.name.setText("停车场");
        } else if ("breakfast".equals(service)) {
            holder.name.setText("早餐");
        } else if ("television".equals(service)) {
            holder.name.setText("电视");
        } else if ("24_hour_front_desk".equals(service)) {
            holder.name.setText("24小时前台服务");
        } else if ("hair_drier".equals(service)) {
            holder.name.setText("吹风机");
        } else if ("airport_shuttle".equals(service)) {
            holder.name.setText("接机服务");
        } else if ("air_conditioning".equals(service)) {
            holder.name.setText("空调");
        } else if ("swimming_pool".equals(service)) {
            holder.name.setText("游泳池");
        } else if ("luggage_storage".equals(service)) {
            holder.name.setText("行李寄存");
        }

        return convertView;
    }

    private class ViewHolder {
        TextView name;
    }
}
