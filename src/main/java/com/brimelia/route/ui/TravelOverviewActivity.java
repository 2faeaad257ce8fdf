/*
 * Shows and edits a trip's overview: the from and to cities, the dates, the traveller and room
 * counts, the ordered destination list, and a cost, traffic and comfort summary. onCreate creates
 * a RoutePlanModel with this activity as its view, and builds the screen only when the config and
 * TravelPlanManager are ready. Most edits, whether they come from a picker result, a dialog or the
 * list, write to the model's TripPlan, snapshot the travel as "bak", set the round-trip flag and
 * call markPlanChanged to request a recompute. The model answers through the RoutePlanView
 * callbacks, which redraw through refreshUi or open dialogs. How back is handled depends on mode.
 */
package com.brimelia.route.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.UiThread;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.base.BaseAppCompatActivity;
import co.brimelia.business.routeplan.RouteUpdateListener;
import co.brimelia.business.routeplan.model.RoutePlanModel;
import co.brimelia.business.routeplan.model.RoutePlanView;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.MapBuilder;
import co.brimelia.common.util2.DateUtils;
import co.brimelia.common.util2.NavigationUtils;
import co.brimelia.common.util2.StringUtils2;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.datepicker.TimedTipDialog;
import co.brimelia.ui.routeplan.ComplareRoutePlanAty;
import co.brimelia.ui.routeplan.SelectCities;
import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.city.entity.Configurableparameters;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ConfigModel;
import com.brimelia.dialog.ChoiceDialog;
import com.brimelia.global.UserPreference;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;
import com.brimelia.travel.preference.ChooseTime;
import com.brimelia.uitls.ListUtils;
import com.brimelia.widget.BrimeliaProgressTextView;
import com.brimelia.widget.NumberSwicher;
import com.mobeta.android.dslv.DragSortListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 旅行概述
 */
