/*
 * Switches the filter panel to the tapped category. It records the position as the fragment's
 * selectedIndex and in workingData. It then hands both adapters the data with the new index, so
 * the primary list highlights it and the secondary list shows that category's options.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui;

import android.view.View;
import android.widget.AdapterView;

class FilterPrimaryItemClickListener implements AdapterView.OnItemClickListener {
    final FilterFragment fragment;

    FilterPrimaryItemClickListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.selectedIndex = position;
        fragment.workingData.setSelectIndex(position);
        fragment.primaryAdapter.setFilterData(fragment.workingData, fragment.selectedData, fragment.selectedIndex);
        fragment.secondaryAdapter.setFilterData(fragment.workingData, fragment.selectedIndex);
    }
}
