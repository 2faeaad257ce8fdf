/*
 * Receives the city-duration estimate started by CityDurTask and turns it into work posted to the
 * application's main handler. Under the task's lock it clears the model's cityDurRequestId in
 * every outcome. Delivery is posted only when the task was not cancelled and the id was still set;
 * otherwise a cancel runnable is posted. Errors post a cancel runnable for a cancelled task and a
 * failure runnable for any other.
 */
package co.brimelia.business.routeplan.model;

import android.util.Log;

import co.brimelia.api.exception.ApiCallException;
import co.brimelia.api.query.GetCityDurQuery;
import co.brimelia.api.response.GetCityDurResult;

import com.brimelia.common.application.UserApplication;
import com.brimelia.travel.entity.Dest;

import co.brimelia.ui.routeplan.create.CityDurRequest;

import java.util.List;

class CityDurCallback extends CityDurRequest {
    final CityDurTask task;

    CityDurCallback(CityDurTask task, GetCityDurQuery query) {
        super(query);
        this.task = task;
    }

    @Override public void onStart() {}

    @Override public void onSuccess(final GetCityDurResult o) {
        synchronized (task.lock) {
            // A null id is treated like cancellation, so the result is dropped and the cancel
            // runnable is posted instead.
            if (!task.cancelled && task.model.cityDurRequestId != null) {
                Log.e("", "kaiRen 预估 完成" + task.model.cityDurRequestId);
                task.model.cityDurRequestId = null;
                // The destinations are built here, on the callback's thread, before the delivery
                // is posted.
                final List<Dest> dests = toDests(o);
                UserApplication.getInstance().getHandler().post(new DeliverCityDurRunnable(this, o, dests));
            } else {
                task.model.cityDurRequestId = null;
                UserApplication.getInstance().getHandler().post(new CancelPlanRunnable(this));
            }
        }
    }

    @Override public void onError(final Exception e) {
        synchronized (task.lock) {
            task.model.cityDurRequestId = null;
            if (task.cancelled) {
                UserApplication.getInstance().getHandler().post(new CancelRouteRunnable(this));
            } else {
                Log.e("", "kaiRen 预估 异常 " + (e instanceof ApiCallException ? "canceled " + ((ApiCallException) e)
                        .isCancel() :
                        e.getMessage()));
                UserApplication.getInstance().getHandler().post(new FailRoutePlanRunnable(this, e));
            }
        }
    }
}