public class TravelOverviewActivity extends BaseAppCompatActivity implements RouteUpdateListener,
        RoutePlanView {



    /**
     * Id of the trip being edited. It is read from the intent and given to the model only when
     * mode is 1.
     */
    private String ssid;
    private LinearLayout dateLayout;
    /**
     * Kept so that onCancelled can see whether its force-stop notice is still on screen, and avoid
     * opening a second one.
     */
    private AlertDialog alertDialog2;
    private LinearLayout planLayout;
    private TextView durationText;
    private TravelPlanManager tripManager;
    DragSortListView planListView;
    private TextView fromCityText;
    private TextView toCityText;
    /**
     * The adapter displays destList, so in-place changes to that list, as for request 107, appear
     * after notifyDataSetChanged.
     */
    DestDurationAdapter adapter;
    /**
     * A separate copy of the trip plan's destinations, made in setupPlanList. onCreate then passes
     * this same list to the model with setDests.
     */
    List<Dest> destList;


    BrimeliaProgressTextView progressText;

    private TextView actionText;
    private TextView dateText;
    TextView adultsText;
    private LinearLayout adultsLayout;
    private NumberSwicher costSwitcher;
    private NumberSwicher trafficSwitcher;
    private TextView comfortText;
    private TextView dropdownText;

    TextView roomsText;

    RoutePlanModel routePlanModel;

    /**
     * Null until showSaveLoading creates it. While it is still null, hideDialog shows a toast
     * instead of dismissing it.
     */
    private TimedTipDialog progressDialog;
    /**
     * Set only in onCreate's ready branch. openChooseTime and the city results 104 and 105 read
     * from it.
     */
    private Configurableparameters config;
    /**
     * The last whole-number cost and traffic values that updateSummary put on the switchers.
     */
    private int selectedCost;
    private int selectedTraffic;
    /**
     * Month and day without padding, so March 5 formats as 3.5. It is used for the domestic date
     * label and for the request 103 comparison.
     */
    private String dateFormat = "M.d";
    /**
     * The optimized plan returned by request 130. openOptimizedPlan weighs it against the model's
     * current received plan.
     */
    private ReceiveTripplan receivedPlan = null;
    /**
     * Traveller counts as strings, filled in onCreate from 1 up to the config's maximum. For
     * example, a maximum of 3 gives 1, 2 and 3.
     */
    String travellerOptions[] = null;
    private int maxTravellers = 0;
    // 1: editing an existing trip loaded by ssid
    int mode = 0;
    /**
     * Both showAdultPicker and showRoomPicker offer these six values.
     */
    String roomOptions[] = {"1", "2", "3", "4", "5", "6"};

    /**
     * As bindListeners assigns them, clickListener serves the back, go-home, progress, dropdown,
     * adult-text, room-text and plan-layout views. editClickListener serves add-day, the adults
     * and date layouts, and both city texts.
     */
    private View.OnClickListener clickListener = new OverviewClickListener(this);

    private View.OnClickListener editClickListener = new TravelOverviewClickListener(this);


    /**
     * Reorder and long-press handling for the destination list, attached in setupPlanList.
     */
    private DragSortListView.DropListener dropListener = new TravelOverviewDestReorderListener(this);
    private AdapterView.OnItemLongClickListener longClickListener = new TravelOverviewItemLongClickListener(this);

    /**
     * Lists travellerOptions with the current adult count preselected.
     * TravelOverviewAdultsPickListener handles the choice.
     */
    final void showTravellerDialog() {
        final ChoiceDialog choiceDialog = new ChoiceDialog(this);
        choiceDialog.setTitle(getString(R.string.overview_dialog_ren));
        choiceDialog.withStringItems(Arrays.asList(travellerOptions), adultsText.getText().toString());
        choiceDialog.setClickListener(new TravelOverviewAdultsPickListener(this));
        choiceDialog.show();
    }


    /**
     * 打开优化方案
     */
    private void openOptimizedPlan() {
        // Nothing happens when no optimized plan has arrived. Example of the test below: if the
        // current plan scores 80 with an average cost of 500, a new plan scoring 85 at 450 opens
        // the selection screen, while the same plan at 520 shows the error dialog.
        if (receivedPlan != null) {
            // The new plan is offered only if it scores at least as high as the current one and has
            // a lower average cost (the model's better-plan test); otherwise the user gets the
            // no-optimized-plan message instead of the selection screen.
            if (!(routePlanModel.getTravel().getReceivedPlan().getScore() <= receivedPlan.getScore() &&
                    receivedPlan.getSummary().getAvgCost() < routePlanModel.getTravel().getReceivedPlan().getSummary().getAvgCost())) {
                showErrorDialog();
            } else {
                // The selection screen's result comes back as request 131, which only redraws the
                // list.
                Intent intent = new Intent(this, SelectPlanActivity.class);
                intent.putExtra("receive", receivedPlan);
                startActivityForResult(intent, 131);
                overridePendingTransition(R.anim.activity_close, R.anim.activity_hold);

            }
        }
    }

    /**
     * Passes the current from and to dates, the config's earliest departure and latest return, the
     * number of selected destinations, the destinations as JSON, and the flag 1. The chosen dates
     * come back as request 103. config must already be set, so this works only after onCreate's
     * ready branch.
     */
    final void openChooseTime() {
        Intent intent = new Intent(this, ChooseTime.class);
        ChooseTime.putDateExtras(intent, routePlanModel.getTripPlan().getFromDate(), routePlanModel.getTripPlan().getToDate(), config.getDeptEarly(), config.getBackLate(), routePlanModel.getTravel().getSelectedDests().size(), JsonUtils.toJsonString(routePlanModel.getTripPlan().getDest()), 1);
        startActivityForResult(intent, 103);
    }

    /**
     * Not cancelable, so the user must press OK to close it. showCurrentPlan uses it too.
     */
    private void showErrorDialog() {
        new AlertDialogBuilder(this)
                .setMessage(getString(R.string.overview_no_opt_plan))
                .setPositiveButton(getString(R.string.ok), new DismissDialogListener2(this))
                .setCancelable(false)
                .show();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity forward and drops the activities
     * above it, instead of stacking a new one. This screen then finishes.
     */
    final void backToHome() {
        Intent intent = new Intent(TravelOverviewActivity.this,
                HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The common last step of the edits: it sets the trip plan's order to 1, asks the model to
     * recompute city durations with the model's own timeout, and starts the progress button's
     * loading state, which clearLoadingState ends.
     */
    final void markPlanChanged() {
        routePlanModel.getTripPlan().setOrder(1);
        routePlanModel.requestCityDur(routePlanModel.timeout);
        progressText.startLoading();
    }

    /**
     * withItemsAndSelection gets the adult count as the selection and the room count as the second
     * value, with a comparator set alongside. charAt(0) takes the first character, which is the
     * whole value for the one-digit options 1 to 6.
     */
    final void showAdultPicker() {
        final ChoiceDialog dialog = new ChoiceDialog(this);
        dialog.setTitle(getString(R.string.overview_dialog_ren));
        dialog.setClickListener(new TravelOverviewMaxDaysPickListener(this));
        dialog.setComparator(new TravelOverviewMaxDaysComparator(this));
        dialog.withItemsAndSelection(roomOptions, "" + adultsText.getText().charAt(0), "" + roomsText.getText().charAt(0));
        dialog.show();

    }

    /**
     * Mirror of showAdultPicker with the roles swapped: the room count is the selection and the
     * adult count is the second value.
     */
    final void showRoomPicker() {
        final ChoiceDialog dialog = new ChoiceDialog(this);
        dialog.setTitle(getString(R.string.overview_dialog_fang));
        dialog.setClickListener(new TravelOverviewMinDaysPickListener(this));
        dialog.setComparator(new TravelOverviewMinDaysComparator(this));
        dialog.withItemsAndSelection(roomOptions, "" + roomsText.getText().charAt(0), "" + adultsText.getText().charAt(0));
        dialog.show();
    }


    /**
     * which must be a valid index into destList; that destination's name fills the prompt. The
     * dialog cannot be cancelled. Confirming hands the index to RemoveDayDialogListener, and
     * declining goes to TravelOverviewCloseListener.
     */
    void confirmRemoveDest(int which) {
        final int removeIndex = which;
        String dest = destList.get(removeIndex).getName();
        new AlertDialogBuilder(this)
                .setMessage(String.format(getString(R.string.remove_city_prompt), dest))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.sure), new RemoveDayDialogListener(this, removeIndex))
                .setNegativeButton(getString(R.string.cancel), new TravelOverviewCloseListener(this))
                .show();
    }


    @interface StartMode {
    }

    /**
     * Both values travel as extras. onCreate reads mode, and reads the ssid only when mode is 1.
     */
    public static void start(Context c, @StartMode int mode, String ssid) {
        Intent i = new Intent(c, TravelOverviewActivity.class);
        i.putExtra("mode", mode);
        i.putExtra("ssid", ssid);
        c.startActivity(i);
    }

    /**
     * Snapshots the travel as "bak" before the adapter drops the row, then requests a one-way
     * recompute through markPlanChanged.
     */
    void removeDest(int removeIndex) {
        routePlanModel.getTravel().saveSnapshot("bak");
        adapter.removeDest(removeIndex);
        adapter.notifyDataSetChanged();
        routePlanModel.setRoundTrip(false);
        markPlanChanged();
    }

    /**
     * Shown on back in create mode while a recompute is still loading. Save, leave without saving,
     * and cancel each go to their own logging listener.
     */
    private void showExitConfirm() {
        new AlertDialogBuilder(this).setMessage(getString(R.string.msg_exit_confirm))
                .setPositiveButton(getString(R.string.pending_and_save), new TravelOverviewSaveLogListener(this))
                .setNegativeButton(getString(R.string.pending_without_save), new TravelOverviewNoSaveLogListener(this))
                .setOnCancelListener(new TravelOverviewCancelLogger(this))
                .show();
    }

    /**
     * Order matters: findViews fills the fields that setupPlanList and bindListeners use.
     * findViews also reads mode, so onCreate sets mode before calling this.
     */
    private void initViews() {
        findViews();
        setupPlanList();
        bindListeners();
    }

    private void findViews() {
        ((TextView) findViewById(R.id.text_travel_name)).setText(getString(R.string.overview_travel));
        planLayout = ((LinearLayout) findViewById(R.id.plan_layout_node));
        roomsText = ((TextView) findViewById(R.id.text_travel_plan_rooms));
        durationText = ((TextView) findViewById(R.id.text_travel_plan_duration));
        dropdownText = ((TextView) findViewById(R.id.text_travel_plan_room_drop));
        costSwitcher = ((NumberSwicher) findViewById(R.id.text_comprehensive_cost));
        trafficSwitcher = ((NumberSwicher) findViewById(R.id.text_traffic_per));
        comfortText = ((TextView) findViewById(R.id.text_comprehensive_comfort));
        planListView = ((DragSortListView) findViewById(R.id.lv_overview_daily));
        dropdownText = ((TextView) findViewById(R.id.text_travel_plan_room_drop));
        dropdownText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.listarrow, 0);

        progressText = ((BrimeliaProgressTextView) findViewById(R.id.btn_overview_update));

        // Mode 1, editing a saved trip, puts the progress button into edit mode.
        if (1 == mode) {
            progressText.setEditMode(true);
        } else {
            progressText.setEditMode(false);
        }
        dateLayout = ((LinearLayout) findViewById(R.id.date_layout));
        fromCityText = ((TextView) findViewById(R.id.text_overview_from));
        toCityText = ((TextView) findViewById(R.id.text_overview_to));
        actionText = ((TextView) findViewById(R.id.btn_go_home));
        dateText = ((TextView) findViewById(R.id.text_travel_plan_date));
        adultsText = ((TextView) findViewById(R.id.text_travel_plan_adults));
        adultsLayout = ((LinearLayout) findViewById(R.id.layout_travel_plan_adults));

    }

    private void bindListeners() {
        findViewById(R.id.btn_overview_back).setOnClickListener(clickListener);
        actionText.setOnClickListener(clickListener);
        progressText.setOnClickListener(clickListener);
        findViewById(R.id.text_add_day).setOnClickListener(editClickListener);
        adultsLayout.setOnClickListener(editClickListener);
        dateLayout.setOnClickListener(editClickListener);
        fromCityText.setOnClickListener(editClickListener);
        toCityText.setOnClickListener(editClickListener);
        dropdownText.setOnClickListener(clickListener);
        adultsText.setOnClickListener(clickListener);
        roomsText.setOnClickListener(clickListener);
        planLayout.setOnClickListener(clickListener);
    }

    /**
     * Copies the trip plan's destinations into a new list, so the adapter works on its own list
     * rather than on the plan's.
     */
    private void setupPlanList() {
        destList = new ArrayList<>();
        destList.addAll(routePlanModel.getTravel().getTripPlan().getDest());
        adapter = new DestDurationAdapter(this, destList, this, this);
        planListView.setAdapter(adapter);
        planListView.setDropListener(dropListener);
        planListView.setOnItemLongClickListener(longClickListener);
    }

    /**
     * Only a loaded plan has a summary to show. Otherwise the switchers fall back to their
     * defaults and comfort shows --.
     */
    private void updateSummary() {
        if (routePlanModel.isLoaded()) {
            int cost;
            int trafficPer;
            String comfort;
            // If the summary values carry fractions, the int casts drop them; for example, 499.8
            // shows as 499.
            cost = (int) routePlanModel.getTravel().getReceivedPlan().getSummary().getAvgCost();
            trafficPer = (int) routePlanModel.getTravel().getReceivedPlan().getSummary().getTrafficPer();
            comfort = routePlanModel.getTravel().getReceivedPlan().getSummary().getComfort();
            costSwitcher.reset();
            costSwitcher.setNumber(cost);
            selectedCost = cost;
            trafficSwitcher.reset();
            trafficSwitcher.setNumber(trafficPer);
            selectedTraffic = trafficPer;
            comfortText.setText(comfort);
        } else {
            costSwitcher.setDefault();
            trafficSwitcher.setDefault();
            comfortText.setText("--");

        }
    }

    /**
     * Copies the received plan into the travel and redraws the whole screen. onPlanSaved delivers
     * saved plans the same way.
     */
    @UiThread
    @Override
    public void showPlan(ReceiveTripplan plan) {
        routePlanModel.getTravel().updateFromReceived(plan);
        refreshUi();
    }

    @Override
    public void showError(Exception e) {
        ApiErrorHandler errorHandler = new ApiErrorHandler();
        errorHandler.handle(this, e);
    }

    /**
     * Not cancelable. Retry redraws from the model, and cancel stops the model's pending jobs. A
     * null reason shows an empty message.
     */
    @UiThread
    @Override
    public void showToast(final String reason) {
        new AlertDialogBuilder(TravelOverviewActivity.this)
                .setMessage(reason == null ? "" : reason)
                .setPositiveButton(getString(R.string.retry), new RefreshOnPositiveListener(this))
                .setNegativeButton(getString(R.string.cancels), new RoutePlanCancelListener(this))
                .setCancelable(false)
                .show();

    }

    /**
     * Redraws the list, stores the from date and the duration in the trip plan, and shows the
     * given dates. The to date is used only for the label.
     */
    @UiThread
    @Override
    public void showDialog(final String from, final String to, int dur) {
        showEmptyState();
        routePlanModel.getTripPlan().setFromDate(from);
        routePlanModel.getTripPlan().setDur(dur);
        // getToDate sets the end date from these, which refreshDates shows once the plan comes
        routePlanModel.getTripPlan().getToDate();
        updateDateText(from, to, dur);

    }

    @Override
    public void onPlanSaved(ReceiveTripplan plan) {
        showPlan(plan);
    }

    @Override
    public void onSaveFailed(Exception err) {
        ApiErrorHandler errorHandler = new ApiErrorHandler();
        errorHandler.handle(this, err);
    }

    /**
     * Cannot be cancelled and has only a retry button, which redraws from the model and closes the
     * dialog.
     */
    @UiThread
    @Override
    public void showSaveMessage(final String message) {
        new AlertDialogBuilder(TravelOverviewActivity.this)
                .setCancelable(false).setMessage(message == null ? "" : message)
                .setPositiveButton(getString(R.string.retry), new RetryRefreshListener(this))
                .show();
    }

    /**
     * Any change reported through RouteUpdateListener triggers a one-way recompute.
     */
    @Override
    public void onChanged() {
        routePlanModel.setRoundTrip(false);
        markPlanChanged();
    }

    /**
     * Returns home through backToHome, whatever ssid is given.
     */
    @Override
    public void updateUtime(String ssid) {
        backToHome();
    }

    /**
     * onEnterState and onExitState bracket a model operation: the loading dialog is shown here and
     * dismissed there, but only if it is still showing.
     */
    @Override
    public void onEnterState() {
        getLoadingDialog().show2();

    }

    @Override
    public void onCancelled() {
        // Opens the force-stop notice only when none is showing, so repeated cancellations leave a
        // single notice.
        if (alertDialog2 == null || !alertDialog2.isShowing()) {
            alertDialog2 = new AlertDialogBuilder(this)
                    .setMessage(getString(R.string.core_process_force_stop))
                    .setPositiveButton(getString(R.string.kown), new DismissDialogListener(this))
                    .setCancelable(false).create();
            alertDialog2.show();

        }
    }

    @Override
    public void showProgressMessage(String mess) {
        new AlertDialogBuilder(this).setMessage(mess).setPositiveButton(getString(R.string.kown), new TravelOverviewDismissListener(this)).show();
    }

    @Override
    public void onExitState() {
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    /**
     * Shows the same force-stop message as onCancelled, closed with DismissOnlyListener.
     */
    @Override
    public void showContent() {
        new AlertDialogBuilder(TravelOverviewActivity.this)
                .setMessage(getString(R.string.core_process_force_stop))
                .setPositiveButton(getString(R.string.kown), new DismissOnlyListener(this))
                .setCancelable(false)
                .show();
    }

    @Override
    public void showWarning(String mess) {
        new AlertDialogBuilder(TravelOverviewActivity.this).setMessage(mess)
                .setPositiveButton(getString(R.string.kown), new TravelOverviewDismissOnlyListener(this))
                .show();
    }

    @UiThread
    @Override
    public void showCurrentPlan() {
        showErrorDialog();
    }

    /**
     * The single & evaluates both getters. The compare screen opens only when both results are
     * non-null, and it reports back as request 273.
     */
    @Override
    public void showBetterPlanDialog() {
        if (routePlanModel.getTravel().getReceivedPlan() != null & routePlanModel.getCachedTrip() != null) {
            ComplareRoutePlanAty.start(this, routePlanModel.getTravel().getReceivedPlan(), routePlanModel.getCachedTrip(), 273);
        }
    }

    /**
     * progressDialog exists only after showSaveLoading. Before that, a toast is shown instead.
     */
    @Override
    public void hideDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        } else {
            UserApplication.getInstance().showToast(this, "退出优化动画异常");

        }
    }


    /**
     * Ends the loading state that markPlanChanged started, if it is still running.
     */
    @UiThread
    @Override
    public void clearLoadingState() {
        if (progressText.isLoading()) {
            progressText.finishLoading();
        }

    }

    /**
     * The progress button's text is enabled only while the model reports a loaded plan.
     */
    @UiThread
    @Override
    public void refreshView() {
        updateSummary();
        progressText.setTextEnabled(routePlanModel.isLoaded());
    }

    /**
     * Notifies the adapter before StringUtils2.setListViewHeight runs on the list, so that call
     * sees the updated rows.
     */
    @UiThread
    @Override
    public void showEmptyState() {
        adapter.notifyDataSetChanged();
        StringUtils2.setListViewHeight(planListView);
    }

    /**
     * Both save outcomes here open the route detail screen with a refresh and close this screen.
     */
    @Override
    public void showSavedSuccess() {
        RouteDetailAty.startRefresh(this);
        finish();

    }

    @Override
    public void showSaveFailedRetry() {
        RouteDetailAty.startRefresh(this);
        finish();

    }


    @Override
    public void resumePendingRequest() {

    }

    /**
     * Kept in progressDialog so that hideDialog can close it later.
     */
    @Override
    public void showSaveLoading() {
        progressDialog = new TimedTipDialog(this);
        progressDialog.show2();
    }

    @Override
    public void showSaveFailure() {
        UserApplication.getInstance().showToast(this, getString(R.string.network_err));
    }

    /**
     * Domestic labels use dateFormat, for example 3.5-3.9. Overseas labels use
     * DateUtils.formatMonthDay with a ". " separator. A duration of 1 picks overview_tian, and any
     * other value picks overview_day.
     */
    public void updateDateText(String fromDate, String toDate, int dur) {
        String fromDateStr;
        String toDateStr;
        if (!LocaleUtils.isOverseas()) {
            fromDateStr = DateUtils.formatCompactDateWithPattern(dateFormat, fromDate);
            toDateStr = DateUtils.formatCompactDateWithPattern(dateFormat, toDate);
        } else {
            fromDateStr = DateUtils.formatMonthDay(fromDate, true, ". ");
            toDateStr = DateUtils.formatMonthDay(toDate, true, ". ");
        }
        String dateLabel = fromDateStr + "-" + toDateStr;

        dateText.setText(dateLabel);
        durationText.setText(dur + (dur == 1 ? getString(R.string.overview_tian) : getString(R.string.overview_day)));
    }

    /**
     * Only RESULT_OK is handled. The date, city and destination cases compare the returned value
     * with what is shown and update the trip plan only on a change, so picking the same value
     * sends no request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 103:
                    // The new label is built with dateFormat and compared with the label shown.
                    // For example, a start of March 5 and an end of March 9 give 3.5-3.9.
                    Date from = (Date) data.getSerializableExtra("start");
                    Date to = (Date) data.getSerializableExtra("end");
                    String newDate = DateUtils.formatDate(dateFormat, from) + "-" + DateUtils.formatDate(dateFormat, to);
                    if (!newDate.equals(dateText.getText().toString())) {
                        dateText.setText(newDate);
                        routePlanModel.getTripPlan().setTravelDate(from, to);
                        // The duration is read after setTravelDate so that it reflects the new
                        // dates.
                        Integer dur = routePlanModel.getTripPlan().getDur();
                        durationText.setText(dur + (dur == 1 ? getString(R.string.overview_tian) : getString(R.string.overview_day)));
                        routePlanModel.getTravel().saveSnapshot("bak");
                        // Only a date change sends the return date (round trip); every other edit here
                        // sends none.
                        routePlanModel.setRoundTrip(true);
                        markPlanChanged();
                    }
                    break;
                case 104: {
                    // The returned city id is turned into its display name through the config, and
                    // that name is what gets compared.
                    String fromCode = data.getStringExtra("cityId");
                    String fromDes = config.getPlace().getString(fromCode);
                    if (!fromCityText.getText().toString().equals(fromDes)) {
                        fromCityText.setText(fromDes);
                        routePlanModel.getTravel().saveSnapshot("bak");
                        routePlanModel.getTripPlan().setFromName(fromDes);
                        routePlanModel.getTripPlan().setFrom(fromCode);
                        routePlanModel.setRoundTrip(false);
                        markPlanChanged();
                    }
                    break;
                }
                case 105: {
                    String toCode = data.getStringExtra("cityId");
                    String toDes = config.getPlace().getString(toCode);
                    if (!toCityText.getText().toString().equals(toDes)) {
                        toCityText.setText(toDes);
                        routePlanModel.getTravel().saveSnapshot("bak");
                        routePlanModel.getTripPlan().setToName(toDes);
                        routePlanModel.getTripPlan().setTo(toCode);
                        routePlanModel.setRoundTrip(false);
                        markPlanChanged();
                    }
                    break;
                }
                case 107: {
                    // destList is refilled in place, so the adapter, which shows that list, picks
                    // up the new cities.
                    SelectCities selectCities = (SelectCities) data.getExtras().getSerializable("selectCities");
                    List<Dest> newList = selectCities.getCityList();
                    if (!ListUtils.isSameList(destList, newList)) {
                        destList.clear();
                        destList.addAll(newList);
                        showEmptyState();
                        routePlanModel.getTravel().saveSnapshot("bak");
                        routePlanModel.setRoundTrip(false);
                        markPlanChanged();
                    }
                    break;
                }
                case 130:
                    // The optimized plan arrives under the extra youhua. openOptimizedPlan then
                    // decides whether to offer it.
                    receivedPlan = (ReceiveTripplan) data.getSerializableExtra("youhua");
                    if (receivedPlan != null) {
                        openOptimizedPlan();
                    }
                    break;
                case 152:
                    // Unlike the other edits here, no "bak" snapshot is taken before the
                    // preference changes. The analytics event carries the plan's preference
                    // statistics.
                    UserPreference prefer = (UserPreference) data.getExtras().getSerializable("Prefer");
                    TripPlan t = routePlanModel.getTripPlan();
                    t.setPrefer(prefer);
                    MobclickAgent.onEvent(this, "tra_overview_prefer_my_comit", t.getPreferStatisc());
                    routePlanModel.setRoundTrip(false);
                    markPlanChanged();
                    break;
                case 131: {
                    // Returning from the plan selection screen only redraws the list.
                    showEmptyState();
                    adapter.notifyDataSetChanged();
                    break;
                }
                // Result of the compare screen opened by showBetterPlanDialog. The model saves
                // using its cached plan.
                case 273:
                    routePlanModel.saveWithCachedPlan();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both modes log event 10303 with the screen the user came from, whether the progress button
     * is clickable, and the loading time cast to int.
     */
    @Override
    public void onBackPressed() {

        long duration = progressText.getLoadingTime();
        if (mode == 1) {
            trackEventWithValue("10303", new MapBuilder().put("FromState", "DetailTrip").put("ButtonState", progressText.isTextEnabled() ? "Clickable"
                    : "NotClick").getMap(), (int) duration);
            // In mode 1, an unmodified plan is marked modified and the user goes to the detail
            // screen without a refresh. When the plan is already modified, only the flag is set
            // and the screen stays.
            if (!routePlanModel.isPlanModified()) {
                routePlanModel.setPlanModified(true);
                RouteDetailAty.startNoRefresh(this);
                finish();
            } else {
                routePlanModel.setPlanModified(true);
            }
        } else {
            trackEventWithValue("10303", new MapBuilder().put("FromState", "CreateTrip").put("ButtonState", progressText.isTextEnabled() ? "Clickable"
                    : "NotClick").getMap(), (int) duration);

            trackPageStart("tra_overview_back");
            // In create mode: with nothing to save, go home; while loading, ask through
            // showExitConfirm; otherwise use showBackConfirm.
            if (!routePlanModel.getTravel().isSaveEnabled()) {
                backToHome();
            } else if (progressText.isLoading()) {
                showExitConfirm();
            } else {
                showBackConfirm();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_travel_overview);
        trackPageStart("10301");

        // mode must be read before initViews, because findViews uses it.
        mode = getIntent().getIntExtra("mode", 0);
        tripManager = TravelPlanManager.getInstance();
        // The model gets this activity as its view, so the model's callbacks land in the
        // RoutePlanView methods here.
        routePlanModel = new RoutePlanModel(tripManager, this);

        // The screen is built when the config is loaded and the manager is ready; otherwise it goes
        // home. config is read in this branch and used below.
        if (ConfigModel.getInstance().getConfigParameters() != null && tripManager.isReady()) {
            if (mode == 1) {
                ssid = getIntent().getStringExtra("ssid");
                // In edit mode, the model syncs from the received plan and takes the ssid before
                // the views are built.
                routePlanModel.syncFromReceived();
                routePlanModel.setSsid(ssid);
            }

            config = ConfigModel.getInstance().getConfigParameters();
            maxTravellers = ConfigModel.getInstance().getConfigParameters().getMaxTraveller();
            // A maximum of 0 leaves an empty option list.
            travellerOptions = new String[maxTravellers];

            for (int i = 0; i < maxTravellers; i++) {
                travellerOptions[i] = "" + (i + 1);
            }

            initViews();
            refreshUi();
            // The model gets the same destList that the adapter shows, created in setupPlanList.
            routePlanModel.setDests(destList);

        } else {
            // Without the config or a ready manager, the screen never builds its views and returns
            // home.
            NavigationUtils.startHomeActivity(this);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The go-home button is made clickable again each time the screen resumes.
        super.onResume();
        actionText.setClickable(true);
    }

    @Override
    public void showFinish() {
        RouteDetailAty.startRefresh(this);
        finish();
    }

    /**
     * Dragging is enabled only with two or more destinations, since a single one cannot be
     * reordered. The rest redraws the summary, dates, list, cities and counts from the trip plan.
     */
    public void refreshUi() {
        if (routePlanModel.getTripPlan().getDest().size() > 1) {
            planListView.setDragEnabled(true);
        } else {
            planListView.setDragEnabled(false);
        }
        updateSummary();
        refreshDates();
        showEmptyState();
        TripPlan trip = routePlanModel.getTripPlan();
        fromCityText.setText(trip.getFromName());
        toCityText.setText(trip.getToName());
        adultsText.setText("" + trip.getAdults());
        roomsText.setText("" + trip.getRooms());
    }

    public void refreshDates() {
        String fromDateStr;
        String toDateStr;
        // Domestic labels come preformatted from the trip plan. Overseas labels are formatted here
        // with formatMonthDay.
        if (!LocaleUtils.isOverseas()) {
            fromDateStr = routePlanModel.getTripPlan().getShowDeptDateForPlan();
            toDateStr = routePlanModel.getTripPlan().getShowDestDateForPlan();
        } else {
            fromDateStr = DateUtils.formatMonthDay(routePlanModel.getTripPlan().getFromDateForPlan(), true, ". ");
            toDateStr = DateUtils.formatMonthDay(routePlanModel.getTripPlan().getToDateForPlan(), true, ". ");
        }
        String dateLabel = fromDateStr + "-" + toDateStr;

        dateText.setText(dateLabel);
        int dur = routePlanModel.getTripPlan().getDur();
        durationText.setText(dur + (dur == 1 ? getString(R.string.overview_tian) : getString(R.string.overview_day)));

    }

    /**
     * A loaded plan gets the save-and-exit prompt, with CancelStatListener logging a cancellation.
     * An unloaded plan gets the self-plan prompt with its own listeners.
     */
    @UiThread
    public void showBackConfirm() {
        if (routePlanModel.isLoaded()) {
            new AlertDialogBuilder(this).setMessage(getString(R.string.msg_confirm_save))
                    .setPositiveButton(getString(R.string.pending_and_save), new TravelOverviewSaveExitListener(this))
                    .setNegativeButton(getString(R.string.pending_without_save), new TravelOverviewNoSaveExitListener(this))
                    .setOnCancelListener(new CancelStatListener(this))
                    .show();

        } else {
            new AlertDialogBuilder(this).setMessage(getString(R.string.msg_confirm_save_self_plan))
                    .setPositiveButton(getString(R.string.pending_and_save), new TravelOverviewNoSaveSyncListener(this))
                    .setNegativeButton(getString(R.string.pending_without_save), new TravelOverviewNoSaveDismissListener(this))
                    .setOnCancelListener(new TravelOverviewCancelTracker(this))
                    .show();
        }
    }

}
