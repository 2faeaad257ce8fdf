/*
 * Drives the animated expandable list of the traffic order-confirmation screen, mapping each group
 * position to a ticket block, hidden-source block, load-more row or spacer, with ticket sources or
 * replacement plans as children. getGroupType reads the three-part index that the shared
 * TicketCheckTask returns for a position, and getGroupView, getRealChildrenCount, getRealChildType
 * and getRealChildView each recompute that type and branch on it. Click listeners read positions
 * from view tags and act on the selection. They change the selected source, swap in a replacement
 * plan through OrderCreater, restart verification or open TrafficActivity, then refresh the list
 * and the host's price, group-count or data listeners. The task must be given to the constructor
 * before the list asks for any group, since the layout callbacks query it.
 */
package com.brimelia.confim.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.brimelia.R;
import com.brimelia.confim.traffic.holder.Child_CheckOtherPlanViewHolder;
import com.brimelia.confim.traffic.holder.Child_ReplaceDescTitleViewHolder;
import com.brimelia.confim.traffic.holder.Child_ReplaceViewHolder;
import com.brimelia.confim.traffic.holder.Child_ShowTicketSourceInfoViewHolder;
import com.brimelia.confim.traffic.holder.Child_TrafficSmallTicketViewHolder;
import com.brimelia.confim.traffic.holder.Group_0dipViewHolder;
import com.brimelia.confim.traffic.holder.Group_DirectTicketInfoViewHolder;
import com.brimelia.confim.traffic.holder.Group_GraySpaceHolder;
import com.brimelia.confim.traffic.holder.Group_NonDirectTicketInfoViewHolder;
import com.brimelia.confim.ui.TrafficConfimActivity;
import com.brimelia.examine.ReplacePlan;
import com.brimelia.examine.ReplaceTicketData;
import com.brimelia.examine.TrafficDetail;
import com.brimelia.order.OrderCreater;
import com.brimelia.order.entry.TrafficProduct;
import com.brimelia.route.traffic.entity.TrafficListQueryData;
import com.brimelia.route.traffic.ui.TrafficActivity;
import com.brimelia.verification.entity.TrafficVerificationData;
import com.brimelia.verification.entity.TrafficVerificationQuery;
import com.brimelia.widget.AnimatedExpandableListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import telvalix.task.multi.ticket.TickCheckQuery;
import telvalix.task.multi.ticket.TicketCheckTask;

public class TrafficConfimExpandAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {


    /**
     * getGroupTypeCount returns this, so every value getGroupType can produce (0 to 6 below) must
     * stay under it for view recycling to pick the right scrap pool.
     */
    public static final int GROUP_TYPE_COUNT = 7;
    public static final int TYPE_GROUP_DIRECT_TICKET_INFO_VIEW = 0;
    public static final int TYPE_GROUP_HIDE_TICKET_SOURCE_VIEW = 1;
    public static final int TYPE_GROUP_LOADMORE_CLICK_VIEW = 2;
    public static final int TYPE_GROUP_GRAY_SPACE_LAYOUT = 3;
    public static final int TYPE_GROUP_NON_DIRECT_TICKET_INFO_VIEW = 4;
    public static final int TYPE_GROUP_NON_DIRECT_TICKET_SMALL_TICKET_VIEW = 5;
    public static final int TYPE_GROUP_0DIP_LAYOUT = 6;


    /**
     * getRealChildTypeCount returns this; the child type constants run from 0 to 4, so a new child
     * type needs this raised as well.
     */
    public static final int CHILD_TYPE_COUNT = 5;
    public static final int TYPE_CHILD_SHOW_TICKET_SOURCE_INFO_VIEW = 0;
    public static final int TYPE_CHILD_SMALL_TICKET_INFO_VIEW = 1;
    public static final int TYPE_CHILD_REPLACE_VIEW = 2;
    public static final int TYPE_CHILD_REPLACE_DESC_TITLE = 3;
    public static final int TYPE_CHILD_REPLACE_CHECK_OTHER_PLAN_VIEW = 4;

    /**
     * Filled in getRealChildView from the group's verification data and passed to the source
     * holder. When a group has no verification data, these keep the values from the previous call.
     */
    private int trafficVerificationCount;
    private int mindex;
    private String type;
    /**
     * These five maps live in the adapter and are handed to every
     * Child_ShowTicketSourceInfoViewHolder bind, so their contents outlast any one recycled row;
     * this class never reads or writes entries itself.
     */
    private Map<String, List<Boolean>> saveIsAnimEndMap = new HashMap<String, List<Boolean>>();
    private Map<String, List<Boolean>> saveIsAnimStartMap = new HashMap<String, List<Boolean>>();
    private Map<String, List<Boolean>> saveIsShowAnimPlayMap = new HashMap<String, List<Boolean>>();
    private Map<String, List<Animation>> saveIsAnimHideMap = new HashMap<String, List<Animation>>();
    private Map<String, List<Animation>> saveIsAnimShowMap = new HashMap<String, List<Animation>>();
    /**
     * Number of ticket sources listed under a plan's main group; sources past this count belong to
     * the hidden-source group, which is why source indexes there are offset by 3.
     */
    public static final int CHILDVIEW_MAX_SHOWCOUNT = 3;
    /**
     * The task and adult fields are static so the static checkOtherPlanOnClickListener can reach
     * them. Creating another adapter overwrites them for every instance.
     */
    private Context context;
    /**
     * Every layout callback and click listener asks this task for the group index, the plan query
     * and the verification data.
     */
    private static TicketCheckTask tickerchecktask;
    private static int adult;
    private OrderCreater creater;
    /**
     * Only handed on to the ticket source holders.
     */
    private View blurView;
    /**
     * Set by the host through the setters below. Only replacePlanOnClickListener checks them for
     * null; the source-change and re-verification handlers call totalPriceListener and
     * refreshAdapterDataListener directly, so those must be set before such rows can be clicked.
     */
    public TotalPriceListener totalPriceListener;
    public RefreshAdapterDataListener refreshAdapterDataListener;
    public ExpandableTextListener expandabTextListener;
    public RefreshGroupCountListener refreshGroupCountListener;

