/*
 * Click listener that only records page event "20205" on InCityPlanTravel and triggers no other
 * action.
 */
package com.brimelia.incity.main;

import android.view.View;

class TravelClickListener implements View.OnClickListener {
    
    final InCityPlanTravel owner;
    
    TravelClickListener(InCityPlanTravel owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.trackPageStart("20205");
    }
}
