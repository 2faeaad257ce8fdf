/*
 * Feeds a ListView whose first row is a header describing one chosen room and whose later rows
 * list every RecommdRoom in roomList, one per row. Row 0 uses the item_hotelsource_info layout and
 * each later row uses item_hotelsource. getView inflates the layout for the row's type, caches the
 * found views in a holder through setTag, then binds the data. The header reads the room at mindex
 * together with the date range from loaclhotelInfo, while row n binds roomList.get(n - 1) and
 * marks itself selected when n - 1 equals mindex. IVOnClickListener expands and collapses the
 * header's policy text by swapping its two arrow icons and changing the text's line limit.
 */
package com.brimelia.confim.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.confim.util.ImageloadDisplayUtil;
import com.brimelia.user.util.DateFormatUtil;
import com.brimelia.verification.entity.LoaclHotelInfo;
import com.brimelia.verification.entity.RecommdRoom;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HotelSourceAdapter extends BaseAdapter {

    private static final int VIDEO_CONTENT_DESC_MAX_LINE = 1;
    private static final int SHOW_CONTENT_NONE_STATE = 0;
    private static final int SHRINK_UP_STATE = 1;
    private static final int SPREAD_STATE = 2;
    private static int mState = SHRINK_UP_STATE;
    private Context context;
    private List<RecommdRoom> roomList;
    /**
     * Index into roomList of the selected room. It picks both the room shown in the header and the
     * row that shows tv_selected, so it must stay below roomList.size().
     */
    private int mindex;
    /**
     * Supplies the stay's date range shown in the header.
     */
    private LoaclHotelInfo loaclhotelInfo;

    public HotelSourceAdapter(Context context, List<RecommdRoom> roomList, LoaclHotelInfo loaclhotelInfo, int mindex) {
        super();
        this.context = context;
        this.roomList = roomList;
        this.loaclhotelInfo = loaclhotelInfo;
        this.mindex = mindex;
    }

    /**
     * Changes the selection without redrawing anything; rows reflect it the next time getView
     * binds them, such as after notifyDataSetChanged.
     */
    public void setMindex(int mindex) {
        this.mindex = mindex;
    }

    /**
     * TYPE1 is the header at position 0 and TYPE2 is every room row. Both must stay within
     * 0..getViewTypeCount()-1 so ListView can recycle rows by type.
     */
    final   int TYPE1 = 0;
    final   int TYPE2 = 1;

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? TYPE1 : TYPE2;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // One header row plus one row per room, e.g. 3 rooms give 4 rows. A null list gives 0
        // rows, so no header is shown either.
        return roomList == null ? 0 : roomList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the header and has no item. Position p maps to roomList.get(p - 1), e.g.
        // position 1 returns the first room.
        return (position == 0 || position > roomList.size()) ? null : roomList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotelsourceHolder hotelsourceholder = null;
        HotelsourceInfoHolder hotelsourceInfoHolder = null;
        int type = getItemViewType(position);
        // Views are inflated and looked up only for a fresh row. ListView hands back a convertView
        // only among rows of the same type, so the tag cast in the else branch matches the holder
        // kind.
        if (convertView == null) {
            switch (type) {//根据每条item类型获取不同的view
                case TYPE1:
                    convertView = View.inflate(context, R.layout.item_hotelsource_info, null);
                    hotelsourceInfoHolder = new HotelsourceInfoHolder();
                    hotelsourceInfoHolder.tv_hotel_name = (TextView) convertView.findViewById(R.id.tv_hotel_name);
                    hotelsourceInfoHolder.tv_hotel_name_english = (TextView) convertView.findViewById(R.id.tv_hotel_name_english);
                    hotelsourceInfoHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                    hotelsourceInfoHolder.tv_total_desc = (TextView) convertView.findViewById(R.id.tv_total_desc);
                    hotelsourceInfoHolder.tv_checkin_date = (TextView) convertView.findViewById(R.id.tv_checkin_date);
                    hotelsourceInfoHolder.tv_checkout_date = (TextView) convertView.findViewById(R.id.tv_checkout_date);
                    hotelsourceInfoHolder.tv_policy_text = (TextView) convertView.findViewById(R.id.tv_policy_text);
                    hotelsourceInfoHolder.iv_wifi = (ImageView) convertView.findViewById(R.id.iv_wifi);
                    hotelsourceInfoHolder.iv_food = (ImageView) convertView.findViewById(R.id.iv_food);
                    hotelsourceInfoHolder.iv_parking = (ImageView) convertView.findViewById(R.id.iv_parking);
                    hotelsourceInfoHolder.iv_blow = (ImageView) convertView.findViewById(R.id.iv_blow);
                    hotelsourceInfoHolder.iv_tv = (ImageView) convertView.findViewById(R.id.iv_tv);
                    hotelsourceInfoHolder.iv_kongtiao = (ImageView) convertView.findViewById(R.id.iv_kongtiao);
                    hotelsourceInfoHolder.iv_airport_shuttle = (ImageView) convertView.findViewById(R.id.iv_airport_shuttle);
                    hotelsourceInfoHolder.iv_luggage = (ImageView) convertView.findViewById(R.id.iv_luggage);
                    hotelsourceInfoHolder.iv_fulltime = (ImageView) convertView.findViewById(R.id.iv_fulltime);
                    hotelsourceInfoHolder.iv_more = (ImageView) convertView.findViewById(R.id.iv_more);
                    hotelsourceInfoHolder.iv_shrink = (ImageView) convertView.findViewById(R.id.iv_shrink);
                    convertView.setTag(hotelsourceInfoHolder);
                    break;
                case TYPE2:
                    convertView = View.inflate(context, R.layout.item_hotelsource, null);
                    hotelsourceholder = new HotelsourceHolder();
                    hotelsourceholder.rl_trafficsource = (RelativeLayout) convertView.findViewById(R.id.rl_trafficsource);
                    hotelsourceholder.iv_srouce = (ImageView) convertView.findViewById(R.id.iv_srouce);
                    hotelsourceholder.iv_clause = (ImageView) convertView.findViewById(R.id.iv_clause);
                    hotelsourceholder.tv_room = (TextView) convertView.findViewById(R.id.tv_room);
                    hotelsourceholder.tv_source_price = (TextView) convertView.findViewById(R.id.tv_source_price);
                    hotelsourceholder.tv_selected = (TextView) convertView.findViewById(R.id.tv_selected);
                    hotelsourceholder.tv_payment = (TextView) convertView.findViewById(R.id.tv_payment);
                    hotelsourceholder.view = convertView.findViewById(R.id.view);
                    convertView.setTag(hotelsourceholder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE1:
                    hotelsourceInfoHolder = (HotelsourceInfoHolder) convertView.getTag();
                    break;
                case TYPE2:
                    hotelsourceholder = (HotelsourceHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case TYPE1:
                String services;
                // The header describes the selected room at mindex, not any data tied to position
                // 0.
                RecommdRoom recommdRoominfo = roomList.get(mindex);
                services = recommdRoominfo.getService();
                // The service string is a '|'-separated token list, e.g. "wifi|parking" yields two
                // tokens and shows two icons. split takes a regex, which is why the bar is
                // escaped.
                String[] hotelservices = services.split("\\|");
                // All nine icons are hidden first because the holder may come from a recycled
                // header still showing another room's icons. Unknown tokens match no case and
                // leave nothing visible.
                hotelsourceInfoHolder.iv_wifi.setVisibility(View.GONE);
                hotelsourceInfoHolder.iv_food.setVisibility(View.GONE);
                hotelsourceInfoHolder.iv_parking.setVisibility(View.GONE);
                hotelsourceInfoHolder.iv_blow.setVisibility(View.GONE);
                hotelsourceInfoHolder.iv_tv.setVisibility(View.GONE);
                hotelsourceInfoHolder.iv_kongtiao.setVisibility(View.GONE);
                hotelsourceInfoHolder.iv_airport_shuttle.setVisibility(View.GONE);
                hotelsourceInfoHolder.iv_luggage.setVisibility(View.GONE);
                hotelsourceInfoHolder.iv_fulltime.setVisibility(View.GONE);
                for (String hotelservice : hotelservices) {
                    switch (hotelservice) {
                        case "wifi":
                            hotelsourceInfoHolder.iv_wifi.setVisibility(View.VISIBLE);
                            break;
                        case "breakfast":
                            hotelsourceInfoHolder.iv_food.setVisibility(View.VISIBLE);
                            break;
                        case "parking":
                            hotelsourceInfoHolder.iv_parking.setVisibility(View.VISIBLE);
                            break;
                        case "hair_drier":
                            hotelsourceInfoHolder.iv_blow.setVisibility(View.VISIBLE);
                            break;
                        case "television":
                            hotelsourceInfoHolder.iv_tv.setVisibility(View.VISIBLE);
                            break;
                        case "air_conditioning":
                            hotelsourceInfoHolder.iv_kongtiao.setVisibility(View.VISIBLE);
                            break;
                        case "airport_shuttle":
                            hotelsourceInfoHolder.iv_airport_shuttle.setVisibility(View.VISIBLE);
                            break;
                        case "luggage_storage":
                            hotelsourceInfoHolder.iv_luggage.setVisibility(View.VISIBLE);
                            break;
                        case "24_hour_front_desk":
                            hotelsourceInfoHolder.iv_fulltime.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                hotelsourceInfoHolder.tv_hotel_name.setText(recommdRoominfo.getHotel_name());
                hotelsourceInfoHolder.tv_hotel_name_english.setText(recommdRoominfo.getHotel_name_en());
                hotelsourceInfoHolder.tv_price.setText("¥" + String.valueOf(recommdRoominfo.getPrice()));
                // Shows the room and night counts, e.g. 2 rooms and 3 nights give 2间3晚 含税总价.
                hotelsourceInfoHolder.tv_total_desc.setText(recommdRoominfo.getRoom_count() + "间" + recommdRoominfo.getDays_count() + "晚" + " " + "含税总价");
                String date = loaclhotelInfo.getDate();
                // The date string holds check-in and check-out as yyyyMMdd parts joined by a
                // hyphen. dates[0] is check-in and dates[1] is check-out; fewer than two parts
                // throws ArrayIndexOutOfBoundsException.
                String[] dates = date.split("-");
                // The raw yyyyMMdd text is set first so that it stays visible if the parse below
                // fails.
                hotelsourceInfoHolder.tv_checkin_date.setText(dates[0]);
                hotelsourceInfoHolder.tv_checkout_date.setText(dates[1]);
                SimpleDateFormat formartsource = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat formartto = new SimpleDateFormat("MM月dd号");
                String formatstartdate = DateFormatUtil.getMouthDate(dates[0], formartsource, formartto);
                String formatenddate = DateFormatUtil.getMouthDate(dates[1], formartsource, formartto);
                // On success, both labels are replaced with month/day text plus the weekday from
                // DateFormatUtil. On ParseException, the raw strings remain and a toast reports
                // the date error.
                try {
                    Date startdateforweek = formartsource.parse(dates[0]);
                    Date enddateforweek = formartsource.parse(dates[1]);
                    String startweek = DateFormatUtil.getWeek(startdateforweek);
                    String endweek = DateFormatUtil.getWeek(enddateforweek);
                    hotelsourceInfoHolder.tv_checkin_date.setText(formatstartdate + " " + startweek);
                    hotelsourceInfoHolder.tv_checkout_date.setText(formatenddate + " " + endweek);
                } catch (ParseException e) {
                    UserApplication.getInstance().showToast(context, "日期解析错误");
                }

                // Listeners are reattached on every bind with this holder's views. Both icons
                // share one handler type that branches on the clicked view's id.
                hotelsourceInfoHolder.iv_more.setOnClickListener(new IVOnClickListener(hotelsourceInfoHolder.tv_policy_text, hotelsourceInfoHolder.iv_more, hotelsourceInfoHolder.iv_shrink));
                hotelsourceInfoHolder.iv_shrink.setOnClickListener(new IVOnClickListener(hotelsourceInfoHolder.tv_policy_text, hotelsourceInfoHolder.iv_more, hotelsourceInfoHolder.iv_shrink));
                break;
            case TYPE2:
                RecommdRoom recommdRoom = roomList.get(position - 1);
                hotelsourceholder.tv_room.setText(recommdRoom.getRoomtype());
                ImageloadDisplayUtil.DisplayImage(hotelsourceholder.iv_srouce, ImageloadDisplayUtil.getImageloadURL(recommdRoom.getShowSource()));
                String payment = recommdRoom.getPayment();
                hotelsourceholder.tv_payment.setText(payment);
                // A payment equal to the literal text "NULL" hides the label. Any other value,
                // including an empty string, is shown.
                if ("NULL".equals(payment)) {
                    hotelsourceholder.tv_payment.setVisibility(View.GONE);
                } else {
                    hotelsourceholder.tv_payment.setText(payment);
                    hotelsourceholder.tv_payment.setVisibility(View.VISIBLE);
                }
                int price = recommdRoom.getPrice();
                int room_count = recommdRoom.getRoom_count();
                int days_count = recommdRoom.getDays_count();
                // Per room-night price, found by integer division of the total. For example, a
                // price of 1200 for 2 rooms and 3 nights gives 1200 / 6 = 200, while 1000 would
                // give 166 with the remainder dropped. A zero room or day count throws
                // ArithmeticException.
                hotelsourceholder.tv_source_price.setText("¥" + price / (room_count * days_count) + "/间夜");
                // Row p is the selected room when p - 1 equals mindex; every other row hides the
                // marker.
                if (mindex == position - 1) {
                    hotelsourceholder.tv_selected.setVisibility(View.VISIBLE);
                } else {
                    hotelsourceholder.tv_selected.setVisibility(View.GONE);
                }
                // The last row, at position getCount() - 1, shows the extra bottom view, e.g.
                // position 3 when there are 3 rooms.
                if(position == getCount()-1){
                    hotelsourceholder.view.setVisibility(View.VISIBLE);
                }
                break;
        }
        return convertView;
    }


    /**
     * Cached views of one room row, stored as the row's tag so findViewById runs only once per
     * inflated view.
     */
    private static class HotelsourceHolder {
        RelativeLayout rl_trafficsource;
        ImageView iv_srouce;
        ImageView iv_clause;
        TextView tv_room;
        TextView tv_source_price;
        TextView tv_selected;
        TextView tv_payment;
        View view;
    }

    /**
     * Cached views of the header row, including the nine service icons and the expand/collapse
     * icons.
     */
    private static class HotelsourceInfoHolder {
        TextView tv_hotel_name;
        TextView tv_hotel_name_english;
        TextView tv_price;
        TextView tv_total_desc;
        TextView tv_checkin_date;
        TextView tv_checkout_date;
        TextView tv_policy_text;
        ImageView iv_wifi;
        ImageView iv_food;
        ImageView iv_parking;
        ImageView iv_blow;
        ImageView iv_tv;
        ImageView iv_kongtiao;
        ImageView iv_airport_shuttle;
        ImageView iv_luggage;
        ImageView iv_fulltime;
        ImageView iv_more;
        ImageView iv_shrink;
    }

    /**
     * Toggles the header's policy text between one line and unlimited lines. It acts only on
     * clicks from views with the ids iv_more and iv_shrink.
     */
    private class IVOnClickListener implements View.OnClickListener {
        private TextView tv;
        private ImageView iv_more;
        private ImageView iv_shrink;

        public IVOnClickListener(TextView tv, ImageView iv_more, ImageView iv_shrink) {
            this.tv = tv;
            this.iv_more = iv_more;
            this.iv_shrink = iv_shrink;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_more:
                    // Expanding builds new RelativeLayout params from the text's current ones with
                    // a 60 px right margin. It then lifts the line limit and swaps the more icon
                    // for the shrink icon.
                    RelativeLayout.LayoutParams layoutParams_more = new RelativeLayout.LayoutParams(tv.getLayoutParams());
                    layoutParams_more.setMargins(0, 0, 60, 0);
                    tv.setLayoutParams(layoutParams_more);
                    tv.setMaxLines(Integer.MAX_VALUE);
                    tv.requestLayout();
                    iv_more.setVisibility(View.GONE);
                    iv_shrink.setVisibility(View.VISIBLE);
                    break;
                case R.id.iv_shrink:
                    // Collapsing reverses this with a 50 px right margin, a limit of
                    // VIDEO_CONTENT_DESC_MAX_LINE (1) line, and the more icon shown again.
                    RelativeLayout.LayoutParams layoutParams_shrink = new RelativeLayout.LayoutParams(tv.getLayoutParams());
                    layoutParams_shrink.setMargins(0, 0, 50, 0);
                    tv.setLayoutParams(layoutParams_shrink);
                    tv.setMaxLines(VIDEO_CONTENT_DESC_MAX_LINE);
                    tv.requestLayout();
                    iv_more.setVisibility(View.VISIBLE);
                    iv_shrink.setVisibility(View.GONE);
                    break;
            }
        }
    }

}
