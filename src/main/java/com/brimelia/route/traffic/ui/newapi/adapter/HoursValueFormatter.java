/*
 * Shows a range bar value as a whole number of hours, dropping any fraction through intValue, so
 * 12 becomes "12h".
 */
package com.brimelia.route.traffic.ui.newapi.adapter;

import com.brimelia.widget.GuaranteeInputListener;

class HoursValueFormatter implements GuaranteeInputListener {
    final RangeFilterAdapter adapter;

    HoursValueFormatter(final RangeFilterAdapter adapter) {
      this.adapter = adapter;
    }

    @Override

    public String format(final Number value) {
      return (value.intValue() + "h");
    }
  }