    public TrafficConfimExpandAdapter(Context context, View blurView, TicketCheckTask task, int adult
            , OrderCreater creater) {
        this.blurView = blurView;
        // This assigns the static fields, so the most recently built adapter decides the task and
        // adult count for all instances.
        this.context = context;
        this.adult = adult;
        this.tickerchecktask = task;
        // creater may be null; replacePlanOnClickListener then skips the replacement and the
        // refresh.
        this.creater = creater;
    }

    public RefreshAdapterDataListener getRefreshAdapterDataListener() {
        return refreshAdapterDataListener;
    }

    public void setRefreshAdapterDataListener(RefreshAdapterDataListener refreshAdapterDataListener) {
        this.refreshAdapterDataListener = refreshAdapterDataListener;
    }

    public RefreshGroupCountListener getRefreshGroupCountListener() {
        return refreshGroupCountListener;
    }

    public void setRefreshGroupCountListener(RefreshGroupCountListener refreshGroupCountListener) {
        this.refreshGroupCountListener = refreshGroupCountListener;
    }

    public TotalPriceListener getTotalPriceListener() {
        return totalPriceListener;
    }

    public void setTotalPriceListener(TotalPriceListener totalPriceListener) {
        this.totalPriceListener = totalPriceListener;
    }

    public ExpandableTextListener getExpandabTextListener() {
        return expandabTextListener;
    }

    /**
     * The setter name differs from the field name; the value is passed straight into each
     * load-more row bind, so it should be set before the list first draws.
     */
    public void setExpandableTextListener(ExpandableTextListener expandabTextListener) {
        this.expandabTextListener = expandabTextListener;
    }

    /**
     * The list works purely from positions; holders read their data from the task rather than from
     * this object.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Child ids are just the child positions.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    /**
     * indexAry[2] gives the row's role within a plan. 0 is the ticket group, split by indexAry[1]
     * (above 0 means the big ticket was replaced, drawn as the small-ticket group) and then by
     * direct or not. 1 is the hidden-source group. 2 is the load-more row, which may collapse to
     * 0dip. 3 is the spacer. Any other value keeps type 0.
     */
    @Override
    public int getGroupType(int groupPosition) {
        int type = 0;
        int[] indexAry = tickerchecktask.getIndex(groupPosition);
        boolean direct = TicketCheckTask.isDirect(groupPosition);
        if (indexAry[2] == 0) {
            if (indexAry[1] > 0) {//大票替换掉的方案
                type = TYPE_GROUP_NON_DIRECT_TICKET_SMALL_TICKET_VIEW;
            } else if (indexAry[1] == 0) {//大票未替换掉的方案

                if (!direct) {//非直达
                    type = TYPE_GROUP_NON_DIRECT_TICKET_INFO_VIEW;
                } else {// 直达
                    type = TYPE_GROUP_DIRECT_TICKET_INFO_VIEW;
                }

            }
        } else if (indexAry[2] == 1) {
            //被替换掉的原方案
            type = TYPE_GROUP_HIDE_TICKET_SOURCE_VIEW;
        } else if (indexAry[2] == 2) {//点击加载其它几个选项，不需要时用0dip的占位View代替
            // This asks getRealChildrenCount for the previous group and getGroupType for the one
            // two back, so typing a load-more row depends on its neighbours' counts.
            Boolean need0DipLayout = isNeed0DipLayout(groupPosition);
            if (need0DipLayout) {
                type = TYPE_GROUP_0DIP_LAYOUT;
            } else {
                type = TYPE_GROUP_LOADMORE_CLICK_VIEW;
            }
        } else if (indexAry[2] == 3) {//占位View
            //點父級
            int groupType = getGroupType(groupPosition - 3);
            // The group three positions back is typed again (recursively) and passed in; e.g. a
            // spacer at position 7 is judged from position 4. A spacer needs a position of at
            // least 3 for that lookup to stay in range.
            boolean isNeedNullView = TicketCheckTask.isNeedNullLayout(groupPosition, groupType);
            if (isNeedNullView) {
                type = TYPE_GROUP_0DIP_LAYOUT;
            } else {
                type = TYPE_GROUP_GRAY_SPACE_LAYOUT;
            }

        }
        return type;
    }

    @Override
    public int getGroupCount() {

        // The task alone decides how many groups exist; nothing here caches the count.
        return tickerchecktask.getGroupCount();
    }

    @Override
    public int getGroupTypeCount() {
        return GROUP_TYPE_COUNT;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the positions themselves.
        return groupPosition;
    }

