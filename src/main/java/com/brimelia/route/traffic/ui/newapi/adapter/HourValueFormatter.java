/*
 * Shows a range bar value as a clock hour, dropping any fraction through intValue, so 7 and 7.9
 * both become "7:00".
 */
package com.brimelia.route.traffic.ui.newapi.adapter;

import com.brimelia.widget.GuaranteeInputListener;

class HourValueFormatter implements GuaranteeInputListener {
    final RangeFilterAdapter adapter;

    HourValueFormatter(final RangeFilterAdapter adapter) {
      this.adapter = adapter;
    }

    @Override

    public String format(final Number value) {
      return (value.intValue() + ":00");
    }
  }
