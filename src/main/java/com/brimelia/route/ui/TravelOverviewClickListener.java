/*
 * Routes clicks on the overview screen by view id. The traveller row opens the traveller dialog,
 * the from and to fields start the city chooser, the add-day field starts destination selection,
 * and the date row opens the time chooser. Each chooser is started with its own request code (104,
 * 105 or 107), so the replies can be told apart by that code.
 */
package com.brimelia.route.ui;

import com.brimelia.R;
import android.view.View;

import co.brimelia.ui.routeplan.SelectCities;
import co.brimelia.ui.routeplan.SelectDestActivity;

import com.brimelia.travel.preference.ChooseCityActivity;

class TravelOverviewClickListener implements View.OnClickListener {
    final TravelOverviewActivity activity;

    TravelOverviewClickListener(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_travel_plan_adults:
                activity.showTravellerDialog();
                break;
            case R.id.text_overview_from:

                // The chooser gets the currently selected destinations as its city list.
                SelectCities selectedCityFrom = new SelectCities();
                selectedCityFrom
                        .setCityList(activity.routePlanModel.getTravel().getSelectedDests());

                ChooseCityActivity
                        .start(activity, activity.routePlanModel.getTripPlan().getFrom(),
                                104,
                                true, selectedCityFrom, false);
                break;
            case R.id.text_overview_to:
                SelectCities selectedCityTo = new SelectCities();
                selectedCityTo
                        .setCityList(activity.routePlanModel.getTravel().getSelectedDests());

                ChooseCityActivity.start(activity,
                        activity.routePlanModel.getTripPlan().getFrom(),
                        105,
                        false, selectedCityTo, false);
                break;
            case R.id.text_add_day:
                SelectCities adde = new SelectCities();
                adde.setCityList(activity.destList);
                // Destination selection is seeded with activity.destList and receives both the
                // trip's start and its end.
                SelectDestActivity.startForResult(activity, adde, 107,
                        activity.routePlanModel.getTripPlan().getFrom(),
                        activity.routePlanModel.getTripPlan().getTo(),
                        true);
                break;
            case R.id.date_layout:
                // No break follows, so control reaches default, which only breaks.
                activity.openChooseTime();
            default:
                break;
        }
    }
}
