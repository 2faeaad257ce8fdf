/*
 * Maps a tap in ChooseCityActivity's sectioned list back to an entry of displayedCities and
 * selects that city's label; letter header rows are ignored.
 */
package com.brimelia.travel.preference;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ChooseCityItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseCityActivity activity;

    ChooseCityItemClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<CityItem> items = activity.adapter.getItems();
        if (items.get(position).getType() == 1) {
            return;
        }
        // 减去位于点击位置之前的字母标题数
        int count = 0;
        // Example: items [A header, a1, B header, b1] and a tap at position 3 count two headers
        // before it, so itemPosition is 1.
        for (int i = 0;i < position;i++) {
            if (items.get(i).getType() == 1) {
                count++;
            }
        }
        int itemPosition = position - count;
        // The shown list (domestic, abroad or all) shares the adapter's order.
        activity.selectCity(activity.displayedCities.get(itemPosition).getLabel());
    }
}
