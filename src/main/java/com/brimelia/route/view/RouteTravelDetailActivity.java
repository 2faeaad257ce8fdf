/*
 * Shows a planned trip from the shared TravelSession as a header for the departure city, a list
 * for the middle cities and a footer naming the return city, and lets the user replace traffic,
 * replace hotels, re-plan city schedules and save or book the trip. Every screen refresh rebuilds
 * the views from TravelSession's city route list, so background tasks edit that list in place and
 * then call bindViewData and refreshBottom. Adapter position p always maps to city route index p +
 * 1, because bindViewData drops the first route from the list. Saving goes through Complete only
 * when the trip has no id yet or its route JSON differs from the travelBak snapshot; otherwise the
 * screen navigates straight to booking, review or home.
 */
package com.brimelia.route.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.BaseActivity;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.common.application.UserApplication;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.dialog.DialogWrapper;
import com.brimelia.dialog.BrimeliaCustomerDialog;
import com.brimelia.myhistravel.ui.HisTravelDetailsActivity;
import com.brimelia.net.HttpClient;
import com.brimelia.net.UrlConfig;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.pay.ShopCartActivity;
import com.brimelia.route.CompleteOrder;
import com.brimelia.route.LoadCityTrip;
import com.brimelia.route.UpdateRouteView;
import com.brimelia.route.UpdateTrafficHotel;
import com.brimelia.route.entity.CityTripPlanAsk;
import com.brimelia.route.entity.Day;
import com.brimelia.route.entity.DayView;
import com.brimelia.route.entity.Route;
import com.brimelia.route.entity.RouteHotel;
import com.brimelia.route.entity.RouteTraffic;
import com.brimelia.route.entity.UpdateTrafficHotelQuery;
import com.brimelia.route.hotel.entity.Hotel;
import com.brimelia.route.hotel.entity.HotelDetail;
import com.brimelia.route.traffic.entity.Traffic;
import com.brimelia.route.traffic.entity.TrafficListQueryData;
import com.brimelia.route.traffic.ui.TrafficActivity;
import com.brimelia.route.traffic.ui.TrafficDetailActivity;
import com.brimelia.travel.AbsCheckTravelPrice;
import com.brimelia.travel.TravelSession;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TravelPrice;
import com.brimelia.travel.entity.TripPlan;
import com.brimelia.uitls.BrimeliaTextUtils;
import com.brimelia.user.util.GotoHome;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import telvalix.model.error.TaskError;

