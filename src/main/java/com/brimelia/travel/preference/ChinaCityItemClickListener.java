/*
 * Handles taps in a fragment's city list, where row 0 is the located-city row and each later row
 * maps to cityList entry position - 1. A chosen city id goes back to the hosting activity as the
 * "cityId" extra with RESULT_OK, and the activity then finishes with a slide animation. If
 * containsPlace reports the tapped city as already used, a non-cancelable warning appears instead
 * and the screen stays open.
 */
package com.brimelia.travel.preference;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;

class ChinaCityItemClickListener implements AdapterView.OnItemClickListener {
    final ChinaCityFragment fragment;

    ChinaCityItemClickListener(ChinaCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 returns a result only once locationFound is set and locationCoord holds the
        // located id; otherwise it just hides the check icon.
        if (position == 0) {
            if (fragment.locationFound) {
                fragment.iconView.setVisibility(View.VISIBLE);
                Intent i = new Intent();
                i.putExtra("cityId", fragment.locationCoord);
                fragment.getActivity().setResult(Activity.RESULT_OK, i);
                fragment.getActivity().finish();
                fragment.getActivity().overridePendingTransition(R.anim.consume_up_in, R.anim.consume_down_out);
            } else {
                fragment.iconView.setVisibility(View.GONE);
            }
        } else {
            // Example: tapping row 3 checks and returns the label of cityList.get(2).
            if (fragment.containsPlace(fragment.cityList.get(position - 1).getLabel())) {
                new AlertDialogBuilder(fragment.getContext()).setMessage("暂时不支持" + (fragment.isFrom ? "出发" : "到达") + "城市与目的地城市为相同城市,请修改").setCancelable(false).setPositiveButton("好的", new ChinaCityDismissListener(this)).show();
            } else {
                fragment.adapter.setSelectedId(fragment.cityList.get(position - 1).getLabel());
                fragment.adapter.notifyDataSetChanged();
                Intent i = new Intent();
                i.putExtra("cityId", fragment.cityList.get(position - 1).getLabel());
                fragment.getActivity().setResult(Activity.RESULT_OK, i);
                fragment.getActivity().finish();
                fragment.getActivity().overridePendingTransition(R.anim.consume_up_in, R.anim.consume_down_out);
            }
        }
    }
}
