/*
 * Both entry points take the current plan from TravelPlanManager, and show rebuilds the two rows
 * and the destination list from its routes. Later code reads those rows by position: the cities
 * row at 0 and the dates row at 1. Changes go through scheduleVerify's delayed check, and every
 * plan that is accepted passes through showPlanned, which also stores it back in
 * TravelPlanManager. valid decides whether next is enabled, modified marks changes not yet saved,
 * and optimizedPlan holds a cheaper plan until it is accepted. Every request reads tripPlan, so
 * createPlan or loadOrderPlan must run first.
 */
package co.brimelia.business.newVersion.tripplan;

import android.os.Handler;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.GetCityDurQuery;
import co.brimelia.api.query.SaveRoutePlanQuery;
import co.brimelia.api.query.entry.DestDur;
import co.brimelia.api.response.GetCityDurResult;
import co.brimelia.api.response.SaveRoutePlanResult;
import co.brimelia.api.response.entry.OptTripPlan;
import co.brimelia.api.response.entry.OrderTripPlan;
import co.brimelia.business.newVersion.tripplan.item.PlanItem;
import co.brimelia.business.newVersion.tripplan.item.TripCityItem;
import co.brimelia.business.newVersion.tripplan.item.TripDayItem;
import co.brimelia.common.util2.DateUtils;
import co.brimelia.ui.newversion.tripplan.TripPlanCallback;

import com.brimelia.common.application.UserApplication;
import com.brimelia.global.Route;
import com.brimelia.global.Summary;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;

import java.util.ArrayList;
import java.util.List;

/**
 * The trip overview's plan: its rows (start and return city, dates), its destinations and the trip
 * planned from them. A change is checked by planning the trip again (c001) after a delay, new
 * dates first spread over the cities (c007); optimise plans the cities in the given order and in
 * the planner's own and offers the better one; next and complete save the trip (u022).
 */
public class PlanPresenter {
    private final TripPlanCallback view;
    /**
     * The application's handler, on which the delayed checks run.
     */
    private final Handler handler = UserApplication.getInstance().getHandler();
    /**
     * After show it always holds exactly two rows: cities at index 0 and dates at index 1. plan
     * and requestCityDurations cast them by position.
     */
    private final List<PlanItem> planItems = new ArrayList<>();
    private List<Dest> cities = new ArrayList<>();
    /**
     * The plan last shown; later queries take prefer, adults, rooms, tid and utime from it.
     */
    private ReceiveTripplan tripPlan;
    private ReceiveTripplan optimizedPlan;
    /**
     * Set only by loadOrderPlan; when present, save updates that order.
     */
    private String ssid;
    /**
     * Set by scheduleVerify and acceptOptimizedPlan, and cleared only by a successful save.
     */
    private boolean modified;
    private boolean valid;
    /**
     * The check waiting on the handler, or null once it has run.
     */
    private Runnable pendingVerify;

    public PlanPresenter(TripPlanCallback view) {
        this.view = view;
    }

    /** A new trip: the one the new-trip flow has just planned. */
    public void createPlan() {
        show(TravelPlanManager.getInstance().getReceivedPlan());
    }

    /** The trip of the order with this ssid, which the order screens keep as the current trip. */
    public void loadOrderPlan(String ssid) {
        this.ssid = ssid;
        show(TravelPlanManager.getInstance().getReceivedPlan());
    }

    private void show(ReceiveTripplan plan) {
        tripPlan = plan;
        valid = true;
        List<Route> routes = plan.getRoute();
        // The first route is the start and the last is the return, so the plan needs at least two
        // routes.
        Route from = routes.get(0);
        Route to = routes.get(routes.size() - 1);
        Summary summary = plan.getSummary();
        // The list is cleared rather than replaced, so the list already handed out by getPlanItems
        // stays current.
        planItems.clear();
        planItems.add(new TripCityItem(from.getCid(), from.getCname(), to.getCid(), to.getCname()));
        planItems.add(new TripDayItem(summary.getDepDate(), summary.getDestDate()));
        cities = new ArrayList<>();
        // The routes between the ends become the destinations: routes A, B, C, D give cities B and
        // C. With only a start and a return, cities is empty and next stays off.
        for (Route route : routes.subList(1, routes.size() - 1)) {
            cities.add(new Dest(route.getCid(), route.getPlan(), route.getCname()));
        }
        view.showTitle(summary.getCityDes(" - "));
        // valid has just been set, so next depends only on there being a city.
        view.setNextEnabled(isPlanValid());
    }

    private void showPlanned(ReceiveTripplan plan) {
        // The plan is stored first, so code reading TravelPlanManager sees the same plan the
        // overview shows.
        TravelPlanManager.getInstance().setReceivedPlan(plan);
        show(plan);
        view.showPlanList(planItems);
        Summary summary = plan.getSummary();
        // The average cost and traffic values are cut to int for display.
        view.showSummary((int) summary.getAvgCost(), (int) summary.getTrafficPer(), summary.getComfort());
    }

