/*
 * Shows a summary of the trip planned in TravelSession. It flattens each route's traffic and hotel
 * entries into string maps for two list adapters and adds up costs, counts per traffic mode and
 * hotel nights, then fills the bottom figures from CalculateUtil. When no travel is planned, it
 * sends the user home and finishes instead. The complete button asks for confirmation, then
 * submits the city routes as JSON through a CompleteOrder subclass, tagged with the travel id when
 * an existing trip is edited, and opens the share page on the result.
 */
package com.brimelia.route.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.LoadDialogIosStyle;
import com.brimelia.dialog.BrimeliaCustomerDialog;
import com.brimelia.net.UrlConfig;
import com.brimelia.net.json.Json2Object;
import com.brimelia.route.CompleteOrder;
import com.brimelia.route.entity.Route;
import com.brimelia.route.entity.RouteHotel;
import com.brimelia.route.entity.RouteTraffic;
import com.brimelia.travel.TravelSession;
import com.brimelia.travel.entity.TripPlan;
import android.util.Log;
import com.brimelia.user.util.CalculateUtil;
import com.brimelia.user.util.GotoHome;
import com.brimelia.user.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 去预定
 */
@Deprecated
public class BookRoute extends Activity {

    private LoadDialogIosStyle dialog = null;

    /**
     * Holds one map per RouteTraffic, in route order, under the keys "trafficname", "trafficmode",
     * "trafficode", "trafficost", "traffitime" and "traffibook"; the list is passed by reference
     * to the adapter, which rewrites "traffibook" when a row is toggled.
     */
    private BookRouteAdapter trafficAdapter;
    private List<HashMap<String, String>> trafficData;

    /**
     * Holds one map per RouteHotel, under the keys "hotelname", "hotelstar", "hotelbook",
     * "hotelcost" and "hoteltype", in the order of the routes.
     */
    private List<HashMap<String, String>> hotelData;
    private BookRouteHotelAdapter hotelAdapter;

    private ListView totalTrafficlist; // 总的交通枢纽
    private ListView totalHotellist;

    private TextView compeleteTv; // 完成
    private TextView trafficTotal;
    private TextView hotelTotal;
    private TextView trafficModeTv; // 交通标签
    private TextView hotelDiscribeTv;
    private TextView totalCostTv; // 费用统计
    private TextView trafficDayTv;
    private TextView comfortTv; // 舒适度
    private TextView cancelTv; // 取消

    private UserApplication app;

