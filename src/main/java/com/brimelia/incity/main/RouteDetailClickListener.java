/*
 * Click handler that forwards every click on its view to owner.onCancelled().
 */
package com.brimelia.incity.main;

import android.view.View;

class RouteDetailClickListener implements View.OnClickListener {

    final InCityRouteDetail owner;

    RouteDetailClickListener(InCityRouteDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onCancelled();
    }
}
