/*
 * Executes one unordered trip-plan request and reports the outcome to the planner through
 * postCachedPlan or postError. cancel and the check after the request share one lock, so a cancel
 * that lands before the check turns even a successful result into the shared cancel error. Both
 * the cancelled flag and the planner's disorderRequestId are consulted, and each locked path
 * clears disorderRequestId.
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

class UnorderedPlanTask implements CancellableJob {
    final RoutePlanModel planner;
    final TripPlan plan;
    /**
     * 执行请求过程中 是否标记作废
     */
    Boolean cancelled;
    /**
     * This is the live request. It is assigned in run and nulled after execute finishes either
     * way, so cancel only aborts a request still referenced here.
     */
    ApiRequest call;
    private final Object lock = new Object();

    UnorderedPlanTask(RoutePlanModel planner, TripPlan plan) {
        this.planner = planner;
        this.plan = plan;
        this.cancelled = false;
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            cancelled = true;
            Log.e("", "testDev 无序 取消" + planner.disorderRequestId);
            //标记作废
            ApiRequest current = call;
            if (current != null) {
                current.cancel();
                Log.e("com.brimelia", "退出无序请求" + (planner.disorderRequestId == null ? "" : planner.disorderRequestId));
            }
            // A null disorderRequestId also tells FinishPlanRunnable that the unordered result is
            // no longer awaited, and run's check reads it as a cancel.
            planner.disorderRequestId = null;
        }
    }

    @Override
    public void run() {
        Log.e("", "testDev 无序 执行" + planner.disorderRequestId);
        call = ApiManager.getClient().newRequest(plan);
        try {
            ReceiveTripplan tripplan = call.execute(ReceiveTripplan.class);
            call = null;
            synchronized (lock) {
                // The result is kept only if the flag is unset and disorderRequestId is still set;
                // otherwise it is dropped and reported as a cancel.
                if (cancelled || planner.disorderRequestId == null) {
                    planner.disorderRequestId = null;
                    planner.postError(HttpExecption.CANCEL);
                    return;
                }
                planner.disorderRequestId = null;
                Log.e("", "testDev 无序 完成" + planner.disorderRequestId);
                planner.postCachedPlan(tripplan);
            }
        } catch (ApiCallException e) {
            call = null;
            e.printStackTrace();
            synchronized (lock) {
                planner.disorderRequestId = null;
                ApiCallException error;
                // If cancel ran first, the thrown error is replaced by the shared cancel error, so
                // the planner's cancel branch runs rather than its failure handling.
                if (cancelled) {
                    error = HttpExecption.CANCEL;
                } else {
                    error = e;
                }
                // Cancels are not logged here; only other errors are.
                if (!error.isCancel()) {
                    Log.e("", "testDev 无序 异常" + planner.disorderRequestId);
                }
                planner.postError(error);
            }
        }
    }
}
