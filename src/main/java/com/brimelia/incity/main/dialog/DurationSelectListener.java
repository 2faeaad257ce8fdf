/*
 * Forwards a tap on a duration row to its adapter. The selection is updated first, so a listener
 * that calls getSelected sees the new entry.
 */
package com.brimelia.incity.main.dialog;

import android.view.View;

import co.brimelia.common.widget.OnItemClickListener;

class DurationSelectListener implements OnItemClickListener {
    final DurationAdapter owner;

    DurationSelectListener(DurationAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, View view) {
        owner.setSelectedPosition(position);

        if (owner.listener != null) {
            owner.listener.onPositionSelected(position);
        }
    }
}
