/*
 * Clear-button handler that empties the search box, hides itself and the results list, and stops
 * the progress display.
 */
package com.brimelia.incity.main;

import android.graphics.Color;
import android.view.View;

class InCitySearchClearListener implements View.OnClickListener {

    final InCitySearchActivity owner;

    InCitySearchClearListener(InCitySearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // hasSearched is raised only while the text is reset and is false again afterwards, so
        // later typing can still send searches.
        owner.hasSearched = true;
        owner.searchInput.setText("");
        owner.hasSearched = false;
        v.setVisibility(View.GONE);
        owner.resultsView.setBackgroundColor(Color.WHITE);
        owner.resultsView.setVisibility(View.GONE);
        owner.progressHelper.show(false);
    }

}
