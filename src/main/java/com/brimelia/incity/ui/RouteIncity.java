/*
 * Lets the user edit the sights of one city in the stored trip plan and save the result. The
 * city's days are flattened into a list of string maps, with day headers marked type "0" and
 * sights marked type "1". That list backs a drag-sort list view, where the user can reorder,
 * delete and add sights while the bottom cost figures are kept current. Saving turns the list into
 * order, time-range and duration strings and sends two requests at once: rongcuo (type 3106) and
 * intelligent (type 3107). Only when both have replied is the outcome handled: the new days are
 * saved directly, or the user picks from a choice dialog. Any save writes the returned days into
 * route position + 1 and ends the screen with RESULT_OK.
 */
package com.brimelia.incity.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brimelia.BaseActivity;
import com.brimelia.R;
import com.brimelia.common.ErrorHandle;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.DialogWrapper;
import com.brimelia.dialog.LoadDialogIosStyle;
import com.brimelia.incity.entity.Info;
import com.brimelia.net.UrlConfig;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.route.AskIntelligentTask;
import com.brimelia.route.AskRongcuoTask;
import com.brimelia.route.entity.AskRouteIntelligent;
import com.brimelia.route.entity.AskRouteRongcuo;
import com.brimelia.route.entity.Day;
import com.brimelia.route.entity.DayView;
import com.brimelia.route.entity.Route;
import com.brimelia.travel.TravelSession;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.user.util.CalculateUtil;
import com.brimelia.user.util.GotoHome;
import com.brimelia.user.util.NewProgressdialog;
import com.mobeta.android.dslv.DragSortListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import telvalix.model.error.TaskError;

public class RouteIncity extends BaseActivity implements RouteIncityAdapter.ChangIntensityListener {
    private DragSortListView dragListView; // 行程列表控件
    private TextView titleCityName;// 城市名称
    private TextView cityTitleTv;// 市内花费还是景点标题tv
    private TextView totalCostTv;// 总花费
    private TextView cityCostTv;// 市内花费
    private TextView viewNumTv;// 景点总数
    private TextView backBtn;// 返回
    private TextView saveTv;// 保存行程
    private RouteIncityAdapter incityAdapter;
    private UserApplication app;
    private TravelSession travelSession;
    private List<Day> routeCityDay = null;// 市内行程
    private List<HashMap<String, String>> data;// 数据
    private ReceiveTripplan receiveTripplan = null;// 接受行程数据
    private LoadDialogIosStyle dialog = null;
    private String dur_slice = "";// 拼接每天起止点中间有交通的信息 例如：1-11:00-北京_机场-16:00-机场_上海-HOTEL001
    private String corder = "";// 每天的景点执行顺序 例如：1:V67_V88|2:V90|......都为空 则为null
    private String view_range = "";// 每天景点开放时间段 例如：1:8:00-18:00|2:8:00-18:00|3:8:00-18:00
    /**
     * Index in data where sights coming back from the picker are inserted. It is set by the
     * adapter's findAdd2DayDataIndex and limited to data.size() before each insertion.
     */
    private int viewAddPosition = 1;// 景点插入插入选中的天里面，第一个元素下标为默认值
    /**
     * Stays 0 until the rongcuo request has answered, whether it succeeded or failed, and is then
     * set to 1. saveClick resets it.
     */
    private int rongcuoResult = 0;// 标记容错result
    /**
     * Same rule as rongcuoResult, for the intelligent request; handleResult acts only when both
     * flags are 1.
     */
    private int intelligentResult = 0;// 标记智能优化result
    /**
     * Replies of the two requests; either may be null when its task failed without a JSON result.
     */
    private JsonResult rongcuoRoute, intelligentRoute;// 接受纠错和智能纠错
    private TaskError rongcuoTaskError, intelligentTaskError;// 保存智能和失败的error
    /**
     * Index of the city as passed in the intent; the city's own route is always read at position +
     * 1 of the plan's route list.
     */
    private int position;// 选中城市在行程中的下标位置
    private String cityId; // 当前城市id
    private String cityName;
    /**
     * Per-person totals shown at the bottom. showBottom recomputes them, and deletions and
     * onChange adjust them step by step, rounding to whole units.
     */
    private Integer iTotalCost = 0; // 花费金额
    private Integer iCityCost = 0; // 选中城市内的花费金额