    public ReceiveTripplan getTripPlan() {
        return tripPlan;
    }

    public ReceiveTripplan getOptimizedPlan() {
        return optimizedPlan;
    }

    public List<PlanItem> getPlanItems() {
        return planItems;
    }

    public List<Dest> getCities() {
        return cities;
    }

    public void setCities(List<Dest> cities) {
        // Copied, so later changes to the caller's list leave the presenter's cities as they are.
        this.cities = new ArrayList<>(cities);
    }

    /** The last check passed and the trip has a city to visit. */
    public boolean isPlanValid() {
        return valid && !cities.isEmpty();
    }

    public boolean isModified() {
        return modified;
    }

    /**
     * Checks the changed plan after delay ms; a later change restarts the wait. With new dates the
     * days per city are asked for first.
     */
    public void scheduleVerify(int delay, final boolean datesChanged) {
        modified = true;
        view.onPlanPaused();
        // Only the last change in a burst is checked, with that call's delay and datesChanged.
        // With a delay of 500 ms, edits at 0 ms and 300 ms give a single check at 800 ms.
        if (pendingVerify != null) {
            handler.removeCallbacks(pendingVerify);
        }
        pendingVerify = new Runnable() {
            @Override
            public void run() {
                // Cleared on run, so a later scheduleVerify has nothing to remove.
                pendingVerify = null;
                if (datesChanged) {
                    requestCityDurations();
                } else {
                    plan(cities, true, new VerifyCallback());
                }
            }
        };
        handler.postDelayed(pendingVerify, delay);
    }

    private void requestCityDurations() {
        TripDayItem days = (TripDayItem) planItems.get(1);
        GetCityDurQuery query = new GetCityDurQuery();
        List<DestDur> durs = new ArrayList<>();
        for (Dest dest : cities) {
            DestDur dur = new DestDur();
            dur.setPlace(dest.getPlace());
            durs.add(dur);
        }
        query.setDest(durs);
        // Both dates are sent as yyyyMMdd strings.
        query.setDept(DateUtils.formatDate("yyyyMMdd", days.getStart()));
        query.setBack(DateUtils.formatDate("yyyyMMdd", days.getEnd()));
        ApiManager.getClient().newRequest(query).enqueue(GetCityDurResult.class, new VerifyStep<GetCityDurResult>() {
            @Override
            public void onSuccess(GetCityDurResult result) {
                // Too few days for the cities: the planner says so and the trip is not planned.
                if (result.getBrimeliaSay() != null && !result.getBrimeliaSay().isEmpty()) {
                    failVerify(new Exception(result.getBrimeliaSay()));
                    return;
                }
                view.showCityDurations(result);
                List<Dest> dests = new ArrayList<>();
                for (DestDur dur : result.getDest()) {
                    // The server's cities and day counts are used for this request only; cities
                    // itself is rebuilt by show once the plan arrives.
                    dests.add(new Dest(dur.getPlace(), dur.getDur(), null));
                }
                plan(dests, true, new VerifyCallback());
            }
        });
    }

    /** Plans the trip of the rows and these cities, in their order or in the planner's own. */
    private void plan(List<Dest> dests, boolean inOrder, ApiCallback<ReceiveTripplan> callback) {
        TripCityItem cityItem = (TripCityItem) planItems.get(0);
        TripDayItem dayItem = (TripDayItem) planItems.get(1);
        TripPlan query = new TripPlan();
        query.setFrom(cityItem.getFromCityId());
        query.setTo(cityItem.getToCityId());
        query.setTravelDate(dayItem.getStart(), dayItem.getEnd());
        query.setDest(new ArrayList<>(dests));
        // prefer is copied only when the current plan has one.
        if (tripPlan.getPrefer() != null) {
            query.setPrefer(tripPlan.getPrefer());
        }
        query.setAdults(tripPlan.getSummary().getAdults());
        query.setRooms(tripPlan.getSummary().getRooms());
        query.setOrder(inOrder);
        ApiManager.getClient().newRequest(query).enqueue(ReceiveTripplan.class, callback);
    }

    private void failVerify(Exception e) {
        // Next stays off until a later check succeeds, because only show sets valid again.
        valid = false;
        view.onPlanFailed();
        view.showErrorMessage(e.getMessage());
        // The rows stay as changed, to be mended; the trip last planned stays the one shown.
        view.onPlanResumed();
        view.setNextEnabled(false);
    }

    /** A step of the check of a change: the bar runs meanwhile, and a failure ends the check. */
    private abstract class VerifyStep<T> implements ApiCallback<T> {
        @Override
        public void onStart() {
            // The bar starts for each step, so a check with new dates starts it twice: once for
            // the durations and once for the plan.
            view.onPlanStarted();
        }

        @Override
        public void onError(Exception e) {
            // A failure in either step ends the whole check through failVerify.
            failVerify(e);
        }
    }

    private class VerifyCallback extends VerifyStep<ReceiveTripplan> {
        @Override
        public void onSuccess(ReceiveTripplan plan) {
            // Through show this sets valid again, so next is enabled if there is a city to visit.
            showPlanned(plan);
            view.onPlanDisplayed();
            view.onPlanResumed();
        }
    }

