/*
 * Binds hotel verification results to rows of a list, pairing each HotelVerificationData with the
 * LoaclHotelInfo at the same position. Each row shows one of three states: verification failed,
 * verification still loading, or the chosen recommended room with its prices. The row count comes
 * from the verification list, and every bind resets panel visibility because rows are recycled.
 * Tapping a loaded row's clause area opens the room detail screen only when its verification
 * status is "0".
 */
package com.brimelia.confim.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.confim.dialog.HotelSelectInfoActivity;
import com.brimelia.confim.util.ImageloadDisplayUtil;
import com.brimelia.user.util.DateFormatUtil;
import com.brimelia.verification.entity.HotelVerificationData;
import com.brimelia.verification.entity.LoaclHotelInfo;
import com.brimelia.verification.entity.RecommdRoom;

import java.text.SimpleDateFormat;
import java.util.List;

public class HotelConfimAdapter extends BaseAdapter {
	private Activity context;
	/**
	 * Sets the row count. loaclhotelInfolist is read at the same positions, so it must be at least
	 * as long.
	 */
	private List<HotelVerificationData> hotelverificationdatalist;
	private List<LoaclHotelInfo> loaclhotelInfolist;
	
	/**
	 * Position 0 reports its own view type and every other row shares the second one.
	 * getViewTypeCount must return 2 to match these two values.
	 */
	final int TYPE1 = 0;
	final int TYPE2 = 1;

	public HotelConfimAdapter(Activity context,
			List<HotelVerificationData> hotelverificationdatalist,
			List<LoaclHotelInfo> loaclhotelInfolist) {
		this.context = context;
		this.hotelverificationdatalist = hotelverificationdatalist;
		this.loaclhotelInfolist = loaclhotelInfolist;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE1 : TYPE2;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never called.
		return hotelverificationdatalist == null ? 0 : hotelverificationdatalist
				.size();
	}

