/*
 * Toggles option selection in the current category of workingData when a secondary row is tapped,
 * then redraws both lists. Range categories 1, 2 and 4 are left untouched here.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brimelia.route.traffic.entity.newapi.TrafficFilterData;

class FilterSecondaryItemClickListener implements AdapterView.OnItemClickListener {
    final FilterFragment fragment;

    FilterSecondaryItemClickListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        final int selectIndex = fragment.workingData.getSelectIndex();
        // The non-short-circuit & gives the same result as && here. Taps on range categories 1, 2
        // and 4 do nothing.
        if (selectIndex != 2 & selectIndex != 4 & selectIndex != 1) {
            // 给ListData设置是否被选择 之后调用 notifyDataSetChanged()
            TrafficFilterData selectTrafficFilterData = fragment.workingData.getSelectTrafficFilterData();
            TrafficFilterData.ListData d = selectTrafficFilterData.getData().get(position);
            // Tapping entry 0 selects the no-restriction option through setSingleSelectIndex(0).
            if (position == 0) {
                selectTrafficFilterData.setSingleSelectIndex(position);
            } else {
                boolean isSelected = d.isSelected();
                // In single-choice categories 0 and 3, tapping an unselected entry makes it the
                // only choice. Tapping the selected entry clears the category and falls back to
                // entry 0.
                boolean isSingleSelectType = selectIndex == 3 | selectIndex == 0;
                if (isSingleSelectType) {
                    // 经停次数、交通方式
                    if (!isSelected) {
                        selectTrafficFilterData.setSingleSelectIndex(position);
                    } else {
                        selectTrafficFilterData.clearSelect();
                        selectTrafficFilterData.setSingleSelectIndex(0);
                    }
                } else {
                    // 多选类型
                    if (d.isSelected()) {
                        d.setIsSelected(0);
                        boolean isNoneSelected = fragment.isNoneSelected(selectTrafficFilterData);
                        if (isNoneSelected)
                            selectTrafficFilterData.setSingleSelectIndex(0);
                    } else {
                        selectTrafficFilterData.getData().get(0).setIsSelected(0);
                        d.setIsSelected(1);
                    }
                }
            }
            fragment.secondaryAdapter.notifyDataSetChanged();
            fragment.primaryAdapter.notifyDataSetChanged();
        }
    }
}
