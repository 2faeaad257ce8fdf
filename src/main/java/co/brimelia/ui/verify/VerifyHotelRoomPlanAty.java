/*
 * Lets the user choose hotel room types for one route of the received plan and submits them.
 * onCreate reads the route index from the "ridx" extra and closes at once when it is absent.
 * Otherwise it fills in dates, guest count and price, then requests rooms with the trip id, plan
 * utime and route index. RoomLoadCallback receives the rooms, and PlanRefreshCallback reacts to
 * selection changes. Confirm checks room capacity against the adult count before sending an
 * UpdateHotelQuery, whose result goes to HotelChangeCallback. The three order hooks are empty.
 */
package co.brimelia.ui.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.query.UpdateHotelQuery;
import co.brimelia.api.query.VerifyHotelRoomQuery;
import co.brimelia.api.query.entry.HotelRoomType;
import co.brimelia.api.response.VerifyData;
import co.brimelia.api.response.VerifyHotelRoom;
import co.brimelia.api.response.entry.VerTicket;
import co.brimelia.api.response.entry.VerifySource;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.common.util2.DateUtils;
import co.brimelia.common.util.StringResourceHelper;
import co.brimelia.ui.base.TitleBarHolder;
import co.brimelia.ui.order.BaseOrderAty;
import co.brimelia.ui.verify.adapter.DataChangeListener;
import co.brimelia.ui.verify.adapter.RoomAdapter;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.LoadingDialog;
import com.brimelia.global.RouteHotel;
import com.brimelia.route.entity.TrafficHotelChangeResult;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.uitls.SpannedHelper;

import java.util.ArrayList;
import java.util.List;

public class VerifyHotelRoomPlanAty extends BaseOrderAty implements View.OnClickListener {

    private TitleBarHolder headerBar;
    private TextView dateText, guestText, priceText;

    RoomAdapter roomAdapter;

    TravelPlanManager travelManager;

    /**
     * Non-cancelable loading dialog built in initViews; no code in this class shows it.
     */
    LoadingDialog loadingDialog9;

    /**
     * Index into the received plan's routes; the value -1 from a missing extra ends onCreate
     * early.
     */
    int routeIndex;

    /**
     * First hotel of the route, set in initViews and used for the date line and the update query's
     * hotel id.
     */
    private RouteHotel routeHotel;

    @Override
    protected void onStepChanged(int step) {
    }

    @Override
    protected void onPendingAction() {
    }

    @Override
    protected void onVerifyUpdated(VerGroup verData) {

    }

    /**
     * The caller gets the outcome through onActivityResult under requestCode, with the route index
     * passed as "ridx".
     */
    public static final void start(Activity context, int routeIndex, int requestCode) {
        Intent intent = new Intent(context, VerifyHotelRoomPlanAty.class);
        intent.putExtra("ridx", routeIndex);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeIndex = getIntent().getIntExtra("ridx", -1);
        // Returning right after finish skips view setup and the room request, both of which need a
        // valid index.
        if (routeIndex == -1) {
            finish();
            return;
        }
        travelManager = TravelPlanManager.getInstance();
        setContentView(R.layout.aty_verify_hotelroom_plan);
        initViews();
        requestRooms();
    }

    private void initViews() {
        ListView roomList = (ListView) findViewById(R.id.ver_room_list);
        headerBar = new TitleBarHolder(findViewById(R.id.ll_title));
        headerBar.titleText.setText(R.string.labe_order_title_04);
        headerBar.imageView.setOnClickListener(this);

        findViewById(R.id.ver_room_confirm).setOnClickListener(this);

        roomAdapter = new RoomAdapter(this);
        roomAdapter.setChangeListener(roomSelectListener);
        roomList.setAdapter(roomAdapter);

        dateText = (TextView) findViewById(R.id.dates);
        guestText = (TextView) findViewById(R.id.guests);
        priceText = (TextView) findViewById(R.id.total_price_label);

        // Only the first hotel of the selected route is used.
        routeHotel = travelManager.getReceivedPlan().getRoute().get(routeIndex).getHotel().get(0);
        SpannedHelper helper;
        helper = SpannedHelper.create();
        final String[] week = getResources().getStringArray(R.array.week);
        String checkWeek = DateUtils.getWeekdayName(routeHotel.getCheckInDate(), week);
        String checkoutWeek = DateUtils.getWeekdayName(routeHotel.getCheckOutDate(), week);

        // The date line formats check-in with formatDate and check-out with
        // formatCompactDateWithPattern, both using the same pattern. The two weekday names follow
        // on the next line in a smaller grey style.
        helper.append(DateUtils.formatDate(getString(R.string.pattern_full_time),
                routeHotel.getCheckInDate())).append("-")
                .append(DateUtils.formatCompactDateWithPattern(getString(R.string.pattern_full_time),
                        routeHotel.getCheckout())).append("\n")
                .appendStyled(checkWeek + "        " + checkoutWeek, 0xFF707F8F, 0.8f);

        dateText.setText(helper.build());

        // The guest label shows the trip's adult count above a smaller grey remark.
        helper = SpannedHelper.create();
        helper.append(String.valueOf(travelManager.getTripPlan().getAdults()))
                .append("\n")
                .appendStyled(getString(R.string.guest_remark), 0xFF707F8F, 0.8f);
        guestText.setText(helper.build());

        // Runs after roomAdapter is created, because showTotalPrice reads its total.
        showTotalPrice();

        loadingDialog9 = new LoadingDialog(this);
        loadingDialog9.setMessage("加载酒店房型...");
        loadingDialog9.setCancelable2(false);

    }

