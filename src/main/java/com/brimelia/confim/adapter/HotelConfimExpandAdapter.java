/*
 * Backs an animated expandable list for hotel verification, giving each hotel query in the
 * HotelCheckTask a fixed block of four group rows: hotel info, hidden extra rooms, load-more and a
 * gray spacer. Group types, child types and child counts are all derived on demand from the query
 * at groupPosition / 4 and its HotelVerificationData, so the adapter keeps no row list of its own.
 * The two view methods reuse convertView only when its tag holds the matching holder. The two
 * click listeners map a tagged group position back to its query, either to open a hotel picker or
 * to retry a failed check.
 */
package com.brimelia.confim.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.brimelia.R;
import com.brimelia.confim.hotel.holder.Child_CheckOtherPlanViewHolder;
import com.brimelia.confim.hotel.holder.Child_HotelTicketSourceInfoViewholder;
import com.brimelia.confim.hotel.holder.Group_0dipViewHolder;
import com.brimelia.confim.hotel.holder.Group_GraySpaceViewHolder;
import com.brimelia.confim.hotel.holder.Group_HotelInfoViewHolder;
import com.brimelia.confim.hotel.holder.Group_LoadMoreClickViewHolder;
import com.brimelia.confim.ui.HotelConfimActivity;
import com.brimelia.route.hotel.entity.HotelListQueryData;
import com.brimelia.route.hotel.ui.HotelActivity;
import com.brimelia.verification.entity.HotelVerificationData;
import com.brimelia.verification.entity.RecommdRoom;
import com.brimelia.verification.entity.RouteHotelVerification;
import com.brimelia.widget.AnimatedExpandableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import telvalix.task.multi.MultiTaskQuery;
import telvalix.task.multi.ticket.HotelCheckQuery;
import telvalix.task.multi.ticket.HotelCheckTask;

/**
 * 酒店验证页面 adapter，每个酒店占 EACH_GROUP_VIEW_COUNT 个 group
 */
