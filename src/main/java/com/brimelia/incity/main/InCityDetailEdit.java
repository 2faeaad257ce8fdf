/*
 * Shows one route of the current trip plan as a day-by-day itinerary and turns the user's edits
 * into server requests. Days are expandable groups in a RecyclerView with drag, swipe and
 * touch-guard support. Removing a stop, moving a stop to another day, changing a play time,
 * picking stops or retrying traffic each build a request (S101, S102, S106, U022 or a play-time
 * query) and post it with a callback object. Results from other screens go through applyTripPlan,
 * which rebuilds the list and the summary widgets. The static routeIndex and TripHolder.session
 * are shared state: onCreate must set both before any view or list is built.
 */
package com.brimelia.incity.main;

import android.content.Intent;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import co.brimelia.api.ApiManager;
import co.brimelia.api.PoiPlayTimeQuery;
import co.brimelia.api.response.PoiPlayTimeRes;
import co.brimelia.common.util.ResourceUtils;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.datepicker.TextSwitchDialog;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.brimelia.R;
import com.brimelia.global.Day;
import com.brimelia.global.DayView;
import com.brimelia.global.ViewSummary;
import com.brimelia.incity.bean.reqbean.ReqS101;
import com.brimelia.incity.bean.reqbean.ReqS102;
import com.brimelia.incity.bean.reqbean.ReqS106;
import com.brimelia.incity.bean.reqbean.ReqU022;
import com.brimelia.incity.bean.resbean.Tips;
import com.brimelia.incity.bean.resbean.poi.PoiDay;
import com.brimelia.incity.bean.resbean.poi.PoiDayId;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.util.RequestFactory;
import com.brimelia.incity.main.dialog.FragmentHelper;
import com.brimelia.incity.main.dialog.PlayTimeConfirmCallback;
import com.brimelia.incity.main.dialog.ResultCallback;
import com.brimelia.incity.main.dialog.RouteTrafficErrorDlg;
import com.brimelia.incity.main.dialog.TrafficErrorListener;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.uitls.TimeUtil;
import com.brimelia.widget.NumberSwicher;

import java.util.ArrayList;
import java.util.List;

public class InCityDetailEdit extends InCityBaseActivity implements View.OnClickListener, TrafficErrorListener, ResultCallback, PlayTimeConfirmCallback
{
    /**
     * Static, so its value is shared by all instances and survives between launches; onCreate
     * overwrites it only when the intent has extras, and every get(routeIndex) in this class needs
     * it to be a valid route index.
     */
    public static int routeIndex = -1;

    TextSwitchDialog loadingView;

    boolean wasRestored = false;
    /**
     * Set by applyTripPlan; once true, back and save show the leave dialog instead of closing at
     * once.
     */
    boolean modified = false;

    /**
     * Day list of the current route from the session; replaced on every applyTripPlan and handed
     * to dayList.
     */
    ArrayList<Day> days;

    ItineraryDataProvider dayList;
    RecyclerViewExpandableItemManager expandableItemManager;

    private DayExpandableAdapter expandableAdapter;
    /**
     * Holds the unwrapped expandable adapter, so notifyDataSetChanged calls reach the adapter
     * itself rather than the swipe/drag/expand wrappers.
     */
    RecyclerView.Adapter adapter;

