/*
 * Both constructors end in the View one, which lets the superclass store itemView before initViews
 * runs. This means findView can be used inside initViews. Clicks reach the outside only through
 * performItemClick, which subclasses call from their own view listeners.
 */
package co.brimelia.common.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A recycler row inflated from a layout; initViews runs from the constructor to look up the
 * row's views, and bind shows one item.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        // Inflating with the parent but without attaching it gives the row the parent's layout
        // params, and RecyclerView attaches the row itself.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Runs before the subclass's field initializers, so a field that has an initializer and is
        // set in initViews is overwritten afterwards.
        initViews();
    }

    protected abstract void initViews();

    public abstract void bind(Object data);

    private OnItemClickListener itemClickListener;

    /** The listener told of clicks on this row (see performItemClick). */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Tells the row's click listener, if any, of a click at that adapter position. */
    protected void performItemClick(int position, View view) {
        // Without a listener the click is dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, view);
        }
    }

    protected View findView(int id) {
        return itemView.findViewById(id);
    }
}
