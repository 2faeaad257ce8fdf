// Stand-in for h6ah4i's advrecyclerview ExpandableItemViewHolder (not served): takes the flags the
// expandable wrapper gives a row when it binds it (group or child, expanded).
package com.h6ah4i.android.widget.advrecyclerview.expandable;

public interface ExpandableItemViewHolder {
    int STATE_FLAG_IS_GROUP = 1;
    int STATE_FLAG_IS_CHILD = 1 << 1;
    int STATE_FLAG_IS_EXPANDED = 1 << 2;

    void setExpandStateFlags(int flags);

    int getExpandStateFlags();
}