    /**
     * Rebuilds the price label from the adapter's total. A total of exactly 0 shows "---"; any
     * other value uses the float's string form, so 580f becomes "580.0". The plural suffix uses
     * the hotel's night count both to pick the quantity form and as the format argument.
     */
    final void showTotalPrice() {
        RouteHotel route = travelManager.getReceivedPlan().getRoute().get(routeIndex).getHotel().get(0);
        float total = roomAdapter.totalPrice();
        SpannedHelper helper = SpannedHelper.create();
        helper.append(StringResourceHelper.getDefaultText()).
                append(total == 0 ? "---" : String.valueOf(total)).
                append("\n").
                appendStyled(getResources().getQuantityString(R.plurals.total_price_label, route.getNight(), route.getNight()), 0xFF707F8F, 0.8f);
        priceText.setText(helper.build());
    }

    /**
     * Rooms are requested asynchronously, and the VerifyHotelRoom response goes to
     * RoomLoadCallback.
     */
    private void requestRooms() {
        VerifyHotelRoomQuery query = new VerifyHotelRoomQuery(travelManager.getTripId(), travelManager.getReceivedPlan().getUtime(), routeIndex);
        ApiManager.getClient().newRequest(query).enqueue(VerifyHotelRoom.class, verifyCallback);
    }

    /**
     * The callbacks are field initialisers, so they exist before onCreate wires them in.
     */
    private ApiCallback<VerifyHotelRoom> verifyCallback = new RoomLoadCallback(this);

    private ApiCallback<TrafficHotelChangeResult> hotelChangeCallback = new HotelChangeCallback(this);


    /**
     * 监听房型选择变化,更新价格及时长的显示.
     */
    private DataChangeListener roomSelectListener = new PlanRefreshCallback(this);


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back sets RESULT_CANCELED, so a caller that acts only on RESULT_OK ignores it.
            case R.id.back_btn:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.ver_room_confirm:
                // Capacity check: for example, rooms for 2 with 3 adults fails, shows the message
                // with an occupancy of 2 and sends nothing.
                int occupancy = roomAdapter.totalOccupancy();
                if (occupancy < travelManager.getTripPlan().getAdults()) {
                    UserApplication.getInstance().showMessage(String.format (getString(R.string.need_room_remark), occupancy));
                    return;
                }
                // Each selected ticket becomes a HotelRoomType carrying its chosen count, the
                // selected source's rid as the id, and that source's price.
                VerifyData selection = roomAdapter.buildSelection();
                List<HotelRoomType> types = new ArrayList<HotelRoomType>();
                for (VerTicket ticket : selection.getTickets()) {

                    VerifySource source = ticket.getSelectedSource();
                    HotelRoomType type = new HotelRoomType();
                    type.setNum(ticket.selectNum);
                    type.setId(source.getRid());
                    type.setPrice(source.getPrice());
                    types.add(type);
                }
                // The update names the trip, plan utime, hotel id and route index; the response
                // goes to hotelChangeCallback.
                UpdateHotelQuery query = new UpdateHotelQuery(travelManager.getTripId(), travelManager.getReceivedPlan().getUtime(), routeHotel.getId(), routeIndex, types);
                ApiManager.getClient().newRequest(query).enqueue(TrafficHotelChangeResult.class, hotelChangeCallback);
                break;
        }

    }
}
