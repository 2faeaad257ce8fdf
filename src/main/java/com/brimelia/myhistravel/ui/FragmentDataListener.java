/*
 * Adapter callback that runs after a row is removed. It updates the fragment's empty view and
 * cover image.
 */
package com.brimelia.myhistravel.ui;

import android.view.View;

class FragmentDataListener implements Callback {
    final TravelListFragment fragment;

    FragmentDataListener(TravelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.emptyView.setVisibility(fragment.adapter.isEmpty() ? View.VISIBLE
                : View.GONE);
        fragment.updateCover();
        // Once the last row is gone, the list is reloaded using the fragment's current page value.
        // That load replaces the adapter data.
        if (fragment.adapter.getCount() == 0) {
            new TravelListLoadTask(fragment)
                    .execute(fragment.page);
        }
    }
}
