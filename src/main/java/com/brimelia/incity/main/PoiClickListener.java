/*
 * Opens ViewDetailAty for the tapped POI row, passing a JSON-encoded ViewDetailQuery built from
 * the POI id, its mode, the city id and a date, plus the row's selection state, assigned day and
 * route index. It starts the activity for a result with request code 1040, so the result comes
 * back to the InCityViewList activity.
 */
package com.brimelia.incity.main;

import android.content.Intent;
import android.view.View;

import co.brimelia.api.query.ViewDetailQuery;
import co.brimelia.ui.cityview.ViewDetailAty;

import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.main.viewutil.InCityUtils;

import java.io.Serializable;

class PoiClickListener implements View.OnClickListener {
    final PoiListAdapter adapter;

    PoiClickListener(PoiListAdapter outer) {
        this.adapter = outer;
    }

    @Override
    public void onClick(View view) {
        adapter.list.trackPageStart("21003");
        // The row position was stored as the view tag in PoiListAdapter.onBindViewHolder.
        Integer tag = (Integer) view.getTag();

        PoiWrapper poiWrapper = adapter.list.selectedPois.get(tag);
        boolean selected = adapter.list.selectedPositions.get(tag, false);

        final String viewId = poiWrapper.getPoi().getId();
        String date = null;
        // The date is that of the POI's assigned day, or of the first day when poiIdToDay has no
        // entry for it.
        if (adapter.list.poiIdToDay.get(viewId) != null) {
            date = adapter.list.days.get(adapter.list.poiIdToDay.get(viewId)).getDate();
        } else {
            date = adapter.list.days.get(0).getDate();
        }
        ViewDetailQuery query = InCityUtils.generateViewRequest(viewId, poiWrapper.getMode().intValue(), adapter.list.cityId, date);
        Intent intent = new Intent(adapter.list, ViewDetailAty.class);
        intent.putExtra("query", JsonUtil.toJson(query));
        intent.putExtra("selected", selected);
        intent.putExtra("has_planned", true);
        // The cast picks the Serializable overload, so a POI with no day is passed as null rather
        // than unboxed.
        intent.putExtra("which_day", (Serializable) adapter.list.poiIdToDay.get(viewId));
        intent.putExtra("ridx", adapter.list.routeIndex);
        adapter.list.startActivityForResult(intent, 1040);
    }
}
