/*
 * Shows the charge details of one hotel or one ticket of a trip. start puts the trip id, mode and
 * indexes into the intent. onCreate reads them back and picks the item from the received plan held
 * by TravelPlanManager, then builds the list adapter. It then requests the details, and
 * ChargDetailsCallback fills the adapter with them. The confirm button later opens
 * OrderConfirmLilterAty with the loaded confirmations.
 */
package co.brimelia.ui.ordercharglist;

import com.brimelia.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.OrderChagreDetailsQuery;
import co.brimelia.api.response.OrderChargeDetails;
import co.brimelia.base.BaseActivity;
import co.brimelia.ui.base.TitleBarHolder;

import com.brimelia.dialog.LoadingDialog;
import com.brimelia.global.Route;
import com.brimelia.global.RouteHotel;
import com.brimelia.global.RouteTrafficTicket;
import com.brimelia.travel.TravelPlanManager;

public class ChargDetailsAty extends BaseActivity {
    String tid;
    int mode;
    int routeIdx;
    int tripIdx;
    String hotelImg;

    /**
     * Created in initViews, then shown and hidden by ChargDetailsCallback around the request.
     */
    LoadingDialog loadingDialog6;
    private Route route;
    /**
     * 城际交通
     */
    RouteTrafficTicket ticket;
    /**
     * 酒店详细信息
     */
    RouteHotel hotel;
    /**
     * Null until the details request succeeds; ChargDetailsConfirmListener reads its confirmation.
     */
    OrderChargeDetails details;
    OrderChargeDetailsAdapter adapter;

    /**
     * 确认按钮
     */
    private View bottomView;

    /**
     * Created with the activity, so it exists before loadDetails runs.
     */
    private ApiCallback<OrderChargeDetails> detailsCallback = new ChargDetailsCallback(this);

    /**
     * Uses the intent keys tid, mode, ridx and tidx, which readArguments reads back with 0 as the
     * default for the ints. This overload sends no hotelImg, so the adapter gets null.
     */
    public static final void start(Context context, String tid, int mode, int routeIdx,
            int tripIdx) {
        Intent i = new Intent(context, ChargDetailsAty.class);
        i.putExtra("tid", tid);
        i.putExtra("mode", mode);
        i.putExtra("ridx", routeIdx);
        i.putExtra("tidx", tripIdx);
        context.startActivity(i);
    }

    /**
     * Same as the other start, plus a hotelImg extra that the adapter receives.
     */
    public static final void start(Context context, String tid, int mode, int routeIdx,
            int tripIdx, String hotelImg) {
        Intent i = new Intent(context, ChargDetailsAty.class);
        i.putExtra("tid", tid);
        i.putExtra("mode", mode);
        i.putExtra("ridx", routeIdx);
        i.putExtra("tidx", tripIdx);
        i.putExtra("hotelImg", hotelImg);
        context.startActivity(i);
    }

    /**
     * Returns true on every path. An out-of-range routeIdx or tripIdx throws from List.get rather
     * than returning false.
     */
    private boolean readArguments() {
        tid = getIntent().getStringExtra("tid");
        mode = getIntent().getIntExtra("mode", 0);
        routeIdx = getIntent().getIntExtra("ridx", 0);
        tripIdx = getIntent().getIntExtra("tidx", 0);
        hotelImg = getIntent().getStringExtra("hotelImg");

        route = TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(routeIdx);
        // With mode 2, only the route's first hotel is used and tripIdx is ignored. Any other mode
        // uses ticket tripIdx of the route's traffic. In both cases exactly one of hotel and
        // ticket is set.
        if (2 == mode) {
            hotel = route.getHotel().get(0);
        } else {
            ticket = route.getTraffic().getTickets().get(tripIdx);
        }
        return true;
    }

    private void initViews() {
        loadingDialog6 = new LoadingDialog(this);
        loadingDialog6.setMessage("加载票务详情...");

        TitleBarHolder titleBar = new TitleBarHolder(findViewById(R.id.general_widget_title_bar));
        titleBar.titleText.setText(R.string.title_flight_order_details);
        titleBar.imageView.setOnClickListener(new ChargDetailsBackListener(this));

        bottomView = findViewById(R.id.user_booking_btn_confirm);
        bottomView.setOnClickListener(new ChargDetailsConfirmListener(this));

        RecyclerView listView = (RecyclerView) findViewById(R.id.business_recycler_detail);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the route, the adult count from the trip plan, and whichever of hotel
        // and ticket is set. Server details arrive later through setDetails.
        adapter = new OrderChargeDetailsAdapter(this, route,
                TravelPlanManager.getInstance().getTripPlan().getAdults(), hotel, ticket,
                hotelImg);
        listView.setAdapter(adapter);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read before initViews because the adapter needs route, hotel and ticket.
        if (readArguments()) {
            setContentView(R.layout.aty_order_charge_detail);
            initViews();
            loadDetails();
        } else {
            finish();
        }
    }

    /**
     * Built from the same four values that came from the intent; the reply goes to
     * detailsCallback.
     */
    public void loadDetails() {
        OrderChagreDetailsQuery query = OrderChagreDetailsQuery.create(tid, mode, routeIdx,
                tripIdx);
        ApiManager.getClient().newRequest(query).enqueue(OrderChargeDetails.class, detailsCallback);
    }
}
