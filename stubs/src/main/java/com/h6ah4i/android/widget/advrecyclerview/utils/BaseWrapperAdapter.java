// Stand-in for h6ah4i's advrecyclerview (not served): an adapter that shows another adapter's items
// as they are and passes on its change notices; the drag and swipe managers wrap with it.
package com.h6ah4i.android.widget.advrecyclerview.utils;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class BaseWrapperAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private RecyclerView.Adapter<VH> wrapped;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(fromPosition + i, toPosition + i);
            }
        }
    };

    public BaseWrapperAdapter(RecyclerView.Adapter<VH> adapter) {
        wrapped = adapter;
        setHasStableIds(adapter.hasStableIds());
        wrapped.registerAdapterDataObserver(observer);
    }

    public RecyclerView.Adapter<VH> getWrappedAdapter() {
        return wrapped;
    }

    /** Stops listening to the wrapped adapter and lets it go. */
    public void release() {
        if (wrapped != null) {
            wrapped.unregisterAdapterDataObserver(observer);
            wrapped = null;
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return wrapped == null ? 0 : wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    /**
     * Only recycling is passed to the wrapped adapter here; the library also passes on attach and
     * detach to the window and failed recycling.
     */
    @Override
    public void onViewRecycled(VH holder) {
        wrapped.onViewRecycled(holder);
    }
}
