/*
 * Tracks one selected row for a RecyclerView adapter, starting at position 0, and passes a
 * selected flag to subclasses through onBindItem, since onBindViewHolder is final.
 */
package co.brimelia.common.widget;

import android.support.v7.widget.RecyclerView;

/**
 * 仅支持单选的Adapter
 */
public abstract class SingleSelectAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Setting the current position again does nothing; otherwise both the old and the new row
        // are notified, so each rebinds with its updated flag.
        if (this.selectedPosition != selectedPosition) {
            int old = this.selectedPosition;
            this.selectedPosition = selectedPosition;
            notifyItemChanged(old);
            notifyItemChanged(this.selectedPosition);
        }
    }

    protected abstract void onBindItem(VH holder, int position, boolean selected);

    public boolean isPositionSelected(int position) {
        return selectedPosition == position;
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        onBindItem(holder, position, isPositionSelected(position));
    }
}
