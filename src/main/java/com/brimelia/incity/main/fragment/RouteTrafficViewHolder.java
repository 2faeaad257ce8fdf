/*
 * Row holder that keeps a reference to the route traffic fragment alongside its item view.
 */
package com.brimelia.incity.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class RouteTrafficViewHolder extends RecyclerView.ViewHolder {

    final InCityRouteTrafficFg fragment;

    RouteTrafficViewHolder(InCityRouteTrafficFg adapter, View itemView) {
        super(itemView);
        fragment = adapter;
    }

}
