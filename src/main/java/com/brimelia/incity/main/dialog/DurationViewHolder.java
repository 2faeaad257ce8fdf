/*
 * Wraps a bare TextView as a duration row, with the view itself serving as both label and click
 * target. A click reports the holder's current adapter position through performItemClick to the
 * listener that the adapter sets at bind.
 */
package com.brimelia.incity.main.dialog;

import android.view.View;
import android.widget.TextView;

import co.brimelia.common.widget.BaseViewHolder;

class DurationViewHolder extends BaseViewHolder implements View.OnClickListener{
    public DurationViewHolder(TextView textView) {
        super(textView);
    }

    public TextView label;

    @Override
    protected void initViews() {
        label = (TextView) itemView;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(Object o) {
        bindItem((Duration) o);
    }

    public void bindItem(Duration o) {

    }

    @Override
    public void onClick(View v) {
        performItemClick(getAdapterPosition(), v);
    }
}
