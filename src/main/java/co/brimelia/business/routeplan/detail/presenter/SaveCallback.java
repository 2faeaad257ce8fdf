/*
 * Handles the save request sent by RoutePlanPresenter.save. On success it stores the server's
 * utime on the received plan, turns saving off, flags the application for reload and refreshes the
 * route view. On error the view shows its cancelled state.
 */
package co.brimelia.business.routeplan.detail.presenter;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.response.SaveRoutePlanResult;

import com.brimelia.common.application.UserApplication;
import com.brimelia.uitls.TextHelper;

class SaveCallback implements ApiCallback<SaveRoutePlanResult> {
    final RoutePlanPresenter presenter;

    SaveCallback(RoutePlanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.onEnterState();
    }

    @Override public void onSuccess(SaveRoutePlanResult o) {
        presenter.view.onExitState();
        String newUtime = o.getUtime();
        if (!TextHelper.isEmptyOrNull(newUtime)) {
            // 保存返回的数据
            presenter.travel.getReceivedPlan().setUtime(newUtime);
        }
        // The saved-utime field takes the returned value even when it is empty or null, unlike
        // utime above.
        presenter.travel.getReceivedPlan().setSavedUtiem(o.getUtime());
        presenter.travel.setSaveEnabled(false);
        UserApplication.getInstance().needsReload = true;
        presenter.view.refreshRoute();
    }

    @Override public void onError(Exception e) {
        presenter.view.onExitState();
        presenter.view.onCancelled();
    }
}
