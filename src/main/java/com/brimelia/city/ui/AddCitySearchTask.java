/*
 * Runs a city search for the add-city screen and writes the outcome into the activity's views.
 * Results are shown only while the clear button is visible, which the focus listener and text
 * watcher set during searching, so a reply arriving after search mode ends leaves the lists alone.
 * Both the success and error paths reset selectionIndex to 0.
 */
package com.brimelia.city.ui;

import android.view.View;

import com.brimelia.R;
import com.brimelia.city.CityRequestTask;
import com.brimelia.city.entity.ListData;

import common.model.error.TaskError;

import java.util.List;

class AddCitySearchTask extends CityRequestTask {

	final AddCityActivity activity;
	
	public AddCitySearchTask(AddCityActivity parent) {
		super(parent);
		this.activity = parent;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onSuccess(List<ListData> lst) {
		// Resetting the gate first lets the next keystroke start a new search even if this reply
		// is discarded below.
		activity.selectionIndex = 0;
		if (activity.clearView.getVisibility() == View.VISIBLE) {
			if (lst.isEmpty()) {
				activity.emptyView.setText(R.string.error_no_result);
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.resultList.setVisibility(View.GONE);
			}
	    	else {
	    		activity.emptyView.setVisibility(View.GONE);
	    		activity.resultList.setVisibility(View.VISIBLE);
	    		activity.searchResults = lst;
	    		activity.resultAdapter.setItems(lst);
	    		activity.resultAdapter.setKeyword(activity.travel.getSearchKey());
	    		activity.resultAdapter.notifyDataSetChanged();
	    		activity.countryList.setVisibility(View.GONE);  		
	    	}
		}
	}
	
	@Override
	protected boolean handleCustomError(TaskError error) {
		activity.selectionIndex = 0;
		activity.emptyView.setVisibility(View.VISIBLE);
		activity.resultList.setVisibility(View.INVISIBLE);
		// If there is no dest found.
		if (4 == error.getCode()) {
			// Returning true for this code keeps it from the parent handler; every other code
			// shows the generic text and then reaches super.
			activity.emptyView.setText(R.string.no_match_city);
			return true;
		} else {
			activity.emptyView.setText(R.string.error_no_result);
		}
		return super.handleCustomError(error);
	}

}
