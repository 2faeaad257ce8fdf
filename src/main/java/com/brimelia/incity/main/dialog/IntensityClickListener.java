/*
 * Turns a tap on an intensity row into a selection change on its adapter, which then notifies the
 * rows and its callback.
 */
package com.brimelia.incity.main.dialog;

import android.view.View;

import co.brimelia.common.widget.OnItemClickListener;

class IntensityClickListener implements OnItemClickListener {
    final IntensityAdapter adapter;

    IntensityClickListener(IntensityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position, View view) {
        adapter.selectIndex(position);
    }
}