    /**
     * Plans the cities in the given order and in the planner's own; where the planner's is cheaper
     * the two are compared, else the plan is already the best.
     */
    public void optimize() {
        // One TripPlanBz is shared by both requests and collects both plans.
        plan(cities, true, new OptimizeCallback(new TripPlanBz(), true));
    }

    /** One of optimise's two plans: the one in the given order first, then the planner's own. */
    private class OptimizeCallback implements ApiCallback<ReceiveTripplan> {
        final TripPlanBz bz;
        final boolean inOrder;

        OptimizeCallback(TripPlanBz bz, boolean inOrder) {
            this.bz = bz;
            this.inOrder = inOrder;
        }

        @Override
        public void onStart() {
            // Only the first request starts the bar; showOptimized ends it once, whichever way
            // optimise finishes.
            if (inOrder) {
                view.onPlanStarted();
            }
        }

        @Override
        public void onError(Exception e) {
            // Whichever request fails, its message goes into bz and showOptimized reports it
            // without a plan; if the first fails, the second is never sent.
            bz.setMsg(e.getMessage());
            showOptimized(bz, null);
        }

        @Override
        public void onSuccess(ReceiveTripplan plan) {
            if (inOrder) {
                OrderTripPlan order = new OrderTripPlan();
                order.setSsid(plan.getTid());
                order.setUtime(plan.getUtime());
                order.setSummary(plan.getSummary());
                bz.setOrderPlan(order);
                // The second request is sent only after the first succeeds, with the same cities
                // but in the planner's order.
                plan(cities, false, new OptimizeCallback(bz, false));
            } else {
                OptTripPlan opt = new OptTripPlan();
                opt.setSsid(plan.getTid());
                opt.setUtime(plan.getUtime());
                opt.setSummary(plan.getSummary());
                bz.setOptPlan(opt);
                showOptimized(bz, plan);
            }
        }
    }

    private void showOptimized(TripPlanBz bz, ReceiveTripplan opt) {
        view.onPlanDisplayed();
        switch (bz.getBzState()) {
            case Normal:
                // The planner's plan is compared with the plan currently shown, not with the
                // in-order one. With 3000 shown and 2800 planned, both are compared; at 3000 or
                // more the best-plan tip is shown.
                if (opt.getSummary().getAvgCost() < tripPlan.getSummary().getAvgCost()) {
                    optimizedPlan = opt;
                    view.compareRoutes(bz.getOrderPlan(), bz.getOptPlan());
                } else {
                    view.showBestTipsDialog();
                }
                break;
            default:
                view.showErrorMessage(bz.getMsg());
                break;
        }
    }

    /** The optimised plan was chosen in the comparison. */
    public void acceptOptimizedPlan() {
        if (optimizedPlan != null) {
            // The trip changes without a check, so it is marked unsaved; showPlanned stores it and
            // rebuilds the rows.
            modified = true;
            showPlanned(optimizedPlan);
            // Cleared, so a second accept does nothing.
            optimizedPlan = null;
            view.onPlanUpdated();
        }
    }

    /** Next of a new trip: saves it and opens its detail. */
    public void nextStep() {
        // Same path as complete: whether the save targets an order depends only on ssid, not on
        // which of the two is called.
        save(true);
    }

    /** Complete of an order's plan: saves it under the order's ssid and opens its detail. */
    public void complete() {
        save(true);
    }

    /** Saves the trip on leaving; the overview then goes home. */
    public void save() {
        save(false);
    }

    private void save(final boolean openDetail) {
        // The plan is saved by the tid and utime of the plan shown.
        SaveRoutePlanQuery query = new SaveRoutePlanQuery(tripPlan.getTid(), tripPlan.getUtime());
        if (ssid != null) {
            query.setSsid(ssid);
            // For an order's plan, the ssid and mode 1 are added.
            query.setMode(1);
        }
        ApiManager.getClient().newRequest(query).enqueue(SaveRoutePlanResult.class, new ApiCallback<SaveRoutePlanResult>() {
            @Override
            public void onStart() {
                view.onLoadingStarted();
            }

            @Override
            public void onError(Exception e) {
                view.onLoadingFinished();
                view.showErrorMessage(e.getMessage());
            }

            @Override
            public void onSuccess(SaveRoutePlanResult result) {
                view.onLoadingFinished();
                // The new utime becomes both the current and the saved one, so the next query or
                // save uses it.
                tripPlan.setUtime(result.getUtime());
                tripPlan.setSavedUtiem(result.getUtime());
                modified = false;
                UserApplication.getInstance().needsReload = true;
                if (openDetail) {
                    view.openDetailAndClose();
                } else {
                    view.onPlanSaved();
                }
            }
        });
    }

    /** Back from an edited order plan: the overview asks whether to save it. */
    public void handleModifiedBack() {
        // Nothing is saved here; the view decides.
        view.onPlanCancelled();
    }
}
