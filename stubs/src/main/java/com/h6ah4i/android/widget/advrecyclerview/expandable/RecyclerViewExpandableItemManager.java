// Stand-in for h6ah4i's advrecyclerview RecyclerViewExpandableItemManager (not served): lays an
// AbstractExpandableItemAdapter's groups out flat, each expanded group followed by its children,
// and turns flat positions back into group and child positions for the drag and swipe managers.
package com.h6ah4i.android.widget.advrecyclerview.expandable;

import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class RecyclerViewExpandableItemManager {
    private static final int GROUP_VIEW_TYPE_FLAG = 0x80000000;

    private final BitSet expanded = new BitSet();
    private Wrapper wrapper;

    /**
     * The savedState argument is ignored in this stub, so every group starts collapsed; the
     * library restores each group's expanded state from it.
     */
    public RecyclerViewExpandableItemManager(Parcelable savedState) {
    }

    public RecyclerView.Adapter createWrappedAdapter(AbstractExpandableItemAdapter adapter) {
        wrapper = new Wrapper(adapter);
        return wrapper;
    }

    /**
     * This stub's body is empty, so tapping a group row never expands or collapses it; the library
     * hooks the RecyclerView's touches here to toggle groups on tap.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
    }

    public void expandAll() {
        if (wrapper != null) {
            expanded.set(0, wrapper.adapter.getGroupCount());
            wrapper.dataChanged();
        }
    }

    public void notifyChildItemChanged(int groupPosition, int childPosition) {
        int position = wrapper.flatPosition(groupPosition, childPosition);
        if (position >= 0) {
            wrapper.notifyItemChanged(position);
        }
    }

    /** The child is already gone from the data: its row is taken out of the list. */
    public void notifyChildItemRemoved(int groupPosition, int childPosition) {
        int position = wrapper.flatPosition(groupPosition, childPosition);
        wrapper.rebuild();
        if (position >= 0) {
            wrapper.notifyItemRemoved(position);
        }
    }

    private class Wrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements DraggableItemAdapter<RecyclerView.ViewHolder>, SwipeableItemAdapter<RecyclerView.ViewHolder> {
        final AbstractExpandableItemAdapter adapter;
        /** Each flat row as {group, child}; child -1 for the group's own row. */
        private final List<int[]> rows = new ArrayList<int[]>();

        Wrapper(AbstractExpandableItemAdapter adapter) {
            this.adapter = adapter;
            setHasStableIds(adapter.hasStableIds());
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    dataChanged();
                }
            });
            rebuild();
        }

        void dataChanged() {
            rebuild();
            notifyDataSetChanged();
        }

        void rebuild() {
            rows.clear();
            int groups = adapter.getGroupCount();
            for (int g = 0; g < groups; g++) {
                rows.add(new int[] {g, -1});
                if (expanded.get(g)) {
                    int children = adapter.getChildCount(g);
                    for (int c = 0; c < children; c++) {
                        rows.add(new int[] {g, c});
                    }
                }
            }
        }

        int flatPosition(int group, int child) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i)[0] == group && rows.get(i)[1] == child) {
                    return i;
                }
            }
            return RecyclerView.NO_POSITION;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            int[] row = rows.get(position);
            return row[1] < 0 ? adapter.getGroupItemViewType(row[0]) | GROUP_VIEW_TYPE_FLAG
                    : adapter.getChildItemViewType(row[0], row[1]) & ~GROUP_VIEW_TYPE_FLAG;
        }

        @Override
        public long getItemId(int position) {
            int[] row = rows.get(position);
            long group = adapter.getGroupId(row[0]) << 32;
            return row[1] < 0 ? group | 0xFFFFFFFFL : group | (adapter.getChildId(row[0], row[1]) & 0x7FFFFFFFL);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return (viewType & GROUP_VIEW_TYPE_FLAG) != 0
                    ? adapter.onCreateGroupViewHolder(parent, viewType & ~GROUP_VIEW_TYPE_FLAG)
                    : adapter.onCreateChildViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int[] row = rows.get(position);
            if (holder instanceof ExpandableItemViewHolder) {
                int flags = row[1] < 0 ? ExpandableItemViewHolder.STATE_FLAG_IS_GROUP : ExpandableItemViewHolder.STATE_FLAG_IS_CHILD;
                if (expanded.get(row[0])) {
                    flags |= ExpandableItemViewHolder.STATE_FLAG_IS_EXPANDED;
                }
                ((ExpandableItemViewHolder) holder).setExpandStateFlags(flags);
            }
            int viewType = getItemViewType(position) & ~GROUP_VIEW_TYPE_FLAG;
            if (row[1] < 0) {
                adapter.onBindGroupViewHolder(holder, row[0], viewType);
            } else {
                adapter.onBindChildViewHolder(holder, row[0], row[1], viewType);
            }
        }

        @Override
        public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y) {
            if (!(adapter instanceof ExpandableDraggableItemAdapter)) return false;
            ExpandableDraggableItemAdapter drag = (ExpandableDraggableItemAdapter) adapter;
            int[] row = rows.get(position);
            return row[1] < 0 ? drag.onCheckGroupCanStartDrag(holder, row[0], x, y)
                    : drag.onCheckChildCanStartDrag(holder, row[0], row[1], x, y);
        }

        @Override
        public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
            ExpandableDraggableItemAdapter drag = (ExpandableDraggableItemAdapter) adapter;
            int[] row = rows.get(position);
            return row[1] < 0 ? drag.onGetGroupItemDraggableRange(holder, row[0])
                    : drag.onGetChildItemDraggableRange(holder, row[0], row[1]);
        }

        /** A child dropped on a group's row goes to the start of that group, or (moving up) the end of the one before. */
        @Override
        public void onMoveItem(int fromPosition, int toPosition) {
            ExpandableDraggableItemAdapter drag = (ExpandableDraggableItemAdapter) adapter;
            int[] from = rows.get(fromPosition);
            int[] to = rows.get(toPosition);
            if (from[1] < 0) {
                if (to[1] < 0) {
                    drag.onMoveGroupItem(from[0], to[0]);
                }
            } else {
                int toGroup = to[0];
                int toChild = to[1];
                if (toChild < 0) {
                    if (fromPosition > toPosition && toGroup > 0) {
                        toGroup--;
                        toChild = adapter.getChildCount(toGroup) - (toGroup == from[0] ? 1 : 0);
                    } else {
                        toChild = 0;
                    }
                }
                drag.onMoveChildItem(from[0], from[1], toGroup, toChild);
            }
            rebuild();
        }

        @Override
        public int onGetSwipeReactionType(RecyclerView.ViewHolder holder, int position, int x, int y) {
            if (!(adapter instanceof ExpandableSwipeableItemAdapter)) return 0;
            ExpandableSwipeableItemAdapter swipe = (ExpandableSwipeableItemAdapter) adapter;
            int[] row = rows.get(position);
            return row[1] < 0 ? swipe.onGetGroupItemSwipeReactionType(holder, row[0], x, y)
                    : swipe.onGetChildItemSwipeReactionType(holder, row[0], row[1], x, y);
        }

        @Override
        public void onSetSwipeBackground(RecyclerView.ViewHolder holder, int position, int type) {
            ExpandableSwipeableItemAdapter swipe = (ExpandableSwipeableItemAdapter) adapter;
            int[] row = rows.get(position);
            if (row[1] < 0) {
                swipe.onSetGroupItemSwipeBackground(holder, row[0], type);
            } else {
                swipe.onSetChildItemSwipeBackground(holder, row[0], row[1], type);
            }
        }

        @Override
        public SwipeResultAction onSwipeItem(RecyclerView.ViewHolder holder, int position, int result) {
            ExpandableSwipeableItemAdapter swipe = (ExpandableSwipeableItemAdapter) adapter;
            int[] row = rows.get(position);
            return row[1] < 0 ? swipe.onSwipeGroupItem(holder, row[0], result)
                    : swipe.onSwipeChildItem(holder, row[0], row[1], result);
        }
    }
}