    /**
     * 长按弹出删除的方法Listener
     */
    public AdapterView.OnItemLongClickListener deleteListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Hands the row to the adapter's own long-press dialog. Returning true consumes the
            // long press.
            incityAdapter.showLongClickDialog(position);
            return true;
        }
    };
    /**
     * 拖动item
     */
    private DragSortListView.DragListener onDragListener = new DragSortListView.DragListener() {
        @Override
        public void drag(int from, int to) {
            // Only prints the indices while dragging; the list changes only on drop.
            System.out.println("f:" + from + " t:" + to);
        }
    };
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Picks the action from the clicked view's id: the back button closes the screen, and
            // the save text starts saveClick.
            switch (v.getId()) {
                case R.id.top_back:
                    finish();
                    break;
                case R.id.tv_save:
                    saveClick();
                    break;
            }
        }
    };
    /**
     * 拖拽交换item位置
     */
    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {

        @Override
        public void drop(int from, int to) {
            logEvent("tra_city_act_sort");
            // Clamps the target to the last row, so with 6 rows a drop at 9 becomes 5. A drop onto
            // row 0 is refused, which keeps a day header first; saveClick needs that, because it
            // appends sights to the current header's list.
            int max = data.size() - 1; // 取分区内的最大位置下标
            to = to > max ? max : to;
            if (from != to) {
                if (to == 0) {
                    return;
                }
                // Reads the row before removing it, then reinserts it at the target through the
                // adapter.
                HashMap<String, String> item = (HashMap<String, String>) incityAdapter.getItem(from);
                incityAdapter.remove(from);
                incityAdapter.insert(item, to);
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incity_route);

        travelSession = TravelSession.get();
        // With no planned trip in the session there is nothing to edit, so the user goes home
        // before the intent extras are read.
        if (!travelSession.isTravelPlaned()) {
            GotoHome.toHome(this);
            finish();
            return;
        }
        cityName = this.getIntent().getExtras().getString("cityname");// 城市名称
        cityId = this.getIntent().getExtras().getString("cityid");// 城市id
        // "selectposition" arrives as a string and is parsed. A value of 0 selects route index 1
        // below.
        position = Integer.parseInt(this.getIntent().getExtras().getString("selectposition"));// 选中城市在行程中的第几个城市

        app = (UserApplication) getApplication();
        receiveTripplan = travelSession.getTravelPlan();

        // If reading the city's days throws, routeCityDay stays null and the list is built with no
        // rows.
        try {
            routeCityDay = receiveTripplan.getRoute().get(position + 1).getDay();

        } catch (Exception e) {
        }
        // Views must be found first, because initData binds the list to dragListView and
        // showBottom writes into the text views.
        initViews();
        initData();
        showBottom();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        dragListView = (DragSortListView) findViewById(R.id.drag_incity_route);
        titleCityName = (TextView) findViewById(R.id.tv_city_adjust);
        titleCityName.setText(cityName + getResources().getString(R.string.route_adjust_string));
        saveTv = (TextView) findViewById(R.id.tv_save);
        backBtn = (TextView) findViewById(R.id.top_back);
        totalCostTv = (TextView) findViewById(R.id.tv_total_cost);
        cityCostTv = (TextView) findViewById(R.id.tv_traffic_day);
        viewNumTv = (TextView) findViewById(R.id.tv_comfort_percent);

        // The second bottom slot is given its label in showBottom; the third is relabelled to show
        // the number of sights.
        cityTitleTv = (TextView) findViewById(R.id.cost_type_title2);
        ((TextView) findViewById(R.id.cost_type_title3)).setText("景点");

        ((ImageView) findViewById(R.id.image1)).setImageResource(R.drawable.icon_incity_amount);
        ((ImageView) findViewById(R.id.cost_icon2)).setImageResource(R.drawable.icon_incity_cost);
        ((ImageView) findViewById(R.id.cost_icon3)).setImageResource(R.drawable.icon_incity_view_num);

        backBtn.setOnClickListener(onClickListener);
        saveTv.setOnClickListener(onClickListener);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Builds the flat list: one header per Day, followed by that day's sight rows.
        data = new ArrayList<HashMap<String, String>>();
        // daycount goes up only when a Day's date differs from the previous header's date. Dates
        // A, A, B therefore get counts 1, 1, 2.
        int daycount = 1;
        if (routeCityDay != null) {
            String viewdate2 = routeCityDay.get(0).getDate();
            for (Day day : routeCityDay) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("day", day.getDate());
                // Type "0" marks a header, and saveClick, doRemovPlayActiviti and the adapter tell
                // rows apart by this string.
                map.put("type", 0 + "");
                map.put("viewstart", day.getView_start());
                map.put("viewstop", day.getView_stop());

                String viewdate1 = day.getDate();
                if (!viewdate2.equals(viewdate1)) {// 不是一天
                    daycount = daycount + 1;
                    viewdate2 = viewdate1;
                }
                map.put("daycount", String.valueOf(daycount));

                data.add(map);

                for (int i = 0; i < day.getView().size(); i++) {
                    // Only view types 2, 8 and 256 become sight rows. showBottom counts the same
                    // three types.
                    if (day.getView().get(i).getType() == 2
                        || day.getView().get(i).getType() == 8
                        || day.getView().get(i).getType() == 256) {
                        HashMap<String, String> map1 = new HashMap<String, String>();
                        map1.put("name", day.getView().get(i).getName());
                        map1.put("viewid", day.getView().get(i).getID());
                        map1.put("type", 1 + "");
                        map1.put("addday", day.getDate());
                        map1.put("viewdate", day.getDate());
                        map1.put("viewtype", day.getView().get(i).getType() + "");

                        /***
                         * 判断是否是免费景点 如果是 直接改为免费 否者改为消费信息
                         */
                        if (day.getView().get(i).getDur() != null) {
                            map1.put("dur", day.getView().get(i).getDur() + "");
                            try {
                                if (day.getView().get(i).getPrice() != 0f
                                    && day.getView().get(i).getPrice() != 0.0) {
                                    map1.put(
                                        "price",
                                        CalculateUtil.Retain(day.getView().get(i).getDur() / 3600.0)
                                            + "h·￥"
                                            + CalculateUtil.Retain(day.getView().get(i).getPrice()));
                                } else {
                                    map1.put(
                                        "price",
                                        CalculateUtil.Retain(day.getView().get(i).getDur() / 3600.0)
                                            + "h·免费");
                                }
                            } catch (Exception e) {
                                // If formatting fails, the raw price is written after ￥ instead.
                                e.printStackTrace();
                                map1.put(
                                    "price",
                                    CalculateUtil.Retain(day.getView().get(i).getDur() / 3600.0)
                                        + "h·￥" + day.getView().get(i).getPrice());
                            }
                            // Stores the intensity options as JSON under "selecttime" for the
                            // adapter to offer.
                            if (day.getView().get(i).getIntensity().size() > 0) {
                                map1.put("selecttime",
                                    Json2Object.createJsonString(day.getView().get(i).getIntensity()));
                            }
                        }
                        data.add(map1);
                    }
                }
            }
        }
        // The adapter reports price changes back through onChange.
        incityAdapter = new RouteIncityAdapter(this, data, position);
        incityAdapter.setmChangIntensityListener(this);
        dragListView.setAdapter(incityAdapter);
        dragListView.setDropListener(dropListener);
        dragListView.setDragListener(onDragListener);
        dragListView.setOnItemLongClickListener(deleteListener);
    }

    /**
     * 显示底部数据
     */
    private void showBottom() {
        // Any exception in the cost calculation is printed and leaves the bottom text as it was.
        try {
            List<Route> cityRoutes = new ArrayList<Route>();// 存放当前城市的的路线
            Route curRoute = travelSession.getTravelPlan().getRoute().get(position + 1);// 当前城市的路线
            cityRoutes.add(curRoute);// 加入路线
            // Sights are counted from the route stored in the session, not from the rows in data.
            int viewNum = 0;
            if (curRoute.getDay().size() > 0) {
                for (Day day : curRoute.getDay()) {
                    if (day.getView().size() > 0) {
                        for (DayView view : day.getView()) {
                            if (view.getType() == 2
                                || view.getType() == 8
                                || view.getType() == 256)
                                viewNum++;
                        }
                    }
                }
            }

            int adult = travelSession.getPlan().getAdult();
            cityTitleTv.setText("市内花费");
            // 获取总花费 iCityCost 市内花费金额
            iTotalCost = CalculateUtil.calculateCost(travelSession.getTravelPlan().getRoute(),
                adult);
            iCityCost = CalculateUtil.calculateCost(cityRoutes, adult);
            Integer tempCost =
                CalculateUtil.calculateCost(cityRoutes, adult, false) + calculateTempViewCost();
            iTotalCost = iTotalCost - iCityCost + tempCost;
            iCityCost = tempCost;
            totalCostTv.setText(iTotalCost + "元/人");// 总共多少钱
            cityCostTv.setText(String.valueOf(iCityCost + "元/人"));// 市内花费多少钱
            viewNumTv.setText(viewNum + "个");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加景点一个过程中需要影响到花费item 利用景点的新的总花费
     */
    private Integer calculateTempViewCost() {
        // Adds up the whole-number part of each ￥ price. "1.5h·￥60.5" yields 60.5 and adds 60;
        // rows marked 免费 have no ￥ and are skipped.
        Integer res = 0;
        for (Map<String, String> map : data) {
            String priceInfo = map.get("price");
            if (null != priceInfo && priceInfo.contains("￥")) {
                float price = Float.parseFloat(priceInfo.substring(priceInfo.indexOf("￥") + 1));
                res += (int) price;
            }
        }
        return res;
    }

    /**
     * 保存新的路线
     */
    protected void saveClick() {
        logEvent("tra_city_save_click");
        // Clears the flags and errors, so handleResult waits for both new replies rather than
        // using stale ones.
        rongcuoResult = 0;
        intelligentResult = 0;
        rongcuoTaskError = null;
        intelligentTaskError = null;
        AskRouteRongcuo rongcuo = new AskRouteRongcuo();
        rongcuo.setType(3106);// 说明是容错
        rongcuo.setUid(app.getCurrentUser().getUid());
        rongcuo.setCity(cityName);
        rongcuo.setCid(cityId);
        rongcuo.setAdult(travelSession.getPlan().getAdult());
        dur_slice = "";
        corder = "";
        view_range = "";
        // 当前选中城市路线
        // 拼接start
        int index = position + 1;// 路线中的第几个城市

        // The arrival point is the part after "_" in the last traffic from_to of the previous
        // route. The departure point is the part before "_" in the first traffic from_to of this
        // route.
        int toIndex = receiveTripplan.getRoute().get(index - 1).getTraffic().size();// 读取当前视图位置的上一天的到达哪的交通方式

        String to =
            receiveTripplan.getRoute().get(index - 1).getTraffic().get(toIndex - 1).getFrom_to();// 拿到到达哪

        String from = receiveTripplan.getRoute().get(index).getTraffic().get(0).getFrom_to();// 读

        // With index 2, a previous last from_to of "A_B" and a current first from_to of "C_D", the
        // result is "2-<stime>-B-<etime>-C-" followed by the hotel part.
        dur_slice =
            index + "-" + receiveTripplan.getRoute().get(index).getStime() + "-"
                + to.split("_")[1] + "-" + receiveTripplan.getRoute().get(index).getEtime() + "-"
                + from.split("_")[0] + "-";

        // Appends the first hotel's ID, or the literal "null" when the route has no hotel.
        if (receiveTripplan.getRoute().get(index).getHotel().size() != 0) {
            dur_slice =
                dur_slice + receiveTripplan.getRoute().get(index).getHotel().get(0).getID() + "";
        } else {
            dur_slice += "null";
        }
        rongcuo.setDur_slice(dur_slice);
        // 拼接end
        // 生成tid
        String tid = "t" + System.currentTimeMillis();
        String sid = "s" + System.currentTimeMillis();
        rongcuo.setTid(tid);
        rongcuo.setSid(sid);
        // 拼每天的景点顺序c_order。每天的起始点时间c_view_range
        List<String> orderList = new ArrayList<String>();
        List<String> viewIntenList = new ArrayList<String>();
        List<String> viewRanList = new ArrayList<String>();
        String currentDay = null;
        List<String> dayOrderList = null;
        String[] tmp;
        // One pass over the rows. A header closes the previous day's sight list into orderList and
        // opens a new one. Each sight adds its viewid to the open day and "viewid:dur" to the
        // intensity list. Rows [d1 header, V67, V88, d2 header] give corder "d1:V67_V88|d2:null".
        for (int i = 0; i < data.size(); i++) {
            Map<String, String> item = data.get(i);
            if (item.get("type").equals("0")) {
                /*
                 * 说明是新的一天开始
                 */
                if (null != currentDay) {
                    if (null == dayOrderList || dayOrderList.isEmpty()) {
                        orderList.add(currentDay + ":" + "null");
                    } else {
                        tmp = new String[dayOrderList.size()];
                        dayOrderList.toArray(tmp);
                        orderList.add(currentDay + ":" + TextUtils.join("_", tmp));
                    }
                }
                currentDay = item.get("day");
                dayOrderList = new ArrayList<String>();
                // 读开始到结束
                viewRanList.add(item.get("day") + ":" + item.get("viewstart").split("_")[1] + "-"
                    + item.get("viewstop").split("_")[1]);
            } else if (item.get("type").equals("1")) {
                /*
                 * 这里存放景点
                 */
                dayOrderList.add(data.get(i).get("viewid"));
                viewIntenList.add(item.get("viewid") + ":" + item.get("dur"));
            }
        }

        // The last day has no following header, so its sight list is closed here.
        if (null != currentDay) {
            if (null == dayOrderList || dayOrderList.isEmpty()) {
                orderList.add(currentDay + ":" + "null");
            } else {
                tmp = new String[dayOrderList.size()];
                dayOrderList.toArray(tmp);
                orderList.add(currentDay + ":" + TextUtils.join("_", tmp));
            }
        }
        tmp = new String[orderList.size()];
        orderList.toArray(tmp);
        corder = TextUtils.join("|", tmp);

        tmp = new String[viewRanList.size()];
        viewRanList.toArray(tmp);
        view_range = TextUtils.join("|", tmp);

        tmp = new String[viewIntenList.size()];
        viewIntenList.toArray(tmp);
        String c_intensity = TextUtils.join("|", tmp);

        rongcuo.setC_order(corder);
        rongcuo.setC_intensity(c_intensity);
        rongcuo.setC_view_range(view_range);

        // Both tasks run on the application's executor, so the two requests are in flight
        // together. The arguments are the URL resource, the token and the JSON body.
        new Askrongcuo().executeOnExecutor(UserApplication.getInstance().getExecutor(),
            getResources().getString(R.string.submit_route_rongcuo), UrlConfig.getToken(),
            Json2Object.createJsonString(rongcuo));

        /******* 智能 **************/
        AskRouteIntelligent intelligent = new AskRouteIntelligent();
        intelligent.setType(3107);// 说明是智能
        intelligent.setUid(app.getCurrentUser().getUid());
        intelligent.setCity(cityName);
        intelligent.setCid(cityId);
        intelligent.setAdult(travelSession.getPlan().getAdult());
        intelligent.setDur_slice(dur_slice);
        intelligent.setC_order(corder);
        intelligent.setC_view_range(view_range);
        intelligent.setTid(tid);
        intelligent.setSid(sid);
        new AskIntelligent().executeOnExecutor(UserApplication.getInstance().getExecutor(),
            getResources().getString(R.string.submit_route_zhineng), UrlConfig.getToken(),
            Json2Object.createJsonString(intelligent));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent viewdata) {
        super.onActivityResult(requestCode, resultCode, viewdata);
        /********************** 景点 **************************/
        if (resultCode == RESULT_OK && requestCode == 203) {
            String targetDate = viewdata.getStringExtra("targetDate");// 获取添加的日期
            // Every added sight is inserted at this same index, so a later sight in the list ends
            // up before earlier ones.
            viewAddPosition = incityAdapter.findAdd2DayDataIndex(targetDate);
            List<Info> views =
                Json2Object.createJavaListBean(viewdata.getExtras().getString("view"), Info.class);

            String startEndTime = viewdata.getStringExtra("time");
            incityAdapter.selectedTimeBiclet(targetDate, startEndTime);

            if (views != null) {
                for (Info info : views) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("name", info.getName());
                    map.put("viewid", info.getId());
                    map.put("type", 1 + "");
                    map.put("viewdate", info.getDate());
                    // Picker types 1, 2 and 3 map to view types 2, 8 and 256; any other type
                    // leaves "viewtype" unset.
                    if (info.getType() == 1) {
                        map.put("viewtype", "2");
                    } else if (info.getType() == 2) {
                        map.put("viewtype", "8");
                    } else if (info.getType() == 3) {
                        map.put("viewtype", "256");
                    }
                    if (info.getIntensity() != null) {
                        if (info.getIntensity() != null && info.getIntensity().size() > 0) {
                            // "dur" takes the minimum duration, while the price text uses the
                            // first intensity's duration.
                            map.put("dur", info.getMinDur() + "");
                            try {
                                // A price of "0.0", "0" or "未知" is shown as free. A negative price
                                // shows hours only, and any other price shows ￥ with the amount.
                                // If parsing throws, no "price" is stored, so the sight adds
                                // nothing to the costs.
                                if (info.getIntensity().get(0).getPrice().equals("0.0")
                                    || info.getIntensity().get(0).getPrice().equals("0")
                                    || info.getIntensity().get(0).getPrice().equals("未知")) {
                                    map.put(
                                        "price",
                                        CalculateUtil.Retain(info.getIntensity().get(0).getDur() / 3600.0)
                                            + "h·免费");
                                } else {
                                    if ((Double.parseDouble(info.getIntensity().get(0).getPrice())) < 0) {
                                        map.put(
                                            "price",
                                            CalculateUtil.Retain(info.getIntensity().get(0).getDur() / 3600.0)
                                                + "h");
                                    } else {
                                        map.put(
                                            "price",
                                            CalculateUtil.Retain(info.getIntensity().get(0).getDur() / 3600.0)
                                                + "h·￥"
                                                + CalculateUtil.Retain(Double.parseDouble(info.getIntensity()
                                                    .get(0).getPrice())));
                                    }
                                }
                            } catch (Exception e) {
                            }
                            map.put("selecttime", Json2Object.createJsonString(info.getIntensity()));
                        }
                    }
                    // The index is clamped so that add never goes past the end of the list.
                    viewAddPosition =
                        viewAddPosition > data.size() ? data.size() : viewAddPosition;
                    data.add(viewAddPosition, map);
                }
            }
            List<Info> deletedViews =
                Json2Object.createJavaListBean(viewdata.getExtras().getString("removedViews"),
                    Info.class);
            // Removals run after insertions; then the list is refreshed and the costs are
            // recomputed from the new rows.
            removeDeletedViews(deletedViews);
            incityAdapter.notifyDataSetChanged();
            showBottom();

        }
    }

    /**
     * For each removed sight, deletes at most one row: the first with a matching viewid.
     */
    private void removeDeletedViews(List<Info> infos) {
        if (!infos.isEmpty()) {
            int index;
            for (Info item : infos) {
                index = indexByViewId(item.getId());
                if (index != -1) {
                    data.remove(index);
                }
            }
        }
    }

    private int indexByViewId(String id) {
        String idKey = "viewid";
        int index = -1;
        Map<String, String> m;
        // A null list is treated as empty. The method returns -1 when no row has the id, and
        // headers are skipped because they have no "viewid".
        for (int i = 0, size = data == null ? 0 : data.size(); i < size; i++) {
            m = data.get(i);
            if (m.containsKey(idKey) && m.get(idKey).equals(id)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 显示纠错或者智能优化对话框
     */
    private void showCheckDialog() {
        // Both tasks call this in onPreExecute; only the first call creates the dialog, and the
        // second finds it already set.
        if (dialog == null) {
            dialog = NewProgressdialog.CreateDialog(RouteIncity.this, dialog);
        }
    }

    /**
     * 关闭纠错智能优化对话框
     */
    private void closeCheckDialog() {
        // The dialog stays open until both flags are 1; then it is dismissed and cleared for the
        // next save.
        if (isAllCheckedDone()) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }

    }

    /**
     * 纠错和智能是否都完成
     *
     * @return
     */
    private boolean isAllCheckedDone() {
        return (intelligentResult == 1 && rongcuoResult == 1);
    }

    /**
     * 纠错和智能都回来之后，处理结果
     */
    private void handleResult() {
        // Once both replies are in: a clean rongcuo reply saves at once. If either reply exists,
        // the user chooses in a dialog. Otherwise the rongcuo task error is shown first, and the
        // intelligent one only when rongcuo has none.
        if (isAllCheckedDone()) {
            if (isRongCuoFuckingDone()) {
                saveByFailOverResult();
            } else if ((rongcuoRoute != null) || (intelligentRoute != null)) {
                showInitReviseDialog();
            } else {
                ErrorHandle
                    .handle(this, rongcuoTaskError != null ? rongcuoTaskError
                        : intelligentTaskError, false);
            }
        }
    }

    /**
     * 检查修改后是否并没有问题。
     *
     * @return
     */
    private boolean isRongCuoFuckingDone() {
        // "Clean" means the reply exists, is not flagged as an error and has an empty message.
        return (rongcuoRoute != null && !rongcuoRoute.isError() && TextUtils
            .isEmpty(rongcuoRoute.getErrorMsg()));
    }

    /**
     * 获取在进行矫正后返回的错误信息
     *
     * @return
     */
    private String getCheckErrorMsg() {
        // The rongcuo message takes precedence; the result is empty when neither reply has one.
        String msg = "";
        if (rongcuoRoute != null && !TextUtils.isEmpty(rongcuoRoute.getErrorMsg())) {
            msg = rongcuoRoute.getErrorMsg();
        } else if (intelligentRoute != null && !TextUtils.isEmpty(intelligentRoute.getErrorMsg())) {
            msg = intelligentRoute.getErrorMsg();
        }
        return msg;
    }

    /**
     * 容错检查没有问题 就直接保存并返回
     */
    private void saveByFailOverResult() {

        // Takes the "route" array from the reply data, and the first route's days replace the
        // city's days in the plan.
        List<Route> routes =
            Json2Object.createJavaListBean(rongcuoRoute.getDataAsJsonObject().getString("route"),
                Route.class);
        receiveTripplan.getRoute().get(position + 1).setDay(routes.get(0).getDay());
        travelSession.setTravelPlan(receiveTripplan);
        Intent intent = new Intent();
        intent.putExtra("btntype", "0");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 显示修改行程，手动修改亲 还有智能优化亲
     */
    private void showInitReviseDialog() {

        // "手动修改" is always at index 0. "仍然保存" and "智能优化" follow only for replies without an error,
        // so index 1 can hold either; BottomListener resolves a choice by its label.
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
        Map<String, String> item0 = new HashMap<String, String>();
        item0.put("item", "手动修改");

        listData.add(item0);

        // 如果没有错误，智能优化 容错按钮出现 ,否者用户只能修改
        if (rongcuoRoute != null && !rongcuoRoute.isError()) {
            Map<String, String> item1 = new HashMap<String, String>();
            item1.put("item", "仍然保存");
            listData.add(item1);
        }

        if (intelligentRoute != null && !intelligentRoute.isError()) {
            Map<String, String> item2 = new HashMap<String, String>();
            item2.put("item", "智能优化");
            listData.add(item2);
        }
        SimpleAdapter adapter =
            new SimpleAdapter(this, listData, R.layout.item_alertdialog_style2,
                new String[] {
                    "item"
                }, new int[] {
                    R.id.tv_item
                });
        // When no reply carries a message, a fixed text about opening hours is shown instead.
        String errorMsg = getCheckErrorMsg();
        AlertDialog dialog =
            new DialogWrapper(this).setTitle("当前方案存在问题")
                .setMessage(TextUtils.isEmpty(errorMsg) ? "按当前顺序，部分景点不在开关门时间内，无法进入游览哦~" : errorMsg)
                .setListAdapter(adapter, new BottomListener(listData))
                .setTitleTextSize(getResources().getDimension(R.dimen.text_size_17)).create();
        dialog.show();
    }

    /**
     * 删除item 删除一个景点(景点删除需要重新计算花费) 并且刷新主界面的花费信息
     *
     * @param which
     */
    public void doRemovPlayActiviti(int which) {
        // Counts the sight rows first. If only one remains, deletion is refused with a toast,
        // although the list and totals are still refreshed.
        int viewNum = 0;
        Float price = 0f;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).get("type").equals("1")) {// 找到是景点
                viewNum += 1;
            }
        }
        if (viewNum == 1) {
            UserApplication.getInstance().showToast(getApplicationContext(),
                "只剩最后一个行程，真的不能再删了");
        } else {
            // Subtracts the ￥ amount from both totals before removing the row, so "1.5h·￥60" takes
            // 60 off each.
            String p_str = data.get(which).get("price");
            if (!TextUtils.isEmpty(p_str)) {
                if (!p_str.contains("免费") && p_str.contains("￥")) {
                    price = Float.parseFloat(p_str.substring(p_str.indexOf("￥") + 1));
                    iTotalCost = Math.round(iTotalCost - price);
                    iCityCost = Math.round(iCityCost - price);
                }

            }
            data.remove(which);
        }
        incityAdapter.notifyDataSetChanged(); // 更新dragIncity
        totalCostTv.setText(iTotalCost + "元/人");
        cityCostTv.setText(iCityCost + "元/人");
    }

    public TextView getSaveTv() {
        return saveTv;
    }

    public void setSaveTv(TextView saveTv) {
        this.saveTv = saveTv;
    }

    class AskIntelligent extends AskIntelligentTask {

        public AskIntelligent() {
            super(RouteIncity.this);
            // The task's own loading dialog is turned off; the dialog shared with the other task,
            // opened in onPreExecute, is used instead.
            setNeedShowLoadDialog(false);
        }

        /**
         * Either outcome marks the intelligent request as done and then tries to close the dialog
         * and handle the results.
         */
        @Override
        protected void onResult(JsonResult result) {
            intelligentResult = 1;
            intelligentRoute = result;
            closeCheckDialog();
            handleResult();
        }

        @Override
        protected boolean customHandleError(TaskError error) {
            intelligentResult = 1;
            // On error, keeps whatever JSON result the task holds along with the error, so
            // handleResult can still offer the choices or report the error.
            intelligentRoute = getJsonResult();
            intelligentTaskError = error;
            closeCheckDialog();
            handleResult();
            return true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showCheckDialog();
        }
    }

    class Askrongcuo extends AskRongcuoTask {
        public Askrongcuo() {
            super(RouteIncity.this);
            // Turns off the task's own loading dialog, as AskIntelligent does.
            setNeedShowLoadDialog(false);
        }

        @Override
        protected void onResult(JsonResult result) {
            rongcuoResult = 1;
            rongcuoRoute = result;
            closeCheckDialog();
            handleResult();
        }

        /**
         * Mirrors AskIntelligent's error path, for the rongcuo request.
         */
        @Override
        protected boolean customHandleError(TaskError error) {
            rongcuoResult = 1;
            rongcuoRoute = getJsonResult();
            rongcuoTaskError = error;
            closeCheckDialog();
            handleResult();
            return true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showCheckDialog();
        }
    }

    /**
     * Holds the dialog's items so that a clicked index can be mapped back to its label.
     */
    class BottomListener implements DialogInterface.OnClickListener {
        private List<Map<String, String>> listData;

        public BottomListener(List<Map<String, String>> listData) {
            this.listData = listData;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Choice 0 only records an analytics event and leaves the user on this screen. Choices
            // 1 and 2 are dispatched by label text, not by position. The dialog is dismissed in
            // every case.
            HashMap<String, String> map = new HashMap<String, String>();
            switch (which) {
                case 0:// 从新修改
                    map.put("type", "手动修改");
                    MobclickAgent.onEvent(RouteIncity.this, "tra_city_conflict_deal", map);
                    break;
                case 1:// 容错
                case 2:// 智能
                    if (listData.get(which).get("item").equals("智能优化")) {
                        saveAsAi();
                    } else if (listData.get(which).get("item").equals("仍然保存")) {// 容错
                        saveAsError();
                    }
                    break;
            }
            dialog.dismiss();
        }
    }

    @Override
    public String getPageTitleFonUMeng() {
        return "市内景点修改";
    }

    /**
     * The adapter reports a sight's price change, and the old price is swapped for the new one in
     * both totals. For example, a total of 950 with 60 replaced by 80 becomes 970.
     */
    @Override
    public void onChange(float old_price, float new_price) {// 监听器
        iTotalCost = Math.round(iTotalCost - old_price + new_price);
        iCityCost = Math.round(iCityCost - old_price + new_price);
        // 刷新花费，交通时长信息
        totalCostTv.setText(iTotalCost + "元/人");
        cityCostTv.setText(iCityCost + "元/人");
    }

    /**
     * 仍然保存
     */
    private void saveAsError() {
        // Saves the rongcuo days and returns btntype "1"; the other two save paths return "0". The
        // analytics event is still sent after finish, because finish does not end this method.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "仍然保存");
        List<Route> routes =
            Json2Object.createJavaListBean(rongcuoRoute.getDataAsJsonObject().getString("route"),
                Route.class);
        receiveTripplan.getRoute().get(position + 1).setDay(routes.get(0).getDay());
        travelSession.setTravelPlan(receiveTripplan);
        Intent intent = new Intent();
        intent.putExtra("btntype", "1");
        setResult(RESULT_OK, intent);
        finish();
        MobclickAgent.onEvent(RouteIncity.this, "tra_city_conflict_deal", map);
    }

    /**
     * 智能优化
     */
    private void saveAsAi() {
        // Saves the days from the intelligent reply into the plan and session, then closes the
        // screen with btntype "0".
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "智能优化");
        List<Route> routes =
            Json2Object.createJavaListBean(
                intelligentRoute.getDataAsJsonObject().getString("route"), Route.class);

        receiveTripplan.getRoute().get(position + 1).setDay(routes.get(0).getDay());
        travelSession.setTravelPlan(receiveTripplan);
        Intent intent = new Intent();
        intent.putExtra("btntype", "0");
        setResult(RESULT_OK, intent);
        finish();
        MobclickAgent.onEvent(RouteIncity.this, "tra_city_conflict_deal", map);
    }
}
