/*
 * Caches the tag TextView of one recycled tag row built by RangeFilterAdapter.
 */
package com.brimelia.route.traffic.ui.newapi.adapter;

import android.widget.TextView;

class  RangeViewHolder{

  final RangeFilterAdapter adapter;
  TextView                 nameView;

  RangeViewHolder(final RangeFilterAdapter adapter) {
    this.adapter=adapter;
    
  }
}
