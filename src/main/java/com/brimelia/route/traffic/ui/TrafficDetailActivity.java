/*
 * Shows one traffic option in detail (route arrow, price, duration, score, ticket sections and
 * tips) and lets the user pick it for the travel plan. Callers open it with startForResult, or
 * with start and startForShow, which ask for no result. onCreate sets the layout and runs
 * findViews, loadIntentData and bindListeners; loadIntentData fills the header and book button
 * from the extras and launches a TrafficDetailLoadTask for the query. The book button sends a
 * diff-hotel request, and finishWithResult applies a hotel change to TravelPlanManager and returns
 * the route traffic and list index with RESULT_OK.
 */
package com.brimelia.route.traffic.ui;

import com.brimelia.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.DiffHotelDesc;
import co.brimelia.api.response.DiffHotelResult;
import co.brimelia.base.BaseActivity;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.StringResourceHelper;

import com.brimelia.common.application.UserApplication;
import com.brimelia.route.entity.TrafficHotelChangeResult;
import com.brimelia.route.traffic.entity.newapi.TrafficDetailQuery;
import com.brimelia.route.traffic.entity.newapi.TrafficDetailRouteTraffic;
import com.brimelia.route.traffic.entity.newapi.TrafficTicket;
import com.brimelia.route.traffic.entity.newapi.TrafficTips;
import com.brimelia.route.traffic.ui.newapi.adapter.TrafficSectionAdapter;
import com.brimelia.travel.TravelPlanManager;

import java.util.List;

