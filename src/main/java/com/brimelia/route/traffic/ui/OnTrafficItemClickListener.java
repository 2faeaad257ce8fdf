/*
 * Callback for a tap on a traffic list row. post is the adapter position that the row's holder
 * reports.
 */
package com.brimelia.route.traffic.ui;

import android.view.View;

public interface OnTrafficItemClickListener{

    void onItemClick(View view, int post);

}
