/*
 * Holds the SpinnerAdapter for the TosAdapterView family and resets the view whenever the adapter
 * is replaced. The old data observer is unregistered, the item counts are updated, recycled views
 * and children are dropped, and the pending selection is clamped into the new count before a new
 * layout is requested. Subclasses read the adapter field and reuse item views through the shared
 * recycler.
 */
package com.lee.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SpinnerAdapter;

/**
 * A TosAdapterView over a SpinnerAdapter that keeps views it took off screen for reuse.
 */
public abstract class TosAbsSpinner extends TosAdapterView<SpinnerAdapter> {

    SpinnerAdapter adapter;
    final SpinnerRecycler recycler = new SpinnerRecycler(this);
    private final AdapterDataObserver dataObserver = new AdapterDataObserver(this);

    public TosAbsSpinner(Context context) {
        super(context);
    }

    public TosAbsSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(dataObserver);
        this.adapter = adapter;
        // Keeps the previous count before itemCount takes the new adapter's count.
        oldItemCount = itemCount;
        itemCount = adapter == null ? 0 : adapter.getCount();
        recycler.clearScrapViews();
        removeAllViewsInLayout();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
            // Examples: a pending selection of 7 with 5 new items becomes 4; -1 with 5 items
            // becomes 0; an empty adapter gives INVALID_POSITION.
            int position = itemCount > 0 ? Math.max(0, Math.min(nextSelectedPosition, itemCount - 1)) : INVALID_POSITION;
            // The pending position goes first because setSelectedPositionInt copies the row id
            // that setNextSelectedPositionInt has just looked up.
            setNextSelectedPositionInt(position);
            setSelectedPositionInt(position);
        }
        // Makes the view unfocusable when the new adapter is null or has no items.
        checkFocus();
        requestLayout();
    }

    @Override
    protected void removeDetachedView(View child, boolean animate) {
        super.removeDetachedView(child, animate);
    }
}
