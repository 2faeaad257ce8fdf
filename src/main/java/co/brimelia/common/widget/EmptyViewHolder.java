package co.brimelia.common.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row that shows nothing, for items no other holder takes.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(ViewGroup parent) {
        super(new View(parent.getContext()));
    }
}
