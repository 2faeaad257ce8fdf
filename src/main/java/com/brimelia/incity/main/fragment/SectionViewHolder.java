/*
 * Row holder for a traffic section that looks up the platform text1 view once when constructed, so
 * binding only sets text.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class SectionViewHolder extends RecyclerView.ViewHolder {
    final InCityRouteTrafficFg fragment;
    TextView titleView;

    public SectionViewHolder(InCityRouteTrafficFg fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        titleView = (TextView) itemView.findViewById(android.R.id.text1);
    }
}