public class HotelConfimExpandAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Slot index inside each block of four groups. groupPosition % EACH_GROUP_VIEW_COUNT picks the
     * slot and groupPosition / EACH_GROUP_VIEW_COUNT picks the query, so group 6 is the load-more
     * slot of query 1.
     */
    public static final int EACH_GROUP_VIEW_COUNT = 4;
    public static final int GROUP_HOTEL_INFO_VIEW = 0;
    public static final int GROUP_HIDE_TICKET_SOUORCE_VIEW = 1;
    public static final int GROUP_LOAD_MORE_ONCLICK_VIEW = 2;
    public static final int GROUP_GRAY_SPACE_VIEW = 3;
    /**
     * Not a slot of its own: getGroupType returns it in place of GROUP_LOAD_MORE_ONCLICK_VIEW,
     * which is why GROUP_TYPE_COUNT is 5 while a block has 4 groups.
     */
    public static final int GROUP_0DIP_LAYOUT = 4;
    public static final int GROUP_TYPE_COUNT = 5;

    /**
     * Chosen per group, not per child: getRealChildType ignores childPosition, so all children of
     * one group use the same holder class.
     */
    public static final int CHILD_TICKET_SOURCE_INFO_VIEW = 0;
    public static final int CHILD_CHECK_OTHER_PLAN_TEXTVIEW = 1;
    public static final int CHILD_TYPE_COUNT = 4;

    public static final int CHILDVIEW_MAX_SHOWCOUNT = 3;


    private Activity context;

    /**
     * Animation state handed to every ticket-source child holder; the maps belong to the adapter,
     * so whatever a holder stores in them lasts as long as the adapter rather than one row view.
     */
    private Map<String, List<Boolean>> saveIsAnimPlayMap = new HashMap<String, List<Boolean>>();
    private Map<String, List<Boolean>> saveIsAnimEndMap = new HashMap<String, List<Boolean>>();
    private Map<String, List<Animation>> saveHideAnimMap = new HashMap<String, List<Animation>>();
    private Map<String, List<Animation>> saveShowAnimMap = new HashMap<String, List<Animation>>();


    /**
     * Copied into the HotelListQueryData built when the user asks to check another plan.
     */
    private int adultcount;

    private HotelCheckTask hotelCheckTask;
    private View blurView;
    /**
     * Every position lookup indexes hotelCheckTask.getQuerys(), so the task must hold one query
     * per block of four groups.
     */
    public HotelConfimExpandAdapter(Activity context, View blurView, HotelCheckTask hotelCheckTask, int adultcount) {
        this.blurView = blurView;
        this.context = context;
        this.hotelCheckTask = hotelCheckTask;
        this.adultcount = adultcount;
    }

    /**
     * 刷新总价格
     */
    public TotalPriceListener totalPriceListener;

    public TotalPriceListener getTotalPriceListener() {
        return totalPriceListener;
    }

    public void setTotalPriceListener(TotalPriceListener totalPriceListener) {
        this.totalPriceListener = totalPriceListener;
    }

    public interface TotalPriceListener {
        public void RefreshPrice();
    }


    /**
     * Used only by load-more group rows; while it is null getGroupView inflates those rows but
     * leaves them unbound.
     */
    private ExpandableTextListener expandableTextListener;
    public ExpandableTextListener getExpandabTextListener() {
        return expandableTextListener;
    }

    public void setExpandabTextListener(ExpandableTextListener expandableTextListener) {
        this.expandableTextListener = expandableTextListener;
    }

    /**
     * Receives the load-more icon and its group position from Group_LoadMoreHolder.
     */
    public interface ExpandableTextListener {
        public void setExpandabText(ImageView iv_loadmore, int groupPosition);
    }


    @Override
    public int getGroupTypeCount() {
        return GROUP_TYPE_COUNT;
    }

    /**
     * Slots 0, 1 and 3 map straight to their type. For the load-more slot, the previous group (the
     * hidden-rooms slot of the same query) is checked, and the row collapses to GROUP_0DIP_LAYOUT
     * when that slot has no children and the query has ended. The lookup goes through
     * getRealChildrenCount, which calls back into getGroupType only for a slot-1 position, so the
     * recursion stops there.
     */
    @Override
    public int getGroupType(int groupPosition) {

        int groupType = 0;
        int pos = groupPosition % EACH_GROUP_VIEW_COUNT;
        switch (pos) {
            case GROUP_HOTEL_INFO_VIEW:
                groupType = GROUP_HOTEL_INFO_VIEW;
                break;
            case GROUP_HIDE_TICKET_SOUORCE_VIEW:
                groupType = GROUP_HIDE_TICKET_SOUORCE_VIEW;
                break;
            case GROUP_LOAD_MORE_ONCLICK_VIEW:

                boolean visable = getOnClickViewVisable(groupPosition - 1);
                // Example: for group 6 this asks whether group 5 has children and whether query 1
                // has ended.
                int planPosition_forGroup = groupPosition / EACH_GROUP_VIEW_COUNT;
                HotelCheckQuery multiTaskQuery_forGroup = (HotelCheckQuery) hotelCheckTask.getQuerys().get(planPosition_forGroup);
                boolean verificationEnd_forGrop = multiTaskQuery_forGroup.isQueryEnd();
                // 没有可展开的内容且验证结束时，用 0dip 布局占位
                if (!visable && verificationEnd_forGrop) {
                    groupType = GROUP_0DIP_LAYOUT;
                } else {
                    groupType = GROUP_LOAD_MORE_ONCLICK_VIEW;
                }
                break;
            case GROUP_GRAY_SPACE_VIEW:
                groupType = GROUP_GRAY_SPACE_VIEW;
                break;
            default:
                groupType = super.getGroupType(groupPosition);
                break;
        }
        return groupType;
    }


    @Override
    public int getRealChildTypeCount() {
        return CHILD_TYPE_COUNT;
    }

    @Override
    public int getRealChildType(int groupPosition, int childPosition) {
        int realChildType = 0;

        int planPosition = groupPosition / EACH_GROUP_VIEW_COUNT;
        HotelCheckQuery multiTaskQuery = (HotelCheckQuery) hotelCheckTask.getQuerys().get(planPosition);
        HotelVerificationData hotelVerificationData = multiTaskQuery.getResult();
        HotelVerificationData result = multiTaskQuery.getResult();

        boolean ticketCheckerror = multiTaskQuery.isTicketCheckError();

        // A group gets ticket-source rows when all of these hold: the check is still running or
        // has returned data, no ticket-check error is flagged, and any result has a status other
        // than "1" and a non-null recommended-room list. Otherwise the group shows the
        // check-other-plan row. Example: no result while verification is running gives
        // CHILD_TICKET_SOURCE_INFO_VIEW; no result after it ended gives
        // CHILD_CHECK_OTHER_PLAN_TEXTVIEW.
        boolean boo= (result != null || !multiTaskQuery.isVerificationEnd()) && !ticketCheckerror && (hotelVerificationData == null || (!"1".equals(hotelVerificationData.getStatus()) && hotelVerificationData.getRecommd_roomList() != null));

        if(!boo){
            realChildType = CHILD_CHECK_OTHER_PLAN_TEXTVIEW;
        }else{
            realChildType = CHILD_TICKET_SOURCE_INFO_VIEW;
        }

        return realChildType;
    }

    /**
     * Rows are built straight from hotelCheckTask in the view methods, so no item object is
     * returned.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Every failure or empty case (no result, ticket-check error, status "1", or a null room list)
     * gives the hotel-info slot 3 children while the query is running and 1 once it has ended, and
     * every other slot 0. This method uses the query's isQueryEnd, whereas
     * getHotleVerificationCount uses the result's own isVerificationEnd.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        int childPosition = 0;

        int planPosition = groupPosition / EACH_GROUP_VIEW_COUNT;
        HotelCheckQuery multiTaskQuery = (HotelCheckQuery) hotelCheckTask.getQuerys().get(planPosition);
        HotelVerificationData hotelVerificationData = multiTaskQuery.getResult();
        boolean verificationEnd = multiTaskQuery.isQueryEnd();

        int groupType = getGroupType(groupPosition);

        if (hotelVerificationData == null) {
            if (groupType == GROUP_HOTEL_INFO_VIEW) {
                if (!verificationEnd) {
                    childPosition = 3;
                } else {
                    childPosition = 1;
                }
            } else {
                childPosition = 0;
            }
        } else {
            boolean ticketCheckerror = multiTaskQuery.isTicketCheckError();
            if (ticketCheckerror) {

                if (groupType == GROUP_HOTEL_INFO_VIEW) {
                    if (!verificationEnd) {
                        childPosition = 3;
                    } else {
                        childPosition = 1;
                    }
                } else {
                    childPosition = 0;
                }

            } else {
                if ("1".equals(hotelVerificationData.getStatus())) {
                    if (groupType == GROUP_HOTEL_INFO_VIEW) {
                        if (!verificationEnd) {
                            childPosition = 3;
                        } else {
                            childPosition = 1;
                        }
                    } else {
                        childPosition = 0;
                    }
                } else {
                    if (hotelVerificationData.getRecommd_roomList() == null) {

                        if (groupType == GROUP_HOTEL_INFO_VIEW) {
                            if (!verificationEnd) {
                                childPosition = 3;
                            } else {
                                childPosition = 1;
                            }
                        } else {
                            childPosition = 0;
                        }
                    } else {
                        // Only a successful result with a room list is split across slots by
                        // count.
                        childPosition = getHotleVerificationCount(hotelVerificationData, groupType);
                    }
                }
            }
        }


        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }


    @Override
    public int getGroupCount() {
        // Four groups per query, e.g. 3 queries give 12 groups; every other position calculation
        // assumes this block size.
        return hotelCheckTask.getGroupCount() * EACH_GROUP_VIEW_COUNT;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @Override
    public View getRealChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

        // Resolves the block's query, picks the holder class from getRealChildType, and passes the
        // group type and that group's room count along with childPosition to the ticket-source
        // holder.
        int planPosition = groupPosition / EACH_GROUP_VIEW_COUNT;

        Child_HotelTicketSourceInfoViewholder holder_Child = null;
        Child_CheckOtherPlanViewHolder holder_CheckOther = null;

        MultiTaskQuery<RouteHotelVerification, HotelVerificationData> multiTaskQuery = hotelCheckTask
                .getQuerys().get(planPosition);
        HotelVerificationData hotelVerificationData = multiTaskQuery.getResult();
        RouteHotelVerification routeHotelVerification = multiTaskQuery.getParam();

        int groupType = getGroupType(groupPosition);
        int hotelVerificationCount = getHotleVerificationCount(hotelVerificationData, groupType);

        int BasechildType = getRealChildType(groupPosition, childPosition);

        switch (BasechildType) {
            case CHILD_TICKET_SOURCE_INFO_VIEW:

                // The instanceof check keeps a recycled view built for the other child type from
                // being cast to the wrong holder; a mismatch inflates a fresh view.
                if (convertView == null || !(convertView.getTag() instanceof Child_HotelTicketSourceInfoViewholder)) {
                    convertView = View.inflate(context, R.layout.item_hotelsource, null);
                    holder_Child = new Child_HotelTicketSourceInfoViewholder(convertView, blurView);
                    convertView.setTag(holder_Child);
                } else {
                    holder_Child = (Child_HotelTicketSourceInfoViewholder) convertView.getTag();
                }
                break;
            case CHILD_CHECK_OTHER_PLAN_TEXTVIEW:

                if (convertView == null || !(convertView.getTag() instanceof Child_CheckOtherPlanViewHolder)) {
                    convertView = View.inflate(context, R.layout.item_child_check_other_plan, null);
                    holder_CheckOther = new Child_CheckOtherPlanViewHolder(convertView);
                    convertView.setTag(holder_CheckOther);
                } else {
                    holder_CheckOther = (Child_CheckOtherPlanViewHolder) convertView.getTag();
                }
                break;

            default:
                break;
        }

        // The holder variable for the matching type was filled by the first switch, so it is
        // non-null here.
        switch (BasechildType) {
            case CHILD_TICKET_SOURCE_INFO_VIEW:
                holder_Child.setData(context, groupPosition, childPosition, hotelVerificationData, groupType, hotelVerificationCount, totalPriceListener, this, saveIsAnimPlayMap, saveIsAnimEndMap, saveHideAnimMap, saveShowAnimMap,routeHotelVerification);
                break;
            case CHILD_CHECK_OTHER_PLAN_TEXTVIEW:
                holder_CheckOther.setData(groupPosition, checkOtherPlanOnClickListener);
                break;
            default:
                break;
        }
        return convertView;
    }


    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // The hidden-rooms slot and the collapsed load-more type both render the empty placeholder
        // layout; only hotel-info and load-more rows are bound, while spacer and placeholder rows
        // stay as inflated.
        int groupType = getGroupType(groupPosition);
        Group_HotelInfoViewHolder holder_Group_HotelInfoViewHolder = null;
        Group_LoadMoreClickViewHolder holder_Group_LoadMoreClickViewHolder = null;
        Group_GraySpaceViewHolder holder_Group_GraySpaceViewHolder = null;
        Group_0dipViewHolder holder_Group_0dipViewHolder = null;

        switch (groupType) {
            case GROUP_HOTEL_INFO_VIEW:

                if (convertView == null || !(convertView.getTag() instanceof Group_HotelInfoViewHolder)) {
                    convertView = View.inflate(context, R.layout.item_hotel_confim, null);
                    holder_Group_HotelInfoViewHolder = new Group_HotelInfoViewHolder(convertView);
                    convertView.setTag(holder_Group_HotelInfoViewHolder);
                } else {
                    holder_Group_HotelInfoViewHolder = (Group_HotelInfoViewHolder) convertView.getTag();
                }
                break;
            case GROUP_LOAD_MORE_ONCLICK_VIEW:

                if (convertView == null || !(convertView.getTag() instanceof Group_LoadMoreClickViewHolder)) {
                    convertView = View.inflate(context, R.layout.item_loadmore, null);
                    holder_Group_LoadMoreClickViewHolder = new Group_LoadMoreClickViewHolder(convertView);
                    convertView.setTag(holder_Group_LoadMoreClickViewHolder);
                } else {
                    holder_Group_LoadMoreClickViewHolder = (Group_LoadMoreClickViewHolder) convertView.getTag();
                }
                break;
            case GROUP_GRAY_SPACE_VIEW:

                if (convertView == null || !(convertView.getTag() instanceof Group_GraySpaceViewHolder)) {
                    convertView = View.inflate(context, R.layout.item_confim_gray_space_view, null);
                    holder_Group_GraySpaceViewHolder = new Group_GraySpaceViewHolder(convertView);
                    convertView.setTag(holder_Group_GraySpaceViewHolder);
                } else {
                    holder_Group_GraySpaceViewHolder = (Group_GraySpaceViewHolder) convertView.getTag();
                }
                break;
            case GROUP_HIDE_TICKET_SOUORCE_VIEW:
            case GROUP_0DIP_LAYOUT:
                if (convertView == null || !(convertView.getTag() instanceof Group_0dipViewHolder)) {
                    convertView = View.inflate(context, R.layout.item_orderconfimt_nullview, null);
                    holder_Group_0dipViewHolder = new Group_0dipViewHolder(convertView);
                    convertView.setTag(holder_Group_0dipViewHolder);
                } else {
                    holder_Group_0dipViewHolder = (Group_0dipViewHolder) convertView.getTag();
                }

                break;
            default:
                break;
        }

        switch (groupType) {
            case GROUP_HOTEL_INFO_VIEW:
                if (checkOtherPlanOnClickListener != null) {
                    // Both listeners cast the clicked view's tag to Integer, so the views they are
                    // attached to must carry the group position as their tag.
                    holder_Group_HotelInfoViewHolder.setData(groupPosition, hotelCheckTask, checkOtherPlanOnClickListener, refreshVerificationOnClickListener, context);
                }
                break;
            case GROUP_LOAD_MORE_ONCLICK_VIEW:
                if (expandableTextListener != null) {
                    holder_Group_LoadMoreClickViewHolder.setData(groupPosition, expandableTextListener);
                }
                break;
            default:
                break;
        }
        return convertView;
    }



    /**
     * Turns the tagged group position into a query index (tag 9 gives query 2). It builds a hotel
     * list query from that query's room count, ids, dates and city plus adultcount, then opens
     * HotelActivity for a result with request code 101 and the query index as "position". The cast
     * requires context to be a HotelConfimActivity.
     */
    private View.OnClickListener checkOtherPlanOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int groupPosition = (Integer) v.getTag();
            int planPosition = groupPosition / EACH_GROUP_VIEW_COUNT;
            MultiTaskQuery<RouteHotelVerification, HotelVerificationData> multiTaskQuery = hotelCheckTask.getQuerys().get(planPosition);
            RouteHotelVerification param = multiTaskQuery.getParam();

            Intent intent = new Intent(context, HotelActivity.class);
            HotelListQueryData hotelListQueryData = new HotelListQueryData(param.getRoom_count(), param.getCid(), param.getCheckIn(), param.getCheckOut(), param.getHid(), param.getCity(), adultcount);
            intent.putExtra("hotelListQueryData", hotelListQueryData);
            intent.putExtra("position", planPosition);
            ((HotelConfimActivity) context).startActivityForResult(intent, 101);

        }
    };


    /**
     * Retries only when the query has both ended and flagged a ticket-check error; other taps do
     * nothing. The request count rises by one (a counter of 1 becomes 2), is written into the
     * existing param, and the param is handed to replaceQuery for the same index.
     */
    private View.OnClickListener refreshVerificationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int groupPosition = (Integer) v.getTag();
            int planPosition = groupPosition / EACH_GROUP_VIEW_COUNT;
            HotelCheckQuery hotelCheckQuery = (HotelCheckQuery) hotelCheckTask.getQuerys().get(planPosition);
            boolean queryEnd = hotelCheckQuery.isQueryEnd();
            boolean ticketCheckError = hotelCheckQuery.isTicketCheckError();
            // 验证失败且已结束时，重新发起验证
            if (ticketCheckError && queryEnd) {
                int newCount = hotelCheckQuery.getCurrent_verify_count() + 1;
                RouteHotelVerification param = hotelCheckQuery.getParam();
                param.setReq_count(newCount);
                hotelCheckTask.replaceQuery(planPosition, param);
                // Reads the query back from the list after the replace and sets the counter on
                // that object rather than on the reference taken before it.
                HotelCheckQuery currentHotelQuery = (HotelCheckQuery) hotelCheckTask.getQuerys().get(planPosition);
                currentHotelQuery.setCurrent_verify_count(newCount);
            }
        }
    };


    /**
     * True when the given group has at least one child; getGroupType passes the hidden-rooms slot
     * to decide whether the load-more row is shown.
     */
    public boolean getOnClickViewVisable(int groupPosition) {

        int currentChildrenCount = getRealChildrenCount(groupPosition);

        return currentChildrenCount > 0;
    }


    /**
     * Splits the recommended rooms between the hotel-info slot and the hidden slot at 3. With 5
     * rooms and verification ended, info gets 3 and hidden gets 2. While verification is still
     * running, info reports 3 whatever the list size and hidden gets 5 - 3 + 1 = 3, one more than
     * the leftover rooms. With 3 or fewer rooms the hidden slot gets 0, as do the other slots and
     * a null result.
     */
    private int getHotleVerificationCount(HotelVerificationData hotelVerificationData, int groupType) {
        int childCount = 0;
        if (hotelVerificationData != null) {
            // The result's own end flag, not the query's isQueryEnd.
            boolean verificationEnd = hotelVerificationData.isVerificationEnd();
            List<RecommdRoom> recommdlist = hotelVerificationData.getRecommd_roomList();
            int count = recommdlist == null ? 0 : recommdlist.size();
            childCount = count;
            if (groupType == GROUP_HOTEL_INFO_VIEW) {
                if (verificationEnd) {
                    if (count > 3) {
                        childCount = 3;
                    } else {
                        childCount = count;
                    }
                } else {
                    childCount = 3;
                }
            } else if (GROUP_HIDE_TICKET_SOUORCE_VIEW == groupType) {
                if (count > 3) {
                    if (!verificationEnd) {
                        childCount = count - 3 + 1;
                    } else {
                        childCount = count - 3;
                    }
                } else {
                    childCount = 0;
                }
            } else if (GROUP_LOAD_MORE_ONCLICK_VIEW == groupType) {
                childCount = 0;
            } else if (GROUP_0DIP_LAYOUT == groupType || GROUP_GRAY_SPACE_VIEW == groupType) {
                childCount = 0;
            }
        }
        return childCount;
    }


}
