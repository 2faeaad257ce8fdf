/*
 * Caches the name text and the check box of one company row, so that TrafficCropsAdapter.getView
 * does not look them up again on reuse.
 */
package com.brimelia.route.traffic.ui;

import android.widget.TextView;

import co.brimelia.common.widget.SpringCheckBox;

class TrafficCropsViewHolder {

    final TrafficCropsAdapter adapter;

    TrafficCropsViewHolder(TrafficCropsAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameText; // corp name
    SpringCheckBox checkBox; // corp select
}
