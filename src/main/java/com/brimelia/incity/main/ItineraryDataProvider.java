/*
 * Holds an editable copy of the itinerary for the drag-and-swipe editor as a list of (group item,
 * children) pairs. Each Day becomes a DayGroupItem and each of its DayViews a DayViewChildItem.
 * setDays builds this structure, moveChild, moveGroup and removeChild edit it, and undoLastAction
 * reverses the last child move or removal from the positions those methods recorded. getDay turns
 * a group back into a fresh Day, using each child's original index to return end-placed views to
 * their place.
 */
package com.brimelia.incity.main;

import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;

import com.brimelia.global.Day;
import com.brimelia.global.DayView;
import com.brimelia.incity.util.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ItineraryDataProvider extends CityItem {
    /**
     * Each pair's first is the group item and its second is the group's mutable child list; every
     * position argument indexes into these lists.
     */
    private List<Pair<InCityBaseRouteDetail, List<ChildItem>>> groups;

    private long nextId;


    private int removedGroupPosition;
    private int anchorGroupPosition;

    private int movedFromGroup;
    private int movedToGroup;
    private int movedFromChild;
    private int movedToChild;

    /**
     * Kind of the last undoable edit: -1 means none, 3 a child move and 2 a child removal. Only
     * one level is kept, because each edit overwrites the recorded positions.
     */
    private int lastActionType;
    /**
     * The child taken out by removeChild, kept so that undo can put it back.
     */
    private ChildItem pendingChild;
    private int removedChildPosition;
    private int removedGroupIndex;

    /**
     * -1 marks every recorded position and action as unset, and groups must exist before setDays
     * clears it.
     */
    public ItineraryDataProvider(ArrayList<Day> inCityDetailDatas) {
        movedToGroup = -1;
        movedFromGroup = -1;
        movedFromChild = -1;
        movedToChild = -1;
        anchorGroupPosition = -1;
        removedGroupPosition = -1;
        removedGroupIndex = -1;
        removedChildPosition = -1;
        lastActionType = -1;
        nextId = -1;
        groups = new LinkedList<>();
        setDays(inCityDetailDatas);
    }

    private void resetUndoState() {
        lastActionType = -1;
        pendingChild = null;
        removedChildPosition = -1;
        removedGroupIndex = -1;

        movedToChild = -1;
        movedFromChild = -1;
        movedToGroup = -1;
        movedFromGroup = -1;
    }

    public int getGroupCount() {
        return groups.size();
    }

    public int getChildCount(int groupPosition) {
        return groups.get(groupPosition).second.size();
    }

    /**
     * Both positions are validated, and an IndexOutOfBoundsException names whichever one is out of
     * range.
     */
    public ChildItem getChild(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }

        final List<ChildItem> children = groups.get(groupPosition).second;
        if (childPosition < 0 || childPosition >= children.size()) {
            throw new IndexOutOfBoundsException("childPosition = " + childPosition);
        }

        return children.get(childPosition);
    }

    /**
     * Equal positions do nothing and leave the undo state unchanged. Otherwise the positions are
     * recorded, then the child is removed before it is inserted, so toChildPosition refers to the
     * list after removal: moving A from 0 to 2 in [A, B, C] gives [B, C, A]. A move into another
     * group takes a fresh id from the destination DayGroupItem, which keeps ids unique within each
     * group.
     */
    public void moveChild(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition) {
        if ((fromGroupPosition != toGroupPosition) || (fromChildPosition != toChildPosition)) {
            lastActionType = 3;

            movedFromGroup = fromGroupPosition;
            movedFromChild = fromChildPosition;
            movedToGroup = toGroupPosition;
            movedToChild = toChildPosition;
            Pair<InCityBaseRouteDetail, List<ChildItem>> fromGroup = groups.get(fromGroupPosition);
            Pair<InCityBaseRouteDetail, List<ChildItem>> toGroup = groups.get(toGroupPosition);
            DayViewChildItem item = (DayViewChildItem) fromGroup.second.remove(fromChildPosition);
            if (toGroupPosition != fromGroupPosition) {
                long newId = ((DayGroupItem) toGroup.first).allocateChildId();
                item.setItemId(newId);
            }
            toGroup.second.add(toChildPosition, item);
        }
    }

    /**
     * Null is ignored. Group ids are day indexes, and child ids are allocated in original order
     * before children of type 8, or of type 0 with a nonzero extra, are placed after the others.
     * Each child keeps its original index and an atEnd flag so that getDay can rebuild the order.
     */
    public void setDays(ArrayList<Day> days) {
        if (days != null) {
            if (groups != null)
                groups.clear();
            groups = new LinkedList<>();
            for (int i = 0; i < days.size(); i++) {
                Day day = days.get(i);
                DayGroupItem groupItem = new DayGroupItem(i, day);
                List<ChildItem> commonChildren = new ArrayList<>();
                List<ChildItem> BRIMELIAChildren = new ArrayList<>();
                for (int j = 0; j < day.getView().size(); j++) {
                    DayView dayView = day.getView().get(j);
                    long itemId = groupItem.allocateChildId();
                    if (dayView.getType() == 8 || (dayView.getType() == 0 && dayView.getExtra() != 0)) {
                        BRIMELIAChildren.add(new DayViewChildItem(itemId, dayView, j, true));
                    } else {
                        commonChildren.add(new DayViewChildItem(itemId, dayView, j, false));
                    }
                }
                commonChildren.addAll(BRIMELIAChildren);
                Pair<InCityBaseRouteDetail, List<ChildItem>> pair = new Pair<InCityBaseRouteDetail, List<ChildItem>>(groupItem, commonChildren);
                groups.add(pair);
            }
        }
    }

    /**
     * Returns false when nothing is recorded or the recorded positions no longer fit. Otherwise it
     * restores the edit, calls notifyDataSetChanged on the given adapter, clears the undo state
     * and returns true, so a second call returns false.
     */
    public boolean undoLastAction(RecyclerView.Adapter adapter) {
        if (lastActionType == -1) {
            Logger.log("没有回退操作");
            return false;
        }

        switch (lastActionType) {
            // Reverses moveChild by removing the child from the recorded destination and inserting
            // it at the source, reassigning an id from the source group when the groups differ.
            case 3:
                Pair<InCityBaseRouteDetail, List<ChildItem>> fromGroup = groups.get(movedFromGroup);
                Pair<InCityBaseRouteDetail, List<ChildItem>> toGroup = groups.get(movedToGroup);
                DayViewChildItem item = (DayViewChildItem) toGroup.second.remove(movedToChild);
                if (movedFromGroup != movedToGroup) {
                    long newId = ((DayGroupItem) fromGroup.first).allocateChildId();
                    item.setItemId(newId);
                }
                fromGroup.second.add(movedFromChild, item);
                Logger.log("undoMove Opt success!");
                adapter.notifyDataSetChanged();
                resetUndoState();
                return true;


            case 2:
                if (removedGroupIndex == -1 || removedChildPosition == -1) {
                    Logger.log("mAddOrRemoveGroupPos == -1 || mAddOrRemoveChildPos == -1 没有回退操作");
                    return false;
                }
                // group or child position out of range
                if (removedGroupIndex < 0 || removedGroupIndex >= groups.size()) {
                    Logger.log("RemoveGroupPos Out of Range!");
                    return false;
                } else if (removedChildPosition < 0 || removedChildPosition > groups.get(removedGroupIndex).second.size()) {
                    return false;
                }

                // Clears any checked flag a swipe removal set before the child goes back into its
                // group.
                pendingChild.setChecked(false);
                groups.get(removedGroupIndex).second.add(removedChildPosition, pendingChild);

                Logger.log("undoRemove Opt success!");
                adapter.notifyDataSetChanged();
                resetUndoState();
                return true;
        }


        return false;
    }

    public InCityBaseRouteDetail getGroup(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }

        return groups.get(groupPosition).first;
    }

    /**
     * Recorded undo positions refer to group indexes that this reorder shifts, so the undo state
     * is cleared; group item ids stay unchanged.
     */
    public void moveGroup(int fromGroup, int toGroup) {
        if (fromGroup != toGroup) {
            Pair<InCityBaseRouteDetail, List<ChildItem>> item = groups.remove(fromGroup);
            groups.add(toGroup, item);
            resetUndoState();
        }
    }

    /**
     * Returns null for an out-of-range position. The new Day copies times, date and rest from the
     * stored Day and rebuilds its views: normal children are appended in list order, while atEnd
     * children go back to their original index, or to the end if the list is still shorter. For
     * example, [Y(pos 1), X(pos 0, atEnd), Z(pos 2, atEnd)] builds [Y], then [X, Y], then [X, Y,
     * Z].
     */
    public Day getDay(int position) {
        Day day = null;
        ArrayList<DayView> dayViews;
        if (null != groups && position >= 0 && position < groups.size()) {
            day = new Day();
            Pair<InCityBaseRouteDetail, List<ChildItem>> itemPair = groups.get(position);
            InCityBaseRouteDetail pairFirst = itemPair.first;
            List<ChildItem> pairSecond = itemPair.second;
            day.setStime(((DayGroupItem) pairFirst).getDay().getStime());
            day.setEtime(((DayGroupItem) pairFirst).getDay().getEtime());
            day.setDate(((DayGroupItem) pairFirst).getDay().getDate());
            day.setRest(((DayGroupItem) pairFirst).getDay().getRest());
            dayViews = new ArrayList<DayView>();
            for (ChildItem child :
                    pairSecond) {
                DayViewChildItem dataItem = (DayViewChildItem) child;
                if (dataItem.atEnd) {
                    if (dataItem.position >= dayViews.size()) {
                        dayViews.add(dataItem.getDayView());
                    } else {
                        dayViews.add(dataItem.position, dataItem.getDayView());
                    }
                } else {
                    dayViews.add(dataItem.getDayView());
                }
            }
            day.setView(dayViews);
        }
        return day;
    }

    /**
     * Overwrites any earlier recorded edit; the move fields are ignored afterwards because
     * lastActionType becomes 2.
     */
    public void removeChild(int groupPosition, int childPosition) {
        pendingChild = groups.get(groupPosition).second.remove(childPosition);

        removedChildPosition = childPosition;
        removedGroupIndex = groupPosition;
        lastActionType = 2;
    }
}