    private TravelSession travelSession;
    /**
     * The literal string "null" marks a new trip; any other value is handed to setTravel on the
     * order task before it runs.
     */
    private String travelId = "null"; // 判断是编辑行程还是新行程

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_route);
        app = (UserApplication) getApplication();
        // Guards init, which walks getTravelPlan().getCityRoute() without a null check; the scroll
        // lines below still run on both branches because the layout is already set.
        if (!TravelSession.get().isTravelPlaned()) {
            GotoHome.toHome(this);
            this.finish();
        } else {
            travelSession = TravelSession.get();
            // getExtras() gives null for an intent with no extras, and the empty catch then keeps
            // the "null" marker, so the trip is treated as new.
            try {
                this.travelId = getIntent().getExtras().getString("travelid", "null");
            } catch (Exception e) {
            }
            init();
        }

        // Brings the outer ScrollView back to its top once the lists inside it have been filled
        // and sized.
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollview);
        scrollView.smoothScrollTo(0, 0);
    }


    private void init() {
        compeleteTv = (TextView) findViewById(R.id.tv_compelete);
        // 设置列表相关
        totalTrafficlist = (ListView) this.findViewById(R.id.list_total_traffic);

        totalHotellist = (ListView) this.findViewById(R.id.list_total_hotel);

        trafficTotal = (TextView) this.findViewById(R.id.tv_traffic_total);
        hotelTotal = (TextView) this.findViewById(R.id.tv_hotel_total);
        trafficModeTv = (TextView) this.findViewById(R.id.tv_traffic_mode);
        hotelDiscribeTv = (TextView) this.findViewById(R.id.tv_hotel_discribe);
        totalCostTv = (TextView) this.findViewById(R.id.tv_total_cost);
        trafficDayTv = (TextView) this.findViewById(R.id.tv_traffic_day);
        comfortTv = (TextView) this.findViewById(R.id.tv_comfort_percent);
        cancelTv = (TextView) this.findViewById(R.id.tv_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BookRoute.this.finish();
            }
        });
        trafficData = new ArrayList<HashMap<String, String>>();
        hotelData = new ArrayList<HashMap<String, String>>();

        // Submission waits for the dialog's positive button; the negative button only dismisses
        // it.
        compeleteTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                final BrimeliaCustomerDialog dialog = new BrimeliaCustomerDialog(BookRoute.this);
                dialog.setMessage(getResources().getString(R.string.confirm_commit_error));
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // An empty route list and a fresh TripPlan stand in when the session holds
                        // no plan, so execute still gets a JSON array and an adults value.
                        List<Route> route = new ArrayList<Route>();
                        if (travelSession.getTravelPlan() != null) {
                            route = travelSession.getTravelPlan()
                                    .getCityRoute();
                        }
                        TripPlan tripPlan = new TripPlan();
                        if (travelSession.getPlan() != null) {
                            tripPlan = travelSession.getPlan();
                        }

                        // Both branches pass the same five arguments: order type, token, user id,
                        // adults as text, and the routes as JSON; the only difference is that
                        // setTravel is called on the edit path.
                        if (travelId.equals("null")) {
                            new Compelete().execute(getResources().getString(
                                    R.string.compelete_order_type), UrlConfig.getToken(), app
                                    .getCurrentUser().getUid(), tripPlan.getAdults() + "",
                                    Json2Object.createJsonString(route));
                        } else {
                            Compelete compelete = new Compelete();
                            compelete.setTravel(travelId);
                            compelete.execute(getResources().getString(
                                    R.string.compelete_order_type), UrlConfig.getToken(), app
                                    .getCurrentUser().getUid(), tripPlan.getAdults() + "",
                                    Json2Object.createJsonString(route));
                        }

                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
        // These totals build up across every route in the plan and feed only the labels set after
        // the loop.
        int trafficcost = 0;
        int hotelcost = 0;
        int airnum = 0, trainNum = 0, busnum = 0;
        int hotelNum = 0;
        int nigThtnum = 0;
        for (Route route : this.travelSession.getTravelPlan()
                .getCityRoute()) {

            if (route.getTraffic().size() > 0) {
                for (RouteTraffic traffic : route.getTraffic()) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("trafficname", traffic.getFrom_to_name());
                    map.put("trafficmode", traffic.getMode());
                    // Only "flight", "train" and "bus" are counted for the mode label; other modes
                    // still get a row and add to the cost.
                    if (traffic.getMode().equals("flight")) {
                        airnum++;
                    } else if (traffic.getMode().equals("train")) {
                        trainNum++;
                    } else if (traffic.getMode().equals("bus")) {
                        busnum++;
                    }
                    map.put("trafficode", traffic.getCom());
                    map.put("trafficost", traffic.getCost() + "");
                    map.put("traffitime", traffic.getStime());
                    // The adapter reads a stat of "0" as unbooked and any other value as booked.
                    map.put("traffibook", traffic.getStat() + "");
                    trafficData.add(map);
                    trafficcost += traffic.getCost();
                }
            }
            if (route.getHotel().size() > 0) {
                for (RouteHotel hotel : route.getHotel()) {
                    Log.w("RouteHotel", hotel.toString());
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("hotelname", hotel.getName());
                    map.put("hotelstar", hotel.getStar() + "");
                    map.put("hotelbook", hotel.getStat() + "");
                    map.put("hotelcost", hotel.getCost() + "");
                    // The date must have the form "start-end"; a stay counts countNight(start,
                    // end) + 1 nights, and a null date counts 0. The type must contain ':', and
                    // the text after the first colon is used: type "k:Twin" with countNight 2
                    // gives "Twin3晚".
                    int typeNight = hotel.getDate() == null ? 0 : CalculateUtil.countNight(
                            hotel.getDate().split("-")[0], hotel.getDate().split("-")[1]) + 1;
                    map.put("hoteltype",
                            hotel.getType().split(":")[1] + typeNight + "晚");
                    hotelNum++;
                    if (hotel.getDate() != null) {
                        // Adds the same per-hotel night count to the total; a hotel with no date
                        // adds nothing.
                        nigThtnum = CalculateUtil.countNight(hotel.getDate().split("-")[0],
                                hotel.getDate().split("-")[1]) + nigThtnum + 1;
                    }
                    hotelData.add(map);
                    // Any fraction in the hotel cost is dropped by intValue before it is added.
                    hotelcost += hotel.getCost().intValue();
                    Log.w("RouteHotel", hotel.toString());
                }
            }

        }

        trafficAdapter = new BookRouteAdapter(BookRoute.this, trafficData);
        totalTrafficlist.setAdapter(trafficAdapter);
        Utility.setListViewHeightBasedOnChildren(totalTrafficlist);

        hotelAdapter = new BookRouteHotelAdapter(BookRoute.this, hotelData);
        totalHotellist.setAdapter(hotelAdapter);
        Utility.setListViewHeightBasedOnChildren(totalHotellist);

        trafficTotal.setText(trafficcost + "");
        hotelTotal.setText(hotelcost + "");
        // Each nonzero mode is appended with a trailing "、": 2 flights and 1 bus give "2航班、1大巴、",
        // which becomes "2航班、1大巴" once the last character is cut.
        String showMode = "";
        if (airnum != 0) {
            showMode += airnum + "航班" + "、";
        }
        if (trainNum != 0) {
            showMode += trainNum + "火车" + "、";
        }
        if (busnum != 0) {
            showMode += busnum + "大巴" + "、";
        }

        // 去掉末尾的分隔符
        trafficModeTv.setText(showMode.isEmpty() ? showMode : showMode.substring(0, showMode.length() - 1));

        // For example, 2 hotels with 3 and 2 nights read "2家酒店，共5晚".
        hotelDiscribeTv.setText(hotelNum + "家酒店，共" + nigThtnum + "晚");

        refreshBottom();
    }

    /**
     * Fills the per-person total cost for the plan's adult count and the traffic and comfort
     * percentages from the city routes; any exception, such as a null plan, is swallowed and
     * leaves these labels as they are.
     */
    private void refreshBottom() {
        try {
            int adulNum = this.travelSession.getPlan()
                    .getAdults();
            totalCostTv.setText(CalculateUtil.calculateCost(
                    this.travelSession.getTravelPlan()
                            .getCityRoute(), adulNum) + "元/人");
            trafficDayTv.setText(CalculateUtil.calculateTraffic(this.travelSession
                    .getTravelPlan().getCityRoute()) + "%");
            comfortTv.setText(CalculateUtil.calculateComfort(this.travelSession
                    .getTravelPlan().getCityRoute()) + "%");

        } catch (Exception e) {
        }

    }

    /**
     * The order task for the complete button: it is built against this activity, and its result
     * opens the share page.
     */
    private class Compelete extends CompleteOrder {
        public Compelete() {
            super(BookRoute.this);
        }

        @Override
        protected void onResult(String result) {
            Intent intent = new Intent(BookRoute.this, ShareRouteActivity.class);
            // The share page reads the whole answer (its data's "title" and "id"), not the id alone.
            intent.putExtra("shareroute", Json2Object.createJsonString(getJsonResult()));
            startActivity(intent);
            // The toast is shown after the share activity has been started, using this activity as
            // its context.
            UserApplication.getInstance().showToast(BookRoute.this,
                    getResources().getString(R.string.save_success_string));
        }

    }

}
