/*
 * Wires an optional ItemClickListener into a recycler row. The holder calls onInit after inflation
 * and routes bind to bindData; subclasses report clicks through notifyItemClick or
 * performItemClick.
 */
package co.brimelia.common.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A recycler row inflated from a layout that passes clicks on to an ItemClickListener; onInit
 * runs from the constructor, bindData shows one item.
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

    private ItemClickListener clickListener;

    public ItemViewHolder(ViewGroup parent, int layoutId) {
        // Not attached to the parent; RecyclerView adds the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        // Runs before the subclass's field initializers, so fields with initializers that are set
        // here get overwritten.
        onInit();
    }

    protected abstract void onInit();

    public abstract void bindData(Object data);

    /**
     * Lets callers that bind through a generic bind(Object) reach bindData.
     */
    public void bind(Object data) {
        bindData(data);
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    protected ItemClickListener getClickListener() {
        return clickListener;
    }

    /** Tells the listener, if any, that the row at that position was clicked. */
    protected void notifyItemClick(int position, View view) {
        if (clickListener != null) clickListener.onItemClick(position, view);
    }

    /** Tells the listener, if any, that this row was clicked. */
    protected void performItemClick(View view) {
        // getAdapterPosition can be NO_POSITION, which is -1, while the row is being removed or
        // re-laid out.
        if (clickListener != null) clickListener.onItemClick(getAdapterPosition(), view);
    }
}
