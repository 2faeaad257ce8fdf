/*
 * Feeds an expandable list with one group row per TrapData, showing its date, day and city, and
 * one child row per Trip in that group's trip list, showing time, place, traffic, distance and
 * time taken. Each kind of row is inflated only when the list offers no view to recycle. The first
 * inflation stores a holder of TextView references in the view's tag, and later calls read the
 * holder back instead of searching the layout again. Counts and items are read straight from the
 * list given to the constructor, so changes to that list change what is shown.
 */
package com.brimelia.route.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.route.entity.TrapData;
import com.brimelia.route.entity.Trip;

import java.util.List;

public class TravelDeailPlanAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater groupInflater;
    private LayoutInflater childInflater;
    /**
     * One element per group, and each element's trip list supplies that group's children. The
     * field keeps the caller's list reference.
     */
    private List<TrapData> trapDatas;

    public TravelDeailPlanAdapter(Context context, List<TrapData> trapDatas) {
        this.context = context;
        this.trapDatas = trapDatas;
        groupInflater = LayoutInflater.from(context);
        childInflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up the group first and then indexes its trip list, so a childPosition past the end
        // of that list throws IndexOutOfBoundsException.
        return trapDatas.get(groupPosition).getTrips().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the position inside the group, so child 0 of group 0 and child 0 of group
        // 1 both get id 0.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // convertView is null when the list has no row to reuse, and only then is the layout
        // inflated and the holder built.
        if (convertView == null) {
            // Inflated with a null parent, so the row is not attached here; the list view attaches
            // the returned view.
            convertView = childInflater.inflate(R.layout.item_day_travel_detail_plan_child, null);
            holder = new TravelDeailPlanAdapter.ChildViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.travel_time);
            holder.place = (TextView) convertView.findViewById(R.id.travel_place);
            holder.traffic = (TextView) convertView.findViewById(R.id.travel_traffic);
            holder.distance = (TextView) convertView.findViewById(R.id.travel_distance);
            holder.takeTime = (TextView) convertView.findViewById(R.id.travel_taketime);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the ChildViewHolder stored in its tag when it was first
            // inflated.
            holder = (TravelDeailPlanAdapter.ChildViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each call because a recycled row still shows the texts of
        // the trip it displayed before.
        Trip trip = trapDatas.get(groupPosition).getTrips().get(childPosition);
        holder.time.setText(trip.getTime());
        holder.place.setText(trip.getPlace());
        holder.traffic.setText(trip.getTraffic());
        holder.distance.setText(trip.getDistance());
        holder.takeTime.setText(trip.getTakeTime());
        convertView.setClickable(true);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return trapDatas.get(groupPosition).getTrips().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return trapDatas.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return trapDatas.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are plain positions, matching the position-based child ids.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = groupInflater.inflate(R.layout.item_day_travel_detail_plan_father, null);
            holder = new TravelDeailPlanAdapter.GroupViewHolder();
            holder.date = (TextView) convertView.findViewById(R.id.travel_date);
            holder.day = (TextView) convertView.findViewById(R.id.travel_day);
            holder.city = (TextView) convertView.findViewById(R.id.travel_city);
            convertView.setTag(holder);
        } else {
            holder = (TravelDeailPlanAdapter.GroupViewHolder) convertView.getTag();
        }
        // Same rebinding as for children: each call overwrites all three texts so a reused row
        // drops its earlier group's values.
        TrapData trapData = trapDatas.get(groupPosition);
        holder.date.setText(trapData.getDate());
        holder.day.setText(trapData.getDay());
        holder.city.setText(trapData.getCity());
        convertView.setClickable(true);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False tells the list view that ids may change when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the three group TextViews, looked up once per inflated group row.
     */
    private class GroupViewHolder {
        TextView date;
        TextView day;
        TextView city;
    }

    /**
     * Caches the five child TextViews, looked up once per inflated child row.
     */
    private class ChildViewHolder {
        TextView time;
        TextView place;
        TextView traffic;
        TextView distance;
        TextView takeTime;
    }
}