public class RouteTravelDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult handles SET_PREFERENCE,
     * TRAFFIC_LIST and HOTEL_LIST, while ROUTE_CITY is not handled there.
     */
    public static final int SET_PREFERENCE = 101;
    public static final int ROUTE_CITY = 102;
    public static final int TRAFFIC_LIST = 301;
    public static final int HOTEL_LIST = 302;
    private TextView nextTv;
    private TextView totalCostTv;
    private TextView trafficDayTv;
    private TextView comfortTv;
    private ListView routeTraveList;
    private RouteTraveDetailAdapter routeTraveDetailAdapter;
    private TextView buyNowTv;
    private ImageView buyNowCloseIv;
    private TextView returnPlaceTv;
    private View back;
    private TravelSession travelSession;
    private RouteHeaderHolder routeHeaderHolder;
    /**
     * Id of the saved trip; empty or null means the trip has not been saved yet, so save must call
     * the server before booking.
     */
    private String travelId;
    /**
     * Read from the intent with a default of true; when true, back saves the trip before leaving,
     * otherwise back just finishes.
     */
    private boolean isPreview;
    private UserApplication app;
    /**
     * JSON of the city route list taken when the trip was last loaded or saved; isEdited compares
     * against it, and while it is null any trip counts as edited.
     */
    private String travelBak;
    /**
     * When true, bindViewData hides the next-page button, as it does for a fully booked plan.
     */
    private boolean isTraveled;
    private View vBuyNowRl;

	private LinearLayout startCityTrafficLl;

    /**
     * Builds one "key":value pair for makeQuery. Both branches write the value through string
     * concatenation without adding quotes, so a String field that already holds JSON text is
     * embedded as a nested JSON value. For example, key "type" with value 2203 gives "type":2203.
     */
    private static String simpleMakeKeyValueStr(String baseType, String key, Object value){
        if(baseType.equals("String")) {
            return "\"" + key + "\":" + value;
        } else {
            return "\"" + key + "\":" + value;
        }
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If no plan exists, the method returns before init runs, so no views are bound and
        // onResume is never reached, because the activity is finishing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_travel_detail);
        app = (UserApplication) getApplication();
        travelSession = TravelSession.get();
        if (!travelSession.isTravelPlaned()) {
            GotoHome.toHome(this);
            this.finish();
            return;
        }
        if (null != getIntent()) {

            travelId = this.getIntent().getStringExtra("travelid");
            isPreview = this.getIntent().getBooleanExtra("isPreview", true);
            isTraveled = this.getIntent().getBooleanExtra("isTraveled", false);
        }
        // The snapshot is taken only for a trip opened with an id; for a new trip travelBak stays
        // null until toBook sets it.
        if (null != travelId) {
            travelBak = Json2Object.createJsonString(travelSession.getTravelPlan().getCityRoute());
        }
        if (travelSession.needNoticeTrafficTime()) {
            UserApplication.getInstance().showToast("境外行程时间均为当地时间！");
        }
        init();
        // The rows are not meant to react as list items; the adapter's own listeners handle taps
        // on invalid schedule views.
        routeTraveList.setClickable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A flag value of 1 means cities may be missing schedules. It is reset to 0 first so the
        // requests run only once. The loop skips index 0 and the last index, which hold the
        // departure and return cities. It passes i - 1 because callToPlanCityTrip adds one back to
        // get the route index.
        if (this.travelSession.getShowViewFavourite() == 1) {
            this.travelSession.setShowViewFavourite(0);
            for (int i = 1; i < this.travelSession.getTravelPlan().getCityRoute().size() - 1; i++) {
                if (!this.travelSession.getTravelPlan().getCityRoute().get(i).isPlaned()) {
                    callToPlanCityTrip(i - 1, 3100, false);
                }
            }
        }
        // Runs on every resume, so changes made to the session on other screens show up here.
        bindViewData();
        refreshBottom();
		
    }

    /**
     * 初始化
     */
    private void init() {
        initLayout();
        this.initListener();
    }

    /**
     * 判断行程是否改变
     * 
     * @return
     */
    private boolean isEdited() {
        // Detects edits by comparing serialized JSON text, so any change to a route field,
        // including the schedule days, counts as an edit.
        String newStr = Json2Object.createJsonString(travelSession.getTravelPlan().getCityRoute());
        return !newStr.equals(travelBak);
    }

    @Override
    public void onBackPressed() {
        // In preview, save either calls the server and finishes on success, or, when nothing
        // changed, jumps to the home screen without finishing this activity.
        if (isPreview) {
            save(Complete.FLAG_SAVE_ADD_CLOSE);
        } else {
            finish();
        }
    }


    /**
     * 初始化布局
     */
    private void initLayout() {
        routeTraveList = (ListView) findViewById(R.id.lv_route_travel_detail);
        routeHeaderHolder = new RouteHeaderHolder(this, routeTraveList);
        // The header and footer are added before setAdapter, which older ListView versions
        // require. They pass false for selectable so they do not react as list rows.
        routeTraveList.addHeaderView(routeHeaderHolder.getRoot(), null, false);
        routeTraveList.addFooterView(createFootView(), null, false);
        nextTv = (TextView) findViewById(R.id.next_page);
        startCityTrafficLl = (LinearLayout) findViewById(R.id.line_start_citytraffic);

        totalCostTv = (TextView) findViewById(R.id.tv_total_cost);
        trafficDayTv = (TextView) findViewById(R.id.tv_traffic_day);
        comfortTv = (TextView) findViewById(R.id.tv_comfort_percent);
        buyNowTv = (TextView) findViewById(R.id.tv_buy_now);
        buyNowCloseIv = (ImageView) findViewById(R.id.iv_buy_now_close);
        vBuyNowRl = findViewById(R.id.rl_buy_now);
        back = findViewById(R.id.back);
        // The adapter gets InValidViewOnClickListener so each city row whose schedule was marked
        // invalid can ask the server to rebuild it.
        routeTraveDetailAdapter = new RouteTraveDetailAdapter(this,new InValidViewOnClickListener());
        routeTraveList.setAdapter(routeTraveDetailAdapter);
    }

    /**
     * 创建底部视图
     * 
     * @return
     */
    private View createFootView() {
        View view = View.inflate(this, R.layout.route_travel_detail_foot_view, null);
        returnPlaceTv = (TextView) view.findViewById(R.id.tv_return_place);
        return view;
    }

    /**
     * 刷新头部界面显示 UI
     */
    private void bindViewData() {
        // The next button is only ever hidden here, never shown again, so once hidden it stays
        // gone for the life of the activity.
        if (travelSession.getTravelPlan().isAllBooked() || isTraveled) {
            nextTv.setVisibility(View.GONE);
        }
        // Works on a copy so that removing the first and last routes does not change the session's
        // list. The list needs at least one route. The adapter therefore sees only the middle
        // cities, which is why other code adds one to an adapter position to reach the route
        // index.
        List<Route> routes = new ArrayList<>();
        routes.addAll(travelSession.getTravelPlan().getCityRoute());
        /** 获取第一个和最后一个route */
        Route routeFirst = routes.get(0);
        Route routeEnd = routes.get(routes.size() - 1);
        routeHeaderHolder.setData(routeFirst);
        routes.remove(routeFirst);
        routes.remove(routeEnd);
        routeTraveDetailAdapter.setRoutes(routes);
        routeTraveList.setFocusable(false);
        returnPlaceTv.setText("返回" + routeEnd.getCity());
    }

    /**
     * 刷新底部UI
     */
    public void refreshBottom() {
        // Shows placeholder values first so old figures are not shown while CheckCost is running;
        // CheckCost.onResult replaces them.
        totalCostTv.setText("--元/人");
        trafficDayTv.setText("--%");
        comfortTv.setText("--%");
        // Runs on the app executor, so several refreshes can overlap. The last task to finish
        // decides what the bottom bar shows.
        new CheckCost(travelSession.getCheckPriceQuery()).executeOnExecutor(getAppExecutor());
    }

    /**
     * 结果绑定 底部view
     * 
     * @param cost
     *            cost
     * @param percent
     *            交通占比
     * @param com1
     *            舒适度占比
     */
    public void bindBottomViewDataByResult(String cost, String percent, String com1) {
        totalCostTv.setText(cost + "元/人");
        trafficDayTv.setText(percent + "%");
        comfortTv.setText(com1 + "%");
    }

    /**
     * 注册监听器
     */
    private void initListener() {
        buyNowTv.setOnClickListener(this);
        back.setOnClickListener(this);
        nextTv.setOnClickListener(this);
        startCityTrafficLl.setOnClickListener(this);
        buyNowCloseIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            onBackPressed();
            break;
        case R.id.next_page:
        // The next button and the buy-now link both save with the buy-now flag, which leads to the
        // shopping cart.
        case R.id.tv_buy_now:
            logEvent("tra_detail_next");
            save(Complete.FLAG_BUY_NOW);
            break;
        case R.id.iv_buy_now_close:
            vBuyNowRl.setVisibility(View.GONE);
            // Records the user's choice in the session so the buy-now bar can stay hidden beyond
            // this view.
            travelSession.setCustmCloseBuyNow(true);
            break;
        case R.id.line_start_citytraffic:
        	setStartTraffic();
        	break;
        default:
            break;
        }
    }
    /**
     * Handles the departure city's long-distance traffic, which is route index 0 and needs a next
     * route at index 1. If there is no traffic yet, or the first traffic is editable, it opens
     * TrafficActivity for a new choice. Otherwise it only shows the existing detail, if any.
     */
    private void setStartTraffic(){
    	logEvent("tra_detail_big_traffic_click");
    	int position=0;
    	 Intent intent = new Intent();
         intent.setClass(RouteTravelDetailActivity.this, TrafficActivity.class);
    	intent.putExtra("position", position);
    	Route currentRoute = travelSession.getTravelPlan().getCityRoute().get(position);
        List<RouteTraffic> traffics = currentRoute.getTraffic();
        if (traffics == null || traffics.isEmpty() || traffics.get(0).isEditable()) {
            Route nextRoute = travelSession.getTravelPlan().getCityRoute().get(position + 1);
            StringBuffer sbf = new StringBuffer();
            StringBuffer sbft = new StringBuffer();
            StringBuffer sbfetime = new StringBuffer();
            // Joins the traffic md5 values with no separator, and the start and end times with
            // "|". For two legs with start times a and b, sbft becomes "a|b" and sbf becomes md5a
            // followed directly by md5b.
            for (int i = 0; traffics != null && i < traffics.size(); i++) {
                sbf.append(traffics.get(i).getMd5());
                if (i == traffics.size() - 1) {
                    sbft.append(traffics.get(i).getStime());
                    sbfetime.append(currentRoute.getTraffic().get(i).getEtime());
                } else {
                    sbft.append(traffics.get(i).getStime() + "|");
                    sbfetime.append(currentRoute.getTraffic().get(i).getEtime() + "|");
                }
            }
            // The departure range is passed twice: once as the range field and once next to the
            // route's start time.
            TrafficListQueryData trafficListQueryData = new TrafficListQueryData(currentRoute.getCid(), nextRoute.getCid(), currentRoute.getT_range_dept(), currentRoute
                    .getT_range_arri(), sbf.toString(), sbft.toString(), sbfetime.toString(), currentRoute.getCity(), nextRoute.getCity(), currentRoute.getT_range_dept(), currentRoute
                    .getStime());
            intent.putExtra("trafficListQueryData", trafficListQueryData);
            // The chosen traffic comes back to onActivityResult under TRAFFIC_LIST and is applied
            // through ReplaceTrafficTask.
            startActivityForResult(intent, TRAFFIC_LIST);
        } else {
            Traffic detail = currentRoute.getTrafficDetail();
            if (detail != null) {
                TrafficDetailActivity.startForShow(this, detail);
            }
        }
    }

    /**
     * 预定
     * 
     * @param id
     */
    private void toBook(String id) {
        // Updates the id and snapshot before booking, so returning to this screen without further
        // edits skips saving again.
        this.travelId = id;
        travelSession.setTravelId(travelId);
        travelBak = Json2Object.createJsonString(travelSession.getTravelPlan().getCityRoute());
        // Launches the shopping cart on top of this activity; this screen stays in the back stack.
        Intent[] intents = new Intent[1];
        Intent bookIntent = ShopCartActivity.startIntent(this, travelId);
        intents[0] = bookIntent;
        this.startActivities(intents);
    }

    /**
     * 审查行程
     */
    private void toReview(String id) {
        this.travelId = id;
        // Builds a two-screen stack: home is brought to the top with CLEAR_TOP and SINGLE_TOP,
        // then the saved trip's details open above it, and this activity finishes.
        Intent[] intents = new Intent[2];
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intents[0] = intent;
        Intent travelDetailsIntent = HisTravelDetailsActivity.startIntent(this, travelId, false);
        intents[1] = travelDetailsIntent;
        this.startActivities(intents);
        RouteTravelDetailActivity.this.finish();
    }

    /**
     * 保存根据flag 类型跳转到不同的界面
     * 
     * @param flag
     */
    private void save(int flag) {
        // A server save is needed only for an unsaved trip or an edited one. Otherwise the flag
        // goes straight to navigation, because the stored trip already matches.
        if (BrimeliaTextUtils.isEmpty(travelId) || isEdited()) {
            List<Route> route;
            if (this.travelSession.getTravelPlan() != null) {
                route = this.travelSession.getTravelPlan().getCityRoute();
            } else {
                route = new ArrayList<>();
            }
            TripPlan tripPlan;
            if (this.travelSession.getPlan() != null) {
                tripPlan = this.travelSession.getPlan();
            } else {
                tripPlan = new TripPlan();
            }
            Complete complete = new Complete(flag);
            complete.setTravel(BrimeliaTextUtils.isEmpty(travelId) ? null : travelId);
            // Sends the order type, token, user id, the adult count as text, the route JSON and
            // the preference statistics JSON. Complete.onResult receives the saved trip id and
            // then navigates by flag.
            complete.execute(getResources().getString(R.string.compelete_order_type), UrlConfig.getToken(), app.getCurrentUser().getUid(), "" + tripPlan.getAdults(), Json2Object.createJsonString(route),
                    Json2Object.createJsonString(tripPlan.getPreferStatisc()));
        } else {
            switch (flag) {
            case Complete.FLAG_BUY_NOW:
                toBook(travelId);
                break;
            case Complete.FLAG_SAVE:
                toReview(travelId);
                break;
            case Complete.FLAG_SAVE_ADD_CLOSE:
                // Unlike the save path, this branch leaves this activity in place and only brings
                // home to the top, with a slide animation.
                HomeActivity.startToTop(this);
                this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                break;
            default:
                break;
            }
        }
    }

    /**
     * 加载题点信息
     */
    private class LoadPlan extends LoadCityTrip {
        /**
         * Set by callToPlanCityTrip before execute; when true, the adapter opens the detail view
         * for the rebuilt city once it is loaded.
         */
        private boolean endToShow;
        public LoadPlan() {
            super(RouteTravelDetailActivity.this);
            setCloseActivityWhenNoNet(false);
        }

        @Override
        protected void onResult(List<Route> result) {
            // Expects a non-empty result. Position is an adapter position, so the route index is
            // position + 1. Clearing the invalid mark is what lets the adapter show the schedule
            // as current again.
            travelSession.getTravelPlan().getCityRoute().get(this.getPosition() + 1).setDay(result.get(0).getDay());
            Route route = travelSession.getTravelPlan().getCityRoute().get(this.getPosition() + 1);
            route.setDay(result.get(0).getDay());
            route.setViewInvalid(false);
            bindViewData();
            refreshBottom();
            if (endToShow) {
                routeTraveDetailAdapter.toViewDetails(this.getPosition());
            }
        }
    }
    
    /**
     * 批量添加删除结果处理方法
     *
     */
    class updateRoute extends UpdateRouteView{
        /**
         * Same role as LoadPlan.endToShow: after the rebuilt days are applied, it opens that
         * city's detail view.
         */
        private boolean endToShwo;
        public updateRoute() {
            super(RouteTravelDetailActivity.this);
            setCloseActivityWhenNoNet(false);
        }

        @Override
        protected void onResult(List<Route> result) {
            // An empty result leaves the route unchanged. Unlike LoadPlan, this path does not
            // clear the route's invalid mark.
            if (!result.isEmpty()) {
                Route route = travelSession.getTravelPlan().getCityRoute().get(this.getPosition() + 1);
                route.setDay(result.get(0).getDay());
                bindViewData();
                refreshBottom();
                if (endToShwo) {
                    routeTraveDetailAdapter.toViewDetails(this.getPosition());
                }
            }
        }
    }

    /**
     * 显示无效的
     *
     */
        private class InValidViewOnClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // The row view's tag must hold its adapter position as an Integer; the route index
                // is one higher.
                int position=(Integer)v.getTag();
                try {
                    UpdateTrafficHotelQuery upTrafficHotelQuery = new UpdateTrafficHotelQuery();
                    // Nothing is sent unless both the route plan and the user's trip preferences
                    // exist. Any exception while building the query is caught and printed, so a
                    // tap on a badly formed route does nothing.
                    if (travelSession.getTravelPlan() != null && travelSession.getPlan() != null) {
                        String corder = "";
                        int index = position + 1;
                        List<Route> currentRoutes = travelSession.getTravelPlan().getCityRoute();
                        // 上一城市最后一段交通的终点与本城市第一段交通的起点
                        int toIndex = currentRoutes.get(index - 1).getTraffic().size();
                        // From_to values are split on "_". The previous city's last leg gives its
                        // arrival part, and this city's first leg gives its departure part. For
                        // example, "X_Y" and "Y_Z" both give "Y". Both cities need at least one
                        // traffic leg.
                        String to = currentRoutes.get(index - 1).getTraffic().get(toIndex - 1).getFrom_to();
                        String from = currentRoutes.get(index).getTraffic().get(0).getFrom_to();
                        String dur_slice =
                                index + "-" + currentRoutes.get(index).getStime() + "-" + to.split("\\_")[1] + "-" + currentRoutes.get(index).getEtime() + "-" + from.split("\\_")[0] + "-";
                        if (currentRoutes.get(index).getHotel().size() != 0) {
                            dur_slice += currentRoutes.get(index).getHotel().get(0).getID();
                        } else {
                            dur_slice += "null";
                        }
                        dur_slice += "|";
                        // Drops the "|" that was just appended. For route index 1 this leaves
                        // "1-<stime>-Y-<etime>-Y-<hotel id>", with "null" in place of the id when
                        // the city has no hotel.
                        upTrafficHotelQuery.setDur_slice(dur_slice.substring(0, dur_slice.length() - 1));
                        upTrafficHotelQuery.setType(3102);
                        upTrafficHotelQuery.setUid(app.getCurrentUser().getUid());
                        upTrafficHotelQuery.setCity(currentRoutes.get(position + 1).getCity());
                        upTrafficHotelQuery.setCid(currentRoutes.get(position + 1).getCid());
                        upTrafficHotelQuery.setAdult(travelSession.getPlan().getAdults());
                        // Builds one "date:ids|" block per day from views of type 2, 8 or 256,
                        // joined by "_". The last character is then trimmed. Views 11 and 12 give
                        // "date:11_12_" and then "date:11_12|". A day with none gives
                        // "date:null|", trimmed to "date:null", then "|" is added.
                        for (Day day : currentRoutes.get(position + 1).getDay()) {
                            corder += day.getDate();
                            corder += ":";
                            int flag = 0;
                            for (DayView view : day.getView()) {
                                if (view.getType() != 2 && view.getType() != 8 && view.getType() != 256) {
                                    continue;
                                }
                                corder += view.getId();
                                corder += "_";
                                flag++;
                            }
                            if (flag == 0) {
                                corder += "null|";
                            }
                            corder = corder.substring(0, corder.length() - 1);
                            corder += "|";
                        }
                        upTrafficHotelQuery.setC_order(corder);
                        // Both ids come from separate currentTimeMillis calls, so their numbers
                        // can differ by a millisecond.
                        String tid = "t" + System.currentTimeMillis();
                        String sid = "s" + System.currentTimeMillis();
                        upTrafficHotelQuery.setSid(sid);
                        upTrafficHotelQuery.setTid(tid);
                        UpTraficHotel upTraficHotel = new UpTraficHotel();
                        // UpTraficHotel reads this position back in its dialogs to choose which
                        // city to rebuild.
                        upTraficHotel.setPosition(position);
                        upTraficHotel.execute("3102", UrlConfig.getToken(), Json2Object.createJsonString(upTrafficHotelQuery));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    
    /**
     * 调用服务器城市行程
     * 
     * @param position
     *            item
     * @param type
     *            操作类型
     * @param endToShow
     *            是否进入详情
     */
    private void callToPlanCityTrip(int position, int type, boolean endToShow) {
        // Builds a city schedule request for route index position + 1 and sends it as type 3100
        // through LoadPlan or type 3103 through updateRoute; any other type builds the request but
        // sends nothing. Unlike InValidViewOnClickListener, it has no exception guard, so a route
        // without traffic legs or preferences throws here.
        CityTripPlanAsk planAsk = new CityTripPlanAsk();
        int index = position + 1;
        String dur_slice;
        String tid;
        String sid;
        List<Route> routes = travelSession.getTravelPlan().getCityRoute();
        TripPlan userPlan = travelSession.getPlan();

	// 上一城市最后一段交通的终点与本城市第一段交通的起点
	int toIndex = routes.get(index - 1).getTraffic().size();
	String to = routes.get(index - 1).getTraffic().get(toIndex - 1).getFrom_to();
	String from = routes.get(index).getTraffic().get(0).getFrom_to();
	dur_slice = index + "-" + routes.get(index).getStime() + "-" + to.split("\\_")[1] + "-" + routes.get(index).getEtime() + "-" + from.split("\\_")[0] + "-";
	
        if (routes.get(index).getHotel().size() != 0) {
            dur_slice += routes.get(index).getHotel().get(0).getID();
        } else {
            dur_slice += "null";
        }
        dur_slice += "|";
        planAsk.setCity(routes.get(index).getCity());
        planAsk.setCid(routes.get(index).getCid());
        planAsk.setUid(getCurrentUser().getUid());
        planAsk.setAdult(travelSession.getPlan().getAdults());
        tid = "t" + System.currentTimeMillis();
        sid = "s" + System.currentTimeMillis();
        planAsk.setTid(tid);
        planAsk.setSid(sid);
        // Drops the single trailing "|"; the format is the same as in InValidViewOnClickListener.
        planAsk.setDur_slice(dur_slice.substring(0, dur_slice.length() - 1));
        // The view preferences (intensity, food, general and shopping) are copied from the user's
        // trip plan, which must have non-null preference objects.
        planAsk.setV_intensity(userPlan.getPrefer().getView().getIntensity());
        planAsk.setV_food_prefer(userPlan.getPrefer().getView().getFood());
        planAsk.setV_prefer(userPlan.getPrefer().getView().getPrefer());
        planAsk.setV_shop_prefer(userPlan.getPrefer().getView().getShop());
        if (type == 3100) {
            LoadPlan loadPlan = new LoadPlan();
            loadPlan.setPosition(position);
            loadPlan.endToShow = endToShow;
            planAsk.setType(3100);
            loadPlan.execute(getResources().getString(R.string.submit_city_default_schedule), UrlConfig.getToken(), Json2Object.createJsonString(planAsk));
        } else if(type == 3103){
             planAsk.setType(3103);
             updateRoute uRoute = new updateRoute();
             uRoute.endToShwo = endToShow;
             uRoute.setPosition(position);
             uRoute.execute(getResources().getString(R.string.submit_add_del_schedule), UrlConfig.getToken(), Json2Object.createJsonString(planAsk));
        }
    }

    /**
     * 通过反射将对象的 Integer 和 String 字段拼接成查询字符串
     * @param obj
     */
    public String makeQuery(Object obj, Class<?> cls) {
        // Serializes the fields declared directly on cls, skipping inherited ones, into a
        // JSON-like object. Only fields typed Integer or String are written, so for the inner
        // ReplaceTQry class the outer-instance reference is skipped. Field order follows
        // getDeclaredFields, which Java does not guarantee. Returns null if a field cannot be
        // read.
        try {
            Field[] fields = cls.getDeclaredFields();

            StringBuffer sb = new StringBuffer();

            sb.append("{");
            boolean first = true;
            for (Field f : fields) {
                f.setAccessible(true);
                if (f.getType().getSimpleName().equals("Integer") || f.getType().getSimpleName().equals("String")) {
                    // The first flag makes sure the comma goes only between pairs, e.g.
                    // {"type":2203,"trafficIdx":1,...}.
                    if(first){
                        sb.append(simpleMakeKeyValueStr(f.getType().getSimpleName(), f.getName(), f.get(obj)));
                        first = false;
                    }else{
                        sb.append("," + simpleMakeKeyValueStr(f.getType().getSimpleName(), f.getName(), f.get(obj)));
                    }
                }
            }
            sb.append("}");
            return sb.toString();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getPageTitleFonUMeng() {
        return "详细行程";
    }

    /**
     * Query body for a traffic replacement, read by makeQuery through reflection. The String
     * fields hold JSON text, so they end up as nested objects or arrays rather than quoted
     * strings.
     */
    public class ReplaceTQry {
        public Integer type;
        public Integer trafficIdx;
        public String traffic;
        public String summary;
        public String hioption;
        public String route;
    }

    /**
     * Strips the quotes from numeric "dur" or "during" values, turning "dur":"120" into "dur":120.
     * An empty "dur":"" keeps its quotes, so the JSON stays valid.
     */
    private String formatRouteQueryStr(String queryStr){
        String patternStr = "\"dur(ing)?\":\"\\d+\"";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(queryStr);
        String resultStr;
        String[] temp;
        StringBuffer sb = new StringBuffer();

        while (matcher.find()){
            // A match such as "during":"45" splits at ":" into "during" in quotes and "45" in
            // quotes; removing the quotes from the second part gives "during":45. The replacement
            // never holds $ or a backslash, so appendReplacement copies it literally.
            temp = matcher.group(0).split(":");
            resultStr = temp[0] + ":" + temp[1].replaceAll("\"","");
            matcher.appendReplacement(sb, resultStr);
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    private class ReplaceTrafficTask extends BrimeliaAsyncTask<String, Void, ReceiveTripplan> {

        private String replaceMsg;
        private int trafficIdx;
        private Traffic traffic;

        public ReplaceTrafficTask(Activity activity, int trafficIdx, Traffic traffic) {
            super(activity);
            setCloseActivityWhenNoNet(false);
            this.trafficIdx = trafficIdx;
            this.traffic = traffic;
        }

        @Override
        protected ReceiveTripplan parseResult(JsonResult jsonResult) {
            // Keeps the server message so onResult can show it as a toast even when the call
            // succeeds.
            replaceMsg = jsonResult.getErrorMsg();
            ReceiveTripplan tripplan = Json2Object.createJavaBean(jsonResult.getData(), ReceiveTripplan.class);
            // Rejects a reply whose route count differs from the local plan, because onResult
            // copies hotels index by index between the two lists.
            if(tripplan == null || tripplan.getRoute() == null || tripplan.getRoute().size() != travelSession.getTravelPlan().getCityRoute().size()){
                tripplan = null;
            }
            return tripplan;
        }

        @Override
        protected void onResult(ReceiveTripplan result) {
            // The converted leg list must be non-empty, because the next lines read its first and
            // last leg.
            List<RouteTraffic> routeTraffics = Traffic.convertTrafficToRouteTraffic(traffic);
            int item = trafficIdx;
            Route nextRt;
            List<Route> listRoute = travelSession.getTravelPlan().getCityRoute();
            Route route = listRoute.get(item);
            // Clears and refills the existing list in place, so every holder of this route's
            // traffic list sees the new legs.
            route.getTraffic().clear();

            route.getTraffic().addAll(routeTraffics);
            route.setTrafficDetail(traffic);
            if((item + 1) < listRoute.size()) {
                nextRt = listRoute.get(item + 1);
            } else {
                nextRt = null;
            }
            // A new leg changes when this city ends and when the next city begins, so both
            // schedules are marked invalid. The city's end time becomes the first leg's start, and
            // the next city's start becomes the last leg's end.
            route.setViewInvalid(true);
            route.setEtime(routeTraffics.get(0).getStime());
            if(nextRt != null){
                nextRt.setViewInvalid(true);
                nextRt.setStime(routeTraffics.get(routeTraffics.size()-1).getEtime());
            }
            //更新酒店
            TravelSession session = TravelSession.get();
            List<Route> oldRouteList = session.getTravelPlan().getCityRoute();
            List<Route> newRouteList = result.getCityRoute();
            // For the departure traffic (index 0), only city 1's hotels are copied. Otherwise the
            // city at trafficIdx is copied, plus the next city when it is not the final return
            // route. With 4 routes and trafficIdx 2, only route 2 is copied, since 3 < 3 fails.
            // With trafficIdx 1, routes 1 and 2 are copied.
            if(trafficIdx == 0 && oldRouteList.size() > 1){
                replaceHotel(oldRouteList.get(trafficIdx + 1), newRouteList.get(trafficIdx + 1));
            }else{
                replaceHotel(oldRouteList.get(trafficIdx), newRouteList.get(trafficIdx));

                if(trafficIdx+1 < oldRouteList.size()-1) {
                    replaceHotel(oldRouteList.get(trafficIdx+1), newRouteList.get(trafficIdx + 1));
                }
            }

            bindViewData();
            refreshBottom();
            if(!TextUtils.isEmpty(replaceMsg)){
                UserApplication.getInstance().showToast(replaceMsg);
            }
        }

        /**
         * Replaces the contents of the old route's hotel and hotel-detail lists with the new
         * route's entries. It keeps the old list objects, so they must not be null.
         */
        private void replaceHotel(Route oldRt, Route newRt){
            List<RouteHotel> oldHotelList = oldRt.getHotel();

            List<HotelDetail> oldHotelDetailList = oldRt.getHotelDetail();

            List<RouteHotel> newHotelList = newRt.getHotel();

            List<HotelDetail> newHotelDetailList = newRt.getHotelDetail();

            oldHotelDetailList.clear();
            oldHotelList.clear();
            oldHotelDetailList.addAll(newHotelDetailList);
            oldHotelList.addAll(newHotelList);
        }

        @Override
        protected String doRequest(String... params) throws BrimeliaInfoException {
            // params[0] is the reflected and quote-fixed query built in onActivityResult.
            return HttpClient.getInstance().replaceTraffic(params[0]);
        }
    }

    class UpTraficHotel extends UpdateTrafficHotel{

        public UpTraficHotel() {
            super(RouteTravelDetailActivity.this);
            setCloseActivityWhenNoNet(false);
        }

        @Override
        protected boolean customHandleError(TaskError error) {
            boolean flag;
            // Codes 3 and 4 keep the base handling. Any other error offers the user the two
            // rebuild choices (3103 or 3100) for the city at getPosition. Returning true tells the
            // base task the error was handled.
            if (3 == error.getCode() || 4 == error.getCode() ) {
                flag = super.customHandleError(error);
            } else {
                List<Map<String, String>> listData = new ArrayList<>();
                Map<String, String> map1 = new HashMap<>();
                map1.put("item", getResources().getString(R.string.intel_add_string));
                Map<String, String> map2 = new HashMap<>();
                map2.put("item", getResources().getString(R.string.reset_all_string));
                listData.add(map1);
                listData.add(map2);
                SimpleAdapter adapter = new SimpleAdapter(RouteTravelDetailActivity.this, listData, R.layout.item_alertdialog_style2, new String[]{"item"}, new int[]{R.id.tv_item});
                AlertDialog alertDialog;
                alertDialog = new DialogWrapper(RouteTravelDetailActivity.this).setTitle(getString(R.string.change_hotel_traffic_title)).setMessage(getString(R.string.change_hotel_traffic_content))
                        .setListAdapter(adapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                int changeItem = getPosition();
                                switch (which) {
                                    case 0:
                                        callToPlanCityTrip(changeItem, 3103, true);
                                        break;
                                    case 1:
                                        callToPlanCityTrip(changeItem, 3100, true);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).setTitleTextSize(getResources().getDimension(R.dimen.text_size_17)).create();
                alertDialog.show();
                flag = Boolean.TRUE;
            }
            return flag;
        }

        @Override
        protected void onResult(List<Route> result) {
            // On success, the dialog offers three choices. Choice 0 applies the days returned by
            // the server directly, without a new request. Choices 1 and 2 ask the server to
            // rebuild the city with type 3103 or 3100.
            List<Map<String, String>> listData = new ArrayList<>();
            Map<String, String> map = new HashMap<>();
            map.put("item", getResources().getString(R.string.shichang_string));
            Map<String, String> map1 = new HashMap<>();
            map1.put("item", getResources().getString(R.string.intel_add_string));
            Map<String, String> map2 = new HashMap<>();
            map2.put("item", getResources().getString(R.string.reset_all_string));
            listData.add(map);
            listData.add(map1);
            listData.add(map2);
            SimpleAdapter adapter = new SimpleAdapter(RouteTravelDetailActivity.this, listData, R.layout.item_alertdialog_style2, new String[]{"item"}, new int[]{R.id.tv_item});
            AlertDialog alertDialog;
            alertDialog = new DialogWrapper(RouteTravelDetailActivity.this).setTitle(getString(R.string.change_hotel_traffic_title)).setMessage(getString(R.string.change_hotel_traffic_content))
                    .setListAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            int changeItem = getPosition();
                            switch (which) {
                                case 0:
                                    // getPosition is an adapter position, so the route to update
                                    // is one index higher. The result must hold at least one
                                    // route.
                                    Route route = travelSession.getTravelPlan().getCityRoute().get(changeItem + 1);
                                    route.setDay(result.get(0).getDay());
                                    bindViewData();
                                    routeTraveDetailAdapter.toViewDetails(changeItem);
                                    break;
                                case 1:
                                    callToPlanCityTrip(changeItem, 3103, true);
                                    break;
                                case 2:
                                    callToPlanCityTrip(changeItem, 3100, true);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).setTitleTextSize(getResources().getDimension(R.dimen.text_size_17)).create();
            alertDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only the first hotel entry is
        // replaced, and its date is kept. A city that already had a schedule is marked invalid,
        // because that schedule was built around the old hotel.
        if(requestCode == HOTEL_LIST && resultCode == RESULT_OK){
            /** update hotel */

            int item = data.getExtras().getInt("item");
            // The extras must hold "item" as a city route index, the chosen hotel and its detail,
            // and the room values; the route must already have at least one hotel, whose date is
            // reused.
            HotelDetail hotelDetail = (HotelDetail) data.getExtras().getSerializable("selectedHotelDetail");
            Hotel hotel = (Hotel) data.getExtras().getSerializable("selectedHotel");

            Route route = travelSession.getTravelPlan().getCityRoute().get(item);
            RouteHotel oldHotel = route.getHotel().get(0);

            int currentRoom = data.getExtras().getInt("currentRoom");
            int roomNum = data.getExtras().getInt("roomNum");

            RouteHotel routeHotel = hotelDetail.currentToRouteHotel(currentRoom, roomNum, oldHotel.getDate(), hotel);

            route.getHotel().clear();
            route.getHotel().add(routeHotel);
            List<HotelDetail> list = new ArrayList<>();
            list.add(hotelDetail);
            route.setHotelDetail(list);
            // Only a city that already has a schedule is marked invalid; an unplanned city has no
            // schedule built around the old hotel.
            if (route.isPlaned()) {
                route.setViewInvalid(true);
            }

            bindViewData();

        }else if(requestCode == TRAFFIC_LIST && resultCode == RESULT_OK){
            /** update traffic */
            int trafficIdx = data.getExtras().getInt("item");
            Traffic traffic = (Traffic) data.getExtras().getSerializable("selectedTraffic");

            TravelSession session = TravelSession.get();
            ReplaceTQry rtq = new ReplaceTQry();
            rtq.type = 2203;
            rtq.trafficIdx = trafficIdx;
            rtq.traffic = Json2Object.createJsonString(traffic);
            rtq.summary = Json2Object.createJsonString(session.getTravelPlan().getSummary());
            rtq.hioption = Json2Object.createJsonString(session.getPlan().getPreferStatisc());
            rtq.route = Json2Object.createJsonString(session.getTravelPlan().getCityRoute());
            // makeQuery embeds the JSON strings unquoted, and formatRouteQueryStr then turns
            // digit-only dur and during strings inside them into numbers.
            String query = this.makeQuery(rtq, ReplaceTQry.class);
            query = formatRouteQueryStr(query);
            ReplaceTrafficTask replaceTrafficTask = new ReplaceTrafficTask(this, trafficIdx, traffic);
            replaceTrafficTask.execute(query);
        } else if(requestCode == SET_PREFERENCE) {
            bindViewData();
        }
    }

    /**
     * 保存行程
     */
    private class Complete extends CompleteOrder {
        /**
         * Flags that pick what happens after a successful save; save uses the same values when no
         * save is needed.
         */
        public static final int FLAG_BUY_NOW = 1;
        public static final int FLAG_SAVE = 2;
        public static final int FLAG_SAVE_ADD_CLOSE = 3;
        private int flag;

        public Complete(int flag) {
            super(RouteTravelDetailActivity.this);
            this.flag = flag;
        }

        private void showCustomHandleErrorDialog(String title) {
            BrimeliaCustomerDialog dialog;
            DialogInterface.OnClickListener listener;
            dialog = new BrimeliaCustomerDialog(RouteTravelDetailActivity.this);
            // One listener serves both buttons, so which decides: the positive button goes home,
            // and dismiss runs for either button.
            listener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The negative button only dismisses.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        HomeActivity.startToTop(RouteTravelDetailActivity.this);
                    }
                }
            };
            dialog.setMessage(title).setPositiveButton("返回首页", listener).setNegativeButton("取消", listener).show();
        }

        @Override
        protected boolean customHandleError(TaskError error) {
            boolean handled = true;
            // Code 4 gets the no-network message, and codes 1, 2 and 5 get the server-error
            // message. Both offer to go home. Other codes fall back to the base handling.
            if (error.getCode() == 4) {
                showCustomHandleErrorDialog("网络未连接，行程保存失败，确定要返回首页吗？");
            } else if (error.getCode() == 1 || error.getCode() == 2 || error.getCode() == 5) {
                showCustomHandleErrorDialog("服务器出问题了，行程保存失败，确定要返回首页吗？");
            } else {
                handled = super.customHandleError(error);
            }
            return handled;
        }

        @Override
        protected void onResult(String result) {
            // Calls the base handling first; result is taken as the id of the saved trip and is
            // passed on to toBook or toReview.
            super.onResult(result);
            final String savedTravelId = result;
            if (FLAG_BUY_NOW == flag) {
                toBook(savedTravelId);
                UserApplication.getInstance().showToast(getResources().getString(R.string.save_success_string));
            } else if (FLAG_SAVE_ADD_CLOSE == flag) {
                UserApplication.getInstance().showToast(getResources().getString(R.string.save_success_string));
                RouteTravelDetailActivity.this.finish();
            } else if (FLAG_SAVE == flag) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                        // BUTTON_NEGATIVE is "查看行程" and BUTTON_POSITIVE is "预订行程".
                        case DialogInterface.BUTTON_NEGATIVE:
                            toReview(savedTravelId);
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            toBook(savedTravelId);
                            break;
                        default:
                            break;
                        }
                    }
                };
                int topDrawable = R.drawable.ic_travel_save_done;
                // The checkmark drawable is placed above the centered "保存成功" text; the buttons
                // lead to booking or review of the new id.
                new BrimeliaCustomerDialog(RouteTravelDetailActivity.this).setMessage("保存成功").setMessageDrawable(0, topDrawable, 0, 0).setMsgGravity(Gravity.CENTER_HORIZONTAL)
                        .setPositiveButton("预订行程", listener).setNegativeButton("查看行程", listener).show();
            }
        }
    }

    /**
     * Prices the session's current plan with the check-price query; refreshBottom creates a new
     * instance on each refresh.
     */
    private class CheckCost extends AbsCheckTravelPrice {
        public CheckCost(JSONObject query) {
            super(RouteTravelDetailActivity.this, query);
            setCloseActivityWhenNoNet(false);
        }

        @Override
        protected void onResult(TravelPrice result) {
            // Replaces the placeholders set by refreshBottom with the cost per person, the traffic
            // percentage and the comfort percentage.
            bindBottomViewDataByResult(result.getCostShow(), result.getTrafficPercentShow(), result.getComfortShow());
        }
    }


}