public class TrafficDetailActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout scoreLayout;
    TextView scoreText;
    TextView arrowText;
    TextView priceText;
    TextView durationText;
    private ImageView backButton;
    private Button bookButton;
    /**
     * Row position in the caller's list, from the "index" extra (0 when absent); finishWithResult
     * returns it under "index".
     */
    private int listIndex;
    private ListView tipsListView;
    View tipsFooterView;
    TextView tipTitleText1;
    TextView tipDescText1;
    TextView tipTitleText2;
    TextView tipDescText2;
    TrafficDetailQuery query;
    private TrafficSectionAdapter ticketAdapter;
    /**
     * From the "mode" extra: in mode 1 the button depends on stat, and every other value uses the
     * query's select flag instead.
     */
    int mode;
    private boolean selected;
    /**
     * Order state from the "stat" extra, 0 when absent; in mode 1, 0 keeps the button bookable and
     * any other value shows statusDesc.
     */
    private int stat;
    private String statusDesc;
    TrafficDetailRouteTraffic.ScoreInfo scoreInfo;
    private float score;
    /**
     * Cleared only for mode 1 with a nonzero stat, which hides the score row even when the score
     * is positive.
     */
    private boolean scoreVisible = true;
    boolean scoreClickable = false;
    /**
     * Route index from the "ridx" extra, sent as ridx in the diff-hotel request.
     */
    int routeIndex;
    TrafficDetailRouteTraffic routeTraffic;
    
    /**
     * from must be an Activity, or the cast before startActivityForResult throws
     * ClassCastException. Unlike start, it sends a list index and no stat or statusDesc, so
     * loadIntentData reads stat as 0, and it does not call setRidx on the query.
     */
    public static final void startForResult(Context from, String fromCity, String toCity,
                                            TrafficDetailQuery query, int routeIndex, int index, int requestCode, @FromMode int mode) {
        Intent intent = new Intent(from, TrafficDetailActivity.class);
        intent.putExtra("TrafficDetailQuery", query);
        intent.putExtra("ridx", routeIndex);
        intent.putExtra("index", index);
        intent.putExtra("firstCity", fromCity);
        intent.putExtra("lastCity", toCity);
        intent.putExtra("mode", mode);
        ((Activity) from).startActivityForResult(intent, requestCode);
    }

    /**
     * Shows a booked leg of the older trip detail, read only (mode 1 with the leg's order state):
     * the detail of its first ticket, between the first and the last stop's city.
     */
    public static final void startForShow(Context from, com.brimelia.route.traffic.entity.Traffic traffic) {
        // The leg must have at least one ticket, or get(0) throws.
        List<com.brimelia.route.traffic.entity.TrafficTicket> tickets = traffic.getRoute();
        com.brimelia.route.traffic.entity.TrafficTicket first = tickets.get(0);
        // Stop cities are split on "|"; the trip runs from the first city of the first ticket to
        // the last city of the last ticket, so stops "A|B" and "C|D" give A and D.
        String[] firstStops = first.getStopcity().split("\\|");
        String[] lastStops = tickets.get(tickets.size() - 1).getStopcity().split("\\|");
        // A null stat counts as 0, which in mode 1 leaves the book button active.
        int stat = first.getStat() == null ? 0 : first.getStat();
        start(from, firstStops[0], lastStops[lastStops.length - 1], new TrafficDetailQuery(first.getMd5()), 0, 1,
                String.valueOf(com.brimelia.order.entry.Product.statDes(stat)), stat);
    }

    final Html.ImageGetter imageGetter = new TrafficDetailImageGetter(this);
    /**
     * Opens the detail with startActivity, so a result set by finishWithResult is not delivered
     * back to from. It also writes routeIndex into the query itself through setRidx.
     */
    public static final void start(Context from, String fromCity, String toCity,
                                   TrafficDetailQuery query, int routeIndex, @FromMode int mode, String stateTxt, int stat) {
        Intent intent = new Intent(from, TrafficDetailActivity.class);
        intent.putExtra("TrafficDetailQuery", query);
        intent.putExtra("ridx", routeIndex);
        query.setRidx(routeIndex);
        intent.putExtra("firstCity", fromCity);
        intent.putExtra("lastCity", toCity);
        intent.putExtra("mode", mode);
        intent.putExtra("statusDesc", stateTxt);
        intent.putExtra("stat", stat);

        from.startActivity(intent);
    }

    private ApiCallback<DiffHotelResult> hotelDiffCallback = new TrafficDiffHotelCallback(this);
    ApiCallback<TrafficHotelChangeResult> hotelChangeCallback = new TrafficDetailHotelChangeCallback(this);

    private void handleHotelChange(TrafficHotelChangeResult hotelChangeResult) {
        finishWithResult(hotelChangeResult);
    }

    /**
     * Puts the loaded tickets into a TrafficSectionAdapter and fills the tips footer from the
     * first two tips at most. When the route has no ticket list, the activity finishes instead,
     * without setting a result.
     */
    void bindTraffic(TrafficDetailRouteTraffic routeTraffic) {

        if (routeTraffic.getTrafficTickets() != null) {

            boolean isHw = LocaleUtils.isOverseas();
            List<TrafficTicket> tickets = routeTraffic.getTrafficTickets();
            ticketAdapter = new TrafficSectionAdapter(this, tickets);

            if (routeTraffic.getTrafficTipsList() != null && routeTraffic.getTrafficTipsList().size() > 0) {

                List<TrafficTips> trafficTipsList = routeTraffic.getTrafficTipsList();
                for (int i = 0; i < trafficTipsList.size(); i++) {

                    // The first pass fills row 1 and hides row 2; when a second tip exists, the
                    // next pass rewrites row 1 and fills row 2.
                    if (i == 0) {
                        tipTitleText1.setText(trafficTipsList.get(0).getTitle() + "：");
                        // A tip whose title equals the air string shows the fixed air explanation
                        // instead of its own desc; other descs end with "." overseas and "。"
                        // elsewhere.
                        if (trafficTipsList.get(0).getTitle().equals(getString(R.string.traffic_detail_dialog_air))) {
                            tipDescText1.setText(getString(R.string.traffic_detail_dialog_air_explain));
                        } else {
                            tipDescText1.setText(trafficTipsList.get(0).getDesc() + (isHw ? "." : "。"));
                        }
                        tipTitleText2.setVisibility(View.GONE);
                        tipDescText2.setVisibility(View.GONE);

                    } else if (i == 1) {
                        // With two tips, a first tip titled as the pass string is indented (twelve
                        // spaces overseas, four elsewhere) and keeps its own desc, while any other
                        // title gets the air explanation.
                        if (trafficTipsList.get(0).getTitle().equals(getString(R.string.traffic_detail_dialog_pass))) {
                            tipTitleText1.setText((isHw ? "            " : "    ") + trafficTipsList.get(0).getTitle() + "：");
                            tipDescText1.setText(trafficTipsList.get(0).getDesc() + (isHw ? "." : "。"));

                        } else {
                            tipTitleText1.setText(trafficTipsList.get(0).getTitle() + "：");
                            tipDescText1.setText(getString(R.string.traffic_detail_dialog_air_explain));
                        }

                        tipTitleText2.setVisibility(View.VISIBLE);
                        tipDescText2.setVisibility(View.VISIBLE);
                        if (trafficTipsList.get(1).getTitle().equals(getString(R.string.traffic_detail_dialog_pass))) {
                            tipTitleText2.setText((isHw ? "            " : "    ") + trafficTipsList.get(1).getTitle() + "：");
                            tipDescText2.setText(trafficTipsList.get(1).getDesc());
                        } else {
                            tipTitleText2.setText(trafficTipsList.get(1).getTitle() + "：");
                            tipDescText2.setText(getString(R.string.traffic_detail_dialog_air_explain));
                        }

                        // Stops after the second tip, so tips beyond two are not shown.
                        break;
                    }

                }
                // The footer is added only when tips exist, and before setAdapter, since older
                // ListView versions accept footers only before an adapter is set.
                tipsListView.addFooterView(tipsFooterView);
            }

            tipsListView.setAdapter(ticketAdapter);

        } else {
            finish();
        }
    }

    /**
     * Builds "from arrow to" and covers the placeholder word with the arrow image span. For cities
     * A and B the text is "A arrow B" and the span runs from index 2 to 7, over "arrow".
     */
    private void showRouteArrow(String fromCity, String toCity) {
        final CenteredImageSpan span = new CenteredImageSpan(this, this, R.drawable.arrow_detail_route_traffic);
        final String placeHolder = "arrow";
        final String fromWithSpace = fromCity + " ";
        final String toWithSpace = " " + toCity;
        final SpannableString text = new SpannableString(fromWithSpace + placeHolder + toWithSpace);
        text.setSpan(span, fromWithSpace.length(), fromWithSpace.length() + placeHolder.length(),
                     Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        arrowText.setText(text);
    }

    /**
     * The hotel change goes into TravelPlanManager before the result is built. The bundle carries
     * routeTraffic only once it is set, so a caller may receive just the index.
     */
    void finishWithResult(TrafficHotelChangeResult trafficHotelChangeResult) {
        TravelPlanManager.getInstance().applyHotelChange(trafficHotelChangeResult);
        trackPageStart("tra_detail_big_traffic_selected");
        trackPageStart("tra_detail_big_traffic_selected_ok");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (routeTraffic != null) {
            bundle.putSerializable("TrafficDetailRouteTraffic", routeTraffic);
        }
        bundle.putInt("index", listIndex);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * findViews must run first because loadIntentData writes to the views it finds; listeners are
     * bound last.
     */
    private void initViews() {
        findViews();
        loadIntentData();
        bindListeners();
    }

    private void bindListeners() {
        scoreText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        bookButton.setOnClickListener(this);
    }

    private void loadIntentData() {

        // 获取数据
        Intent intent = getIntent();
        // The query extra is required: a missing one makes query.isSelect() throw a
        // NullPointerException.
        query = (TrafficDetailQuery) intent.getSerializableExtra("TrafficDetailQuery");
        String firstCity = intent.getStringExtra("firstCity");
        String lastCity = intent.getStringExtra("lastCity");
        stat = intent.getIntExtra("stat", 0);
        mode = intent.getIntExtra("mode", 0);
        selected = query.isSelect();

        // Button states: mode 1 with stat 0 offers the diff-hotel action in orange; mode 1 with
        // another stat shows statusDesc and hides the score; other modes show the green
        // already-selected text when the query is selected, else the orange action.
        if (mode == 1) {
            if (stat == 0) {
                bookButton.setText(getString(R.string.traffic_detail_diff_hotel));
                bookButton.setTextColor(Color.parseColor("#FFFFFF"));
                bookButton.setBackgroundResource(R.drawable.bg_bottom_btn_orange_selector);
            } else {
                statusDesc = intent.getStringExtra("statusDesc");
                bookButton.setText(statusDesc);
                scoreVisible = false;
            }
        } else {
            if (selected) {
                bookButton.setText(getString(R.string.traffic_detail_diff_hotel_already));
                bookButton.setTextColor(Color.parseColor("#ffffff"));
                bookButton.setBackgroundResource(R.drawable.bg_bottom_btn_green_selector);
            } else {
                bookButton.setText(R.string.traffic_detail_diff_hotel);
                bookButton.setTextColor(Color.parseColor("#FFFFFF"));
                bookButton.setBackgroundResource(R.drawable.bg_bottom_btn_orange_selector);
            }
        }

        // The score row appears only for a positive score while scoreVisible holds; only then is
        // score set, so otherwise it stays 0.
        if (query.getScore() > 0 && scoreVisible) {
            scoreLayout.setVisibility(View.VISIBLE);
            scoreText.setText(String.valueOf(query.getScore()));
            score = query.getScore();
        } else {
            scoreLayout.setVisibility(View.GONE);
        }

        showRouteArrow(firstCity, lastCity);

        // The price is cast to int, dropping any fraction: 1234.9 shows as the default text
        // followed by 1234.
        priceText.setText(StringResourceHelper.getDefaultText() + String.valueOf((int) query.getPrice()));
        // The duration is in seconds and leftover seconds are dropped: 5400 gives 1h30m, 7200
        // gives 2h, and anything under an hour shows only minutes, so 59 gives 0m.
        int durationSeconds = query.getDur();
        int hours = durationSeconds / 3600;
        int minutes = (durationSeconds - 3600 * hours) / 60;
        if (hours > 0 && minutes > 0) {
            durationText.setText(String.valueOf(hours) + "h" + String.valueOf(minutes) + "m");
        } else if (hours > 0 && minutes == 0) {
            durationText.setText(String.valueOf(hours) + "h");
        } else {
            durationText.setText(String.valueOf(minutes) + "m");
        }


        listIndex = intent.getIntExtra("index", 0);
        routeIndex = intent.getIntExtra("ridx", 0);

        // The query reaches the task through its constructor, so an empty array is passed as the
        // varargs; the task runs on the application's executor.
        final TrafficDetailLoadTask task = new TrafficDetailLoadTask(this, this, query);
        task.executeOnExecutor(UserApplication.getInstance().getExecutor(), new TrafficDetailQuery[0]);

    }

    private void findViews() {

        // 初始化控件
        scoreLayout = (LinearLayout) findViewById(R.id.activity_traffic_detail_score_linear);
        scoreText = (TextView) findViewById(R.id.activity_traffic_detail_score_text);
        arrowText = (TextView) findViewById(R.id.activity_traffic_detail_trip_text);
        priceText = (TextView) findViewById(R.id.activity_traffic_detail_price_text);
        durationText = (TextView) findViewById(R.id.activity_traffic_detail_duration_text);
        backButton = (ImageView) findViewById(R.id.top_bar_back_btn);
        bookButton = (Button) findViewById(R.id.activity_traffic_detail_buy_btn);
        bookButton.setVisibility(View.VISIBLE);
        tipsListView = (ListView) findViewById(R.id.activity_traffic_detail_list);
        tipsFooterView = LayoutInflater.from(TrafficDetailActivity.this).inflate(R.layout.activity_traffic_tips_explain, null);
        tipTitleText1 = (TextView) tipsFooterView.findViewById(R.id.activity_traffic_tips_explain_title_text1);
        tipDescText1 = (TextView) tipsFooterView.findViewById(R.id.activity_traffic_tips_explain_desc_text1);
        tipTitleText2 = (TextView) tipsFooterView.findViewById(R.id.activity_traffic_tips_explain_title_text2);
        tipDescText2 = (TextView) tipsFooterView.findViewById(R.id.activity_traffic_tips_explain_desc_text2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_bar_back_btn:
                trackPageStart("tra_detail_big_traffic_selected_back");
                setResult(RESULT_CANCELED, new Intent());
                finish();
                break;
            case R.id.activity_traffic_detail_score_text:
                // The dialog receives scoreInfo and score as they stand, which are null and 0
                // until set.
                if (scoreClickable) {
                    trackPageStart("10902");
                    TrafficMarkDialogActivity.start(this, scoreInfo, score);
                }
                break;
            case R.id.activity_traffic_detail_buy_btn:
                // A booking request is sent only while the button is active: mode 1 with stat 0,
                // or any other mode while not selected; otherwise the click does nothing.
                if (mode == 1) {
                    if (stat == 0) {
                        requestDiffHotel();
                    }
                } else {
                    if (!selected) {
                        requestDiffHotel();
                    }
                }
                break;
        }
    }

    /**
     * Builds the diff-hotel request from the received plan's tid and utime, the query's id and
     * routeIndex; the response goes to hotelDiffCallback. The received plan must be present, or
     * reading its tid throws.
     */
    private void requestDiffHotel() {
        DiffHotelDesc diffHotelDesc = new DiffHotelDesc();
        final String tid = TravelPlanManager.getInstance().getReceivedPlan().getTid();
        final String utime = TravelPlanManager.getInstance().getReceivedPlan().getUtime();
        final String id = query.getId();

        diffHotelDesc.setUtime(utime);
        diffHotelDesc.setId(id);
        diffHotelDesc.setRidx(routeIndex);
        diffHotelDesc.setTid(tid);

        ApiManager.getClient().newRequest(diffHotelDesc).enqueue(DiffHotelResult.class, hotelDiffCallback);
    }

    @Override
    public String getPageName() {
        return "交通详情";
    }

    public void showWaitDialog() {
        getWaitDialog().showLoading();
    }

    public void dismissWaitDialog() {
        getWaitDialog().dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_detail);
        trackPageStart("10901");
        initViews();
    }

    /**
     * Declares no retention or allowed values, so it labels mode parameters without restricting
     * them.
     */
    @interface FromMode {
    }

}
