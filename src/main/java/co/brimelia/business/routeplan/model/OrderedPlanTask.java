/*
 * Executes one ordered trip-plan request and hands the outcome to the planner through
 * postPlanResult or postFailure. cancel and the check after the request share one lock, so a
 * cancel that lands before the check turns even a successful result into the shared cancel error.
 * Both the cancelled flag and the planner's orderRequestId are consulted, and each path through
 * the lock clears orderRequestId.
 */
package co.brimelia.business.routeplan.model;

import android.util.Log;

import co.brimelia.api.ApiRequest;
import co.brimelia.api.ApiManager;
import co.brimelia.api.exception.ApiCallException;
import co.brimelia.api.exception.HttpExecption;

import co.brimelia.common.job.CancellableJob;

import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;

class OrderedPlanTask implements CancellableJob {
    final RoutePlanModel planner;
    final TripPlan plan;
    /**
     * 执行请求过程中 是否标记作废
     */
    Boolean cancelled;
    /**
     * This holds the request in flight. run sets it and clears it once execute returns or throws,
     * so cancel aborts only a request that is still assigned.
     */
    ApiRequest call;
    private final Object lock = new Object();
    OrderedPlanTask(RoutePlanModel planner, TripPlan plan) {
        this.planner = planner;
        this.plan = plan;
        this.cancelled = false;
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            cancelled = true;
            Log.e("", "testDev 有序 取消" + planner.orderRequestId);
            //标记作废
            ApiRequest current = call;
            if (current != null) {
                current.cancel();
                Log.e("com.brimelia", "退出有序请求" + (planner.orderRequestId == null ? "" : planner.orderRequestId));
            }
            // run's check also reads the cleared id, and it treats a null id as cancelled even
            // when the flag check alone would pass.
            planner.orderRequestId = null;
        }
    }

    @Override
    public void run() {
        Log.e("", "testDev 有序 执行" + planner.orderRequestId);
        call = ApiManager.getClient().newRequest(plan);
        try {
            ReceiveTripplan tripplan = call.execute(ReceiveTripplan.class);
            call = null;
            synchronized (lock) {
                // A null orderRequestId means the request was dropped, by cancel or by other
                // planner code, so the result is discarded and reported as a cancel instead.
                if (cancelled || planner.orderRequestId == null) {
                    planner.orderRequestId = null;
                    planner.postFailure(HttpExecption.CANCEL);
                    return;
                }
                planner.orderRequestId = null;
                Log.e("", "testDev 有序 完成" + planner.orderRequestId);
                planner.postPlanResult(tripplan);
            }
        } catch (ApiCallException e) {
            call = null;
            e.printStackTrace();
            synchronized (lock) {
                planner.orderRequestId = null;
                ApiCallException error;
                // Once cancel has run, whatever the request threw is replaced by the shared cancel
                // error, so the planner takes its cancel branch.
                if (cancelled) {
                    error = HttpExecption.CANCEL;
                } else {
                    error = e;
                }
                // Only real failures are logged; cancels pass to the planner silently.
                if (!error.isCancel()) {
                    Log.e("", "testDev 有序 异常" + planner.orderRequestId);
                }
                planner.postFailure(error);
            }
        }
    }
}
