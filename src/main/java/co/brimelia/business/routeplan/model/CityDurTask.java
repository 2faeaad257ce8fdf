/*
 * Runs the city-duration request as a cancellable job for RoutePlanModel. run builds the query
 * from the model's current destinations and dates, keeps the request handle, then executes it, and
 * CityDurCallback reports back. cancel marks the task, cancels the stored request if run has
 * already set it, and clears the model's request id.
 */
package co.brimelia.business.routeplan.model;

import android.util.Log;

import co.brimelia.api.ApiRequest;
import co.brimelia.api.query.GetCityDurQuery;
import co.brimelia.common.job.CancellableJob;
import co.brimelia.ui.routeplan.create.CityDurRequest;

class CityDurTask implements CancellableJob {
    final RoutePlanModel model;
    ApiRequest request;
    Boolean cancelled;
    final Object lock = new Object();
    final int requestIndex;

    CityDurTask(RoutePlanModel model, int requestIndex) {
        this.model = model;
        this.requestIndex = requestIndex;
        cancelled = false;
    }

    @Override
    public void cancel() {
        // The callback takes the same lock, so cancelling and delivering a result do not
        // interleave.
        synchronized (lock) {
            Log.e("", "kaiRen 预估 取消");
            cancelled = true;
            if (request != null) {
                request.cancel();
                Log.e("com.brimelia", "退出预估请求" + (model.cityDurRequestId == null ? "" : model.cityDurRequestId));
            }
            model.cityDurRequestId = null;
        }
    }

    @Override
    public void run() {
        GetCityDurQuery query = model.buildCityDurQuery();
        CityDurRequest callback = new CityDurCallback(this, query);
        // The handle is stored before execute, so a cancel that arrives during the call can reach
        // the request.
        request = callback.getRequest();
        Log.e("", "kaiRen 预估 执行 " + model.cityDurRequestId);
        callback.execute();
    }
}