    /**
     * Opens TrafficActivity to pick another plan for the tapped plan. The view tag must be an
     * Integer group position, and its context must be a TrafficConfimActivity, or the casts throw.
     */
    static View.OnClickListener checkOtherPlanOnClickListener = new View.OnClickListener() {

        // Because the listener is static, these hold the first leg's values from the latest click,
        // shared across all adapters; each is rewritten at i == 0 before it is read.
        private String firastdeptcityid;
        private String depttime;
        private String[] first_from_citynames;
        private String stime;
        private String depttime_range;

        @Override
        public void onClick(View v) {
            // The row must carry its group position as an Integer tag; indexs[0] is the plan
            // number whose leg queries are collected below.
            int groupPosition = (Integer) v.getTag();
            int[] indexs = tickerchecktask.getIndex(groupPosition);

            Intent intent = new Intent(v.getContext(), TrafficActivity.class);
            List<List<TrafficVerificationQuery>> params = tickerchecktask.getCurrentParams();
            List<TrafficVerificationQuery> routepQueryParams = params.get(indexs[0]);
            // selectedid concatenates each leg's md5 with no separator, while the time buffers
            // join legs with "|"; for two legs with departure times A and B, selectedTime becomes
            // "A|B".
            StringBuffer selectedid = new StringBuffer();
            StringBuffer selectedTime = new StringBuffer();
            StringBuffer selectedDestTime = new StringBuffer();
            int queryParamsSize = routepQueryParams.size();

            for (int i = 0; i < queryParamsSize; i++) {
                TrafficVerificationQuery TrafficVerificationQuery1 = routepQueryParams.get(i);
                selectedid.append(TrafficVerificationQuery1.getMd5());
                if (i == 0) {
                    selectedTime.append(TrafficVerificationQuery1.getDepttime());
                    selectedDestTime.append(TrafficVerificationQuery1.getDesttime());
                    // Any "|" is turned into "_" before splitting, so "X|Y" and "X_Y" both give
                    // "X" as the departure city name used below.
                    first_from_citynames = TrafficVerificationQuery1.getFrom_to_cityname().replaceAll("\\|", "_").split("_");
                    // depttime and depttime_range both take getDepttime_range() of the first leg.
                    depttime = TrafficVerificationQuery1.getDepttime_range();

                    firastdeptcityid = TrafficVerificationQuery1.getDeptcityid();
                    stime = TrafficVerificationQuery1.getStime();
                    depttime_range = TrafficVerificationQuery1.getDepttime_range();
                } else {
                    selectedTime.append("|" + TrafficVerificationQuery1.getDepttime());
                    selectedDestTime.append("|" + TrafficVerificationQuery1.getDesttime());
                }
            }
            // The plan must have at least one leg query; with an empty list this get(-1) throws.
            TrafficVerificationQuery lastTrafficVerificationQuery = routepQueryParams.get(queryParamsSize - 1);
            // The last leg is split on "_" only, and its final piece becomes the arrival city
            // name.
            String[] last_to_citynames = lastTrafficVerificationQuery.getFrom_to_cityname().split("_");
            TrafficListQueryData trafficListQueryData = new TrafficListQueryData(
                    firastdeptcityid, lastTrafficVerificationQuery.getDestcityid(), depttime,
                    lastTrafficVerificationQuery.getT_range_arri(), selectedid.toString(), selectedTime.toString(),
                    selectedDestTime.toString(), first_from_citynames[0], last_to_citynames[last_to_citynames.length - 1], depttime_range, stime);
            // TrafficActivity receives the search data plus the plan number under "position", so
            // the returned choice can be matched to the plan.
            intent.putExtra("trafficListQueryData", trafficListQueryData);
            intent.putExtra("position", indexs[0]);

            ((TrafficConfimActivity) v.getContext()).startActivityForResult(intent, 100);
        }
    };

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The first switch finds or inflates the holder for this type, reusing convertView only
        // when its tag is the expected holder class; the second switch binds data for the types
        // that carry any.
        int groupType = getGroupType(groupPosition);
        Group_DirectTicketInfoViewHolder group_DirectTicketInfoViewHolder = null;
        Group_0dipViewHolder group_0dipViewHolder = null;
        Group_LoadMoreHolder group_LoadMoreHolder = null;
        Group_GraySpaceHolder group_GraySpaceHolder = null;
        Group_NonDirectTicketInfoViewHolder group_NonDirectTicketInfoViewHolder = null;

