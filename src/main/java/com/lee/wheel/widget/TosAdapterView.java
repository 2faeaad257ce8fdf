/*
 * Holds the adapter-driven state that subclasses share: the item count, the first laid-out
 * position, and two selections with their row ids. The next* pair is the pending selection, which
 * moves as the user scrolls. The selected* pair is the committed one. checkSelectionChanged defers
 * the selection notice through PendingLayoutHandler. fireOnSelected records which position was
 * last reported, so an unchanged selection is not reported again.
 */
package com.lee.wheel.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view group whose children come from an Adapter and one of which is selected. Keeps the
 * item count and selection that AdapterDataObserver updates when the data changes.
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

    public static final int INVALID_POSITION = -1;
    public static final long INVALID_ROW_ID = Long.MIN_VALUE;

    boolean dataChanged;
    int oldItemCount;
    int itemCount;
    int selectedPosition = INVALID_POSITION;
    /**
     * Row id of the committed selection, or INVALID_ROW_ID when there is none.
     */
    long selectedRowId = INVALID_ROW_ID;
    /**
     * The pending selection. getSelectedItemPosition returns this one, so it follows the item
     * under the centre while a scroll is in progress.
     */
    int nextSelectedPosition = INVALID_POSITION;
    long nextSelectedRowId = INVALID_ROW_ID;
    boolean needSync;
    int firstPosition;

    private OnItemClickListener onItemClickListener;
    private OnItemSelectionChangeListener onItemSelectedListener;
    private int lastNotifiedPosition = INVALID_POSITION;
    /**
     * checkSelectionChanged hands this object to its own post method, which defers the selection
     * notice.
     */
    private final PendingLayoutHandler pendingHandler = new PendingLayoutHandler(this);

    public TosAdapterView(Context context) {
        super(context);
    }

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public abstract void setSelection(int position);

    public abstract View getSelectedView();

    public int getSelectedItemPosition() {
        return nextSelectedPosition;
    }

    public int getCount() {
        return itemCount;
    }

    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemSelectedListener(OnItemSelectionChangeListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Tells the click listener, if any, that the item was clicked. */
    public boolean performItemClick(View view, int position, long id) {
        // Returns false when no listener is set, so a caller can tell that the click went
        // unhandled.
        if (onItemClickListener == null) return false;
        onItemClickListener.onItemClick(this, view, position, id);
        return true;
    }

    void setNextSelectedPositionInt(int position) {
        nextSelectedPosition = position;
        T adapter = getAdapter();
        // Looks the row id up only when an adapter is set and 0 <= position < itemCount; otherwise
        // the id is INVALID_ROW_ID. The check uses itemCount rather than the adapter's live count,
        // so itemCount must be updated first, as setAdapter does.
        nextSelectedRowId = adapter != null && position >= 0 && position < itemCount ? adapter.getItemId(position) : INVALID_ROW_ID;
    }

    void setSelectedPositionInt(int position) {
        selectedPosition = position;
        // Copies the pending row id instead of looking one up. The committed id therefore matches
        // the position only when setNextSelectedPositionInt ran with the same position first.
        selectedRowId = nextSelectedRowId;
    }

    /** Keeps the selection within the new item count once the data has changed. */
    void rememberSyncState() {
        // A sync is needed only when children are already laid out.
        needSync = getChildCount() > 0;
        // Examples: a pending 9 with 5 items becomes 4. With 0 items it becomes -1, and the next
        // line leaves it at -1. A pending -1 with 3 items becomes 0.
        if (nextSelectedPosition >= itemCount) setNextSelectedPositionInt(itemCount - 1);
        if (nextSelectedPosition < 0 && itemCount > 0) setNextSelectedPositionInt(0);
    }

    void checkFocus() {
        // Reads the adapter's live count, not itemCount.
        boolean empty = getAdapter() == null || getAdapter().getCount() == 0;
        setFocusable(!empty);
    }

    /** Tells the selection listener about a changed selection, once the layout has caught up. */
    void checkSelectionChanged() {
        // Posts only when the committed position differs from the last one reported.
        // lastNotifiedPosition changes only in fireOnSelected, so several calls made before that
        // runs each post.
        if (selectedPosition != lastNotifiedPosition) {
            pendingHandler.post(pendingHandler);
        }
    }

    void fireOnSelected() {
        // Recorded before the listener check, so a change counts as reported even when no listener
        // is set.
        lastNotifiedPosition = selectedPosition;
        if (onItemSelectedListener == null) return;
        // A negative committed position is reported as nothing selected.
        if (selectedPosition >= 0) {
            onItemSelectedListener.onItemSelected(this, getSelectedView(), selectedPosition, selectedRowId);
        } else {
            onItemSelectedListener.onNothingSelected(this);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
