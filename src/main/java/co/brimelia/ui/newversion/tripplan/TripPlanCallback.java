/*
 * Contract the plan presenter uses to drive the trip overview, with one method per event: save
 * loading, the check of a change with its start, pause, resume, failure and display, plan rows and
 * their summary, title text, and the ways of leaving. Since calls may come from any thread, an
 * implementation has to move view work onto the main thread itself. Each method carries only the
 * data for its own event.
 */
package co.brimelia.ui.newversion.tripplan;

import co.brimelia.api.response.GetCityDurResult;
import co.brimelia.api.response.entry.OptTripPlan;
import co.brimelia.api.response.entry.OrderTripPlan;
import co.brimelia.business.newVersion.tripplan.item.PlanItem;

import java.util.List;

/**
 * What the plan presenter tells the trip overview. Calls may come from any thread.
 */
public interface TripPlanCallback {
    /** A save request started. */
    void onLoadingStarted();

    /** A save request ended. */
    void onLoadingFinished();

    void showPlanList(List<PlanItem> plans);

    /** Optimising found no better order than the one planned. */
    void showBestTipsDialog();

    void compareRoutes(OrderTripPlan mustPlan, OptTripPlan perferPlan);

    void showErrorMessage(String errorMessage);

    /** The shown plan was replaced by another (the optimised one). */
    void onPlanUpdated();

    /** A change failed its check: the rows go back to the trip last planned. */
    void onPlanReset();

    void setNextEnabled(boolean enabled);

    /** The days per city for new dates, before the trip is planned with them. */
    void showCityDurations(GetCityDurResult result);

    void showCityName(String cityName);

    /**
     * The cost and share arrive as whole numbers, and comfort arrives as ready text.
     */
    void showSummary(int avgCost, int trafficPer, String comfort);

    /** Saved on leaving: the overview goes home. */
    void onPlanSaved();

    /**
     * Passes on the listener to call once a plan is chosen.
     */
    void onPlanSelected(PlanUiHelper.OnPlanSelectListener listener);

    /** The check of a change started. */
    void onPlanStarted();

    /** A change waits for its check: next is held. */
    void onPlanPaused();

    /** The check ended: next is free again. */
    void onPlanResumed();

    void onVerifyStarted();

    /** Saved by next or complete: the trip's detail opens in place of the overview. */
    void openDetailAndClose();

    void onVerifyStopped();

    /** An edited plan is left by back: the overview asks whether to save it. */
    void onPlanCancelled();

    /** The check of a change failed. */
    void onPlanFailed();

    /** The checked plan is shown. */
    void onPlanDisplayed();

    void onSaveSkipped();

    void showTitle(String cityNames);
}
