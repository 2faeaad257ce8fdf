/*
 * Handles taps in ForeignCityFragment's city list. Row 0 is the located-city row: if location
 * succeeded, it returns locatedCode as the "cityId" result and closes the activity, and otherwise
 * it only hides the locate icon. Every other row maps to cityList at position minus one. A city
 * the fragment already holds brings up a non-cancelable warning dialog; any other city is marked
 * in the adapter and returned the same way.
 */
package com.brimelia.travel.preference;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import co.brimelia.ui.base.AlertDialogBuilder;
import com.brimelia.R;

class ForeignCityItemClickListener implements AdapterView.OnItemClickListener{

	final ForeignCityFragment fragment;
	
	ForeignCityItemClickListener(ForeignCityFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 0) {
			if (fragment.locatedOk) {
				fragment.locateIcon.setVisibility(View.VISIBLE);
				Intent intent = new Intent();
				intent.putExtra("cityId", fragment.locatedCode);
				fragment.getActivity().setResult(Activity.RESULT_OK, intent);
				fragment.getActivity().finish();
				fragment.getActivity().overridePendingTransition(
						R.anim.pending_enter, R.anim.pending_back_exit);
			} else {
				fragment.locateIcon.setVisibility(View.INVISIBLE);
			}
		} else {
			// The offset is one because row 0 is the location row: tapping row 3 reads
			// cityList.get(2). The same label is checked, marked and returned as "cityId".
			if (fragment.containsCity(fragment.cityList.get(position - 1).getLabel())) {
				// 出发地和目的地不能相同
				new AlertDialogBuilder(fragment.getContext())
						.setMessage(
								"暂时不支持" + (fragment.fromStart ? "出发" : "到达") + "城市与目的地城市为相同城市,请修改")
						.setCancelable(false)
						.setPositiveButton("好的",
								new CityConflictDialogListener(this)).show();
			} else {
				// The adapter's selected id is updated and the list redrawn before the result is
				// set and the activity finishes.
				fragment.adapter.setSelectedId(fragment.cityList.get(position - 1).getLabel());
				fragment.adapter.notifyDataSetChanged();
				Intent intent = new Intent();
				intent.putExtra("cityId", fragment.cityList.get(position - 1)
						.getLabel());
				fragment.getActivity().setResult(Activity.RESULT_OK, intent);
				fragment.getActivity().finish();
				fragment.getActivity().overridePendingTransition(
						R.anim.pending_enter, R.anim.pending_back_exit);
			}
		}
	}
	
}