	@Override
	public Object getItem(int position) {
		// A position past the end returns null instead of throwing.
		return position < hotelverificationdatalist.size()?hotelverificationdatalist.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView != null) {
			// A recycled row carries the ViewHolder stored in its tag, so findViewById runs only
			// when a row is first inflated.
			viewHolder = (ViewHolder) convertView.getTag();

		} else {
			convertView = View.inflate(context, R.layout.item_hotel_confim_room, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_checkin_date = (TextView) convertView.findViewById(R.id.tv_checkin_date);
			viewHolder.tv_checkout_date = (TextView) convertView.findViewById(R.id.tv_checkout_date);
			viewHolder.tv_cityname = (TextView) convertView.findViewById(R.id.tv_cityname);
			viewHolder.tv_hotel_name = (TextView) convertView.findViewById(R.id.tv_hotel_name);
			viewHolder.tv_source_price = (TextView) convertView.findViewById(R.id.tv_source_price);
			viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.tv_total_desc = (TextView) convertView.findViewById(R.id.tv_total_desc);
			viewHolder.tv_payment = (TextView) convertView.findViewById(R.id.tv_payment);
			viewHolder.tv_hotel_name_english = (TextView) convertView.findViewById(R.id.tv_hotel_name_english);
			viewHolder.tv_room = (TextView) convertView.findViewById(R.id.tv_room);
			viewHolder.iv_srouce = (ImageView) convertView.findViewById(R.id.iv_srouce);
			viewHolder.rl_roominfo = (RelativeLayout) convertView.findViewById(R.id.rl_roominfo);
			viewHolder.ll_price = (LinearLayout) convertView.findViewById(R.id.ll_price);
			viewHolder.ll_caluse = (LinearLayout) convertView.findViewById(R.id.ll_caluse);
			viewHolder.pb_priceload = (ProgressBar) convertView.findViewById(R.id.pb_priceload);
			viewHolder.tv_load = (TextView) convertView.findViewById(R.id.tv_load);
			viewHolder.pb_load = (ProgressBar) convertView.findViewById(R.id.pb_load);
			viewHolder.rl_loading = (RelativeLayout) convertView.findViewById(R.id.rl_loading);
			convertView.setTag(viewHolder);
		}
		HotelVerificationData hotelVerificationData = (HotelVerificationData) getItem(position);
		LoaclHotelInfo loaclHotelInfo = loaclhotelInfolist.get(position);

		String cityname = loaclHotelInfo.getLname();

		String hotelname = loaclHotelInfo.getName();
		// check-in and check-out dates joined by '-'
		String date = loaclHotelInfo.getDate();
		// The date text holds check-in and check-out parts. Part 0 is check-in and part 1 is
		// check-out, and each is later parsed as yyyyMMdd.
		String[] dates = date.split("-");
		viewHolder.tv_checkin_date.setText(dates[0]);
		viewHolder.tv_checkout_date.setText(dates[1]);
		viewHolder.tv_cityname.setText(cityname);
		viewHolder.tv_hotel_name.setText(hotelname);
		
		int index = hotelVerificationData.getIndex();
		// The raw yyyyMMdd texts set above are replaced by month-day text that DateFormatUtil
		// converts between these two patterns.
		SimpleDateFormat formartsource = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat formartto = new SimpleDateFormat("MM月dd号");
		String formatstartdate = DateFormatUtil.getMouthDate(dates[0], formartsource, formartto);
		String formatenddate = DateFormatUtil.getMouthDate(dates[1], formartsource, formartto);
		viewHolder.tv_checkin_date.setText(formatstartdate);
		viewHolder.tv_checkout_date.setText(formatenddate);
		
		// Status "1" means verification failed. Only the loading area shows, with its message,
		// while spinners, room info and the total text stay hidden. The method returns before any
		// room fields are bound.
		if ("1".equals(hotelVerificationData.getStatus())) {
			viewHolder.rl_loading.setVisibility(View.VISIBLE);
			viewHolder.ll_price.setVisibility(View.VISIBLE);

			viewHolder.pb_priceload.setVisibility(View.GONE);
			viewHolder.pb_load.setVisibility(View.GONE);
			viewHolder.tv_total_desc.setVisibility(View.GONE);
			viewHolder.rl_roominfo.setVisibility(View.GONE);
			viewHolder.tv_price.setText("酒店验证无效");
			viewHolder.tv_load.setText("酒店验证无效 请稍后在试");
			return convertView;
		}

		// With no recommended-room list yet, verification is still running. Both spinners and the
		// waiting message show while the price and room panels stay hidden.
		if (hotelVerificationData.getRecommd_roomList() == null) {
			viewHolder.pb_priceload.setVisibility(View.VISIBLE);
			viewHolder.ll_price.setVisibility(View.GONE);
			
			viewHolder.rl_roominfo.setVisibility(View.GONE);
			viewHolder.pb_load.setVisibility(View.VISIBLE);
			viewHolder.rl_loading.setVisibility(View.VISIBLE);
			viewHolder.tv_load.setText("小妙正在验票中 请稍后");
			return convertView;
		}

		// The two earlier branches change visibility, so a recycled row must have every panel
		// reset here before room data is shown.
		viewHolder.pb_priceload.setVisibility(View.GONE);
		viewHolder.ll_price.setVisibility(View.VISIBLE);
		viewHolder.rl_roominfo.setVisibility(View.VISIBLE);
		viewHolder.rl_loading.setVisibility(View.GONE);
		viewHolder.tv_total_desc.setVisibility(View.VISIBLE);
		
		// The item's index picks which recommended room is displayed. The click handler uses the
		// same index.
		RecommdRoom recommdRoom = hotelVerificationData.getRecommd_roomList().get(index);
		viewHolder.tv_hotel_name_english.setText(recommdRoom.getHotel_name_en());
		viewHolder.tv_room.setText(recommdRoom.getRoomtype());
		String source = recommdRoom.getSource();
		
		ImageloadDisplayUtil.DisplayImage(viewHolder.iv_srouce, ImageloadDisplayUtil.getImageloadURL(source));
		
		String payment = recommdRoom.getPayment();
		// A payment equal to the literal text "NULL" hides the payment label. Any other value is
		// shown.
		if("NULL".equals(payment)){
			viewHolder.tv_payment.setVisibility(View.GONE);
		}else{
			viewHolder.tv_payment.setVisibility(View.VISIBLE);
			viewHolder.tv_payment.setText(payment);
		}
		
		
		int price = recommdRoom.getPrice();
		viewHolder.tv_price.setText("¥"+price);
		int room_count = recommdRoom.getRoom_count();
		int days_count = recommdRoom.getDays_count();
		viewHolder.tv_total_desc.setText(room_count +"间 "
				 + days_count +"晚"+" 含税总价");
		// The per room-night price is the total price divided by rooms times nights, using integer
		// division. For example, a total of 1000 for 2 rooms and 3 nights gives 1000/6 = 166.
		viewHolder.tv_source_price.setText("¥"+(price/(room_count*days_count)+"/间夜"));
		// The room's city replaces the local city name set earlier in this method.
		viewHolder.tv_cityname.setText(recommdRoom.getCity());
		// The tag holds the position this view is now bound to, and the listener is replaced on
		// each bind. A recycled view therefore acts on its current row, not the one it first
		// showed.
		viewHolder.ll_caluse.setTag(position);
		viewHolder.ll_caluse.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int  position = (Integer) v.getTag();
				// The list is read at click time, so a status changed after binding is still
				// honoured.
				HotelVerificationData hotelVerificationData = hotelverificationdatalist.get(position);
				String status = hotelVerificationData.getStatus();
				// Only status "0" opens HotelSelectInfoActivity, passing the selected room and its
				// price as text. Any other status shows a toast instead.
				if("0".equals(status)){
					int index = hotelVerificationData.getIndex();
		            List<RecommdRoom> recommd_roomList = hotelVerificationData.getRecommd_roomList();
		            RecommdRoom recommdRoom = recommd_roomList.get(index);

		            int price = recommdRoom.getPrice();
		            HotelSelectInfoActivity.start(context, null, recommdRoom,String.valueOf(price),true);
				}else {
					UserApplication.getInstance().showToast(context, "验证失败，无法查看详情");
				}
				
			}
		});
		return convertView;

	}

	/**
	 * Caches the child views of one inflated row so that rebinding skips view lookups.
	 */
	private static class ViewHolder {
		TextView tv_checkin_date;
		TextView tv_checkout_date;
		TextView tv_cityname;
		TextView tv_hotel_name;

		TextView tv_source_price;
		TextView tv_price;
		TextView tv_total_desc;
		TextView tv_payment;
		TextView tv_hotel_name_english;
		TextView tv_room;
		ImageView iv_srouce;
		RelativeLayout rl_roominfo;
		LinearLayout ll_price;
		LinearLayout ll_caluse;
		ProgressBar pb_priceload;
		TextView tv_load;
		ProgressBar pb_load;
		RelativeLayout rl_loading;
	}
}