    /**
     * Shared by the traffic warning view (via onClick) and the tips text; shows the tips dialog,
     * or asks the server again when there are no tips.
     */
    private class TrafficErrorClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            trackPageStart("20603");
            // Reads the tips fresh from the session each click, so it reflects the latest reloaded
            // plan.
            ArrayList<Tips> tips = TripHolder.session.getRoute().get(routeIndex).getView().getSummary().getTips();
            // With no tips there is nothing to show in the dialog, so the traffic mode is
            // requested instead.
            if (tips == null || tips.size() == 0)
            {
                requestTrafficInfo();
                return;
            }
            // This activity is the dialog's listener, so its onIgnoreError, onRetryRoute and
            // onErrorDismissed methods handle the user's choice.
            FragmentHelper.showDialog(RouteTrafficErrorDlg.newInstance(0, tips), "RouteTrafficErrorDlg", InCityDetailEdit.this);
        }
    }

    /**
     * Builds a U022 request with mode 0; used both by the empty-tips click and by retry from the
     * error dialog.
     */
    private void requestTrafficInfo()
    {
        ReqU022 reqU022 = RequestFactory.buildModeRequest(0);
        ApiManager.getClient().newRequest(reqU022).enqueue(String.class, new RouteReloadCallback(InCityDetailEdit.this));
    }

    // 修改游玩时间， 请求s106
    @Override
    public void onTimeConfirmed(int timeInSecond, int groupPosition, int childPosition)
    {
        // Finds the edited stop, converts its whole day to a PoiDay and matches the stop by id.
        // The same index i is used in the PoiDay's POI list, so that list's position is taken to
        // match the view's position. Example: a match at view 2 sets pois[2] to timeInSecond, e.g.
        // 5400 for 90 minutes, and the whole day is posted. The break stops at the first match; if
        // no id matches, nothing is sent.
        DayViewChildItem childItem = (DayViewChildItem) dayList.getChild(groupPosition, childPosition);
        Day day = dayList.getDay(groupPosition);
        PoiDay poiDay = RequestFactory.toPoiDay(day);
        for (int i = 0; i < day.getView().size(); i++)
        {
            DayView dayView = day.getView().get(i);
            if (dayView.getId().equals(childItem.getDayView().getId()))
            {
                // 更新新的游玩时间的值
                poiDay.getPois().get(i).setDur(timeInSecond);
                ReqS102 reqS106 = RequestFactory.buildDayRequest(routeIndex, poiDay);
                postS102(reqS106);
                break;
            }
        }
    }

    @Override
    public void onResult(ArrayList<String> poiList, int routeIndex)
    {
        // Sends the chosen POI ids for the given route as an S101 request.
        ReqS101 reqS101 = RequestFactory.buildSelectPoisRequest(poiList, routeIndex);
        ApiManager.getClient().newRequest(reqS101).enqueue(String.class, new SaveRouteCallback(this));
    }

    private TextView tipsText;
    private NumberSwicher restHoursSwitcher;
    private NumberSwicher restMinutesSwitcher, trafficSwitcher;
    private TextView intensityText;

    private View trafficErrorView;

    private RecyclerView recyclerView;

    /**
     * Refills the summary widgets (rest time, traffic share, intensity, tips) from the session;
     * called from onCreate and after each applied plan.
     */
    public void onCancelled()
    {
        ViewSummary summary = TripHolder.session.getRoute().get(routeIndex).getView().getSummary();
        Logger.log("Summary:" + JsonUtil.toJson(summary));
        // The rest value is split by TimeUtil into hours and minutes, one per switcher.
        restHoursSwitcher.setNumber((int) TimeUtil.toHourMinuteSpan(summary.getRest()).hours);
        restMinutesSwitcher.setNumber((int) TimeUtil.toHourMinuteSpan(summary.getRest()).minutes);
        trafficSwitcher.setNumber((int) summary.getTrafficPer());
        final String[] intensities = ResourceUtils.getStringArray2((R.array.trip_intensities));
        // Only values 0 to 3 index the intensity array; any other value leaves the previous text
        // in place.
        if (summary.getIntensity() < 4)
        {
            intensityText.setText(intensities[summary.getIntensity()]);
        }
        ArrayList<Tips> tips = summary.getTips();
        if (tips == null || tips.isEmpty())
        {
            tipsText.setVisibility(View.GONE);
        }
        else
        {
            // Only the last tip is shown. didx is zero-based, so didx 0 reads "Day 1"; warning and
            // detail are joined with no separator.
            Tips lastTip = tips.get(tips.size() - 1);
            tipsText.setText("Day " + (lastTip.getDidx() + 1) + " " + lastTip.getWarning() + lastTip.getDetail());
            tipsText.setVisibility(View.VISIBLE);
        }
    }

    private void postS106(ReqS106 reqS106)
    {
        String[] msgs = ResourceUtils.getStringArray2((R.array.intensity_eample));
        // Passes 6000L and 1 to setTimeout; the intensity example strings go to
        // PlanCompareCallback.
        ApiManager.getClient().newRequest(reqS106).setTimeout(6000L, 1).enqueue(String.class, new PlanCompareCallback(this, msgs));
    }

    // post S102
    void postS102(ReqS102 reqS102)
    {
        // Every S102 in this class, whether remove, cross-day move or play-time change, goes
        // through this method and RouteReloadCallback.
        ApiManager.getClient().newRequest(reqS102).enqueue(String.class, new RouteReloadCallback(this));
    }

    // 查询游玩时长
    void queryPlayTime(int groupPosition, int childPosition, DayView changedView)
    {
        // The query carries the stop's id and current duration; the positions and the view travel
        // with PlayTimeCallback.
        PoiPlayTimeQuery reqU024 = new PoiPlayTimeQuery().setId(changedView.getId()).setDurInSec(changedView.getDur());
        ApiManager.getClient().newRequest(reqU024).enqueue(PoiPlayTimeRes.class, new PlayTimeCallback(this, groupPosition, childPosition, changedView));
    }

    @Override
    public void onIgnoreError()
    {
        // Builds an S106 compare request (compare = 1) from the route index and the session's tid
        // and utime.
        ReqS106 reqS106 = new ReqS106();
        reqS106.setRidx(routeIndex);
        reqS106.setTid(TripHolder.session.getTid());
        reqS106.setUtime(TripHolder.session.getUtime());
        reqS106.setCompare(1);
        postS106(reqS106);
    }

    @Override
    public void onRetryRoute()
    {
        requestTrafficInfo();
    }

    @Override
    public void onErrorDismissed()
    {

    }

    private class EditEventListener extends EditItemActionListener
    {
        EditEventListener()
        {
            super(InCityDetailEdit.this);
        }

        @Override
        public void onItemRemove(int groupPosition, int childPosition)
        {
            // Sends the day's POIs minus the removed one. childPosition indexes the full view
            // list, non-POI entries included, and those are then filtered out. Example: views [A,
            // traffic, B, C] with childPosition 2 give pois [A, C].
            Day day = dayList.getDay(groupPosition);
            List<DayView> viewList = day.getView();
            ReqS102 reqS102 = new ReqS102();
            reqS102.setRidx(routeIndex);
            reqS102.setDidx(groupPosition);
            reqS102.setType(ReqS101.TYPE_POI);
            ArrayList<PoiDayId> remainPois = new ArrayList<>();
            for (int i = 0; i < viewList.size(); i++)
            {
                if (i == childPosition)
                {
                    continue;
                }
                DayView poiView = viewList.get(i);
                if (poiView.getType() == DayView.POI)
                {
                    remainPois.add(RequestFactory.dayView2PoiDayId(poiView));
                }
            }
            reqS102.setPois(remainPois);
            postS102(reqS102);
        }


        // 修改游玩时长前先查询该poi的游玩时长
        @Override
        public void onItemModify(int groupPosition, int childPosition)
        {
            // Modifying a stop first asks the server for its play time instead of editing locally.
            DayViewChildItem poiView = (DayViewChildItem) InCityDetailEdit.this.dayList.getChild(groupPosition, childPosition);
            queryPlayTime(groupPosition, childPosition, poiView.getDayView());
        }


        // 拖拽调整poi顺序，跨天移动时请求S102
        @Override
        public void onItemMovedOrder(int groupPosition, int childPosition, int newGroup, int newChild)
        {
            // Reordering within one day sends no request at all.
            if (groupPosition == newGroup)
            {
                // 同组移动无需请求s102
            }
            else
            {
                // 需要请求S102
                Day originDay = dayList.getDay(groupPosition);
                // Source-day POIs exclude the moved view, and the moved view is inserted into the
                // target day's POI-only list at newChild, so newChild must be between 0 and that
                // list's size. Example: move B (child 1) from [A, B, C] to [D, E] at newChild 1,
                // giving pois [A, C] and targetPois [D, B, E].
                Day newDay = dayList.getDay(newGroup);
                ReqS102 reqS102 = new ReqS102();
                reqS102.setDidx(groupPosition);
                reqS102.setRidx(routeIndex);
                ArrayList<PoiDayId> originPoi = new ArrayList<>();
                for (int i = 0; i < originDay.getView().size(); i++)
                {
                    if (i == childPosition)
                    {
                        continue;
                    }
                    DayView dayViewItem = originDay.getView().get(i);
                    if (dayViewItem.getType() == DayView.POI)
                    {
                        PoiDayId poiViewItem = RequestFactory.dayView2PoiDayId(dayViewItem);
                        originPoi.add(poiViewItem);
                    }
                }
                reqS102.setPois(originPoi);
                // 移动到新组
                ArrayList<PoiDayId> newDayViewList = new ArrayList<>();
                for (DayView poiView : newDay.getView())
                {
                    if (poiView.getType() == DayView.POI)
                    {
                        newDayViewList.add(RequestFactory.dayView2PoiDayId(poiView));
                    }
                }
                DayView insertView = originDay.getView().get(childPosition);
                newDayViewList.add(newChild, RequestFactory.dayView2PoiDayId(insertView));
                reqS102.setType
                        (ReqS102.TYPE_POI);
                reqS102.setTargetDidx(newGroup);
                reqS102.setTargetPois(newDayViewList);
                postS102(reqS102);
            }
        }
    }

    /**
     * The adapter is wrapped expandable first, then drag, then swipe; the RecyclerView gets the
     * outermost wrapper, and the managers are attached only after setAdapter.
     */
    private void initRecyclerView(EditItemActionListener itemActionListener)
    {
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // No saved state is passed, so expansion is not restored; onCreate calls expandAll
        // afterwards.
        expandableItemManager = new RecyclerViewExpandableItemManager(null);
        RecyclerViewTouchActionGuardManager touchActionGuardManager =
                new RecyclerViewTouchActionGuardManager();
        // Blocks vertical scrolling while item animations run, so touches don't start a scroll
        // mid-animation.
        touchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchActionGuardManager.setEnabled(true);

        RecyclerViewDragDropManager dragManager = new RecyclerViewDragDropManager();
        // The shadow resource must be a nine-patch, or this cast throws.
        dragManager.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(this, R.drawable.material_shadow_z3));

        RecyclerViewSwipeManager swipeManager = new RecyclerViewSwipeManager();
        expandableAdapter = new DayExpandableAdapter(expandableItemManager, dayList);
        expandableAdapter.setEventListener(itemActionListener);
        this.adapter = expandableAdapter;
        RecyclerView.Adapter wrappedAdapter
                = swipeManager.createWrappedAdapter(dragManager.createWrappedAdapter(expandableItemManager.createWrappedAdapter(expandableAdapter)));
        //recyclerview设置适配器
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
        // No item animator; list changes are applied through notifyDataSetChanged.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(false);
        touchActionGuardManager.attachRecyclerView(recyclerView);
        swipeManager.attachRecyclerView(recyclerView);
        dragManager.attachRecyclerView(recyclerView);
        expandableItemManager.attachRecyclerView(recyclerView);


    }

    /**
     * Every shown caller passes TripHolder.session; it swaps the provider's days, redraws the list
     * and summary, and marks the screen modified.
     */
    private void applyTripPlan(ReceiveTripplan tripplan)
    {
        days = tripplan.getRoute().get(routeIndex).getView().getDay();
        dayList.setDays(days);
        adapter.notifyDataSetChanged();
        onCancelled();
        if (!modified)
        {
            modified = true;
        }
    }

    /**
     * The title reads the route's name, so routeIndex and the session must already be set.
     */
    private void initViews()
    {
        restHoursSwitcher = (NumberSwicher) findViewById(R.id.nssHourMin);
        restMinutesSwitcher = (NumberSwicher) findViewById(R.id.nssMinuteMin);
        trafficSwitcher = (NumberSwicher) findViewById(R.id.nssTrain);
        intensityText = (TextView) findViewById(R.id.tvInterpretation);
        viewListButton = (ImageButton) findViewById(R.id.ibtnToViewList);
        viewListButton.setOnClickListener(this);
        backButton = (ImageButton) findViewById(R.id.ibtnSave);
        backButton.setOnClickListener(this);
        preferenceButton = (ImageButton) findViewById(R.id.ibtnToHelpEdit);
        preferenceButton.setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.tvEditTitle);
        textView.setText(TripHolder.session.getRoute().get(routeIndex).getCname() + getString(R.string.suffix_people));
    }

    /**
     * 517: cancel returns RESULT_OK with restore false and closes; OK with data applies the plan
     * and closes. 520 (the preference screen) applies on OK. Any other code, including 519 from
     * the view list, applies on OK, and a NullPointerException there is only printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 517)
        {
            if (resultCode == RESULT_CANCELED)
            {
                Intent result = new Intent();
                result.putExtra("restore_back_up_incity_detail", false);
                setResult(RESULT_OK, result);
                finish();
            }
            else if (data != null && resultCode == RESULT_OK)
            {
                applyTripPlan(TripHolder.session);
                finish();
            }
        }

        else if (requestCode == 520)
        {
            if (resultCode == RESULT_OK)
            {
                applyTripPlan(TripHolder.session);
            }
        }
        else if (resultCode == RESULT_OK)
        {
            try
            {
                applyTripPlan(TripHolder.session);
            }
            catch (NullPointerException ex)
            {
                ex.printStackTrace();
            }


        }
    }




    @Override
    public void onBackPressed()
    {
        // With no applied changes the normal back behaviour runs; otherwise the user chooses in a
        // cancelable dialog.
        if (!modified)
        {
            super.onBackPressed();
        }
        else
        {
            new AlertDialogBuilder(this)
                    .setMessage(R.string.continue_detail_edit_with_backup)
                    .setPositiveButton(R.string.continue_detail_edit_backup, new LeaveDialogListener(this))
                    .setNegativeButton(R.string.continue_detail_edit, new EmptyDialogListener(this))
                    .setCancelable(true)
                    .create()
                    .show();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tvTrafficWarning:
                new TrafficErrorClickListener().onClick(v);
                break;
            case R.id.ibtnSave:
                // Save goes through onBackPressed, so the modified check and dialog apply to it
                // too.
                onBackPressed();
                break;
            case R.id.ibtnToViewList:
                trackPageStart("20602");
                Intent viewListIntent = new Intent(InCityDetailEdit.this, InCityViewList.class);
                viewListIntent.putExtra("ridx", routeIndex);
                // Request code 519 has no case of its own; its result falls into the last branch
                // of onActivityResult.
                startActivityForResult(viewListIntent, 519);
                break;
            case R.id.ibtnToHelpEdit:
                trackPageStart("20601");
                Intent secondTypeIntent = new Intent(InCityDetailEdit.this, InCityDetailPreference.class);
                secondTypeIntent.putExtra("ridx", routeIndex);
                secondTypeIntent.putExtra("has_planned", true);
                startActivityForResult(secondTypeIntent, 520);
                break;
        }
    }

    /**
     * Assigned in initViews; each one sends clicks to onClick.
     */
    public ImageButton viewListButton, backButton, preferenceButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_edit);
        // When there are no extras, routeIndex keeps whatever value the static field already
        // holds.
        Bundle cache = getIntent().getExtras();
        if (cache != null)
            routeIndex = cache.getInt("ridx", -1);
        // The session is replaced by the plan manager's received plan on every create, before any
        // route lookup.
        TripHolder.session = TravelPlanManager.getInstance().getReceivedPlan();
        days = TripHolder.session.getRoute().get(routeIndex).getView().getDay();
        initViews();
        trafficErrorView = findViewById(R.id.tvTrafficWarning);
        trafficErrorView.setOnClickListener(this);

        tipsText = (TextView) findViewById(R.id.tvInstantTips);
        tipsText.setOnClickListener(new TrafficErrorClickListener());
        // dayList and recyclerView must exist before initRecyclerView, which builds the adapter
        // from the provider and attaches to the view.
        dayList = new ItineraryDataProvider(days);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        initRecyclerView(new EditEventListener());
        // Expands every day after the managers are attached, since the manager was created without
        // saved state.
        expandableItemManager.expandAll();
        onCancelled();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Returns RESULT_OK with restore true and closes the screen.
     */
    public void finishWithBackup()
    {
        Intent data = new Intent();
        data.putExtra("restore_back_up_incity_detail", true);
        this.setResult(RESULT_OK, data);
        this.finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Redraws the list on every resume; adapter is set in onCreate, which runs before the
        // first onResume.
        adapter.notifyDataSetChanged();
    }

}
