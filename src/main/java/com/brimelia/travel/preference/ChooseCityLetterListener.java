/*
 * Scrolls ChooseCityActivity's city list to the first header row whose letter equals the side-bar
 * letter chosen; a letter with no header leaves the list where it is.
 */
package com.brimelia.travel.preference;

import co.brimelia.common.widget.OnLetterSelectedListener;

import java.util.List;

class ChooseCityLetterListener implements OnLetterSelectedListener {
    final ChooseCityActivity activity;

    ChooseCityLetterListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String letter) {
        List<CityItem> items = activity.adapter.getItems();
        for (int i = 0;i < items.size();i++) {
            if ((items.get(i).getType() == 1) && (items.get(i).getLetter().equals(letter))) {
                activity.cityListView.setSelection(i);
                break;

            }
        }
    }
}
