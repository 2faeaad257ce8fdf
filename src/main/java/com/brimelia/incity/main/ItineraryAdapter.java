/*
 * Classic ExpandableListView adapter that renders an itinerary, with each Day as a group and each
 * of its DayViews as a child row. Group rows show the day number, the date and, when the day has
 * views, its start and end time. Child rows use one of two layouts: a city row for type 0 views
 * whose id is "attach", and a plan row for the rest. Icons, labels, buttons and dashed connector
 * lines are set from the item's type, idle, traffic and open fields. Clickable subviews are tagged
 * with positions by bindChildTag, and notifyDataSetChanged re-expands every group when listView is
 * set.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util2.AppUtils;
import co.brimelia.common.util2.DateUtils;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.Day;
import com.brimelia.global.DayView;
import com.brimelia.incity.main.ui.ExpandableListViewForScrollView;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.incity.util.DateParts;
import com.brimelia.incity.util.DateUtil;
import com.brimelia.incity.util.Logger;
import com.brimelia.uitls.TimeUtil;

import java.util.ArrayList;

public class ItineraryAdapter extends BaseExpandableListAdapter {

    /**
     * Negative key under which bindChildTag stores the item type, next to key -1 for the group
     * position and -2 for the child position.
     */
    private int tagIndex = -3;

    private ArrayList<Day> days;
    private Integer sourceId;
    /**
     * Labels from traffic_txt_array, looked up by a city row's extra value when that value lies in
     * 0 to 3.
     */
    private String[] extraNames;
    /**
     * Package-private so ChildClickHandler can call onRemove on it; it must be set through
     * setListener before any expand button is clicked.
     */
    ItemActionCallback listener;

    public ExpandableListViewForScrollView listView;

    /**
     * Localized strings are resolved once from the application instance and reused for every row's
     * duration, arrive and stay text.
     */
    private final String durationHour;
    private final String durationMinute;
    private final String durationSecond;
    private final String arriveSuffix;
    private final String stayText;

    public ItineraryAdapter(Integer sourceId, ArrayList<Day> days, ExpandableListViewForScrollView listView) {
        this.sourceId = sourceId;
        this.days = days;
        this.listView = listView;
        extraNames = UserApplication.getInstance().getResources().getStringArray(R.array.traffic_txt_array);
        durationHour = UserApplication.getInstance().getString(R.string.in_city_duration_hour);
        durationMinute = UserApplication.getInstance().getString(R.string.in_city_duration_minute);
        durationSecond = UserApplication.getInstance().getString(R.string.in_city_duration_second);
        arriveSuffix = UserApplication.getInstance().getString(R.string.in_city_label_arrive);
        stayText = UserApplication.getInstance().getString(R.string.in_city_label_stay);
    }

    /**
     * Marks a clickable subview with its row's group and child positions and an item type (0
     * divider, 1 city row root, 2 traffic area, 3 duration view), and attaches a fresh
     * TagClickListener for this adapter. Views are recycled, so the tags are rewritten on every
     * bind.
     */
    private void bindChildTag(View view, int groupPosition, int childPosition, int itemType) {
        view.setTag(-1, groupPosition);
        view.setTag(-2, childPosition);
        view.setTag(tagIndex, itemType);
        view.setOnClickListener(new TagClickListener(this));
    }

    /**
     * Maps a type bit flag to a category icon by the position of its highest set bit. For type 4
     * the loop shifts 4 to 2 to 1, leaving index 2; typeIndex[2] is 2, which gives the breakfast
     * icon. Type 256 gives index 8 and the hotel icon, and types 0 and 1 give index 0 and resource
     * 0. Only bit positions 0 through 8 have an entry in typeIndex.
     */
    private int getIconResource(int type) {
        int[] resIds = new int[]{0, R.drawable.route_map_icon_hotel, R.drawable.route_map_icon_breakfast,
                R.drawable.route_map_icon_visit_sight, R.drawable.route_map_icon_shopping, R.drawable.route_map_icon_dinner};
        int[] typeIndex = new int[]{0, 1, 2, 3, 4, 4, 4, 4, 1};
        int index = 0;
        int copyOfType = type;
        // index of the highest set bit of the type flag
        while (copyOfType >> 1 != 0) {
            copyOfType >>= 1;
            index++;
        }
        return resIds[typeIndex[index]];
    }

    public Day getDay(int position) {
        return days.get(position);
    }

    public DayView getDayViewAt(int groupPosition, int childPosition) {
        return days.get(groupPosition).getView().get(childPosition);
    }

    public void setListener(ItemActionCallback listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored and the current days are kept; otherwise the list is replaced by
     * reference and the refresh re-expands all groups.
     */
    public void setDays(ArrayList<Day> ds) {
        if (ds != null) {
            this.days = ds;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getDayViewAt(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0 and groups report their position, alongside hasStableIds
        // returning false.
        return 0;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Type 1 selects the city layout only for views of type 0 whose id equals "attach"; every
        // other view, including type 0 with another id, is type 0. getChildTypeCount's 2 covers
        // both values, so convertView is only handed back for the same layout and the tag casts
        // below match.
        DayView item = days.get(groupPosition).getView().get(childPosition);
        return item.getType() == 0 && item.getId().equals("attach") ? 1 : 0;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        int type = getChildType(groupPosition, childPosition);
        DayView item = getDayViewAt(groupPosition, childPosition);
        CityItemHolder holder = null;
        PlanItemHolder cityHolder;
        View view = convertView;
        // A NullPointerException while binding the plan row is printed and the partly bound view
        // is returned at once; city rows are filled in after this try block.
        try {
            if (type == 1) {
                if (view == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.in_city_itinerary_city_detail_item, parent, false);
                    holder = new CityItemHolder(view);
                    view.setTag(holder);
                } else
                    holder = (CityItemHolder) view.getTag();
            } else {
                if (view == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.in_city_itinerary_detail_item, parent, false);
                    cityHolder = new PlanItemHolder(view);
                    view.setTag(cityHolder);
                } else
                    cityHolder = (PlanItemHolder) view.getTag();

                Resources res = parent.getContext().getResources();
                int defaultTopPadding = (int) res.getDimension(R.dimen.routine_detail_item_flow_view_padding_top);
                // Only the first child keeps the default top padding on the status icon; every
                // later row gets 0.
                int topPadding = childPosition > 0 ? 0 : defaultTopPadding;
                cityHolder.statusIconView.setPadding(0, topPadding, 0, 0);

                //category
                int iconRes = getIconResource(item.getType());
                cityHolder.iconView.setImageResource(iconRes);

                //title or time
                boolean showEdit = InCityUtils.hasMemo(item.getId());

                // Rows of type 2, 256 or 8 show their name in timeView and keep the memo-based
                // edit button. All other types show the name in titleView and never show the edit
                // button. Either text view is capped at screen width minus 220, for example 1080 -
                // 220 = 860.
                if (item.getType() == 2
                        || item.getType() == 256
                        || item.getType() == 8) {
                    cityHolder.titleView.setVisibility(View.GONE);
                    cityHolder.timeView.setVisibility(View.VISIBLE);
                    int dp220 = 220;
                    int maxWidth1 = AppUtils.getScreenWidth(UserApplication.getInstance()) - dp220;
                    cityHolder.timeView.setMaxWidth(maxWidth1);
                    cityHolder.timeView.setText(item.getName());
                } else {
                    cityHolder.titleView.setVisibility(View.VISIBLE);
                    cityHolder.timeView.setVisibility(View.GONE);
                    int dp220 = 220;
                    int maxWidth = AppUtils.getScreenWidth(UserApplication.getInstance()) - dp220;
                    cityHolder.titleView.setMaxWidth(maxWidth);
                    cityHolder.titleView.setText(item.getName());
                    showEdit = false;
                }

                //edit
                cityHolder.editButton.setVisibility(showEdit ? View.VISIBLE : View.GONE);
                // The edit label follows the button's visibility, and the button's tag holds the
                // item id.
                cityHolder.editLabelView.setVisibility(cityHolder.editButton.getVisibility());
                cityHolder.editButton.setTag(item.getId());
                // A listener is attached only when the button is shown; otherwise it is cleared
                // with null, so a recycled view does not keep one from an earlier row.
                View.OnClickListener editClickListener = showEdit ? new EditClickListener(this) : null;
                cityHolder.editButton.setOnClickListener(editClickListener);

                //expand, noteView
                bindChildTag(cityHolder.dividerView, groupPosition, childPosition, 0);
                // 第一个item的arrive时间转{time}到达
                if (item.getType() == 4 && childPosition == 0) {
                    // For the first child of type 4, the note shows the day's start time with the
                    // arrive label. Every other row shows its own start time with the stay label.
                    DateParts timeParts = DateUtil.parseDateParts(getDay(groupPosition).getStime());
                    cityHolder.noteView.setText(timeParts.getHour() + ":" + timeParts.getMinute() + arriveSuffix);
                } else {
                    DateParts timeParts = DateUtil.parseDateParts(item.getStime());
                    cityHolder.noteView.setText(timeParts.getHour() + ":" + timeParts.getMinute() + stayText);
                }
                // Appending "" converts whatever getDoWhat returns to text before it is set.
                cityHolder.subtitleView.setText(item.getDoWhat() + "");

                // duration
                if (item.getIsOpen() == 1) {
                    // Open items hide the duration view with INVISIBLE, which keeps its space in
                    // the layout. Other items show it and make it a clickable target of type 3.
                    cityHolder.durationView.setVisibility(View.INVISIBLE);
                } else {
                    cityHolder.durationView.setVisibility(View.VISIBLE);
                    bindChildTag(cityHolder.durationView, groupPosition, childPosition, 3);
                }

                // Types 16 and 32 hide the delete button, and the delete label mirrors the
                // button's visibility.
                if (item.getType() == 16 || item.getType() == 32) {
                    cityHolder.deleteButton.setVisibility(View.GONE);
                } else {
                    cityHolder.deleteButton.setVisibility(View.VISIBLE);
                }
                cityHolder.deleteLabelView.setVisibility(cityHolder.deleteButton.getVisibility());

                // dash line
                View currentLine;

                //dayView.idle
                DayView.Idle idle = item.getIdle();
                // An idle entry with non-empty text shows the action container and makes the top
                // dashed line the connector to manage; otherwise the bottom line is chosen.
                if (idle != null && !idle.getDesc().equals("")) {
                    cityHolder.actionContainer.setVisibility(View.VISIBLE);
                    cityHolder.actionLabelView.setText(idle.getDesc());
                    currentLine = cityHolder.topDashedLine;
                } else {
                    cityHolder.actionContainer.setVisibility(View.GONE);
                    currentLine = cityHolder.bottomDashedLine;
                }

                //traffic info
                if (item.getTraffic() == null) {
                    // Without traffic, the bottom line and detail area are hidden.
                    cityHolder.bottomDashedLine.setVisibility(View.GONE);
                    cityHolder.detailContainer.setVisibility(View.GONE);
                } else {
                    // With traffic, the detail area shows the fare text and icon and becomes a
                    // type 2 target, and the bottom line becomes the managed connector, overriding
                    // the idle choice.
                    cityHolder.detailContainer.setVisibility(View.VISIBLE);
                    String tContent = item.getTraffic().getShow();
                    cityHolder.priceView.setText(tContent);
                    cityHolder.expandIconView.setImageResource(item.getTraffic().getIcon());
                    bindChildTag(cityHolder.detailContainer, groupPosition, childPosition, 2);
                    currentLine = cityHolder.bottomDashedLine;
                }

                //check is last line or not
                currentLine.setVisibility(View.GONE);

                // The chosen line has just been hidden. It is shown again when this is the last
                // child, when the next child is a city row, or when the chosen line is the top
                // one. For example, a middle row with traffic that is followed by another plan row
                // keeps its bottom line hidden.
                if (!isLastChild) {
                    if (getChildType(groupPosition, childPosition + 1) == 1 || currentLine != cityHolder.bottomDashedLine) {
                        currentLine.setVisibility(View.VISIBLE);
                    }
                } else
                    currentLine.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException npe) {
            // Returning here also skips the city row binding further down.
            npe.printStackTrace();
            return view;
        }

        // On city rows, the expand button gets a ChildClickHandler that captures this row's
        // positions, and the root view becomes a type 1 target.
        if (type == 1) {
            try {
                //expand
                holder.expandButton.setOnClickListener(new ChildClickHandler(this, groupPosition, childPosition));
                //tag
                bindChildTag(holder.rootView, groupPosition, childPosition, 1);

                //title
                if (item.getExtra() >= 0 && item.getExtra() <= 3) {
                    // Only extra values 0 to 3 have a label; for any other value, titleView keeps
                    // its current text.
                    holder.titleView.setText(extraNames[item.getExtra()]);
                }
                //duration
                holder.subtitleView.setText(TimeUtil.formatDuration(item.getDur(), durationHour, durationMinute, durationSecond));

                // Connector rule for city rows: idle text goes to detailContainer and selects the
                // middle line, otherwise the top line is chosen, and traffic switches it to the
                // bottom line. Visibility is then settled as on plan rows.
                View currentLine;

                //dayView.idle
                DayView.Idle idle = item.getIdle();
                if (idle != null && !idle.getDesc().equals("")) {
                    holder.detailContainer.setVisibility(View.VISIBLE);
                    holder.durationView.setText(idle.getDesc());
                    currentLine = holder.middleDashedLine;
                } else {
                    holder.detailContainer.setVisibility(View.GONE);
                    currentLine = holder.topDashedLine;
                }

                //traffic info
                if (item.getTraffic() == null) {
                    holder.bottomDashedLine.setVisibility(View.GONE);
                    holder.actionContainer.setVisibility(View.GONE);
                } else {
                    holder.actionContainer.setVisibility(View.VISIBLE);
                    String tContent = item.getTraffic().getShow();
                    holder.actionLabelView.setText(tContent);
                    holder.iconView.setImageResource(item.getTraffic().getIcon());
                    bindChildTag(holder.actionContainer, groupPosition, childPosition, 2);
                    currentLine = holder.bottomDashedLine;
                }

                //check is last line or not
                currentLine.setVisibility(View.GONE);

                if (!isLastChild) {
                    if (getChildType(groupPosition, childPosition + 1) == 1 || currentLine != holder.bottomDashedLine) {
                        currentLine.setVisibility(View.VISIBLE);
                    }
                } else
                    currentLine.setVisibility(View.VISIBLE);
            } catch (NullPointerException npe) {
                // The exception is printed and the view is still returned as bound so far.
                npe.printStackTrace();
            }
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return days.get(groupPosition).getView().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getDay(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null days list counts as zero groups.
        return days == null ? 0 : days.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextPairHolder holder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.in_city_itinerary_head_item, parent, false);
            holder = new TextPairHolder(view);
            view.setTag(holder);
        } else
            holder = (TextPairHolder) view.getTag();

        Day day = days.get(groupPosition);
        DateParts date = DateUtil.parseDateParts(day.getDate());

        // Day numbers are 1-based, so group 0 is titled "Day 1".
        holder.titleView.setText("Day " + (groupPosition + 1));
        // The start and end time span is added only when the day has views. Overseas locales
        // format the date with the global_date_s_text_format pattern; others join month and day
        // with a dot.
        if (day.getView().size() > 0) {
            Logger.log("stime:" + day.getStime() + "       etime:" + day.getEtime());
            DateParts stime = DateUtil.parseDateParts(day.getStime());
            DateParts etime = DateUtil.parseDateParts(day.getEtime());

            if (LocaleUtils.isOverseas()) {
                String date_fomat = DateUtils.formatCompactDateWithPattern(UserApplication.getInstance().getString(R.string.global_date_s_text_format), day.getDate());
                holder.subtitleView.setText(date_fomat + "  " + stime.getHour() + ":" + stime.getMinute()
                        + "-" + etime.getHour() + ":" + etime.getMinute());
            } else
                holder.subtitleView.setText(date.month + "." + date.day + "  " + stime.getHour() + ":" + stime.getMinute()
                        + "-" + etime.getHour() + ":" + etime.getMinute());
        } else {
            if (LocaleUtils.isOverseas()) {
                String date_fomat = DateUtils.formatCompactDateWithPattern(UserApplication.getInstance().getString(R.string.global_date_s_text_format), day.getDate());
                holder.subtitleView.setText(date_fomat);
            } else
                holder.subtitleView.setText(date.month + "." + date.day);
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; row actions go through the click listeners on the tagged
        // subviews instead.
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // After the base refresh, every group is expanded again whenever listView is set, so data
        // changes never leave a day collapsed.
        for (int i = 0; i < getGroupCount(); i++) {
            if (listView != null)
                listView.expandGroup(i);
        }
    }
}