        switch (groupType) {

            case TYPE_GROUP_DIRECT_TICKET_INFO_VIEW:
                if (convertView != null && convertView.getTag() instanceof Group_DirectTicketInfoViewHolder) {
                    group_DirectTicketInfoViewHolder = (Group_DirectTicketInfoViewHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, R.layout.item_trafic_confim, null);
                    group_DirectTicketInfoViewHolder = new Group_DirectTicketInfoViewHolder(convertView, tickerchecktask, checkOtherPlanOnClickListener, adult);
                    convertView.setTag(group_DirectTicketInfoViewHolder);
                }
                break;
            // These three types share the empty placeholder layout, so the group row itself shows
            // nothing; for hidden-source and small-ticket groups all visible content comes from
            // their children.
            case TYPE_GROUP_HIDE_TICKET_SOURCE_VIEW:
            case TYPE_GROUP_NON_DIRECT_TICKET_SMALL_TICKET_VIEW:
            case TYPE_GROUP_0DIP_LAYOUT:
                //控制invisable
                if (convertView != null && convertView.getTag() instanceof Group_0dipViewHolder) {
                    Group_0dipViewHolder holder = (Group_0dipViewHolder) convertView.getTag();

                } else {
                    //其实是占位View
                    convertView = View.inflate(context, R.layout.item_orderconfimt_nullview, null);
                    group_0dipViewHolder = new Group_0dipViewHolder(convertView);
                    convertView.setTag(group_0dipViewHolder);
                }
                break;
            case TYPE_GROUP_LOADMORE_CLICK_VIEW:
                if (convertView != null && convertView.getTag() instanceof Group_LoadMoreHolder) {
                    group_LoadMoreHolder = (Group_LoadMoreHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, R.layout.item_loadmore, null);
                    group_LoadMoreHolder = new Group_LoadMoreHolder(convertView);
                    convertView.setTag(group_LoadMoreHolder);
                }
                break;
            // The spacer has nothing to bind, so it returns here and skips the second switch.
            case TYPE_GROUP_GRAY_SPACE_LAYOUT: //占位View
                if (convertView != null && convertView.getTag() instanceof Group_GraySpaceHolder) {
                    Group_GraySpaceHolder group_GraySpaceHolder2 = (Group_GraySpaceHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, R.layout.item_confim_gray_space_view, null);
                    group_GraySpaceHolder = new Group_GraySpaceHolder(convertView);
                    convertView.setTag(group_GraySpaceHolder);
                }
                return convertView;
            case TYPE_GROUP_NON_DIRECT_TICKET_INFO_VIEW:
                if (convertView != null && convertView.getTag() instanceof Group_NonDirectTicketInfoViewHolder) {
                    group_NonDirectTicketInfoViewHolder = (Group_NonDirectTicketInfoViewHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, R.layout.item_trafic_confim_bigticket_info, null);
                    group_NonDirectTicketInfoViewHolder = new Group_NonDirectTicketInfoViewHolder(convertView, tickerchecktask, checkOtherPlanOnClickListener, adult);
                    convertView.setTag(group_NonDirectTicketInfoViewHolder);
                }
                break;
        }
        switch (groupType) {
            case TYPE_GROUP_DIRECT_TICKET_INFO_VIEW:
                convertView.setTag(true);
                // The ticket group gets the re-verification listener, which acts only on positions
                // divisible by 4 once the query has ended without success.
                group_DirectTicketInfoViewHolder.setData(groupPosition, context, refreshVerificationOnClickListener);
                break;
            case TYPE_GROUP_LOADMORE_CLICK_VIEW:
                // The load-more row gets the host's expand-text listener to drive its arrow icon.
                group_LoadMoreHolder.setData(groupPosition, expandabTextListener);
                break;
            case TYPE_GROUP_NON_DIRECT_TICKET_INFO_VIEW:
                convertView.setTag(true);
                group_NonDirectTicketInfoViewHolder.setData(groupPosition, context, refreshVerificationOnClickListener);
                break;
        }

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Children depend on the check state. In replacement mode a ticket group lists the plans,
        // the hidden group those past 3. A failed replacement with an empty list gives one row.
        // Unreplaceable errors give none. Otherwise the count follows the sources or placeholders.
        int groupType = getGroupType(groupPosition);
        int realChildCount = 0;
        TickCheckQuery tickCheckQuery = tickerchecktask.getTickCheckQuery(groupPosition);
        List<ReplacePlan> replacePlans = tickCheckQuery.getReplacePlans();
        // Replacement mode: the check errored, replacement plans came back and the check itself
        // did not succeed.
        if (tickCheckQuery.isTicketCheckError() && replacePlans != null && tickCheckQuery.replaceIsSuccess() && !tickCheckQuery.isCheckSuccess()) {//可替换
            realChildCount = replacePlans.size();
            if (TYPE_GROUP_NON_DIRECT_TICKET_INFO_VIEW == groupType || groupType == TYPE_GROUP_DIRECT_TICKET_INFO_VIEW) {//有大票才有
                if (realChildCount > 3) {
                    // More than 3 plans gives 5 rows: a title, the first 3 plans and a
                    // check-other-plan row; the rest go to the hidden group.
                    realChildCount = 5;
                } else if (realChildCount == 0 || realChildCount > 3) {
                    // With no plans the group gets no children at all.
                    realChildCount = 0;
                    System.out.println("大票或小票的替换方案child为0");
                } else {
                    // Up to 3 plans add a title row and a check-other-plan row; e.g. 2 plans give
                    // 4 children, title at 0, plans at 1 and 2, check-other-plan at 3.
                    realChildCount += 2;
                }
            } else if (groupType == TYPE_GROUP_HIDE_TICKET_SOURCE_VIEW) {
                if (realChildCount > 3) {
                    // The hidden group lists only the plans after the first 3; e.g. 5 plans leave
                    // 2 here.
                    realChildCount = realChildCount - 3;
                } else {
                    realChildCount = 0;
                }
            } else {
                realChildCount = 0;
            }
        } else if ((groupType == TYPE_GROUP_NON_DIRECT_TICKET_INFO_VIEW || groupType == TYPE_GROUP_DIRECT_TICKET_INFO_VIEW)//大小票特有  且数据出错就一个选项：刷新验票
                && tickCheckQuery.isTicketCheckError() && replacePlans != null && !tickCheckQuery.replaceIsSuccess() && replacePlans.size() == 0) {
            // A ticket group whose replacement failed with an empty plan list gets a single row,
            // typed as check-other-plan by getRealChildType.
            realChildCount = 1;
        } else if ((groupType != TYPE_GROUP_NON_DIRECT_TICKET_INFO_VIEW && groupType != TYPE_GROUP_DIRECT_TICKET_INFO_VIEW)
                && !tickCheckQuery.isCheckSuccess() && !tickCheckQuery.replaceIsSuccess() && tickCheckQuery.isTicketCheckError() && replacePlans != null) {
            realChildCount = 0;

        } else if (tickCheckQuery.isTicketCheckError() && replacePlans == null) {//不可替换
            realChildCount = 0;
        } else {
            // The non-direct ticket group shows no source rows in the normal case; its count stays
            // 0.
            if (TYPE_GROUP_NON_DIRECT_TICKET_INFO_VIEW == groupType) {

            } else if (TYPE_GROUP_0DIP_LAYOUT == groupType) {
                realChildCount = 0;
            } else if (TYPE_GROUP_LOADMORE_CLICK_VIEW == groupType) {
                realChildCount = 0;
            } else if (TYPE_GROUP_GRAY_SPACE_LAYOUT == groupType) {
                realChildCount = 0;
            } else {//正常情况
                // This branch covers the direct ticket, hidden-source and small-ticket groups in
                // the normal case.
                TrafficVerificationData trafficVerificationData = tickerchecktask.getChildTickCheckData(groupPosition);
                if (trafficVerificationData != null && tickCheckQuery.getResult() != null) {
                    //没有票源且验票未结束时，按占位数量返回
                    if (getTicketSourceSizeIsZero(trafficVerificationData) && !trafficVerificationData.isVerificationEnd()) {
                        if (groupType == TYPE_GROUP_DIRECT_TICKET_INFO_VIEW) {
                            return 3;
                        } else {
                            if (TYPE_GROUP_NON_DIRECT_TICKET_SMALL_TICKET_VIEW == groupType) {
                                return 4;
                            } else {
                                return 0;
                            }
                        }
                    }

                    // Results of size 1 and above both use getTrafficVerificationCount; an empty
                    // result list leaves 0 children.
                    if (tickCheckQuery.getResult() != null) {
                        if (tickCheckQuery.getResult().size() == 1) {
                            if (trafficVerificationData != null) {
                                realChildCount = getTrafficVerificationCount(trafficVerificationData, groupType);
                            }
                        } else if (tickCheckQuery.getResult().size() > 1) {
                            if (trafficVerificationData != null) {
                                realChildCount = getTrafficVerificationCount(trafficVerificationData, groupType);
                            }
                        }
                    }

                } else {
                    // Without verification data or a result, the same placeholder counts as above
                    // are used.
                    if (groupType == TYPE_GROUP_DIRECT_TICKET_INFO_VIEW) {
                        realChildCount = 3;
                    } else {
                        if (TYPE_GROUP_NON_DIRECT_TICKET_SMALL_TICKET_VIEW == groupType) {
                            realChildCount = 4;
                        } else {
                            realChildCount = 0;
                        }
                    }
                }


            }
        }

