package com.brimelia.travel.preference;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Converts a tapped row in the mixed header and city list into an index of the backing city list.
 */
class ChooseCityItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseCityActivity activity;

    ChooseCityItemClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<CityItem> items = activity.cityIndexAdapter.getItems();
        // Header rows are not selectable.
        if (items.get(position).getType() == 1) {
            return;
        }
        // 减去位于点击位置之前的字母标题数
        int count = 0;
        for (int i = 0;i < position;i++) {
            if (items.get(i).getType() == 1) {
                count++;
            }
        }
        // Example: position 5 with two headers before it gives city index 3.
        int itemPosition = position - count;
        // Search results take priority over the domestic or foreign lists, which must share the
        // adapter's order.
        if (activity.searching) {
            activity.onCitySelected(activity.searchResults.get(itemPosition).getLabel());
        } else {
            if (activity.domestic) {
                activity.onCitySelected(activity.domesticCities.get(itemPosition).getLabel());
            } else {
                activity.onCitySelected(activity.foreignCities.get(itemPosition).getLabel());
            }
        }
    }
}
