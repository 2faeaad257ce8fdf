/*
 * Receives the location lookup for ForeignCityFragment. On success it stores the city's id and
 * name in the fragment and calls showLocationState with them and an empty third argument. Start
 * and error do nothing.
 */
package com.brimelia.travel.preference;

import co.brimelia.api.ApiCallback;

import com.brimelia.travel.entity.LocBack;

class LocBackCallback implements ApiCallback<LocBack>{

	final ForeignCityFragment fragment;
	
	LocBackCallback(ForeignCityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(LocBack data) {
		fragment.locatedCode = data.getCity().getId();
		fragment.locatedName = data.getCity().getName();
		fragment.showLocationState(fragment.locatedCode, fragment.locatedName, "");
	}

	/**
	 * Errors are dropped, so locatedCode and locatedName keep whatever values they held before.
	 */
	@Override
	public void onError(Exception e) {
		
	}

}
