/*
 * Saves the received travel plan, showing the view's state change only while the planner is
 * pending. On success it records the update time and disables further saving, then shows a
 * saved-success screen or finishes. On error, saveWithSsid chooses between a retry prompt and a
 * plain failure.
 */
package co.brimelia.business.routeplan.model;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.response.SaveRoutePlanResult;

import com.brimelia.uitls.TextHelper;

class SaveRoutePlanConditionalCallback implements ApiCallback<SaveRoutePlanResult> {
    final RoutePlanModel planner;

    SaveRoutePlanConditionalCallback(RoutePlanModel planner) {
        this.planner = planner;
    }

    @Override
    public void onStart() {
        if (planner.pending) {
            planner.view.onEnterState();
        }
    }

    @Override
    public void onSuccess(SaveRoutePlanResult result) {
        if (planner.pending) {
            planner.view.onExitState();
        }
        String utime = result.getUtime();
        // An empty or null utime leaves the plan's utime unchanged, yet the setSavedUtiem call
        // below still receives it as it is.
        if (!TextHelper.isEmptyOrNull(utime)) {
            planner.travel.getReceivedPlan().setUtime(utime);
        }
        //保存成功后记录已保存的utime
        planner.travel.getReceivedPlan().setSavedUtiem(utime);
        planner.travel.setSaveEnabled(false);
        // The success screen needs both flags; with pending alone, the save still ends at
        // showFinish.
        if (planner.saveWithSsid && planner.pending) {
            planner.view.showSavedSuccess();
        } else {
            planner.view.showFinish();
        }
    }

    @Override
    public void onError(Exception error) {
        if (planner.pending) {
            planner.view.onExitState();
        }
        if (planner.saveWithSsid) {
            planner.view.showSaveFailedRetry();
        } else {
            planner.view.showSaveFailure();
        }
    }
}
