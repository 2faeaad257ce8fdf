/*
 * Caches the name TextView of one recycled category row built by TrafficFilterAdapter.
 */
package com.brimelia.route.traffic.ui.newapi.adapter;

import android.widget.TextView;

/**
 * 过滤器的主项的ViewHolder
 *
 */
class FilterViewHolder {

  final TrafficFilterAdapter adapter;
  TextView                   nameView;

  FilterViewHolder(final TrafficFilterAdapter adapter) {
    this.adapter=adapter;
  }
}
