/*
 * Sorts a swipe row's clicks by view id and hands each one to the layout or to its delete
 * listener.
 */
package com.brimelia.widget;

import android.view.View;

import com.brimelia.R;

/**
 * Clicks of a swipe row: the small delete icon reveals the delete button, the delete button tells
 * the row's listener, a click on the content closes the row again.
 */
class SwipeClickListener implements View.OnClickListener {

    final ClickSwipeOptionRelativeLayout layout;

    SwipeClickListener(ClickSwipeOptionRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.brimelia_swipe_click_to_del_hold) {
            layout.open();
        } else if (id == R.id.brimelia_swipe_del_hlod) {
            // With no delete listener set, the delete button does nothing.
            if (layout.onDeleteListener != null) layout.onDeleteListener.onDeleteClick(v);
        } else {
            // Any other clicked view, the content included, closes the row.
            layout.closePanel();
        }
    }
}
