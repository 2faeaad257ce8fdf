/*
 * Handles the responses to POI search requests sent by InCitySearchHandler. When a request starts
 * it clears the result list, and on failure it hides progress and reports the error. On success it
 * parses the "data" field into PoiSearchResult items, hands them to the adapter, and adjusts the
 * progress display and the list background. The activity is reached through the handler's weak
 * reference, so screen updates are skipped once it is gone.
 */
package com.brimelia.incity.main;

import android.graphics.Color;
import android.text.TextUtils;

import co.brimelia.api.exception.ApiErrorHandler;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.bean.resbean.PoiSearchResult;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.common.ResponseParser;

import java.util.ArrayList;

class InCitySearchCallback extends UtimeSyncCallback {

    final InCitySearchHandler handler;
    final InCitySearchActivity activity;

    InCitySearchCallback(InCitySearchHandler handler, InCitySearchActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        InCitySearchActivity activity = handler.activityRef.get();
        if (activity != null) {
            activity.getResultsAdapter().setResults(null);
        }
    }

    @Override
    public void onError(Exception error) {
        InCitySearchActivity activity = handler.activityRef.get();
        if (activity != null) {
            activity.progressHelper.show(false);
        }
        // Errors are reported against the activity passed to the constructor, which is held
        // strongly, not through the weak reference.
        new ApiErrorHandler().handle(this.activity, error);
    }

    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);

        String poiListStr = ResponseParser.getField(data, "data");

        // When the response has no "data" field, the screen is left unchanged.
        if (poiListStr != null) {
            ArrayList<PoiSearchResult> poiList = (ArrayList<PoiSearchResult>) JsonUtil.parseList(poiListStr, PoiSearchResult.class);
            InCitySearchActivity activity = handler.activityRef.get();

            if (activity != null) {
                activity.getResultsAdapter().setResults(poiList);
                if (poiList.size() > 0) {
                    activity.progressHelper.show(false);
                    handler.resultList.setBackgroundColor(0xfff7f7f7);

                } else {
                    // With no results, progressHelper.show receives whether the search box still
                    // has text, and the list background turns white instead of 0xfff7f7f7.
                    activity.progressHelper.show(!TextUtils.isEmpty(activity.searchInput.getText().toString()));
                    handler.resultList.setBackgroundColor(Color.WHITE);
                }
            }
        }
    }
}
