/*
 * Plain view holder with no bound data; its row view alone shows the empty state.
 */
package co.brimelia.ui.hotel.detail.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shown in the comment part when the hotel has no comments.
 */
public class EmptyCommentHolder extends RecyclerView.ViewHolder {

    public EmptyCommentHolder(View itemView) {
        super(itemView);
    }
}
