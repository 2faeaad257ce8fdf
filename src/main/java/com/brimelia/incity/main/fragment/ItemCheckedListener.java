/*
 * Handles a poi row's check box by keeping fragment.selectedPois in step with the box and
 * reporting each change to planTravel.sendPoiAction. Before a check it refuses the selection when
 * the header's rest and ratio switchers give a non-positive time.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.R;
import android.widget.CompoundButton;

import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.main.CityHeader;
import com.brimelia.incity.main.viewutil.InCityUtils;

class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final InCityViewRecAdapter adapter;

    ItemCheckedListener(InCityViewRecAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Set only while this method reverts the box below, so that revert doesn't re-enter.
        if (adapter.fragment.updatingSelection) {
            return;
        }

        final int position = (Integer) buttonView.getTag();
        // Changes that already match selectedPois, such as the setChecked done when a row is
        // bound, are ignored.
        if (isChecked == adapter.fragment.selectedPois.get(position, false)) {
            return;
        }

        final CityHeader header = CityHeader.obtain(adapter.fragment.planTravel);
        if (isChecked && header.restSwitcher != null && !header.restSwitcher.getStringNumber().equals("")
                && header.ratioSwitcher != null && !header.ratioSwitcher.getStringNumber().equals("")) {
            // The time check runs only when both switchers exist and show text; unparsable numbers
            // are logged and the check is let through.
            try {
                int time = InCityUtils.HMToSecond(header.restSwitcher.getNumber(),
                        header.ratioSwitcher.getNumber());
                if (time <= 0) {
                    adapter.fragment.planTravel.showMessage(adapter.fragment.getString(R.string.prompt_rooming_time), false);
                    adapter.fragment.updatingSelection = true;
                    buttonView.setChecked(false);
                    adapter.fragment.updatingSelection = false;
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        final PoiWrapper item = adapter.fragment.pois.get(position);
        if (!isChecked) {
            adapter.fragment.selectedPois.delete(position);
        } else {
            adapter.fragment.selectedPois.put(position, true);
            // Only a check refreshes the fragment's state here; an uncheck just drops the entry.
            adapter.fragment.updateState();
        }
        adapter.fragment.planTravel.sendPoiAction(item.getPoi().getId(), isChecked);
    }
}
