/*
 * Fills the header row of one hotel in the confirmation list from the hotel check task. setData
 * maps the group position to one query and shows the city, hotel names and check-in and check-out
 * dates from its parameters. It then picks one of three price displays from the query state:
 * failure or sold out, loading, or the total price of the selected room. The replace button gets
 * the other-plan listener and becomes visible only while the static checkOtherPlan flag is true.
 */
package com.brimelia.confim.hotel.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.user.util.DateFormatUtil;
import com.brimelia.verification.entity.HotelVerificationData;
import com.brimelia.verification.entity.RecommdRoom;
import com.brimelia.verification.entity.RouteHotelVerification;

import telvalix.task.multi.ticket.HotelCheckQuery;
import telvalix.task.multi.ticket.HotelCheckTask;

/**
 * 酒店 详细信息 Holdre
 */
public class Group_HotelInfoViewHolder {

	private TextView tv_hotel_name;

	private TextView tv_hotel_name_english;

	private TextView tv_checkin_date;

	private TextView tv_checkout_date;

	private TextView tv_price;

	private TextView tv_total_desc;

	private LinearLayout ll_price;

	private ProgressBar pb_priceload;

	private TextView tv_moneysign;

	private TextView tv_cityname;

	private Button btn_replace;

	// 是否提供路线 的标识位
	private static boolean checkOtherPlan = false;

	public Group_HotelInfoViewHolder(View convertView) {
		tv_cityname = (TextView) convertView.findViewById(R.id.tv_cityname);
		tv_hotel_name = (TextView) convertView
				.findViewById(R.id.tv_hotel_name);
		tv_hotel_name_english = (TextView) convertView
				.findViewById(R.id.tv_hotel_name_english);
		tv_checkin_date = (TextView) convertView
				.findViewById(R.id.tv_checkin_date);
		tv_checkout_date = (TextView) convertView
				.findViewById(R.id.tv_checkout_date);
		tv_price = (TextView) convertView.findViewById(R.id.tv_price);
		tv_total_desc = (TextView) convertView.findViewById(R.id.tv_total_desc);
		ll_price = (LinearLayout) convertView.findViewById(R.id.ll_price);
		pb_priceload = (ProgressBar) convertView
				.findViewById(R.id.pb_priceload);
		tv_moneysign = (TextView) convertView.findViewById(R.id.tv_moneysign);
		btn_replace = (Button) convertView.findViewById(R.id.btn_replace);
	}

	/**
	 * The groupPosition tag set on the price text and the replace button travels with the clicked
	 * view to the matching listener.
	 */
	public void setData(int groupPosition, HotelCheckTask multiTask,
			View.OnClickListener checkOtherPlanOnClickListener,
			View.OnClickListener refreshVerificationOnClickListener,
			Context context) {

		// Integer division maps four consecutive group positions to one query; for example,
		// positions 8 to 11 all read query 2.
		int position = groupPosition / 4;

		@SuppressWarnings("rawtypes")
		HotelCheckQuery multiTaskQuery = (HotelCheckQuery) multiTask
				.getQuerys().get(position);

		RouteHotelVerification hotelVerification = multiTaskQuery
				.getParam();

		HotelVerificationData hotelVerificationData = multiTaskQuery
				.getResult();

		String cityname = hotelVerification.getCity();

		String hotelname = hotelVerification.getName();

		String date = hotelVerification.getDate();

		// The date is split on a hyphen. Only when that gives at least two parts are the first two
		// formatted as check-in and check-out month-day text.
		String[] dates = date.split("-");

		tv_cityname.setText(cityname);
		tv_cityname.setTag(groupPosition);

		tv_hotel_name.setText(hotelname);

		tv_hotel_name_english.setText(hotelVerification.getLname());

		if (dates.length > 1) {
			tv_checkin_date.setText(DateFormatUtil.formatDate("M月d日",
					dates[0]));
			tv_checkout_date.setText(DateFormatUtil.formatDate("M月d日",
					dates[1]));
		}

		if (checkOtherPlan) {
			btn_replace.setTag(groupPosition);
			btn_replace.setOnClickListener(checkOtherPlanOnClickListener);
		}

		// States 0 and 2 with a check error show a failure display instead of a price; the
		// progress bar and the total description are hidden.
		if ((multiTaskQuery.getState() == 2 || multiTaskQuery.getState() == 0)
				&& multiTaskQuery.getParam() != null
				&& multiTaskQuery.isTicketCheckError()) {
			Drawable drawable;
			boolean isSellOut = multiTaskQuery.isSellOut();
			if (checkOtherPlan) {
				btn_replace.setVisibility(View.VISIBLE);
			} else {
				btn_replace.setVisibility(View.GONE);
			}

			ll_price.setVisibility(View.VISIBLE);

			pb_priceload.setVisibility(View.GONE);
			tv_total_desc.setVisibility(View.GONE);
			// When not sold out, the price text becomes a tappable refresh control with an icon
			// above it and groupPosition as its tag. Sold out shows plain text with no icon.
			if (!isSellOut) {
				drawable = context.getResources().getDrawable(
						R.drawable.btn_verification_refresh_selector);
				tv_price.setCompoundDrawablesWithIntrinsicBounds(null,
						drawable, null, null);
				tv_price.setTag(groupPosition);
				tv_price.setOnClickListener(refreshVerificationOnClickListener);
				tv_price.setText("验证失败");
				tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			} else {
				tv_price.setCompoundDrawablesWithIntrinsicBounds(null,
						null, null, null);
				tv_price.setText("售空");
				tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}

			tv_moneysign.setVisibility(View.GONE);
		} else if (multiTaskQuery.getState() == 1
				|| multiTaskQuery.getState() == 3) {
			// States 1 and 3 show only the progress bar. The price text loses its icon and click
			// handler, so a recycled row can't trigger a refresh.
			btn_replace.setVisibility(View.GONE);
			pb_priceload.setVisibility(View.VISIBLE);
			ll_price.setVisibility(View.GONE);
			tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
			tv_price.setOnClickListener(null);
			tv_moneysign.setVisibility(View.GONE);
		} else {
			// Any other state shows the price; the icon and click handler left from a failure row
			// are removed first.
			tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
			tv_price.setOnClickListener(null);
			if (checkOtherPlan) {
				btn_replace.setVisibility(View.VISIBLE);
			} else {
				btn_replace.setVisibility(View.GONE);
			}
			pb_priceload.setVisibility(View.GONE);
			ll_price.setVisibility(View.VISIBLE);
			tv_moneysign.setVisibility(View.VISIBLE);
			// With null data the price is cleared and the description is hidden.
			if (hotelVerificationData != null) {
				// The stored index picks the chosen room. For example, 2 rooms for 3 nights gives
				// the description "2间 3晚 含税总价" next to the total from getShowTotalPrice.
				int index = hotelVerificationData.getIndex();
				RecommdRoom recommdRoom = hotelVerificationData
						.getRecommd_roomList().get(index);
				// 间数
				int room_count = recommdRoom.getRoom_count();
				// 天数
				int days_count = recommdRoom.getDays_count();
				int showTotalPrice = recommdRoom.getShowTotalPrice(days_count,
						room_count);

				tv_price.setText(String.valueOf(showTotalPrice));

				tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				tv_total_desc.setVisibility(View.VISIBLE);
				tv_total_desc.setText(room_count + "间 " + days_count + "晚 "
						+ "含税总价");
			} else {
				tv_price.setText("");
				tv_total_desc.setVisibility(View.GONE);
			}

		}
	}
}