        return realChildCount;
    }

    /**
     * 根据绝对position，获得child的type
     */
    @Override
    public int getRealChildType(int groupPosition, int childPosition) {
        // Types must line up with getRealChildrenCount. In replacement mode child 0 is the title,
        // the last child is check-other-plan and those between are plans; e.g. 2 plans give types
        // 3, 2, 2, 4. A small-ticket group has its info row at 0 and sources after it. All other
        // cases return 0, a source row.
        int returnType = 0;
        int groupType = getGroupType(groupPosition);
        TickCheckQuery tickCheckQuery = tickerchecktask.getTickCheckQuery(groupPosition);

        if (groupType == TYPE_GROUP_DIRECT_TICKET_INFO_VIEW && !tickCheckQuery.isCheckSuccess() && tickCheckQuery.replaceIsSuccess() && tickCheckQuery.isTicketCheckError()
                || groupType == TYPE_GROUP_NON_DIRECT_TICKET_INFO_VIEW && !tickCheckQuery.isCheckSuccess() && tickCheckQuery.replaceIsSuccess() && tickCheckQuery.isTicketCheckError()) {
            if (groupType == TYPE_GROUP_NON_DIRECT_TICKET_INFO_VIEW || groupType == TYPE_GROUP_DIRECT_TICKET_INFO_VIEW) {

                if (childPosition == 0) {
                    returnType = TYPE_CHILD_REPLACE_DESC_TITLE;
                } else {

                    // The count is recomputed so the last row is found; with more than 3 plans the
                    // count is 5, making children 1 to 3 plans and 4 the check-other-plan row.
                    int realChildrenCount = getRealChildrenCount(groupPosition);
                    if (childPosition == realChildrenCount - 1) {
                        returnType = TYPE_CHILD_REPLACE_CHECK_OTHER_PLAN_VIEW;
                    } else {
                        returnType = TYPE_CHILD_REPLACE_VIEW;
                    }
                }
            }
        } else if (groupType == TYPE_GROUP_DIRECT_TICKET_INFO_VIEW && !tickCheckQuery.isCheckSuccess() && !tickCheckQuery.replaceIsSuccess() && tickCheckQuery.getReplacePlans() != null && tickCheckQuery.isTicketCheckError() && tickCheckQuery.getReplacePlans().size() == 0
                || groupType == TYPE_GROUP_NON_DIRECT_TICKET_INFO_VIEW && !tickCheckQuery.isCheckSuccess() && !tickCheckQuery.replaceIsSuccess() && tickCheckQuery.getReplacePlans() != null && tickCheckQuery.getReplacePlans().size() == 0) {
            // A failed replacement with an empty plan list shows only the check-other-plan row,
            // matching the count of 1.
            returnType = TYPE_CHILD_REPLACE_CHECK_OTHER_PLAN_VIEW;
        } else if (groupType == TYPE_GROUP_NON_DIRECT_TICKET_SMALL_TICKET_VIEW) {
            if (childPosition == 0) {
                returnType = TYPE_CHILD_SMALL_TICKET_INFO_VIEW;
            } else {
                returnType = TYPE_CHILD_SHOW_TICKET_SOURCE_INFO_VIEW;
            }
        }


        return returnType;
    }

    @Override
    public int getRealChildTypeCount() {
        return CHILD_TYPE_COUNT;
    }


    View.OnClickListener replacePlanOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Replace rows carry {groupPosition, childPosition} as an int[] tag.
            int[] groupPosAndChildPos = (int[]) v.getTag();
            int groupPosition = groupPosAndChildPos[0];
            int childPosition = groupPosAndChildPos[1];
            int[] indexAry = tickerchecktask.getIndex(groupPosition);
            /**
             * [0]表示 原方案的方案序号
             * [1]表示 已替换的大票
             * [2]表示 方案类型
             *
             */
            TickCheckQuery tickCheckQuery = tickerchecktask.getTickCheckQuery(groupPosition);
            // childPosition - 1 skips the title row, so child 1 picks plan 0. The returned flag
            // says a big ticket was replaced, which changes the group layout.
            boolean replaceBigTicket = tickCheckQuery.replaceBigTicket(indexAry[0], childPosition - 1);
            List<TrafficProduct> selectorProductList = new ArrayList<TrafficProduct>();
            // Only when replacement data exists are the plan's products collected; otherwise an
            // empty list goes to replaceTraffic.
            if (tickCheckQuery.replaceIsSuccess()) {
                List<ReplacePlan> replacePlans = tickCheckQuery.getReplacePlans();
                ReplacePlan replacePlan = replacePlans.get(childPosition - 1);
                List<ReplaceTicketData> replaceDatas = replacePlan.getReplaceData();
                for (ReplaceTicketData replaceTicketData : replaceDatas) {
                    selectorProductList.add(replaceTicketData.getProduct());
                }
                if (selectorProductList.size() > 0) {
                    TrafficDetail detail = replacePlan.getDetail();
                    // The plan's detail rides on the first product's tag, so the order creator can
                    // reach it along with the products.
                    selectorProductList.get(0).setTag(detail);
                }
            }
            if (null != creater) {
                // The plan number, not the group position, tells the order which plan to swap.
                creater.replaceTraffic(indexAry[0], selectorProductList);
                // A big-ticket swap changes the groups and the price, so the group count and price
                // listeners run before the list is refreshed; a plain swap only refreshes the
                // list.
                if (replaceBigTicket) {
                    if (refreshGroupCountListener != null) {
                        refreshGroupCountListener.refreshGroupCount();
                    }
                    if (totalPriceListener != null) {
                        totalPriceListener.RefreshPrice();//改变价格
                    }
                    notifyDataSetChanged();
                } else {
                    notifyDataSetChanged();

                }
            }
        }
    };

    View.OnClickListener changeTicketSourceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each source change is reported to the analytics service before the selection is
            // applied.
            MobclickAgent.onEvent(context, "order_create_traffic_source_change");

            // Source rows carry {groupPosition, childPosition, groupType} as an int[] tag; the
            // group must have verification data or the setIndex calls throw.
            int[] groupPosAndChildPosAndGroupType = (int[]) v.getTag();
            int groupPosition = groupPosAndChildPosAndGroupType[0];
            int childPosition = groupPosAndChildPosAndGroupType[1];
            int groupType = groupPosAndChildPosAndGroupType[2];
            TrafficVerificationData trafficVerificationData = tickerchecktask.getChildTickCheckData(groupPosition);
            boolean ticket = TicketCheckTask.isSmallTicket(groupPosition);
            if (ticket) {//小票
                if (TYPE_GROUP_HIDE_TICKET_SOURCE_VIEW == groupType) {
                    //前3个票源在上一组中显示，此处序号需+3
                    trafficVerificationData.setIndex(childPosition + 3);
                    totalPriceListener.RefreshPrice();
                    notifyDataSetChanged();
                } else {
                    //		小票
                    if (childPosition - 1 >= 0) {
                        trafficVerificationData.setIndex(childPosition - 1);

                    }

                    totalPriceListener.RefreshPrice();
                    notifyDataSetChanged();
                }
            } else {
                if (TYPE_GROUP_HIDE_TICKET_SOURCE_VIEW == groupType) {
                    trafficVerificationData.setIndex(childPosition + 3);

                    totalPriceListener.RefreshPrice();
                    notifyDataSetChanged();
                } else {
                    // In a direct group every child is a source row, so the child position is the
                    // source index itself.
                    trafficVerificationData.setIndex(childPosition);

                    // The price is recomputed from the new selection before the list redraws it.
                    totalPriceListener.RefreshPrice();
                    notifyDataSetChanged();
                }
            }


        }
    };

    @Override
    public View getRealChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        int groupType = getGroupType(groupPosition);
        int realChildType = getRealChildType(groupPosition, childPosition);
        Child_ShowTicketSourceInfoViewHolder child_ShowTicketSourceInfoViewHolder = null;
        Child_TrafficSmallTicketViewHolder child_TrafficSmallTicketViewHolder = null;
        Child_ReplaceViewHolder child_ReplaceViewHolder = null;
        Child_CheckOtherPlanViewHolder child_CheckOtherPlanViewHolder = null;

        switch (realChildType) {
            case TYPE_CHILD_REPLACE_DESC_TITLE:
                if (convertView != null && convertView.getTag() instanceof Child_ReplaceDescTitleViewHolder) {
                    Child_ReplaceDescTitleViewHolder child_ReplaceDescTitleViewHolder2 = (Child_ReplaceDescTitleViewHolder) convertView.getTag();
                    return convertView;
                } else {
                    convertView = View.inflate(context, R.layout.item_child_desc_textview, null);
                    Child_ReplaceDescTitleViewHolder child_ReplaceDescTitleViewHolder3 = new Child_ReplaceDescTitleViewHolder(convertView, context);
                    convertView.setTag(child_ReplaceDescTitleViewHolder3);
                }
                break;
            case TYPE_CHILD_SHOW_TICKET_SOURCE_INFO_VIEW:
                if (convertView != null && convertView.getTag() instanceof Child_ShowTicketSourceInfoViewHolder) {
                    child_ShowTicketSourceInfoViewHolder = (Child_ShowTicketSourceInfoViewHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, R.layout.item_trafficsource, null);
                    child_ShowTicketSourceInfoViewHolder = new Child_ShowTicketSourceInfoViewHolder(convertView, blurView, context);
                    convertView.setTag(child_ShowTicketSourceInfoViewHolder);
                }
                break;
            case TYPE_CHILD_REPLACE_VIEW:
                if (convertView != null && convertView.getTag() instanceof Child_ReplaceViewHolder) {
                    child_ReplaceViewHolder = (Child_ReplaceViewHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, R.layout.item_traffic_confim_child_replaceview, null);
                    child_ReplaceViewHolder = new Child_ReplaceViewHolder(convertView);
                    convertView.setTag(child_ReplaceViewHolder);
                }
                break;
            case TYPE_CHILD_SMALL_TICKET_INFO_VIEW:
                if (convertView != null && convertView.getTag() instanceof Child_TrafficSmallTicketViewHolder) {
                    child_TrafficSmallTicketViewHolder = (Child_TrafficSmallTicketViewHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, R.layout.item_trafic_child_small_ticket, null);
                    child_TrafficSmallTicketViewHolder = new Child_TrafficSmallTicketViewHolder(convertView);
                    convertView.setTag(child_TrafficSmallTicketViewHolder);
                }
                break;
            case TYPE_CHILD_REPLACE_CHECK_OTHER_PLAN_VIEW:
                if (convertView != null && convertView.getTag() instanceof Child_CheckOtherPlanViewHolder) {
                    child_CheckOtherPlanViewHolder = (Child_CheckOtherPlanViewHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, R.layout.item_child_check_other_plan, null);
                    child_CheckOtherPlanViewHolder = new Child_CheckOtherPlanViewHolder(convertView);
                    convertView.setTag(child_CheckOtherPlanViewHolder);
                }
                break;
        }
        // Cached into fields before binding; the source holder receives the count, selected index
        // and traffic type from them.
        TrafficVerificationData trafficVerificationData = tickerchecktask.getChildTickCheckData(groupPosition);
        if (trafficVerificationData != null) {
            trafficVerificationCount = getTrafficVerificationCount(trafficVerificationData, groupType);
            mindex = trafficVerificationData.getIndex();
            type = trafficVerificationData.getType();
        }
        int[] index = tickerchecktask.getIndex(groupPosition);

        // The plan's query is looked up by the plan number in index[0]; its queryEnd flag tells
        // holders whether that plan's query has finished.
        TickCheckQuery tickCheckQuery = (TickCheckQuery) tickerchecktask.getQuerys().get(index[0]);

        boolean queryEnd = tickCheckQuery.isQueryEnd();
        switch (realChildType) {
            case TYPE_CHILD_SMALL_TICKET_INFO_VIEW:
                child_TrafficSmallTicketViewHolder.setData(groupPosition, tickerchecktask, trafficVerificationData, adult, queryEnd);
                break;
            case TYPE_CHILD_REPLACE_VIEW:
                child_ReplaceViewHolder.setData(groupPosition, childPosition, tickerchecktask, replacePlanOnClickListener);
                break;
            case TYPE_CHILD_REPLACE_CHECK_OTHER_PLAN_VIEW:
                child_CheckOtherPlanViewHolder.setData(checkOtherPlanOnClickListener, groupPosition);
                break;
            case TYPE_CHILD_SHOW_TICKET_SOURCE_INFO_VIEW:
                TrafficVerificationQuery childTickQuery = tickerchecktask.getChildTickQuery(groupPosition);
                // The source holder receives the adapter itself, the price listener and the
                // animation maps, so it can change state and refresh the list on its own.
                child_ShowTicketSourceInfoViewHolder.setData(groupPosition, childPosition, trafficVerificationData, trafficVerificationCount, mindex, type, realChildType, groupType, this, totalPriceListener, saveIsAnimStartMap, saveIsAnimEndMap, saveIsShowAnimPlayMap, saveIsAnimHideMap, saveIsAnimShowMap, childTickQuery, queryEnd);
                break;
        }

        return convertView;
    }

    /**
     * 该组是否有child
     */
    public boolean getOnClickViewVisable(int groupPosition) {
        // True when the group has at least one child; isNeed0DipLayout uses it to decide whether
        // the load-more row has anything to open.
        int realChildrenCount = getRealChildrenCount(groupPosition);
        if (realChildrenCount > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据前两个位置的组判断加载更多的位置是否用0dip的占位layout
     *
     * @param groupPosition
     * @return
     */
    public Boolean isNeed0DipLayout(int groupPosition) {
        // For a load-more row at position p, p - 1 is taken as the hidden-source group and p - 2
        // as the plan's main group.
        boolean onClickViewVisable = getOnClickViewVisable(groupPosition - 1);
        int groupType = getGroupType(groupPosition - 2);
        // The row collapses when the hidden group has no children under a non-direct ticket group,
        // when the main query has ended and the hidden group is empty, or when the check errored
        // with no replacement plans; otherwise it is shown.
        if (!onClickViewVisable && (TYPE_GROUP_NON_DIRECT_TICKET_INFO_VIEW == groupType)) {
            return true;
        } else {//groupPosition-2 是Group
            TickCheckQuery tickCheckQuery = tickerchecktask.getTickCheckQuery(groupPosition - 2);
            boolean queryEnd = tickCheckQuery.isQueryEnd();

            //查询结束不占位
            if (queryEnd && !onClickViewVisable) {
                return true;
            } else if (tickCheckQuery.isTicketCheckError() && tickCheckQuery.getReplacePlans() == null) {//不显示任何东西（不占位）
                return true;
            } else {//显示更多小票
                return false;
            }
        }

    }


    /**
     * 根据交通类型和组类型，获得该组要显示的票源child数量
     *
     * @param trafficVerificationData
     * @return
     */
    private int getTrafficVerificationCount(TrafficVerificationData trafficVerificationData, int groupType) {
        // Flight, train and bus follow the same rules on their own lists; any other type yields 0.
        // A direct group shows min(size, 3), but 3 while verification runs so placeholders can
        // animate. A small-ticket group adds its info row. The hidden group shows sources beyond
        // 3, plus one row while verification runs; other group types get the full list size.
        int size = 0;
        if (trafficVerificationData != null) {
            String type = trafficVerificationData.getType();
            boolean verificationEnd = trafficVerificationData.isVerificationEnd();
            if ("flight".equals(type)) {
                size = trafficVerificationData.getFlightverificationinfolist().size();
                if (groupType == TYPE_GROUP_DIRECT_TICKET_INFO_VIEW) {
                    if (size >= CHILDVIEW_MAX_SHOWCOUNT) {
                        size = CHILDVIEW_MAX_SHOWCOUNT;
                    } else {//<3
                        if (!verificationEnd) {//动画
                            size = CHILDVIEW_MAX_SHOWCOUNT;
                        }
                    }
                } else {
                    if (TYPE_GROUP_NON_DIRECT_TICKET_SMALL_TICKET_VIEW == groupType) {
                        if (size >= CHILDVIEW_MAX_SHOWCOUNT) {
                            // E.g. 5 sources give 4 rows: the info row plus the first 3 sources.
                            size = CHILDVIEW_MAX_SHOWCOUNT + 1;
                        } else {
                            if (!verificationEnd) {
                                size = CHILDVIEW_MAX_SHOWCOUNT + 1;
                            } else {
                                //+1
                                size = size + 1;
                            }
                        }
                    } else {
                        if (TYPE_GROUP_HIDE_TICKET_SOURCE_VIEW == groupType) {
                            if (size > CHILDVIEW_MAX_SHOWCOUNT) {
                                if (!verificationEnd) {
                                    // E.g. 5 sources still verifying give 3 rows: sources 4 and 5
                                    // plus one extra row; once verification ends it is 2.
                                    size = size - CHILDVIEW_MAX_SHOWCOUNT;
                                    size = size + 1;
                                } else {
                                    size = size - CHILDVIEW_MAX_SHOWCOUNT;
                                }
                            } else {
                                size = 0;
                            }
                        }
                    }
                }
            } else if ("train".equals(type)) {
                size = trafficVerificationData.getTrainverificationinfolist().size();

                if (groupType == TYPE_GROUP_DIRECT_TICKET_INFO_VIEW) {
                    if (size >= CHILDVIEW_MAX_SHOWCOUNT) {
                        size = CHILDVIEW_MAX_SHOWCOUNT;
                    } else {//<3
                        if (!verificationEnd) {//动画
                            size = CHILDVIEW_MAX_SHOWCOUNT;
                        }
                    }
                } else {
                    if (TYPE_GROUP_NON_DIRECT_TICKET_SMALL_TICKET_VIEW == groupType) {
                        if (size >= CHILDVIEW_MAX_SHOWCOUNT) {
                            size = CHILDVIEW_MAX_SHOWCOUNT + 1;
                        } else {
                            if (!verificationEnd) {
                                size = CHILDVIEW_MAX_SHOWCOUNT + 1;
                            } else {
                                //+1
                                size = size + 1;
                            }
                        }
                    } else {
                        if (TYPE_GROUP_HIDE_TICKET_SOURCE_VIEW == groupType) {
                            if (size > CHILDVIEW_MAX_SHOWCOUNT) {
                                if (!verificationEnd) {
                                    size = size - CHILDVIEW_MAX_SHOWCOUNT;
                                    size = size + 1;
                                } else {
                                    size = size - CHILDVIEW_MAX_SHOWCOUNT;
                                }
                            } else {
                                size = 0;
                            }
                        }
                    }
                }

            } else if ("bus".equals(type)) {
                size = trafficVerificationData.getBusverificationlist().size();
                if (groupType == TYPE_GROUP_DIRECT_TICKET_INFO_VIEW) {
                    if (size >= CHILDVIEW_MAX_SHOWCOUNT) {
                        size = CHILDVIEW_MAX_SHOWCOUNT;
                    } else {//<3
                        if (!verificationEnd) {//动画
                            size = CHILDVIEW_MAX_SHOWCOUNT;
                        }
                    }
                } else {
                    if (TYPE_GROUP_NON_DIRECT_TICKET_SMALL_TICKET_VIEW == groupType) {
                        if (size >= CHILDVIEW_MAX_SHOWCOUNT) {
                            size = CHILDVIEW_MAX_SHOWCOUNT + 1;
                        } else {
                            if (!verificationEnd) {
                                size = CHILDVIEW_MAX_SHOWCOUNT + 1;
                            } else {
                                //+1
                                size = size + 1;
                            }
                        }
                    } else {
                        if (TYPE_GROUP_HIDE_TICKET_SOURCE_VIEW == groupType) {
                            if (size > CHILDVIEW_MAX_SHOWCOUNT) {
                                if (!verificationEnd) {
                                    size = size - CHILDVIEW_MAX_SHOWCOUNT;
                                    size = size + 1;
                                } else {
                                    size = size - CHILDVIEW_MAX_SHOWCOUNT;
                                }
                            } else {
                                size = 0;
                            }
                        }
                    }
                }

            }

        }
        return size;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Called after a source change or a big-ticket replacement so the host recomputes the total.
     */
    public interface TotalPriceListener {
        public void RefreshPrice();
    }

    /**
     * Called after re-verification has been queued so the host reloads its data.
     */
    public interface RefreshAdapterDataListener {
        public void refresh();
    }

    /**
     * Called after a big-ticket replacement, when the task's group layout changes.
     */
    public interface RefreshGroupCountListener {
        public void refreshGroupCount();
    }

    public boolean getTicketSourceSizeIsZero(TrafficVerificationData trafficVerificationData) {
        // The type must be non-null, since a switch on a null String throws; an unknown type
        // leaves size 0 and so reports true.
        String type = trafficVerificationData.getType();
        boolean flag = true;
        int size = 0;
        switch (type) {
            case "flight":
                size = trafficVerificationData.getFlightverificationinfolist().size();
                break;
            case "train":
                size = trafficVerificationData.getTrainverificationinfolist().size();
                break;
            case "bus":
                size = trafficVerificationData.getBusverificationlist().size();
                break;

        }
        if (size == 0) {

        } else {
            flag = false;
        }
        return flag;
    }


    View.OnClickListener refreshVerificationOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The row carries its group position as an Integer tag; other positions than multiples
            // of 4 are ignored.
            int groupPosition = (Integer) v.getTag();
            if (groupPosition % 4 == 0) {
                int[] index = tickerchecktask.getIndex(groupPosition);
                TickCheckQuery tickCheckQuery = (TickCheckQuery) tickerchecktask.getQuerys().get(index[0]);
                boolean checkSuccess = tickCheckQuery.isCheckSuccess();
                boolean queryEnd = tickCheckQuery.isQueryEnd();
                // A retry starts only after the query has ended without success, so a request
                // still running cannot be doubled.
                if (!checkSuccess && queryEnd) {//网络请求未结束不可点击刷新数据
                    List<TrafficVerificationQuery> childTickQuery = tickerchecktask.getCurrentParams().get(index[0]);
                    // The next attempt number is stamped on every leg query of the plan before
                    // they are handed back to the task.
                    int current_verify_count = tickCheckQuery.getCurrent_verify_count() + 1;
                    for (TrafficVerificationQuery trafficVerificationQuery : childTickQuery) {
                        trafficVerificationQuery.setReq_count(current_verify_count);
                    }
                    tickerchecktask.replaceQuery(index[0], childTickQuery);

                    // The query is fetched again after replaceQuery, so the count lands on
                    // whatever object now sits at that plan index.
                    TickCheckQuery currentTickCheckQuery = (TickCheckQuery) tickerchecktask.getQuerys().get(index[0]);
                    currentTickCheckQuery.setCurrent_verify_count(current_verify_count);
                    refreshAdapterDataListener.refresh();
                }
            }
        }
    };

    public interface ExpandableListener {
        public void getExpandPosition(int groupPosition, boolean isExpand);
    }

    public interface ExpandableTextListener {
        /**
         * Passed to each load-more row with its group position.
         */
        public void setExpandabText(ImageView imageView, int groupPosition);
    }

    @Override
    public boolean hasStableIds() {
        // Reports stable ids, which are the positions returned by getGroupId and getChildId.
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Writes a line to standard output on every refresh, including each one triggered by the
        // click handlers.
        System.out.println("进行了notifyDataSetChanged");
    }

}
