/*
 * Sorts the travel screen's planned POIs into three expandable sections titled from the act, res
 * and hotel strings, for an ExpandableListView. setPoisWithSelected or refreshGroups rebuilds the
 * child lists from SelectPoi entries, placing each by its mode into a fixed group index, and then
 * notifies the view. getGroupView binds headers with a child count, and getChildView binds rows
 * with a rounded thumbnail and a name. Each child row gets a ChildClickListener that reads its
 * indices back through getChildItem. The group list is built once; only the child lists change.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import co.brimelia.common.image.RoundedCornersTransformation;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.bean.resbean.poi.SelectPoi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PoiExpandableAdapter extends BaseExpandableListAdapter {
    final InCityPlanTravel travel;
    /**
     * There are always three pairs, in title order. Each pair's first is the header info and its
     * second is the mutable child list, where a child holds the name in first, the image URL in
     * second and the POI id in third.
     */
    List<Pair<GroupInfo, ArrayList<ThreeStringHolder>>> groups;
    /**
     * Holds the pixel size of the fill5 dimension, used as the unit for child row padding.
     */
    int childPadding;

    public PoiExpandableAdapter(InCityPlanTravel travel, Context context) {
        int i = 0;
        this.travel = travel;
        // The order of the titles fixes the group indices: 0 act, 1 res, 2 hotel (as getGroupIndexForMode).
        String[] titles = new String[]{travel.getString(R.string.act), travel.getString(R.string.res), travel.getString(R.string.hotel)};
        this.groups = new ArrayList(3);
        while (i < 3) {
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.title = titles[i];
            Pair<GroupInfo, ArrayList<ThreeStringHolder>> pair = new Pair(groupInfo, new ArrayList());
            this.groups.add(pair);
            i++;
        }
        this.childPadding = (int) context.getResources().getDimension(R.dimen.fill5);
    }

    /**
     * Modes 2 and 256 go to group 0, mode 8 to group 1 and mode 4 to group 2; any other mode gives
     * -1 and the POI is left out.
     */
    int getGroupIndexForMode(int mode) {
        switch (mode) {
            case 2:
            case 256:
                return 0;
            case 4:
                return 2;
            case 8:
                return 1;
            default:
                return -1;
        }
    }

    public ThreeStringHolder getChildItem(int groupIndex, int childIndex) {

        ArrayList<ThreeStringHolder> list = this.groups.get(groupIndex).second;
        // A childIndex at or past the list end gives null, which ChildClickListener checks for;
        // for example, 3 children and index 3 return null.
        if (list != null && childIndex < list.size()) {
            return (ThreeStringHolder) ((ArrayList) ((Pair) this.groups.get(groupIndex)).second).get(childIndex);
        }
        return null;
    }

    public void refreshGroups() {
        // With no selection, only groups 0 and 1 are emptied; group 2 keeps its previous children.
        if (this.travel.selectedPois == null || this.travel.selectedPois.size() == 0) {
            ((ArrayList) ((Pair) this.groups.get(0)).second).clear();
            ((ArrayList) ((Pair) this.groups.get(1)).second).clear();
        } else {
            int i;
            // Every list is cleared before refilling, so a rebuild keeps no stale children.
            // Duplicates in the input are added once per occurrence, in input order.
            for (i = 0; i < this.groups.size(); i++) {
                ((ArrayList) ((Pair) this.groups.get(i)).second).clear();
            }
            Iterator it = this.travel.selectedPois.iterator();
            while (it.hasNext()) {
                SelectPoi poi = (SelectPoi) it.next();
                i = getGroupIndexForMode(poi.getMode());
                if (i != -1) {
                    Pair<GroupInfo, ArrayList<ThreeStringHolder>> pair = this.groups.get(i);
                    ThreeStringHolder stringHolder = new ThreeStringHolder();
                    stringHolder.second = poi.getImg();
                    stringHolder.first = poi.getName();
                    stringHolder.third = poi.getId();
                    ((ArrayList) pair.second).add(stringHolder);
                    // This stores back the same pair object, so the group list keeps its size and
                    // order.
                    this.groups.set(i, pair);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setPois(ArrayList<SelectPoi> pois) {
        setPoisWithSelected(pois, this.travel.findModeFourPoi());
    }

    public void setPoisWithSelected(ArrayList<SelectPoi> pois, SelectPoi activity) {
        // This is the same rebuild as refreshGroups, but from the given list instead of
        // travel.selectedPois; a null or empty list likewise clears only groups 0 and 1.
        if (pois == null || pois.size() == 0) {
            ((ArrayList) ((Pair) this.groups.get(0)).second).clear();
            ((ArrayList) ((Pair) this.groups.get(1)).second).clear();
        } else {
            int i;
            for (i = 0; i < this.groups.size(); i++) {
                ((ArrayList) ((Pair) this.groups.get(i)).second).clear();
            }
            Iterator it = pois.iterator();
            while (it.hasNext()) {
                SelectPoi poi = (SelectPoi) it.next();
                i = getGroupIndexForMode(poi.getMode());
                if (i != -1) {
                    Pair<GroupInfo, ArrayList<ThreeStringHolder>> pair = this.groups.get(i);
                    ThreeStringHolder stringHolder = new ThreeStringHolder();
                    stringHolder.second = poi.getImg();
                    stringHolder.first = poi.getName();
                    stringHolder.third = poi.getId();
                    ((ArrayList) pair.second).add(stringHolder);
                    this.groups.set(i, pair);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sums getChildrenCount over all groups; for example, 2 activities, 3 restaurants and 0 hotels
     * give 5.
     */
    public int getTotalChildCount() {
        int childCount = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            childCount += getChildrenCount(i);
        }
        return childCount;
    }

    public GroupInfo getGroupInfo(int groupIndex) {
        return (GroupInfo) ((Pair) this.groups.get(groupIndex)).first;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder h;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_city_plan_intro_child, parent, false);
            h = new ChildViewHolder(convertView);
            convertView.setTag(h);
        } else {
            h = (ChildViewHolder) convertView.getTag();
        }
        // Only the first child gets top padding. For example, with childPadding at 2 px the first
        // row is padded 30, 40, 30, 20 (left, top, right, bottom) and later rows 30, 0, 30, 20.
        if (childPosition == 0) {
            convertView.setPadding(this.childPadding * 15, this.childPadding * 20, this.childPadding * 15, this.childPadding * 10);
        } else {
            convertView.setPadding(this.childPadding * 15, 0, this.childPadding * 15, this.childPadding * 10);
        }
        // A null child from getChildItem makes content.second throw; the catch logs it, and the
        // row is returned unbound, keeping any content from its previous use.
        try {
            ThreeStringHolder content = getChildItem(groupPosition, childPosition);

            int placeHolderId = 0;
            // The placeholder follows the group index; a position other than 0 to 2 leaves it at
            // 0.
            switch (groupPosition) {
                case 0:
                    placeHolderId = R.drawable.icon_huodong;
                    break;
                case 1:
                    placeHolderId = R.drawable.icon_food;
                    break;
                case 2:
                    placeHolderId = R.drawable.icon_hotel;
                    break;
            }

            // The thumbnail is center-cropped first and then given rounded corners with the value
            // 2.
            Glide.with(UserApplication.getInstance())
                    .load(content.second)
                    .placeholder(placeHolderId)
                    .transform(new BitmapTransformation[]{
                            new CenterCrop(parent.getContext()),
                            new RoundedCornersTransformation(parent.getContext(), 2)})
                    .into(h.icon);
            h.title.setText(content.first);

            // Clicking the child sends a POI action to the travel screen's handler.
            h.container.setTag(-1, groupPosition);
            // Tag keys -1 and -2 must match the keys ChildClickListener reads, group then child.
            h.container.setTag(-2, childPosition);
            h.container.setOnClickListener(new ChildClickListener(this));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Pair<GroupInfo, ArrayList<ThreeStringHolder>> group = this.groups.get(groupPosition);
        return group.second == null ? 0 : group.second.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupInfo(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Returns 0 if groups is null, otherwise its size, which the constructor fixes at 3.
        return this.groups == null ? 0 : this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder h;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_city_plan_intro_group, parent, false);
            h = new GroupViewHolder(convertView);
            convertView.setTag(h);
        } else {
            h = (GroupViewHolder) convertView.getTag();
        }

        try {
            GroupInfo group = getGroupInfo(groupPosition);
            int childCount = getChildrenCount(groupPosition);
            // The header text is the title followed by the count; for example, a group with 3
            // children shows "<title> (3)".
            h.titleView.setText(group.title + " (" + childCount + ")");

            // If this group is expanded, change the text color.
            if (isExpanded) {
                h.titleView.setTextColor(Color.parseColor("#8d919c"));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so taps are handled by the container's
        // ChildClickListener set in getChildView.
        return false;
    }
}
