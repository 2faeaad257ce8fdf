/*
 * Minimal RecyclerView holder that wraps an item view with no extra fields or binding.
 */
package com.brimelia.incity.main.viewutil;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
