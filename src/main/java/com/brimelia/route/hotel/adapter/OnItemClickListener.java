/*
 * Callback for a tap on a list row, given the tapped view and the item index.
 */
package com.brimelia.route.hotel.adapter;

import android.view.View;

public interface OnItemClickListener
{
    public void onItemClick(View view, int position);

}
