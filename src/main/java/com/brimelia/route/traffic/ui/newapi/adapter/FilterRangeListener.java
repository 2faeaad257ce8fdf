/*
 * Stores the bounds picked on a range bar into one filter option, then redraws the category list.
 * Each move overwrites both bounds. The redraw lets TrafficFilterAdapter compare them with its
 * snapshot and update the changed-marker dot.
 */
package com.brimelia.route.traffic.ui.newapi.adapter;

import com.brimelia.route.traffic.entity.newapi.TrafficFilterData.ListData;
import com.brimelia.widget.RangeSeekBar;
import com.brimelia.widget.RangeChangeListener;

class FilterRangeListener implements RangeChangeListener<Integer> {
    final RangeFilterAdapter adapter;
    private ListData         data;

    public FilterRangeListener(RangeFilterAdapter adapter, ListData list) {
this.adapter=adapter;
        data = list;
    }

    @Override
    public void onRangeChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
        data.setMinSelectVelue(minValue);
        data.setMaxSelectVelue(maxValue);
      adapter.filterAdapter.notifyDataSetChanged();
    }
  }
