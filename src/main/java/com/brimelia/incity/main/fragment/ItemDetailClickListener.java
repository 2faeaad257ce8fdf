/*
 * Opens the detail screen for a tapped poi row. It builds a ViewDetailQuery from the row's poi id,
 * mode, planTravel's cid2 and the current route's arrival date, then starts ViewDetailAty for a
 * result from the fragment. The row index comes from the view tag set by InCityViewRecAdapter and
 * is saved in fragment.pendingPosition.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.R;
import android.content.Intent;
import android.view.View;

import co.brimelia.api.query.ViewDetailQuery;
import co.brimelia.common.util2.DateUtils;
import co.brimelia.ui.cityview.ViewDetailAty;

import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.travel.TravelPlanManager;

class ItemDetailClickListener implements View.OnClickListener {

    final InCityViewRecAdapter adapter;

    ItemDetailClickListener(InCityViewRecAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        // Only the view with id R.id.item is handled; clicks on views with other ids do nothing.
        switch (v.getId()) {
            case R.id.item:
                if (!InCityUtils.isNetworkAvailable(adapter.fragment.planTravel)) {
                    adapter.fragment.planTravel.showMessage(adapter.fragment.getString(R.string.no_connect), false);
                    break;
                }

                Integer tag = (Integer) v.getTag();
                adapter.fragment.pendingPosition = tag;
                final PoiWrapper wrapper = adapter.fragment.pois.get(tag);
                final boolean checked = adapter.fragment.selectedPois.get(tag, false);
                final String poiId = wrapper.getPoi().getId();
                final String score = InCityUtils.formatScore(wrapper.getPoi().getScore());
                // The arrival date of the route at planTravel's route index, formatted with the
                // pattern yyyyMMdd.
                final String arvDate = DateUtils.formatDate("yyyyMMdd", TravelPlanManager.getInstance().getReceivedPlan()
                        .getRoute().get(adapter.fragment.planTravel.getRouteIndex()).getArvDate());
                ViewDetailQuery query = InCityUtils.generateViewRequest(poiId,
                		wrapper.getMode(), adapter.fragment.planTravel.getCid2(), arvDate);
                // The event is logged only when the poi is already selected.
                if (checked) {
                    adapter.fragment.logEvent("20202");
                }
                Intent intent = new Intent(adapter.fragment.planTravel, ViewDetailAty.class);
                intent.putExtra("query", JsonUtil.toJson(query));
                intent.putExtra("selected", checked);
                intent.putExtra("score", score);
                intent.putExtra("ridx", adapter.fragment.planTravel.getRouteIndex());
                // Started from the fragment, so the result with request code 1040 is delivered to
                // the fragment's onActivityResult.
                adapter.fragment.startActivityForResult(intent, 1040);
                break;
        }
    }
}
