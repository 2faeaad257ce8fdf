/*
 * Hands a city-duration result and its city list to the model behind the owner callback's task,
 * tagged with that task's request index.
 */
package co.brimelia.business.routeplan.model;

import co.brimelia.api.response.GetCityDurResult;

import java.util.List;

class DeliverCityDurRunnable implements Runnable {
    final CityDurCallback owner;
    final GetCityDurResult result;
    final List cityList;

    DeliverCityDurRunnable(CityDurCallback owner, GetCityDurResult result, List cityList) {
        this.owner = owner;
        this.result = result;
        this.cityList = cityList;
    }

    @Override
    public void run() {
        // requestIndex is read when the runnable runs, not when it is constructed.
        owner.task.model.handleCityDurResult(result, cityList, owner.task.requestIndex);
    }
}
