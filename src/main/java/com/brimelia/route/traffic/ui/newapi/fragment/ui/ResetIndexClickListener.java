/*
 * Returns the filter panel to category 0 and scrolls the primary list there when it exists. It
 * then posts a ClickEvent on the fragment's event bus and leaves workingData as it is.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui;

import android.view.View;

import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.ClickEvent;

class ResetIndexClickListener implements View.OnClickListener {
    final FilterFragment fragment;

    ResetIndexClickListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectedIndex = 0;
        if (fragment.primaryList != null) {
            fragment.primaryList.setSelection(fragment.selectedIndex);
        }
        ClickEvent e = new ClickEvent();
        fragment.eventBus.post(e);
    }
}
