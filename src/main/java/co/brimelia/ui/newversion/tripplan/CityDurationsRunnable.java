/*
 * Runnable that turns a city-duration result into destinations through the overview's
 * convertToDests and gives them to the adapter, which stores them in the presenter and redraws all
 * rows.
 */
package co.brimelia.ui.newversion.tripplan;

import co.brimelia.api.response.GetCityDurResult;

/**
 * New dates spread over the cities: the destinations show their new days.
 */
class CityDurationsRunnable implements Runnable {
    final TripOverPlanAty activity;
    final GetCityDurResult result;

    CityDurationsRunnable(TripOverPlanAty activity, GetCityDurResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.planAdapter.setCities(activity.convertToDests(result));
    }
}
