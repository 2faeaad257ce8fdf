/*
 * Handles the clear button of the filter panel. It sets the fragment's selected category back to
 * index 0, scrolls the primary list there when that list exists, and posts an EnabledFlag on the
 * fragment's event bus.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui;

import android.view.View;

import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.EnabledFlag;

class ClearSelectionClickListener implements View.OnClickListener {
    final FilterFragment fragment;

    ClearSelectionClickListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectedIndex = 0;
        if (fragment.primaryList != null) {
            fragment.primaryList.setSelection(fragment.selectedIndex);
        }
        EnabledFlag e = new EnabledFlag();
        fragment.eventBus.post(e);
    }
}
