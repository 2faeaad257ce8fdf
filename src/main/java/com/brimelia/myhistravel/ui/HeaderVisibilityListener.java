/*
 * Header listener for the pull list. All three callbacks do nothing, so header pulls, state
 * changes and height changes have no effect here.
 */
package com.brimelia.myhistravel.ui;

import com.telneza.widget.PullListView;

class HeaderVisibilityListener implements PullListView.OnHeaderVisiableChangeListener {
    final TravelListFragment fragment;

    HeaderVisibilityListener(TravelListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onCancelPull() {
    }

    @Override
    public void onHeaderStateChange(int state) {
        switch (state) {
            default:
                break;
        }

    }

    @Override
    public void onHeaderVisiableChange(int height) {
    }
}
