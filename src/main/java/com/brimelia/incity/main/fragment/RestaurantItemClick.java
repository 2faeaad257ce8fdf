/*
 * Opens the detail screen for a tapped restaurant row. The position from the view tag picks the
 * restaurant and its selected state, and it is kept in pendingPosition so the result can be
 * matched back to the row. The intent carries the serialized view query, the score text, the
 * selection, the count of chosen restaurants in plan group 1, the limit and the route index, and
 * it starts with request code 1056.
 */
package com.brimelia.incity.main.fragment;

import android.content.Intent;
import android.view.View;

import co.brimelia.api.query.ViewDetailQuery;
import co.brimelia.common.util2.DateUtils;
import co.brimelia.ui.cityview.RestaurantDetailAty;

import com.brimelia.R;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.travel.TravelPlanManager;

class RestaurantItemClick implements View.OnClickListener {

    final RestaurantRecAdapter owner;

    RestaurantItemClick(RestaurantRecAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        // Only the info area is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.rl_restaurant_info:
                if (!InCityUtils.isNetworkAvailable(owner.fragment.planTravel)) {
                    owner.fragment.planTravel.logError(owner.fragment.getString(R.string.message_no_net));
                    return;
                }

                Integer position = (Integer) v.getTag();
                PoiWrapper wrapper = owner.fragment.restaurants.get(position);
                boolean isSelected = owner.fragment.selectedMap.get(position, false);
                owner.fragment.pendingPosition = position;
                String score = InCityUtils.formatScore(wrapper.getPoi().getScore());
                // The detail query uses the current route's arrival date formatted as yyyyMMdd.
                String rdate = DateUtils.formatDate("yyyyMMdd",
                                                    TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(owner.fragment.planTravel.getRouteIndex())
                                                                     .getArvDate());

                // The event is logged only for restaurants that are already selected.
                if (isSelected) {
                    owner.fragment.logEvent("20302");
                }

                ViewDetailQuery query = InCityUtils.generateViewRequest(wrapper.getPoi().getId(),
                                                                         wrapper.getMode(),
                                                                         owner.fragment.planTravel.getCid2(),
                                                                         rdate);


                Intent intent = new Intent(owner.fragment.planTravel, RestaurantDetailAty.class);
                intent.putExtra("query", JsonUtil.toJson(query));
                intent.putExtra("selected", isSelected);
                intent.putExtra("score", score);
                intent.putExtra("choosedrestaurantcount", owner.fragment.planTravel.getAdapter().getChildrenCount(1));
                intent.putExtra("maxrestaurantcount", owner.fragment.maxCount);
                intent.putExtra("ridx", owner.fragment.planTravel.getRouteIndex());
                owner.fragment.startActivityForResult(intent, 1056);

                break;
        }
    }
}
