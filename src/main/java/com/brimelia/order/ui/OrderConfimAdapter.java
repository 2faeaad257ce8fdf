/*
 * Builds the rows of an order confirmation screen as an expandable list with five fixed groups:
 * traffic, hotel, service fee, applied coupons, and a footer with coupon entry, payment terms,
 * agreement checkbox and notice. Groups 0 and 1 expand into one child per traffic journey or per
 * hotel, filled from the sources' pipe- and underscore-delimited stopover strings. Clicks cast the
 * context to OrderConfimActivity to start screens and report coupon removal, so the adapter must
 * be hosted by that activity. Coupon deletion and setServiceFee redraw through
 * notifyDataSetChanged. Checkbox changes update isAgree and go out through the AgreeStatusOnClick
 * listener.
 */
package com.brimelia.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.FormatHelper;
import com.brimelia.common.application.UserApplication;
import com.brimelia.confim.dialog.HotelSelectInfoActivity;
import com.brimelia.confim.dialog.TrafficSelectSourceActivity;
import com.brimelia.confim.entity.TrafficDialogData;
import com.brimelia.order.entry.Coupon;
import com.brimelia.order.sourceentry.BusSource;
import com.brimelia.order.sourceentry.FlightSource;
import com.brimelia.order.sourceentry.HotelSource;
import com.brimelia.order.sourceentry.Source;
import com.brimelia.order.sourceentry.TrainSource;
import com.brimelia.pay.Passenger;
import com.brimelia.uitls.BrimeliaTextUtils;
import com.brimelia.uitls.SpannedHelper;
import com.brimelia.verification.entity.RecommdRoom;
import com.brimelia.widget.AnimatedExpandableListView;
import com.brimelia.widget.ClickSwipeOptionRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Group rows are bound straight from the adapter's fields, and child rows from the traffic and
 * hotel lists, using a view-holder stored in each row's tag.
 */
