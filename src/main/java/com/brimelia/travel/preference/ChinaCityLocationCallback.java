/*
 * Stores the located city's id and name in ChinaCityFragment and passes them to showLocationState
 * with an empty message; the stored id is the one row 0 hands back. Start and error are ignored.
 */
package com.brimelia.travel.preference;

import co.brimelia.api.ApiCallback;

import com.brimelia.travel.entity.LocBack;

class ChinaCityLocationCallback implements ApiCallback<LocBack> {
    final ChinaCityFragment fragment;

    ChinaCityLocationCallback(ChinaCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(LocBack locBack) {
        fragment.locationCoord = locBack.getCity().getId();
        fragment.locationCity = locBack.getCity().getName();
        fragment.showLocationState(fragment.locationCoord, fragment.locationCity, "");
    }

    @Override
    public void onError(Exception e) {

    }
}
