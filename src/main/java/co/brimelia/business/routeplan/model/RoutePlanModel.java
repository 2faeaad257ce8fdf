/*
 * Coordinates plan creation for a trip. A city-duration estimate runs first, and its result
 * schedules two plan jobs, one ordered and one unordered, built from copies of the shared
 * TripPlan. Background results return through Runnables posted to the application's main handler.
 * The three request id fields record which jobs are outstanding, and updateState, refreshIfIdle
 * and resolveState read them with receivedPlan, cachedTrip and brimeliaSaid to choose what the
 * view shows. The four save callbacks serve queries that differ in which plan supplies tid, utime
 * and ssid.
 */
package co.brimelia.business.routeplan.model;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.util.Log;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.exception.ApiCallException;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.exception.HttpExecption;
import co.brimelia.api.query.GetCityDurQuery;
import co.brimelia.api.query.SaveRoutePlanQuery;
import co.brimelia.api.query.entry.DestDur;
import co.brimelia.api.response.GetCityDurResult;
import co.brimelia.api.response.SaveRoutePlanResult;

import co.brimelia.base.ActivityHost;
import co.brimelia.common.job.JobExecutor;
import co.brimelia.common.util2.DateUtils;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ConfigModel;
import com.brimelia.global.Route;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;
import com.brimelia.uitls.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanModel {
    TravelPlanManager travel;
    private TripPlan tripPlan;
    private final JSONObject places = ConfigModel.getInstance().getData().getPlace();
    RoutePlanView view;
    private String ssid;
    /**
     * Holds the flag passed to the last save() call.
     */
    boolean saveWithSsid = false;
    /**
     * receivedPlan backs mode 0 and cachedTrip backs mode 1, as isLoaded shows; requestCityDur
     * clears both.
     */
    ReceiveTripplan receivedPlan;
    ReceiveTripplan cachedTrip;

    /**
     * Job ids come from JobExecutor, and the state methods treat null as that job finished or
     * never started.
     */
    String cityDurRequestId;
    String orderRequestId;
    String disorderRequestId;
    boolean pending = false;
    boolean initial = true;
    boolean retryCityDur = false;
    boolean alreadySaved = false;
    private boolean brimeliaSaid = false;
    /**
     * waiting is set when updateState shows the loading view and cleared by resolveState.
     */
    boolean waiting = false;
    /**
     * resolveState switches mode to 1 when only the cached trip arrived.
     */
    int mode = 0;
    String toast = null;
    String saveMessage = null;
    /** Set when the unordered plan failed for a reason other than the server's answer. */
    boolean cacheFailed = false;
    private String brimeliaSay = null;
    /**
     * Cleared and refilled by each buildCityDurQuery call, so every query shares this one list.
     */
    private List<DestDur> cityDurs = new ArrayList<>();
    private boolean roundTrip = false;
    public int timeout = 5000;
    private List<Dest> dests;
    /** Set on the first back press while editing a saved trip. */
    private boolean planModified = false;

    private ApiCallback<SaveRoutePlanResult> cacheSaveCallback = new SaveRoutePlanCacheCallback(this);
    private ApiCallback<SaveRoutePlanResult> saveCallback = new SaveRoutePlanCallback(this);
    private ApiCallback<SaveRoutePlanResult> conditionalSaveCallback = new SaveRoutePlanConditionalCallback(this);
    private ApiCallback<SaveRoutePlanResult> syncSaveCallback = new SaveRoutePlanSyncCallback(this);

    public RoutePlanModel(TravelPlanManager travel, RoutePlanView view) {
        this.travel = travel;
        this.tripPlan = travel.getTripPlan();
        this.view = view;
        this.receivedPlan = travel.getReceivedPlan();
    }

    /**
     * Defers handling to the application's main handler; postFailure does the same with its own
     * runnable.
     */
    void postError(final ApiCallException e) {
        UserApplication.getInstance().getHandler().post(new HandlePlanErrorRunnable(this, e));
    }

    /**
     * Needs dests already set by setDests, which keeps the caller's list, so the clear and refill
     * here also change that list. deplay becomes the delay of both plan jobs, and the dialog is
     * shown in either branch.
     */
    void handleCityDurResult(GetCityDurResult result, List<Dest> dests, int deplay) {
        this.dests.clear();
        this.dests.addAll(dests);
        // A brimelia-say message stops planning and shows the message instead; only an empty message
        // goes on to request plans.
        if (TextHelper.isEmptyOrNull(result.getBrimeliaSay())) {
            brimeliaSaid = false;
            requestPlans(result.getDept(), result.getDur(), deplay);
        } else {
            brimeliaSaid = true;
            brimeliaSay = result.getBrimeliaSay();
        }
        if (!TextHelper.isEmptyOrNull(result.getBrimeliaSay())) {
            view.showProgressMessage(brimeliaSay);
            view.clearLoadingState();
            view.refreshView();
        }
        view.showDialog(result.getDept(), result.getBack(), result.getDur());
    }

    /**
     * Only posts, so the result is applied in a later main-loop turn and not during this call.
     */
    @UiThread void postPlanResult(final ReceiveTripplan result) {
        UserApplication.getInstance().getHandler().post(new ApplyPlanResultRunnable(this, result));
    }

    /**
     * A cancelled HTTP call just clears brimeliaSaid. Any other failure also resets the view and
     * goes to ApiErrorHandler, which needs the view to be an ActivityHost or the cast throws.
     */
    void handleFailure(Exception e) {
        if (e instanceof HttpExecption && ((HttpExecption) e).isCancelExecption()) {
            brimeliaSaid = false;
        } else {
            brimeliaSaid = false;
            view.resumePendingRequest();
            view.clearLoadingState();
            view.refreshView();
            new ApiErrorHandler().handle((ActivityHost) view, e);
        }
    }

    /**
     * Two copies are made by a JSON round-trip, so setting order on one leaves the other copy and
     * tripPlan unchanged. The new job ids replace any earlier ones.
     */
    private void requestPlans(String dept, int dur, int deplay) {
        tripPlan.setDest(dests);
        tripPlan.setFromDate(dept);
        tripPlan.setDur(dur);
        TripPlan orderPlan = JsonUtil.parseBean(JsonUtil.toJson(tripPlan), TripPlan.class);
        TripPlan disorderPlan = JsonUtil.parseBean(JsonUtil.toJson(tripPlan), TripPlan.class);
        orderPlan.setOrder(true);
        disorderPlan.setOrder(false);
        Log.e("miaji", "有序 :" + orderPlan.getOrder());
        Log.e("miaji", "无序 :" + disorderPlan.getOrder());
        orderRequestId = JobExecutor.getInstance().submitDelayed(new OrderedPlanTask(this, orderPlan), deplay);
        Log.e("", "kaiRen 有序创建" + orderRequestId);
        disorderRequestId = JobExecutor.getInstance().submitDelayed(new UnorderedPlanTask(this, disorderPlan), deplay);
        Log.e("", "kaiRen 无序创建" + disorderRequestId);
    }

    void postFailure(final ApiCallException e) {
        UserApplication.getInstance().getHandler().post(new HandlePlanFailureRunnable(this, e));
    }

    @UiThread void postCachedPlan(final ReceiveTripplan result) {
        UserApplication.getInstance().getHandler().post(new ApplyCachedPlanRunnable(this, result));
    }

    /**
     * Cancels through JobExecutor but leaves the id fields set; CityDurTask and CityDurCallback
     * clear cityDurRequestId where the estimate ends.
     */
    public void cancelPendingJobs() {
        if (cityDurRequestId != null) {
            Log.e("", "kaiRen 预规划cancel " + cityDurRequestId);
            Log.e("com.brimelia", "退出getCityDurId" + cityDurRequestId);
            JobExecutor.getInstance().cancel(cityDurRequestId);
        }
        if (orderRequestId != null) {
            Log.e("", "kaiRen 有序cancel" + orderRequestId);
            Log.e("com.brimelia", "退出OrderId" + orderRequestId);
            JobExecutor.getInstance().cancel(orderRequestId);
        }
        if (disorderRequestId != null) {
            Log.e("", "kaiRen 无序cancel" + disorderRequestId);
            Log.e("com.brimelia", "退出disOrderId" + disorderRequestId);
            JobExecutor.getInstance().cancel(disorderRequestId);
        }
        if (travel != null) {
            travel.setSaveEnabled(true);
        }
    }

    public void setAdults(int adults) {
        tripPlan.setAdults(adults);
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setDests(List<Dest> dests) {
        this.dests = dests;
    }

    public void setRoundTrip(boolean roundTrip) {
        this.roundTrip = roundTrip;
    }

    public boolean isPlanModified() {
        return planModified;
    }

    public void setPlanModified(boolean planModified) {
        this.planModified = planModified;
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * The first and last routes are the trip's ends, and every route between them becomes a Dest.
     * For example, routes [A, B, C, D] give dests B and C, with A as from and D as to. The dest
     * list is refilled in place, and an empty route list throws at get(0).
     */
    public void syncFromReceived() {
        if (null != tripPlan) {
            ReceiveTripplan tempRecevied = travel.getReceivedPlan();
            List<Dest> dests = tripPlan.getDest();
            dests.clear();
            List<Route> routes = tempRecevied.getRoute();

            // 出发地到目的地
            for (int i = 0; i < routes.size(); i++) {
                if (i == 0 || i == routes.size() - 1) {
                    continue;
                }
                Route route1 = routes.get(i);
                Dest dest = new Dest();
                dest.setDur(route1.getPlan());
                dest.setPlace(route1.getCid());
                dest.setName(route1.getCname());
                dests.add(dest);
            }

            tripPlan.setRooms(tempRecevied.getSummary().getRooms());
            tripPlan.setTid(tempRecevied.getTid());
            tripPlan.setAdults(tempRecevied.getSummary().getAdults());
            tripPlan.setDur(tempRecevied.getSummary().getDur());
            tripPlan.setRooms(tempRecevied.getSummary().getRooms());
            tripPlan.setFrom(tempRecevied.getRoute().get(0).getCid());
            tripPlan.setFromName(tempRecevied.getRoute().get(0).getCname());

            tripPlan.setTo(tempRecevied.getRoute().get(tempRecevied.getRoute().size() - 1).getCid());
            tripPlan.setToName(tempRecevied.getRoute().get(tempRecevied.getRoute().size() - 1).getCname());
            tripPlan.setFromDate(tempRecevied.getSummary().getDepDate());
            // getToDate sets the end date from these, which the overview shows
            tripPlan.getToDate();
        }

    }

    public void setRooms(int rooms) {
        tripPlan.setRooms(rooms);
    }

    /**
     * Pending jobs are cancelled first, and the model's ssid is attached only when the argument is
     * true.
     */
    public void save(boolean ssid) {
        saveWithSsid = ssid;
        cancelPendingJobs();
        String tid = travel.getReceivedPlan().getTid();
        String utime = travel.getReceivedPlan().getUtime();
        SaveRoutePlanQuery query = new SaveRoutePlanQuery(tid, utime);
        if (ssid) {
            query.setSsid(this.ssid);
        }
        ApiManager.getClient().newRequest(query).enqueue(SaveRoutePlanResult.class, conditionalSaveCallback);
    }

    /**
     * Does nothing without a cached trip. utime comes from the manager's received plan while tid
     * and ssid come from the cached trip, and the query is sent with mode 1.
     */
    public void syncSave() {
        if (null != this.cachedTrip) {// 数据源不同
            String utime = travel.getReceivedPlan().getUtime();
            String tid = cachedTrip.getTid();
            String ssid = cachedTrip.getSsid();
            SaveRoutePlanQuery query = new SaveRoutePlanQuery(tid, utime);
            query.setSsid(ssid);
            query.setMode(1);
            ApiManager.getClient().newRequest(query).enqueue(SaveRoutePlanResult.class, syncSaveCallback);
        }
    }

    /**
     * Old jobs are cancelled and both plans cleared before the new task is submitted, so isLoaded
     * stays false until a new result lands. deplay reaches CityDurTask as its requestIndex.
     */
    public void requestCityDur(int deplay) {
        pending = true;
        initial = false;
        cancelPendingJobs();
        receivedPlan = null;
        cachedTrip = null;
        brimeliaSaid = false;
        cityDurRequestId = JobExecutor.getInstance().submit(new CityDurTask(this, deplay));
        Log.e("", "kaiRen 预估 创建 " + cityDurRequestId);
    }

    /**
     * Example: with mode 1 and only receivedPlan set, this returns false.
     */
    public boolean isLoaded() {
        return (mode == 0 ? receivedPlan != null : cachedTrip != null);
    }

    public TravelPlanManager getTravel() {
        return travel;
    }

    public TripPlan getTripPlan() {
        return tripPlan;
    }

    public ReceiveTripplan getCachedTrip() {
        return cachedTrip;
    }

    public int getRooms() {
        return getTripPlan().getRooms();
    }

    public int getAdults() {
        return tripPlan.getAdults();
    }

    /**
     * Builds the same query as syncSave but reads utime from the receivedPlan field. It throws if
     * requestCityDur has cleared that field or if cachedTrip is null.
     */
    public void saveWithCachedPlan() {
        String utime = receivedPlan.getUtime(); // 数据源不同
        String tid = cachedTrip.getTid();
        String ssid = cachedTrip.getSsid();
        SaveRoutePlanQuery query = new SaveRoutePlanQuery(tid, utime);
        query.setSsid(ssid);
        query.setMode(1);
        ApiManager.getClient().newRequest(query).enqueue(SaveRoutePlanResult.class, saveCallback);
    }

    /**
     * Sends only the tid and utime of the manager's received plan, without ssid or mode, to the
     * cache callback.
     */
    public void saveToCache() {
        String tid = travel.getReceivedPlan().getTid();
        String utime = travel.getReceivedPlan().getUtime();
        SaveRoutePlanQuery query = new SaveRoutePlanQuery(tid, utime);
        ApiManager.getClient().newRequest(query).enqueue(SaveRoutePlanResult.class, cacheSaveCallback);
    }

    /**
     * Without dests the query goes out empty. Otherwise each Dest becomes a DestDur, so dests of 2
     * and 3 days give durations 2 and 3. The dates are formatted as yyyyMMdd, and back is sent
     * only for a round trip.
     */
    @NonNull public GetCityDurQuery buildCityDurQuery() {
        GetCityDurQuery query = new GetCityDurQuery();
        if (dests != null) {
            cityDurs.clear();
            for (Dest dest : dests) {
                DestDur destDur = new DestDur();
                destDur.setPlace(dest.getPlace());
                destDur.setDur(dest.getDur());
                cityDurs.add(destDur);
            }
            String dept = DateUtils.formatDate("yyyyMMdd", tripPlan.getFromDate());
            String back = DateUtils.formatDate("yyyyMMdd", tripPlan.getToDate());
            query.setDept(dept);
            if (roundTrip) {
                query.setBack(back);
            } else {
                query.setBack(null);
            }
            query.setDest(cityDurs);
        }
        return query;
    }

    /**
     * Cases are checked in order. A brimelia-say message wins. With no received plan and no job
     * ids set, a cached trip is shown in mode 1 and synced in any other mode; failing that,
     * retryCityDur restarts the estimate, or else the save message shows. When JobExecutor reports
     * the ordered job as delayed, the estimate restarts under the loading view, and other running
     * jobs only show loading. A received plan shows at once unless pending, in which case
     * FinishPlanRunnable follows after five seconds.
     */
    public void updateState() {
        if (brimeliaSaid) {
            view.showProgressMessage(brimeliaSay);
        } else if (receivedPlan == null) {
            if (orderRequestId == null && cityDurRequestId == null && disorderRequestId == null) {
                if (cachedTrip != null) {
                    if (mode == 1) {
                        view.showCurrentPlan();
                    } else {
                        syncSave();
                    }
                } else if (brimeliaSaid) {
                    view.showWarning(brimeliaSay);
                } else if (retryCityDur) {
                    requestCityDur(0);
                } else {
                    view.showSaveMessage(saveMessage);
                }
            } else if (JobExecutor.getInstance().isDelayed(orderRequestId)) {
                view.showSaveLoading();
                waiting = true;
                requestCityDur(0);
            } else if (cityDurRequestId != null || orderRequestId != null || disorderRequestId != null) {
                view.showSaveLoading();
                waiting = true;
            }
        } else if (!pending) {
            view.showCurrentPlan();
        } else {
            view.showSaveLoading();
            UserApplication.getInstance().getHandler().postDelayed(new FinishPlanRunnable(this), 5 * 1000L);
        }
    }

    /**
     * Acts only once both plan ids are null. It shows the save message when neither plan arrived
     * and the toast when only the cached trip did.
     */
    public void refreshIfIdle() {
        if (disorderRequestId == null & orderRequestId == null) {
            view.clearLoadingState();
            if (receivedPlan == null & cachedTrip == null) {
                view.showSaveMessage(saveMessage);
            } else if (cachedTrip != null & receivedPlan == null) {
                view.showToast(toast);
            }
        }
    }

    /**
     * After both plan jobs end, alreadySaved wins. The better-plan dialog needs the cached trip to
     * be cheaper on average cost and to score at least as high as the manager's received plan. For
     * example, cost 900 with score 8 against 1000 with score 8 offers the dialog, while a score of
     * 7 would not.
     */
    public void resolveState() {
        if (disorderRequestId == null & orderRequestId == null) {
            waiting = false;
            view.hideDialog();
            view.clearLoadingState();
            if (alreadySaved) {
                view.showContent();
            } else if (receivedPlan != null) {
                if (cachedTrip != null
                        && cachedTrip.getSummary().getAvgCost() < travel
                        .getReceivedPlan().getSummary().getAvgCost()
                        && cachedTrip.getScore() >= travel.getReceivedPlan().getScore()) {
                    view.showBetterPlanDialog();
                } else {
                    view.showCurrentPlan();
                }
            } else if (cachedTrip != null) {
                mode = 1;
                view.showPlan(cachedTrip);
            } else {
                view.showSaveMessage(saveMessage);
            }
            view.refreshView();
        }
    }
}
