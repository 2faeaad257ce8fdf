/*
 * Row cache for BrimeliaSayAdapter, kept in a row view's tag so the view lookup is not repeated.
 */
package com.brimelia.common.adapter;

import android.widget.TextView;

class SayViewHolder {
    TextView textView;
    final BrimeliaSayAdapter adapter;

    SayViewHolder(BrimeliaSayAdapter adapter) {
        this.adapter = adapter;
    }
}
