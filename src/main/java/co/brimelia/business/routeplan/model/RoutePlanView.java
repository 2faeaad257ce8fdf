/*
 * Declares the callbacks through which the route-plan model drives its screen: showing plans,
 * errors, toasts and dialogs, reporting save outcomes and update times, and switching between
 * loading, empty, content and finish states. It also inherits ViewStateCallback's onEnterState and
 * onExitState, which the save callbacks use to bracket requests.
 */
package co.brimelia.business.routeplan.model;

import co.brimelia.base.ViewStateCallback;

import com.brimelia.travel.entity.ReceiveTripplan;

public interface RoutePlanView extends ViewStateCallback {
    void showPlan(ReceiveTripplan tripplan);

    void showError(Exception exception);

    void showToast(String text);

    void showDialog(String msg, String btnText, int flag);

    void onPlanSaved(ReceiveTripplan tripplan);

    void onSaveFailed(Exception exception);

    void showSaveMessage(String s);

    void updateUtime(String utime);

    void onCancelled();

    void showProgressMessage(String string);

    void showContent();

    void showWarning(String msg);

    void showCurrentPlan();

    void showBetterPlanDialog();

    void hideDialog();

    void clearLoadingState();

    void refreshView();

    void showEmptyState();

    void showSavedSuccess();

    void showSaveFailedRetry();

    void resumePendingRequest();

    void showSaveLoading();

    void showFinish();

    void showSaveFailure();
}
