/*
 * Consumes clicks on the filter footer so they do not pass to views beneath it. onClick does
 * nothing.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final FilterFragment fragment;

    NoopClickListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // dummy
    }
}
