/*
 * Connects the route detail view to the received plan held by the TravelPlanManager singleton:
 * most methods read a route from that plan and choose which view screen to open. Three requests
 * (latest plan, save and backup restore) go out through ApiManager. Each is answered by its own
 * callback object, which reaches back into this presenter's view and travel fields. Those fields
 * are package-private so the callbacks can use them.
 */
package co.brimelia.business.routeplan.detail.presenter;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.BackUpTravelPlanQuery;
import co.brimelia.api.query.PreVerQuery;
import co.brimelia.api.query.SaveRoutePlanQuery;
import co.brimelia.api.response.BackUpTravelPlanResult;
import co.brimelia.api.response.SaveRoutePlanResult;

import com.brimelia.global.Route;
import com.brimelia.global.RouteHotel;
import com.brimelia.myhistravel.entry.LatestTravelPlan;
import com.brimelia.travel.TravelPlanManager;

import co.brimelia.ui.routeplan.detail.RouteDetailView;

import java.util.List;

public class RoutePlanPresenter {
    RouteDetailView view;
    TravelPlanManager travel;
    public boolean dirty = true;

    /**
     * Each callback is created once per presenter and reused for every request of its kind.
     */
    private ApiCallback<SaveRoutePlanResult> saveCallback = new SaveCallback(this);
    private ApiCallback<LatestTravelPlan> latestCallback = new LatestPlanCallback(this);
    private ApiCallback<BackUpTravelPlanResult> backupCallback = new BackupPlanCallback(this);

    public RoutePlanPresenter(RouteDetailView view) {
        this.view = view;
        travel = TravelPlanManager.getInstance();
    }

    public TravelPlanManager getTravel() {
        return travel;
    }

    public void refreshRoute(int index) {
        view.openInCityDetail(index);
    }

    public void loadLatest(String tid, String utime) {
        PreVerQuery query = new PreVerQuery();
        query.setTid(tid);
        query.setUtime(utime);
        ApiManager.getClient().newRequest(query).enqueue(LatestTravelPlan.class, latestCallback);
    }

    public void showRoutes() {
        List<Route> route = travel.getReceivedPlan().getRoute();
        view.updateRoutes(route);
    }

    public void onRouteEdited(int position) {
        view.openInCityPreference(position);
    }

    public void refreshTitle() {
        view.openOrderSubmit();
    }

    /**
     * position indexes the received plan's route list, and an index out of range throws from
     * List.get. Editable traffic opens the editor; other traffic opens a read-only detail.
     */
    public void editRoute(int position) {
        Route route = travel.getReceivedPlan().getRoute().get(position);
        if (route.getTraffic().isEditable()) {
            view.openTraffic(position);
        } else {
            view.openTrafficDetail(position);
        }
    }

    /**
     * Only a plan flagged as needing a save goes to the server, sent with its tid and utime. Any
     * other plan refreshes the view straight away, the same step SaveCallback takes after a
     * successful save.
     */
    public void save() {
        if (travel.getReceivedPlan().isNeedSave()) {
            view.showError();
            String tid = travel.getReceivedPlan().getTid();
            String utime = travel.getReceivedPlan().getUtime();
            SaveRoutePlanQuery query = new SaveRoutePlanQuery(tid, utime);
            ApiManager.getClient().newRequest(query).enqueue(SaveRoutePlanResult.class, saveCallback);
        } else {
            view.refreshRoute();
        }
    }

    public void openHotel(int index) {
        // Only the first hotel of the route decides between edit and detail, so a route with an
        // empty hotel list throws here.
        RouteHotel hotel = travel.getReceivedPlan().getRoute().get(index).getHotel().get(0);

        if (hotel.isEditable()) {
            view.openHotel(index);
        } else {
            view.openHotelDetail(index);
        }
    }

    public void restoreBackup() {
        BackUpTravelPlanQuery query = new BackUpTravelPlanQuery();
        // The utime comes from the received plan and the tid from the manager's trip id, which
        // follows each plan received.
        query.setUtime(travel.getReceivedPlan().getUtime());
        query.setTid(travel.getTripId());
        ApiManager.getClient().newRequest(query).enqueue(BackUpTravelPlanResult.class, backupCallback);
    }
}
