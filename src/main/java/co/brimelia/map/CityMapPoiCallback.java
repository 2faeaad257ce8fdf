/*
 * Callback for the CityMapPoi request that PoiDetailsMayAty enqueues; none of its start, success
 * or error handlers reads the result or changes the activity.
 */
package co.brimelia.map;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.response.CityMapPoi;

class CityMapPoiCallback implements ApiCallback<CityMapPoi> {
    final PoiDetailsMayAty activity;

    CityMapPoiCallback(PoiDetailsMayAty activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(CityMapPoi cityMapPoi) {
    }

    @Override
    public void onError(Exception e) {

    }
}
