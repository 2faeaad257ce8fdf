/*
 * Shows a hotel's rooms as single-choice rows, each with a name, maximum occupants, nightly price
 * and a checkbox that mirrors HotelRoom.getChecked. Tapping a row's layout clears the checked flag
 * on every room, sets it on the tapped one, stores the index in the activity's currentRoom field
 * and redraws the list, so only one room is checked after a tap. getRooms returns the same list
 * object the rows are bound to.
 */
package com.brimelia.route.hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.route.hotel.entity.HotelRoom;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HotelDetailRoomAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<HotelRoom> hotelRooms;
    HotelDetailActivity context;

    /**
     * Replaces the rooms without calling notifyDataSetChanged; the caller must redraw.
     */
    public void setData(ArrayList<HotelRoom> hotelrooms) {
        this.hotelRooms = hotelrooms;
    }

    public HotelDetailRoomAdapter(HotelDetailActivity context, ArrayList<HotelRoom> hotelRooms) {
        this.hotelRooms = hotelRooms;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return hotelRooms.size();
    }

    public ArrayList<HotelRoom> getRooms() {
        return hotelRooms;
    }

    @Override
    public Object getItem(int position) {
        return hotelRooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hotel_detail_info, null);
            holder = new ViewHolder();
            holder.roomName = (TextView) convertView.findViewById(R.id.hotel_room_name);
            holder.hotelLayout = (LinearLayout) convertView.findViewById(R.id.hotel_layout);
            holder.roomMax = (TextView) convertView.findViewById(R.id.hotel_room_max);
            holder.roomPrice = (TextView) convertView.findViewById(R.id.hotel_room_price);
            holder.roomSelect = (CheckBox) convertView.findViewById(R.id.hotel_room_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HotelRoom hotelRoom = hotelRooms.get(position);
        holder.roomName.setText(hotelRoom.getName());
        // For example, a maxci of 2 shows "至多2人" and a price of 300 shows "￥300元/晚".
        holder.roomMax.setText("至多" + hotelRoom.getMaxci() + "人");
        holder.roomPrice.setText("￥" + hotelRoom.getPrice() + "元/晚");
        // The checkbox is set both ways because recycled rows carry the previous row's state. An
        // analytics event is sent every time a checked room's row is bound.
        if (hotelRoom.getChecked()) {
            MobclickAgent.onEvent(context, "tra_detail_hotel_room_change");
            holder.roomSelect.setChecked(true);
        } else {

            holder.roomSelect.setChecked(false);
        }

        // A new listener is attached on each bind so that it captures this row's position; the tap
        // is taken on the row layout, not on the checkbox.
        holder.hotelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                for (int i = 0; i < hotelRooms.size(); i++) {
                    hotelRooms.get(i).setChecked(false);
                }
                hotelRooms.get(position).setChecked(true);
                context.currentRoom = position;
                // Redrawing rebinds all visible rows, which clears the previously checked box.
                HotelDetailRoomAdapter.this.notifyDataSetChanged();
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView roomName;
        LinearLayout hotelLayout;
        TextView roomMax;
        TextView roomPrice;
        CheckBox roomSelect;
    }
}