public class OrderConfimAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Activity context;
    /**
     * Starts as true and changes only when the footer checkbox is toggled.
     */
    private boolean isAgree = true;
    /**
     * Each inner list is one journey made of ordered segments (flight, train or bus sources), and
     * each inner list becomes one child row of group 0.
     */
    private List<List<Source>> listtrafficorder;
    private List<HotelSource> listhottelorder;
    private List<Coupon> listcoupon;
    private View blurView;
    /**
     * The three counts are fixed by the constructor; the two totals are shown in the traffic and
     * hotel headers as given, while travelerCount multiplies each segment's unit price.
     */
    private int totalHotelCost;
    private int totalTrafficCost;
    private int travelerCount;
    /**
     * Group view types TYPE1..TYPE5 match group positions 0..4, and TYPE_NULLVIEW replaces
     * position 0 or 1 when its list is empty; TYPE1 and TYPE2 also serve as the child types 0 and
     * 1.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    private static final int TYPE3 = 2;
    private static final int TYPE4 = 3;
    private static final int TYPE5 = 4;
    private static final int TYPE_NULLVIEW = 5;
    /**
     * Shown in group 2; set together with the notice through setServiceFee.
     */
    private int serviceFee = 0;
    /**
     * Shallow clone taken from the application singleton in the constructor; its names are
     * rendered into every traffic and hotel child row.
     */
    private ArrayList<Passenger> AllPassenger;
    private final int maxCouponCount = 1;
    /**
     * Scroll state 1 is SCROLL_STATE_TOUCH_SCROLL, so a finger drag on the list closes the open
     * swipe panel.
     */
    private AbsListView.OnScrollListener onListScroll = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // clickSwipeView holds only the most recently inflated coupon row, so with several
            // coupons only that row's panel is closed here.
            if (1 == scrollState && clickSwipeView != null) {
                clickSwipeView.closePanel();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };
    /**
     * Delete handler shared by every coupon row in group 3.
     */
    private ClickSwipeOptionRelativeLayout.OnDeleteListener onDeleteListener = new ClickSwipeOptionRelativeLayout.OnDeleteListener() {
        @Override
        public void onDeleteClick(View view) {
            // 优惠券视图的tag是其在列表中的位置
            int position = (Integer) view.getTag();
            // listcoupon is the caller's list, not a copy, so the removal is also visible to
            // whoever built the adapter.
            listcoupon.remove(position);
            ((OrderConfimActivity) context).removeCoupon();
            // Redrawing rebuilds group 3 with fresh index tags and shows the coupon entry in the
            // footer again once the list is empty.
            notifyDataSetChanged();
        }
    };
    /**
     * These stopover, price and source fields are scratch space overwritten for each segment in
     * getRealChildView; their values are copied into final locals before click listeners capture
     * them.
     */
    private String[] stopoverdates;
    private String[] starttimes;
    private String[] stoptimes;
    private String brimeliaNotice;
    private AgreeStatusOnClick agreeStatusOnClick;
    private ClickSwipeOptionRelativeLayout clickSwipeView;
    private String[] deptCitys;
    private String[] destCitys;
    private String[] stopoverNames;
    private String price;
    private String source;
    private String sourceName;
    private String trafficno;
    private String[] stopcitys;
    private int orderPrice;
    private String traffictype = "";
    private String[] deptStopDates;
    private String[] deptStopTimes;
    private String[] trafficNos;
    private String[] cabins;
    private String company;
    private String cabin;
    /**
     * Starts at -1; flight segments parse it from the source, and train and bus segments set it to
     * 0.
     */
    private int restTicket = -1;
    private String changeInfo;
    private String stopoverName;
    private String stopoverTime;
    private String stopoverCity;
    /**
     * One builder shared by all rows; it is cleared before each price label is built, so labels
     * never carry text from an earlier row.
     */
    private SpannedHelper helper = new SpannedHelper();

    public AgreeStatusOnClick getAgreeStatusOnClick() {
        return agreeStatusOnClick;
    }

    public void setAgreeStatusOnClick(AgreeStatusOnClick agreeStatusOnClick) {
        this.agreeStatusOnClick = agreeStatusOnClick;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public ArrayList<Passenger> getAllPassenger() {
        return AllPassenger;
    }

    public void setAllPassenger(ArrayList<Passenger> allPassenger) {
        AllPassenger = allPassenger;
    }

    public int getServiceFee() {
        return serviceFee;
    }

    /**
     * Stores both values and redraws, which refreshes the fee in group 2 and the notice in the
     * footer.
     */
    public void setServiceFee(int serviceFee, String brimeliaNotice) {
        this.brimeliaNotice = brimeliaNotice;
        this.serviceFee = serviceFee;
        notifyDataSetChanged();
    }

    /**
     * Only stored for the coupon picker's "price" extra; it does not redraw anything.
     */
    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    @Override
    public int getGroupType(int groupPosition) {
        int type = groupPosition;
        switch (groupPosition) {
            case 0:
                if (listtrafficorder.size() != 0 && listtrafficorder != null) {
                    type = TYPE1;
                } else {
                    type = TYPE_NULLVIEW;
                }

                break;
            case 1:
                if (listhottelorder.size() != 0 && listhottelorder != null) {
                    type = TYPE2;
                } else {
                    type = TYPE_NULLVIEW;
                }
                break;
            case 2:
                type = TYPE3;
                break;
            case 3:
                type = TYPE4;
                break;
            case 4:
                type = TYPE5;
                break;
        }
        return type;
    }

    @Override
    public int getGroupCount() {
        // The list always shows five groups, whatever the data; empty traffic or hotel sections
        // are shown as null views instead of being dropped.
        return 5;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        int size = 0;
        switch (groupPosition) {
            case 0:
                if (listtrafficorder != null) {
                    size = listtrafficorder.size();
                } else {
                    size = 0;
                }
                break;
            case 1:
                if (listhottelorder != null) {
                    size = listhottelorder.size();
                } else {
                    size = 0;
                }
                break;
            case 2:
                size = 0;
                break;
            default:
                break;
        }
        return size;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List list = null;
        switch (getRealChildType(groupPosition, childPosition)) {
            case 0:
                list = listtrafficorder;
                break;
            case 1:
                list = listhottelorder;
                break;
            default:
                break;
        }
        return list;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, android.view.ViewGroup parent) {
        GroupTrafficHolder groupTrafficHolder = null;
        GroupHotelHolder groupHotelHolder = null;
        YouhuijuanHolder youhuijuanHolder = null;
        discountinfoHolder discountinfoholder = null;
        GroupNullViewHolder groupNullViewHolder = null;
        GroupServicefeeHolder groupServicefeeHolder = null;
        int type = getGroupType(groupPosition);
        if (convertView == null) {
            switch (type) {
                case TYPE1:
                    convertView = View.inflate(context, R.layout.item_group_traffic, null);
                    groupTrafficHolder = new GroupTrafficHolder();
                    groupTrafficHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                    groupTrafficHolder.tv_traffic_count = (TextView) convertView.findViewById(R.id.tv_traffic_count);
                    groupTrafficHolder.view_fill = convertView.findViewById(R.id.view_fill);
                    groupTrafficHolder.rl_group_traffic = (RelativeLayout) convertView.findViewById(R.id.rl_group_traffic);
                    convertView.setTag(groupTrafficHolder);
                    break;
                case TYPE2:
                    convertView = View.inflate(context, R.layout.item_group_hotel, null);
                    groupHotelHolder = new GroupHotelHolder();
                    groupHotelHolder.tv_hotel_count = (TextView) convertView.findViewById(R.id.tv_hotel_count);
                    groupHotelHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                    groupHotelHolder.view_fill = convertView.findViewById(R.id.view_fill);
                    groupHotelHolder.rl_group_hotel = (RelativeLayout) convertView.findViewById(R.id.rl_group_hotel);
                    convertView.setTag(groupHotelHolder);
                    break;
                case TYPE3:
                    convertView = View.inflate(context, R.layout.item_price_buttom, null);
                    groupServicefeeHolder = new GroupServicefeeHolder();
                    groupServicefeeHolder.tv_servicefee = (TextView) convertView.findViewById(R.id.tv_servicefee);
                    groupServicefeeHolder.view_fill = convertView.findViewById(R.id.view_fill);
                    convertView.setTag(groupServicefeeHolder);
                    break;

                case TYPE4:
                    convertView = View.inflate(context, R.layout.item_discountinfo, null);
                    discountinfoholder = new discountinfoHolder();
                    discountinfoholder.ll_discountinfo = (LinearLayout) convertView.findViewById(R.id.ll_discountinfo);
                    convertView.setTag(discountinfoholder);
                    break;
                case TYPE5:
                    convertView = View.inflate(context, R.layout.item_youhuijuan, null);
                    youhuijuanHolder = new YouhuijuanHolder();
                    youhuijuanHolder.tv_youhuijuan = (TextView) convertView.findViewById(R.id.tv_youhuijuan);
                    youhuijuanHolder.tv_miojipayterms = (TextView) convertView.findViewById(R.id.tv_miojipayterms);
                    youhuijuanHolder.cb_isagree = (CheckBox) convertView.findViewById(R.id.cb_isagree);
                    youhuijuanHolder.tv_notice = (TextView) convertView.findViewById(R.id.tv_notice);
                    convertView.setTag(youhuijuanHolder);
                    break;
                case TYPE_NULLVIEW:
                    convertView = View.inflate(context, R.layout.item_orderconfimt_nullview, null);
                    groupNullViewHolder = new GroupNullViewHolder();
                    convertView.setTag(groupNullViewHolder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE1:
                    groupTrafficHolder = (GroupTrafficHolder) convertView.getTag();
                    break;
                case TYPE2:
                    groupHotelHolder = (GroupHotelHolder) convertView.getTag();
                    break;
                case TYPE3:
                    groupServicefeeHolder = (GroupServicefeeHolder) convertView.getTag();
                    break;
                case TYPE4:
                    discountinfoholder = (discountinfoHolder) convertView.getTag();
                    break;
                case TYPE5:
                    youhuijuanHolder = (YouhuijuanHolder) convertView.getTag();
                    break;
                case TYPE_NULLVIEW:
                    groupNullViewHolder = (GroupNullViewHolder) convertView.getTag();
                    break;
            }
        }
        // Binding runs on every call, whether the view is new or recycled.
        switch (type) {
            case TYPE1:
                // TYPE1 is only chosen for a non-empty list, so this guard hides the header row
                // only if the list emptied after the type was picked.
                if (listtrafficorder.size() == 0) {
                    groupTrafficHolder.rl_group_traffic.setVisibility(View.GONE);
                    break;
                }
                // For three journeys the count reads "(3个交通)", followed by the total traffic cost
                // passed to the constructor.
                groupTrafficHolder.tv_traffic_count.setText("(" + listtrafficorder.size() + "个交通)");
                groupTrafficHolder.tv_price.setText("¥" + totalTrafficCost);
                break;
            case TYPE2:
                if (listhottelorder.size() == 0) {
                    groupHotelHolder.rl_group_hotel.setVisibility(View.GONE);
                    break;
                }
                // Same layout as the traffic header: hotel count in brackets, then the fixed hotel
                // total.
                groupHotelHolder.tv_hotel_count.setText("(" + listhottelorder.size() + "家酒店)");
                groupHotelHolder.tv_price.setText("¥" + totalHotelCost);
                break;
            case TYPE3:
                groupServicefeeHolder.tv_servicefee.setText("￥" + serviceFee);
                break;

            case TYPE4:
                // Clearing first keeps a recycled group view from showing each coupon twice after
                // a redraw.
                discountinfoholder.ll_discountinfo.removeAllViews();
                if (listcoupon.size() > 0) {
                    for (int i = 0; i < listcoupon.size(); i++) {
                        Coupon coupon = listcoupon.get(i);
                        // Each coupon gets its own swipe row; after the loop clickSwipeView points
                        // at the last one, which is the panel the scroll listener closes.
                        ClickSwipeOptionRelativeLayout view = (ClickSwipeOptionRelativeLayout) View.inflate(context, R.layout.item_youhuijuan_price, null);
                        clickSwipeView = view;
                        TextView tv_discount = (TextView) view.findViewById(R.id.tv_discount);
                        TextView deleteView = (TextView) view.findViewById(R.id.delete);
                        // The index tag is what onDeleteListener reads to remove the matching
                        // coupon, so it must stay the list position.
                        view.setTag(i);
                        tv_discount.setText("-￥" + String.valueOf(coupon.getCouponFee()));
                        discountinfoholder.ll_discountinfo.addView(view);
                        view.setOnDeleteListener(onDeleteListener);
                    }
                }
                break;
            case TYPE5:
                // The notice comes from setServiceFee; an empty notice shows as an empty text.
                youhuijuanHolder.tv_notice.setText(BrimeliaTextUtils.isEmpty(brimeliaNotice) ? "" : brimeliaNotice);
                // 下划线
                youhuijuanHolder.tv_miojipayterms.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // Coupon entry is offered only while no coupon is applied; one coupon hides it.
                youhuijuanHolder.tv_youhuijuan.setVisibility(listcoupon.size() >= 1 ? View.GONE : View.VISIBLE);
                // Listeners are set again on every bind, replacing the previous ones on a recycled
                // view.
                youhuijuanHolder.tv_youhuijuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeKeyboard(v);
                        Intent youhuimaintent = new Intent(context, UseYouhuimaActivity.class);
                        // The picker gets the order price and is started from the activity with
                        // request code 300, so the result goes to the activity's onActivityResult.
                        youhuimaintent.putExtra("price", orderPrice);
                        ((OrderConfimActivity) context).startActivityForResult(youhuimaintent, 300);
                    }
                });
                youhuijuanHolder.tv_miojipayterms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeKeyboard(v);
                        Intent brimeliaPaymentTermsIntent = new Intent(context, BrimeliaPaymentTermsActivity.class);
                        ((OrderConfimActivity) context).startActivity(brimeliaPaymentTermsIntent);
                    }
                });
                // Each toggle stores the new state and calls agreeStatusOnClick, which must be set
                // through setAgreeStatusOnClick before the user can touch the checkbox.
                youhuijuanHolder.cb_isagree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        closeKeyboard(buttonView);
                        if (isChecked) {
                            isAgree = true;
                            agreeStatusOnClick.getAgreeStatus(isAgree);
                        } else {
                            isAgree = false;
                            agreeStatusOnClick.getAgreeStatus(isAgree);
                        }
                    }
                });
                break;
        }
        return convertView;
    }

    @Override
    public int getRealChildType(int groupPosition, int childPosition) {
        int type = -1;
        switch (groupPosition) {
            case 0:
                type = TYPE1;
                break;
            case 1:
                type = TYPE2;
                break;
        }
        return type;
    }

    @Override
    public int getRealChildTypeCount() {
        // Two child layouts, traffic and hotel, matching the values getRealChildType returns for
        // groups 0 and 1.
        return 2;
    }

    /**
     * View holders cache findViewById results in each inflated row's tag so recycled rows skip the
     * lookups.
     */
    public static class GroupServicefeeHolder {
        TextView tv_servicefee;
        View view_fill;
    }

    private static class GroupTrafficHolder {
        TextView tv_traffic_count;
        TextView tv_price;
        View view_fill;
        RelativeLayout rl_group_traffic;
    }

    private static class GroupHotelHolder {
        TextView tv_hotel_count;
        TextView tv_price;
        View view_fill;
        RelativeLayout rl_group_hotel;
    }


    public static class discountinfoHolder {
        LinearLayout ll_discountinfo;
    }


    public interface BrimeliaNoticeListener {
        void setBrimeliaNotice(TextView tv_notice);
    }

    /**
     * Receives the new agreement state after each change of the footer checkbox.
     */
    public interface AgreeStatusOnClick {
        void getAgreeStatus(boolean isagree);
    }

    public static class GroupNullViewHolder {
        LinearLayout ll_nullview;
    }

    private static class YouhuijuanHolder {
        TextView tv_youhuijuan;
        TextView tv_miojipayterms;
        TextView tv_notice;
        CheckBox cb_isagree;
    }

    @Override
    public int getGroupTypeCount() {
        // Six types, the five sections plus the null view; every value from getGroupType (0 to 5)
        // must stay below this count.
        return 6;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows never become selected; their clicks go only through the listeners attached in
        // getRealChildView.
        return false;
    }

    /**
     * Removes a given view from its parent and the coupon at a fixed index, without redrawing the
     * adapter or telling the activity.
     */
    private class removeOnClickListener implements View.OnClickListener {
        private LinearLayout parentview;
        private View removetargetview;
        private int removeposition;

        public removeOnClickListener(LinearLayout linearLayout, View view, int position) {
            parentview = linearLayout;
            removetargetview = view;
            removeposition = position;
        }

        @Override
        public void onClick(View v) {
            parentview.removeView(removetargetview);
            listcoupon.remove(removeposition);
        }
    }

    /**
     * The lists are stored as given, not copied, so the adapter and the caller share them.
     */
    public OrderConfimAdapter(Activity activity, View blurView, List<List<Source>> listtrafficorder, List<HotelSource> listhottelorder, List<Coupon> listcoupon, int travelerCount, int totalHotelCost, int totalTrafficCost, ListView listView) {
        this.blurView =  blurView;
        this.context = activity;
        this.listtrafficorder = listtrafficorder;
        this.listhottelorder = listhottelorder;
        this.listcoupon = listcoupon;
        this.travelerCount = travelerCount;
        this.totalHotelCost = totalHotelCost;
        this.totalTrafficCost = totalTrafficCost;
        // clone makes a shallow copy of the selected passenger list, so later changes to the
        // singleton's list do not reach this adapter unless setAllPassenger is called.
        AllPassenger = (ArrayList<Passenger>) UserApplication.getInstance().getSelectedPassenger().clone();
        // ListView holds a single scroll listener, so this replaces any listener set earlier on
        // the same list.
        listView.setOnScrollListener(onListScroll);
    }

    /**
     * 收起keyboard
     *
     * @param v
     */
    private void closeKeyboard(View v) {
        // Hides the soft keyboard of the window that holds v, with flag 0.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),
                0);
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildTrafficHolder childTrafficHolder = null;
        ChildHotelHolder childHotelHolder = null;
        int childtype = getRealChildType(groupPosition, childPosition);
        if (convertView == null) {
            switch (childtype) {
                case 0:
                    convertView = View.inflate(context, R.layout.item_child_traffic, null);
                    childTrafficHolder = new ChildTrafficHolder();
                    childTrafficHolder.tv_trip = (TextView) convertView.findViewById(R.id.tv_trip);
                    childTrafficHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                    childTrafficHolder.date = (TextView) convertView.findViewById(R.id.date);
                    childTrafficHolder.ll_trafficinfo_success = (LinearLayout) convertView.findViewById(R.id.ll_trafficinfo_success);
                    childTrafficHolder.iv_trafic_icon = (ImageView) convertView.findViewById(R.id.iv_trafic_icon);
                    childTrafficHolder.tv_passengers = (TextView) convertView.findViewById(R.id.tv_passengers);
                    childTrafficHolder.tv_trafficinfo_failure = (TextView) convertView.findViewById(R.id.tv_trafficinfo_failure);
                    convertView.setTag(childTrafficHolder);
                    break;
                case 1:
                    convertView = View.inflate(context, R.layout.item_child_hotel, null);
                    childHotelHolder = new ChildHotelHolder();
                    childHotelHolder.tv_cityname = (TextView) convertView.findViewById(R.id.tv_cityname);
                    childHotelHolder.date = (TextView) convertView.findViewById(R.id.date);
                    childHotelHolder.tv_hotelname = (TextView) convertView.findViewById(R.id.tv_hotelname);
                    childHotelHolder.tv_roomtype = (TextView) convertView.findViewById(R.id.tv_roomtype);
                    childHotelHolder.tv_source = (TextView) convertView.findViewById(R.id.tv_source);
                    childHotelHolder.tv_terms = (TextView) convertView.findViewById(R.id.tv_terms_hotel);
                    childHotelHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                    childHotelHolder.tv_payment = (TextView) convertView.findViewById(R.id.tv_payment);
                    childHotelHolder.tv_passengers = (TextView) convertView.findViewById(R.id.tv_passengers);
                    childHotelHolder.rl_hotelinfo_success = (RelativeLayout) convertView.findViewById(R.id.rl_hotelinfo_success);
                    childHotelHolder.iv_hotel_icon = (ImageView) convertView.findViewById(R.id.iv_hotel_icon);
                    childHotelHolder.tv_divider = (TextView) convertView.findViewById(R.id.tv_divider);
                    convertView.setTag(childHotelHolder);
                    break;
            }
        } else {
            switch (childtype) {
                case 0:
                    childTrafficHolder = (ChildTrafficHolder) convertView.getTag();
                    break;
                case 1:
                    childHotelHolder = (ChildHotelHolder) convertView.getTag();
                    break;
            }
        }
        switch (childtype) {
            // TYPE1 and TYPE2 equal the child types 0 and 1, so these cases match the values used
            // when inflating above.
            case TYPE1:
                View rl_child_smallTicket;
                List<List<Source>> trafficOrders = (List<List<Source>>) getChild(groupPosition, childPosition);
                childTrafficHolder.ll_trafficinfo_success.setVisibility(View.VISIBLE);
                childTrafficHolder.tv_trafficinfo_failure.setVisibility(View.GONE);
                // childPosition picks the journey; its segments are drawn top to bottom in list
                // order.
                final List<Source> smallTicketSource = trafficOrders.get(childPosition);
                final int smallTicketSourceSize = smallTicketSource.size();
                // Clearing first keeps a recycled row from stacking new segment views under old
                // ones.
                childTrafficHolder.ll_trafficinfo_success.removeAllViews();
                for (int j = 0; j < smallTicketSourceSize; j++) {
                    rl_child_smallTicket = View.inflate(context, R.layout.item_order_confim_small_ticket_info, null);
                    ImageView iv_trafic_icon = (ImageView) rl_child_smallTicket.findViewById(R.id.iv_trafic_icon);
                    TextView tv_stopstart = (TextView) rl_child_smallTicket.findViewById(R.id.tv_stopstart);
                    TextView tv_stopend = (TextView) rl_child_smallTicket.findViewById(R.id.tv_stopend);
                    TextView tv_terms_traffic = (TextView) rl_child_smallTicket.findViewById(R.id.tv_terms_traffic);
                    final TextView tv_price = (TextView) rl_child_smallTicket.findViewById(R.id.tv_price);
                    TextView tv_cabin_ca = (TextView) rl_child_smallTicket.findViewById(R.id.tv_cabin_ca);
                    TextView tv_starttime = (TextView) rl_child_smallTicket.findViewById(R.id.tv_starttime);
                    TextView tv_endtime = (TextView) rl_child_smallTicket.findViewById(R.id.tv_endtime);
                    TextView tv_sourcename = (TextView) rl_child_smallTicket.findViewById(R.id.tv_sourcename);
                    TextView tv_trafficID = (TextView) rl_child_smallTicket.findViewById(R.id.tv_trafficID);
                    TextView dateView = (TextView) rl_child_smallTicket.findViewById(R.id.date);
                    TextView tv_first_divider = (TextView) rl_child_smallTicket.findViewById(R.id.tv_first_divider);
                    TextView tv_second_divider = (TextView) rl_child_smallTicket.findViewById(R.id.tv_second_divider);
                    // Each branch fills the scratch fields for one segment; a source of another
                    // type keeps the previous segment's values in them.
                    if (smallTicketSource.get(j) instanceof FlightSource) {
                        FlightSource flightSource = (FlightSource) smallTicketSource.get(j);
                        company = flightSource.getCom();
                        cabin = flightSource.getCabin();
                        price = flightSource.getPrice();
                        source = flightSource.getShowSource();
                        sourceName = flightSource.getName();
                        trafficno = flightSource.getFlightno();
                        stopoverCity = flightSource.getStopoverCity();
                        stopoverName = flightSource.getStopoverAirportName();
                        stopoverTime = flightSource.getStopoverTime();
                        // Integer.parseInt throws NumberFormatException if the flight's rest count
                        // is not a plain integer.
                        restTicket = Integer.parseInt(flightSource.getRestCount());
                        changeInfo = flightSource.getChangeInfo();
                        traffictype = "flight";
                        iv_trafic_icon.setBackgroundResource(R.drawable.icon_view_plane);
                    } else if (smallTicketSource.get(j) instanceof TrainSource) {
                        TrainSource trainSource = (TrainSource) smallTicketSource.get(j);
                        company = trainSource.getCom();
                        cabin = trainSource.getCabincan();
                        price = trainSource.getPrice();
                        source = trainSource.getShowSource();
                        sourceName = trainSource.getName();
                        trafficno = trainSource.getTrainNo();
                        stopoverCity = trainSource.getStopoverCity();
                        stopoverName = trainSource.getStopoverTrainStationName();
                        stopoverTime = trainSource.getStopoverTime();
                        traffictype = "train";
                        restTicket = 0;
                        iv_trafic_icon.setBackgroundResource(R.drawable.icon_view_train);
                    } else if (smallTicketSource.get(j) instanceof BusSource) {
                        BusSource busSource = (BusSource) smallTicketSource.get(j);
                        company = busSource.getCom();
                        cabin = busSource.getCabin_cn();
                        price = busSource.getPrice();
                        source = busSource.getShowSource();
                        sourceName = busSource.getSource_name();
                        trafficno = "";
                        stopoverCity = busSource.getStopcity();
                        stopoverTime = busSource.getStoptime();
                        stopoverName = busSource.getStopname();
                        traffictype = "bus";
                        restTicket = 0;
                        iv_trafic_icon.setBackgroundResource(R.drawable.order_comfim_bus);
                    }
                    // split takes a regex, so the pipe is escaped; for stopoverTime "d1_t1|d2_t2",
                    // starttimes becomes {d1, t1} and stoptimes {d2, t2}, so the row shows t1 and
                    // t2 as start and end times.
                    stopoverNames = stopoverName.split("\\|");
                    stopoverdates = stopoverTime.split("\\|");
                    starttimes = stopoverdates[0].split("_");
                    // 航班号
                    final String trafficNoString = BrimeliaTextUtils.combineStringsWithDividers(new String[]{"_"}, "/", true, false, company, trafficno);
                    String cabinBuilder = BrimeliaTextUtils.combineStringsWithDividers(new String[]{"_"}, "/", false, true, cabin);
                    stoptimes = stopoverdates[stopoverdates.length - 1].split("_");
                    stopcitys = stopoverCity.split("\\|");
                    // The first and last stopover names become the departure and arrival stations.
                    tv_stopstart.setText(stopoverNames[0]);
                    tv_stopend.setText(stopoverNames[stopoverNames.length - 1]);
                    helper.cleanSpannedBuild();
                    // The unit price is parsed with 0 as the fallback argument and multiplied by
                    // travelers: price "650" with 2 travelers gives "¥1300", then a smaller grey
                    // "2人  含税总价" line.
                    helper.append("¥" + FormatHelper.safeFormatIntenger(price, 0) * travelerCount + "\n", 0xFFFC4A56)
                            .append(travelerCount + "人  含税总价", 0xFFB3B3B3, 0.66f);
                    tv_price.setVisibility(BrimeliaTextUtils.isEmpty(helper.get().toString()) ? View.GONE : View.VISIBLE);
                    tv_price.setText(helper.get());
                    // Cabin text of 12 or more characters is cut to 12 and gets "...", so a
                    // 15-character cabin shows its first 12 characters plus the dots.
                    if (cabinBuilder.length() >= 12) {
                        cabinBuilder = cabinBuilder.substring(0, 12) + "...";
                    }
                    tv_cabin_ca.setText(cabinBuilder);
                    tv_starttime.setText(starttimes[1]);
                    tv_endtime.setText(stoptimes[1]);
                    tv_sourcename.setText(sourceName);
                    if (BrimeliaTextUtils.isEmpty(trafficNoString)) {
                        tv_trafficID.setText("");
                    } else {
                        tv_trafficID.setText(trafficNoString);
                    }
                    // Same product as the displayed price, captured for the terms dialog.
                    final int finalPrice = FormatHelper.safeFormatIntenger(price, 0) * travelerCount;
                    tv_first_divider.setVisibility(TextUtils.isEmpty(sourceName) ? View.GONE : View.VISIBLE);
                    tv_second_divider.setVisibility(cabinBuilder.equals("") ? View.GONE : View.VISIBLE);
                    // Copied into finals because the next segment overwrites the fields; each
                    // terms listener keeps its own segment's values.
                    final String finalCabin_cn = cabinBuilder.toString();
                    final int finalRestTicket = restTicket;
                    final String finalChangeInfo = changeInfo;
                    final String finalSource = source;
                    final String finalTrafficType = traffictype;
                    final String finalSourceName = sourceName;
                    // Clicking anywhere on the child row only hides the keyboard.
                    convertView.findViewById(R.id.item_child_traffic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeKeyboard(v);
                        }
                    });
                    // Opens the source-selection dialog over blurView with this segment's price,
                    // cabin, rest count, change info and source names.
                    tv_terms_traffic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeKeyboard(v);
                            TrafficDialogData trafficDialogData = new TrafficDialogData(finalPrice, finalCabin_cn, finalRestTicket, finalChangeInfo, finalSource, finalSourceName, finalTrafficType, false);
                            TrafficSelectSourceActivity.start(context, blurView, trafficDialogData);
                        }
                    });
                    // The passenger line is written once per segment but holds the same names each
                    // time; with no passengers it is left untouched.
                    if (AllPassenger != null && AllPassenger.size() > 0) {
                        childTrafficHolder.tv_passengers.setText(Html.fromHtml(getPassengerName()));
                    }
                    // A transfer view follows every segment but the last, so three segments give
                    // ticket, transfer, ticket, transfer, ticket.
                    if (j == smallTicketSourceSize - 1 || smallTicketSourceSize == 1) {
                        childTrafficHolder.ll_trafficinfo_success.addView(rl_child_smallTicket);
                    } else {
                        View zhongzhuanInfo = View.inflate(context, R.layout.order_detail_view_trans_textview, null);
                        childTrafficHolder.ll_trafficinfo_success.addView(rl_child_smallTicket);
                        childTrafficHolder.ll_trafficinfo_success.addView(zhongzhuanInfo);
                    }
                }
                // Header route is the first city of the first segment and the last city of the
                // last one, such as "A-C".
                childTrafficHolder.tv_trip.setText(createStopCityName(smallTicketSource, "-", "\\|"));
                // The last four characters of the departure date are read as mmdd; a date shorter
                // than four characters leaves the header date blank.
                String createDeptDate = createDeptDate(smallTicketSource, "\\|", "_");
                childTrafficHolder.date.setText(BrimeliaTextUtils.isEmpty(createDeptDate)
                        || createDeptDate.length() < 4 ? "" : getDateByString(createDeptDate.substring(createDeptDate.length() - 4, createDeptDate.length())));
                break;

            case TYPE2:
                List<HotelSource> hotelOrders = (List<HotelSource>) getChild(groupPosition, childPosition);
                HotelSource hotelSource = hotelOrders.get(childPosition);
                // A status other than 0 hides the whole detail block but keeps the row in place.
                if (hotelSource.getStatus() == 0) {
                    childHotelHolder.rl_hotelinfo_success.setVisibility(View.VISIBLE);
                    String city = hotelSource.getCity();
                    String dayCount = hotelSource.getDayCount();
                    String payment = hotelSource.getPayment();
                    String price = hotelSource.getPrice();
                    String roomCount = hotelSource.getRoomCount();
                    String roomtype = hotelSource.getRoomtype();
                    final String hotelName = hotelSource.getHotelName();
                    // Rest count and occupancy go through Integer.parseInt, which throws
                    // NumberFormatException on non-numeric text.
                    final int restCount = Integer.parseInt(hotelSource.getRestCount());
                    final String changeInfo = hotelSource.getChangeInfo();
                    final String source = hotelSource.getSource();
                    final String source_name = hotelSource.getName();
                    final int occu = Integer.parseInt(hotelSource.getOccu());
                    final String is_break_free = hotelSource.isBreadfastFreeString();
                    String checkindate = hotelSource.getCheckindate();
                    String checkoutdate = hotelSource.getCheckoutdate();
                    // Requires check-in and check-out strings of at least four characters; their
                    // last four are taken as mmdd and shown as "m.d - m.d".
                    childHotelHolder.date.setText(getDateByString(checkindate.substring(checkindate.length() - 4, checkindate.length())) + " - " + getDateByString(checkoutdate.substring(checkoutdate.length() - 4, checkoutdate.length())));
                    childHotelHolder.tv_cityname.setText(city);
                    childHotelHolder.tv_hotelname.setText(hotelName);
                    childHotelHolder.tv_roomtype.setText(roomtype);
                    childHotelHolder.tv_source.setText(source_name);
                    helper.cleanSpannedBuild();
                    // The hotel total is computed by the source from the parsed nights and rooms
                    // (0 as the fallback), followed by a grey line such as "1间2晚  含税总价".
                    helper.append("￥" + hotelSource.getshowTotalPrice(FormatHelper.safeFormatIntenger(dayCount, 0), FormatHelper.safeFormatIntenger(roomCount, 0)) + "\n", 0xFFFC4A56).append(roomCount + "间" + dayCount + "晚" + "  含税总价", 0xFFB3B3B3, 0.66f);
                    childHotelHolder.tv_price.setText(helper.get());
                    childHotelHolder.tv_payment.setVisibility(BrimeliaTextUtils.isEmpty(payment) ? View.GONE : View.VISIBLE);
                    childHotelHolder.tv_payment.setText(payment);
                    childHotelHolder.tv_divider.setVisibility(source_name.equals("") ? View.GONE : View.VISIBLE);
                    convertView.findViewById(R.id.item_child_hotel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeKeyboard(v);
                        }
                    });
                    // The listener captures this hotel's final locals and opens the room
                    // information dialog over blurView with the price string.
                    childHotelHolder.tv_terms.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeKeyboard(v);
                            RecommdRoom recommdRoom = new RecommdRoom();
                            recommdRoom.setRest_count(restCount);
                            recommdRoom.setChangeInfo(changeInfo);
                            recommdRoom.setSource(source);
                            recommdRoom.setShowSource(source);
                            recommdRoom.setOccu(occu);
                            recommdRoom.setIs_break_free(is_break_free);
                            recommdRoom.setRoomtype(roomtype);
                            recommdRoom.setSource_name(source_name);
                            HotelSelectInfoActivity.start(context, blurView, recommdRoom, price, false);
                        }
                    });
                    if (AllPassenger != null && AllPassenger.size() > 0) {
                        childHotelHolder.tv_passengers.setText(Html.fromHtml(getPassengerName()));
                    }
                } else {
                    childHotelHolder.rl_hotelinfo_success.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
    }

    /**
     * 返回乘机人
     *
     * @return
     */
    private String getPassengerName() {
        // Each passenger becomes a grey font tag holding last name then first name; the tags are
        // joined with a red "/" and rendered through Html.fromHtml by the callers.
        String[] passengersBuild = new String[AllPassenger.size()];
        Passenger passenger = null;
        for (int i = 0; i < AllPassenger.size(); i++) {
            passenger = AllPassenger.get(i);
            passengersBuild[i] = "<font color=\"#777777\" > " + passenger.getLastName() + " " + passenger.getFirstName() + " " + "</font>";
        }
        return BrimeliaTextUtils.combineStringArrays("<font color=\"#fc4a56\" >/</font>", true, true, new String[][]{passengersBuild});
    }

    private static class ChildTrafficHolder {
        TextView tv_trip;
        TextView tv_stopstart;
        TextView tv_stopend;
        TextView tv_terms;
        TextView tv_price;
        TextView tv_cabin_ca;
        TextView tv_starttime;
        TextView tv_endtime;
        TextView tv_trafficID;
        TextView tv_sourcename;
        TextView tv_passengers;
        TextView tv_trafficinfo_failure;
        TextView date;
        RelativeLayout rl_trafficinfo_success;
        LinearLayout ll_trafficinfo_success;
        View view_fill;
        ImageView iv_sign;
        ImageView iv_trafic_icon;
        TextView tv_first_divider;
        TextView tv_second_divider;
    }

    private static class ChildHotelHolder {
        TextView tv_cityname;
        TextView date;
        TextView tv_hotelname;
        TextView tv_roomtype;
        TextView tv_source;
        TextView tv_terms;
        TextView tv_price;
        TextView tv_payment;
        TextView tv_divider;
        TextView tv_passengers;
        RelativeLayout rl_hotelinfo_success;
        View view_fill;
        ImageView iv_sign;
        ImageView iv_hotel_icon;
    }

    /**
     * 把mmdd日期形式转换成m.d日期形式,去掉前导0
     *
     * @param originaldate 接收的原始mmdd格式的时间
     * @return 返回m.d形式时间
     */
    private String getDateByString(String originaldate) {
        // Reads the first four characters as mm and dd and drops one leading zero from each, so
        // "0908" becomes "9.8" and "1230" stays "12.30"; shorter input throws.
        StringBuilder stopoverdate = new StringBuilder();
        String month = originaldate.substring(0, 2);
        String day = originaldate.substring(2, 4);
        stopoverdate.append(month.charAt(0) == '0' ? (month.charAt(1)) : month).append(".").append(day.charAt(0) == '0' ? (day.charAt(1)) : day);
        return stopoverdate.toString();
    }

    /**
     * 取第一段交通的始发城市和最后一段交通的终点城市，用拼接标识连接，例如:广州-北京
     *
     * @param list         交通源列表
     * @param joinSign     要拼接的字符串(拼接的标识)
     * @param firSplitSign 分割城市字符串的符号
     * @return 拼接后的城市名
     */
    public String createStopCityName(List<Source> list, String joinSign, String firSplitSign) {
        // Splits the first segment's stopover cities with the regex firSplitSign and takes the
        // first, does the same with the last segment and takes the last, then joins both; for
        // "A|B" and "B|C" with "-" it returns "A-C", and an empty or null list gives "".
        String stopCityName = "";
        String deptCityName = null;
        String destCityName = null;
        if (list != null && list.size() > 0) {
            StringBuffer stopCityNameBuffer = new StringBuffer();
            if (list.get(0) instanceof FlightSource) {
                FlightSource deptFilghtSource = (FlightSource) list.get(0);
                deptCitys = deptFilghtSource.getStopoverCity().split(firSplitSign);
                deptCityName = deptCitys[0];
            } else if (list.get(0) instanceof TrainSource) {
                TrainSource deptTrainSource = (TrainSource) list.get(0);
                String[] deptCitys = deptTrainSource.getStopoverCity().split(firSplitSign);
                deptCityName = deptCitys[0];
            } else if (list.get(0) instanceof BusSource) {
                BusSource deptBusSource = (BusSource) list.get(0);
                deptCitys = deptBusSource.getStopcity().split(firSplitSign);
                deptCityName = deptCitys[0];
            }
            if (list.get(list.size() - 1) instanceof FlightSource) {
                FlightSource destFilghtSource = (FlightSource) list.get(list.size() - 1);
                destCitys = destFilghtSource.getStopoverCity().split(firSplitSign);
                destCityName = destCitys[destCitys.length - 1];
            } else if (list.get(list.size() - 1) instanceof TrainSource) {
                TrainSource destTrainSource = (TrainSource) list.get(list.size() - 1);
                String[] destCitys = destTrainSource.getStopoverCity().split(firSplitSign);
                destCityName = destCitys[destCitys.length - 1];
            } else if (list.get(list.size() - 1) instanceof BusSource) {
                BusSource destBusSource = (BusSource) list.get(list.size() - 1);
                destCitys = destBusSource.getStopcity().split(firSplitSign);
                destCityName = destCitys[destCitys.length - 1];
            }
            stopCityNameBuffer.append(deptCityName);
            stopCityNameBuffer.append(joinSign + "");
            stopCityNameBuffer.append(destCityName);
            stopCityName = stopCityNameBuffer.toString();
        }
        return stopCityName;
    }


    /**
     * 抽取日期中的特定字段
     *
     * @param list         排序的list
     * @param splitSignOne 对字符串分割的符号1
     * @param splitSignTwo 对字符串分割的符号2
     * @return 日期
     */
    public String createDeptDate(List<Source> list, String splitSignOne, String splitSignTwo) {
        // Returns the part before splitSignTwo in the first stopover entry of the first segment,
        // so "d1_t1|d2_t2" gives "d1"; an empty or null list gives "".
        String pickDate = "";
        if (list != null && list.size() > 0) {
            pickDate = null;
            if (list.get(0) instanceof FlightSource) {
                FlightSource deptFilghtSource = (FlightSource) list.get(0);
                deptStopDates = deptFilghtSource.getStopoverTime().split(splitSignOne);
                deptStopTimes = deptStopDates[0].split(splitSignTwo);
                pickDate = deptStopTimes[0];
            } else if (list.get(0) instanceof TrainSource) {
                TrainSource deptTrainSource = (TrainSource) list.get(0);
                deptStopDates = deptTrainSource.getStopoverTime().split(splitSignOne);
                deptStopTimes = deptStopDates[0].split(splitSignTwo);
                pickDate = deptStopTimes[0];
            } else if (list.get(0) instanceof BusSource) {
                BusSource deptBusSource = (BusSource) list.get(0);
                deptStopDates = deptBusSource.getStoptime().split(splitSignOne);
                deptStopTimes = deptStopDates[0].split(splitSignTwo);
                pickDate = deptStopTimes[0];
            }
        }
        return pickDate;
    }

    /**
     * 获取航空公司
     *
     * @param list 交通源
     * @return 航空公司源list
     */
    public List<String> createSourceComs(List<Source> list) {
        // One entry per source, in list order; a null or empty list gives an empty list.
        List<String> comStrings = new ArrayList<String>();
        if (list != null && list.size() > 0) {
            for (Source source : list) {
                comStrings.add(source.getCom());
            }
        }
        return comStrings;
    }

    /**
     * 抽取交通源中的交通编号数据
     *
     * @param sourceList 交通源list
     * @return 航班号和舱位list
     */
    public List<String> createSourceCabin(List<Source> sourceList) {
        // Collects the flight number for flights, the train number for trains and cabin_cn for
        // buses; sources of any other type are skipped, so the result can be shorter than the
        // input.
        List<String> cabin = new ArrayList<String>();
        if (sourceList != null && sourceList.size() > 0) {
            for (Source source : sourceList) {
                if (source instanceof FlightSource) {
                    String cabinString = ((FlightSource) source).getFlightno();
                    cabin.add(cabinString);
                } else if (source instanceof TrainSource) {
                    String cabinString = ((TrainSource) source).getTrainNo();
                    cabin.add(cabinString);
                } else if (source instanceof BusSource) {
                    String cabinString = ((BusSource) source).getCabin_cn();
                    cabin.add(cabinString);
                }
            }
        }
        return cabin;
    }
}
