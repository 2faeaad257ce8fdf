/*
 * Flattens the groups into one row list by walking them in order and giving each a header row, its
 * shown children and an optional toggle row. getItemCount, getItemIndex and getGroupInfo repeat
 * that same walk, so each lookup costs one pass over the groups. getItemViewType and
 * onBindViewHolder both turn a position into a group and an offset from its header, and they must
 * pick the same row kind. The expanded state is keyed by group position and changes only through
 * expandGroup, collapseGroup and updateGroups, each of which redraws the whole list.
 */
package co.brimelia.common.widget;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

/**
 * A recycler adapter of groups. Each group shows a header row, then its children: all of them when
 * expanded, else the first getDisplayCount ones; a group with more children than that ends with a
 * toggle row. Header rows are made by onCreateChildViewHolder for the group's view type, child rows
 * by onCreateExtraViewHolder for the child's view type, toggle rows by onCreateGroupViewHolder.
 */
public abstract class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Child types start at 2000, header types at 1000 and the toggle uses 0. getGroupViewType must
     * therefore stay within 0 to 999 and getChildViewType must not be negative, or
     * onCreateViewHolder hands the row to the wrong factory.
     */
    private static final int TYPE_TOGGLE = 0;
    private static final int TYPE_HEADER_BASE = 1000;
    private static final int TYPE_CHILD_BASE = 2000;

    /**
     * Keyed by group position, so inserting or removing groups leaves the flags on other groups
     * until updateGroups clears them. A group that was never stored reads as collapsed.
     */
    private final SparseBooleanArray expanded = new SparseBooleanArray();

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int extraViewType);

    public abstract void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition);

    public abstract void onBindToggleViewHolder(RecyclerView.ViewHolder holder, boolean expanded, int groupPosition);

    /** How many children show while the group is collapsed; all of them by default. */
    public int getDisplayCount(int groupPosition) {
        return getChildCount(groupPosition);
    }

    public int getGroupViewType(int groupPosition) {
        return 0;
    }

    public int getChildViewType(int groupPosition, int childPosition) {
        return 0;
    }

    public boolean isExpanded(int groupPosition) {
        return expanded.get(groupPosition);
    }

    public void expandGroup(int groupPosition) {
        expanded.put(groupPosition, true);
        // The whole list is rebound, because the rows of every later group shift.
        notifyDataSetChanged();
    }

    public void collapseGroup(int groupPosition) {
        expanded.put(groupPosition, false);
        notifyDataSetChanged();
    }

    /** Forgets which groups were expanded and shows the groups anew. */
    public void updateGroups() {
        // Call this after the set of groups changes, since the flags follow positions, not groups.
        expanded.clear();
        notifyDataSetChanged();
    }

    /** The rows of the group: its header position, its shown children and whether it has a toggle. */
    public GroupInfo getGroupInfo(int groupPosition) {
        // Walks the groups up to groupPosition and carries the next free row. A position past the
        // last group yields the last group's info, and a negative one yields null.
        GroupInfo info = null;
        int row = 0;
        for (int g = 0; g <= groupPosition && g < getGroupCount(); g++) {
            info = describe(g, row);
            // Example: group 0 has 5 children, a display count of 2 and is collapsed, so it takes
            // row 0 (header), rows 1-2 (children) and row 3 (toggle). Group 1, with 1 child and a
            // count of 1, then has its header at row 4 and its child at row 5. Expanding group 0
            // moves its toggle to row 6 and group 1's header to row 7.
            row = info.position + 1 + info.shownChildren + (info.hasToggle ? 1 : 0);
        }
        return info;
    }

    /** The group that the adapter row belongs to; -1 past the end. */
    public int getItemIndex(int adapterPosition) {
        int row = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            GroupInfo info = describe(g, row);
            row = info.position + 1 + info.shownChildren + (info.hasToggle ? 1 : 0);
            // Returns the first group whose rows end past the position, so a negative position
            // maps to group 0.
            if (adapterPosition < row) return g;
        }
        return -1;
    }

    private GroupInfo describe(int group, int row) {
        GroupInfo info = new GroupInfo();
        info.position = row;
        int children = getChildCount(group);
        // min keeps a display count above the child count from inventing rows: 3 children with a
        // count of 5 show 3 and get no toggle.
        int display = Math.min(children, getDisplayCount(group));
        // Depends only on the collapsed count, so an expanded group keeps its toggle row for
        // collapsing again.
        info.hasToggle = children > display;
        info.shownChildren = isExpanded(group) ? children : display;
        return info;
    }

    @Override
    public int getItemCount() {
        // Must add up rows the same way as getGroupInfo and getItemIndex, or RecyclerView asks for
        // positions those methods cannot place.
        int rows = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            GroupInfo info = describe(g, rows);
            rows = info.position + 1 + info.shownChildren + (info.hasToggle ? 1 : 0);
        }
        return rows;
    }

    @Override
    public int getItemViewType(int position) {
        int group = getItemIndex(position);
        GroupInfo info = getGroupInfo(group);
        // Offset 0 is the header, offsets 1 to shownChildren are children (child index = offset -
        // 1), and the offset after them is the toggle.
        int offset = position - info.position;
        if (offset == 0) return TYPE_HEADER_BASE + getGroupViewType(group);
        if (offset <= info.shownChildren) return TYPE_CHILD_BASE + getChildViewType(group, offset - 1);
        return TYPE_TOGGLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Child types are tested first because they also pass the header test.
        if (viewType >= TYPE_CHILD_BASE) return onCreateExtraViewHolder(parent, viewType - TYPE_CHILD_BASE);
        if (viewType >= TYPE_HEADER_BASE) return onCreateChildViewHolder(parent, viewType - TYPE_HEADER_BASE);
        return onCreateGroupViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same split as getItemViewType, so each holder gets the bind call that matches
        // the factory that made it.
        int group = getItemIndex(position);
        GroupInfo info = getGroupInfo(group);
        int offset = position - info.position;
        if (offset == 0) onBindGroupViewHolder(holder, group);
        else if (offset <= info.shownChildren) onBindChildViewHolder(holder, group, offset - 1);
        else onBindToggleViewHolder(holder, isExpanded(group), group);
    }
}
