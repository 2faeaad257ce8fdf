/*
 * List adapter for the room selection screen that inflates room rows and keeps the room list it
 * was built with. A new row gets a holder whose image and six text fields are looked up from the
 * row layout once; a recycled row's tag is cast back to a holder.
 */
package com.brimelia.route.hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.route.hotel.entity.newapi.HotelRoomListResult;

import java.util.List;

/**
 * 酒店详情-房间甄选-房间Adapter
 * 
 */
class HotelRoomListAdapter extends BaseAdapter{
	final HotelRoomListActivity activity;
	/**
	 * The raw List is stored as the typed room list, so its elements are expected to be
	 * RoomListInfo.
	 */
	public HotelRoomListAdapter(HotelRoomListActivity a,List roomList){
		activity=a;
		this.roomList = roomList ;
	}
	private List<HotelRoomListResult.RoomListInfo> roomList ;
	/**
	 * Returns the same list object given to the constructor.
	 */
	public List<HotelRoomListResult.RoomListInfo> getRoomList(){
		return roomList;
	}
	
    @Override
    public int getCount() {
        return 0 ;
    }

    @Override
    public Object getItem(int position) {
        return null ;
    }

    @Override
    public long getItemId(int position) {
        return 0 ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered; the parent supplies layout params, but
        // false keeps the row unattached.
        if (convertView==null) {
        	HotelRoomListViewHolder mViewHolder=new HotelRoomListViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.hotel_list_room_item, parent, false);
            mViewHolder.imageView = (ImageView) convertView.findViewById(R.id.room_pic) ;
            mViewHolder.text1 = (TextView) convertView.findViewById(R.id.room_name) ;
            mViewHolder.text2 = (TextView) convertView.findViewById(R.id.room_price) ;
            mViewHolder.text3 = (TextView) convertView.findViewById(R.id.room_type) ;
            mViewHolder.text4 = (TextView) convertView.findViewById(R.id.room_floor) ;
            mViewHolder.text5 = (TextView) convertView.findViewById(R.id.room_breakfast) ;
            mViewHolder.text6 = (TextView) convertView.findViewById(R.id.room_net) ;
        } else {
        	HotelRoomListViewHolder mViewHolder=(HotelRoomListViewHolder) convertView.getTag();
        }
        return convertView;
    }

    


    

}
