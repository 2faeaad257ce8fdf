/*
 * Shows one hotel's details, room list, price and nightly summary, and sends the guest's room
 * choice back to the screen that opened it. One of three static launchers packs the hotel id,
 * route index, adult count and a mode flag into an Intent: 0 for choosing rooms, 1 for editing a
 * plan's chosen rooms and 2 for viewing only. onCreate reads those extras, builds a
 * HotelDetailPresenter and starts a query, then binds views and click handlers. The presenter
 * calls back through the HotelDetailView methods; onDetailLoaded stores the night count that every
 * later price uses. Clicks on close or book, checked against the mode and the presenter's
 * selection, either finish with a result Intent, update the shared HotelCache entry, or open a
 * confirmation dialog.
 */
package co.brimelia.ui.hotel.detail;

import com.brimelia.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.brimelia.api.query.HotelDetailQuery;
import co.brimelia.api.query.HotelDtFromRouteDtQuery;
import co.brimelia.api.query.entry.HotelDetailData;
import co.brimelia.api.response.HotelRoomVerData;
import co.brimelia.api.response.entry.HotelRoomInfo;
import co.brimelia.base.BaseActivity;
import co.brimelia.business.hotel.cache.HotelCache;
import co.brimelia.business.hotel.detail.presenter.HotelDetailPresenter;
import co.brimelia.common.util.IconSpanFactory;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.StringResourceHelper;
import co.brimelia.config.TransportIcons;
import co.brimelia.ui.base.AlertDialogBuilder;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.common.application.UserApplication;
import com.brimelia.global.RouteHotel;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.route.hotel.entity.newapi.Hotel;
import com.brimelia.route.hotel.entity.newapi.HotelDetailResult;
import com.brimelia.route.hotel.entity.newapi.HotelBrimeliaSay;
import com.brimelia.route.hotel.entity.newapi.HotelRoom;
import com.brimelia.route.hotel.ui.HotelActivity;
import com.brimelia.route.traffic.ui.HotelMarkDialogActivity;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.uitls.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the four views wired in bindClicks, and the
 * presenter's view for load, price and dialog callbacks.
 */
public class HotelDetailActivity extends BaseActivity implements View.OnClickListener,
        HotelDetailView {

    public @interface From {

    }

    RecyclerView recyclerView;
    boolean isScrolling = false;
    LinearLayoutManager layoutManager;
    private HotelDetailAdapter adapter;
    /**
     * Set when the target room row is below the screen, so smoothScrollToPosition alone won't
     * bring it to the top; scrollPosition keeps the target for that later alignment.
     */
    boolean pendingScroll = false;
    int scrollPosition = 0;
    /**
     * Built with this activity, so it can reach the package-visible scroll fields.
     */
    private HotelDetailScrollListener scrollListener = new HotelDetailScrollListener(this);
    /**
     * Created in readIntent, before initViews, because the adapter needs it in its constructor.
     */
    HotelDetailPresenter presenter;
    private HotelCache hotelCache = HotelCache.getInstance();

    private ImageView closeButton;
    private TextView scoreText, nameText, lnameText;
    private TextView hintText;
    private TextView roomsText;
    private TextView nightsText;
    private TextView bookButton;
    private TextView priceText;
    private LinearLayout scoreLayout;
    private LinearLayout loadingLayout;

    /**
     * ridx indexes the received plan's route, adults is the number of guests that the chosen rooms
     * must cover, and position is passed on to HotelActivity as "index"; all three default to -1
     * when the extra is absent.
     */
    private int ridx, adults, position;
    private String poiId, tid, selectHotelName;
    private JSONObject hInfo;
    HotelDetailData detailData;
    private HotelBrimeliaSay brimeliaSay;
    // 该值决定按钮文字是 已选此酒店 或者 入住此酒店
    private boolean isSelected;
    /**
     * Set only from the launcher's "mode" extra: 0 from startForResult, 1 from startFromFragment
     * and startWithRooms, 2 from start.
     */
    private int mode = 0;
    //是否要启动酒店的 POI 查询
    private boolean needQuery = false;
    private boolean showScore = false;
    /**
     * Null until onDetailLoaded; every price formula here treats a null result as 0 nights, so any
     * total built before then comes out as 0.
     */
    private HotelDetailResult detailResult;
    /**
     * Stays empty until onDetailLoaded stores the detail as JSON; it is returned under
     * "search_hotel_str".
     */
    private String searchHotelStr = "";
    private RelativeLayout bottomLayout;

    /**
     * Opens in mode 2 with a plain startActivity, so no result comes back; mode 2 never runs the
     * POI detail query.
     */
    public static void start(Context context, String poiId, String hInfo,
                             String ddt, int ridx, int adult, HotelDetailData data) {
        Intent intent = new Intent(context, HotelDetailActivity.class);
        intent.putExtra("id", poiId);
        Logger.log("hotel id : " + poiId);
        intent.putExtra("hInfo", hInfo);
        intent.putExtra("tid", ddt);
        intent.putExtra("ridx", ridx);
        intent.putExtra("adults", adult);
        intent.putExtra("HotelDeatilData", data);
        intent.putExtra("mode", 2);
        context.startActivity(intent);
    }

    /**
     * @param selectHotelName 已经选择的酒店名字
     */
    public static void startForResult(Context context, String poiId, String hInfo,
                                      String ddt, int ridx, int adult, HotelDetailData data,
                                      int requestCode, boolean isSelect,
                                      String selectHotelName, boolean isShowScore) {
        // The context is cast to Activity for startActivityForResult, so it must be one. Mode 0
        // always runs the detail query; no preselected rooms are passed.
        Intent intent = new Intent(context, HotelDetailActivity.class);
        intent.putExtra("id", poiId);
        intent.putExtra("hInfo", hInfo);
        intent.putExtra("tid", ddt);
        intent.putExtra("ridx", ridx);
        intent.putExtra("adults", adult);
        intent.putExtra("HotelDeatilData", data);
        intent.putExtra("isSelect", isSelect);
        intent.putExtra("mode", 0);
        intent.putExtra("selsctHotelName", selectHotelName);
        intent.putExtra("isShowSrore", isShowScore);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Passing a null fragment makes startFromFragment deliver the result to the Activity instead
     * of to a Fragment.
     */
    public static void startWithRooms(Context context, String poiId, String hInfo,
                                      String ddt, int ridx, int adult, boolean isRoomVer,
                                      HotelDetailData data, boolean isHotelSelect, String selectHotelName,
                                      int requestCode, int index, boolean isShowScore, List<HotelRoom> rooms) {
        startFromFragment(null, context, poiId, hInfo, ddt, ridx, adult, isRoomVer, data, isHotelSelect, selectHotelName, requestCode, index, isShowScore, rooms);

    }

    /**
     * Mode 1 launcher; isRoomVer becomes "isVer", which alone decides whether readIntent runs the
     * detail query. The current rooms travel as a JSON string under "sel_hotel_rooms".
     */
    public static void startFromFragment(Fragment fragment, Context context, String poiId, String hInfo,
                                         String ddt, int ridx, int adult, boolean isRoomVer,
                                         HotelDetailData data, boolean isHotelSelect, String selectHotelName,
                                         int requestCode, int index, boolean isShowScore, List<HotelRoom> rooms) {
        Intent intent = new Intent(context, HotelDetailActivity.class);
        intent.putExtra("id", poiId);
        Logger.log("hotel id : " + poiId);
        intent.putExtra("hInfo", hInfo);
        intent.putExtra("tid", ddt);
        intent.putExtra("ridx", ridx);
        intent.putExtra("adults", adult);
        intent.putExtra("HotelDeatilData", data);
        intent.putExtra("isSelect", isHotelSelect);
        intent.putExtra("isVer", isRoomVer);
        intent.putExtra("mode", 1);
        intent.putExtra("selsctHotelName", selectHotelName);
        intent.putExtra("index", index);
        intent.putExtra("isShowSrore", isShowScore);
        intent.putExtra("sel_hotel_rooms", JsonUtil.toJson(rooms));
        Logger.log("Rooms:" + JsonUtil.toJson(rooms));
        // With no fragment the context must be an Activity, because of the cast in the branch
        // below.
        if (fragment == null) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Copies the presenter's selected rooms into new HotelRoom objects for the cached hotel and
     * sets its total: whole-unit price per night times room count times nights.
     */
    private void fillRoomsInto(Hotel hotel) {
        List<HotelRoom> list = presenter.getSelectedRooms();
        List<HotelRoom> rooms = new ArrayList<>();
        int sum = 0;
        for (HotelRoom ri : list) {
            int count = ri.getNum();
            int price = (int) ri.getPrice();
            String id = ri.getId();
            String type = ri.getType();
            HotelRoom hotelRoom = new HotelRoom();
            hotelRoom.setNum(count);
            hotelRoom.setId(id);
            hotelRoom.setPrice(price);
            hotelRoom.setType(type);
            // The cast to int drops the fraction before multiplying; e.g. two rooms at 150.7 over
            // 3 nights add 150 * 2 * 3 = 900.
            sum += price * count * (detailResult == null ? 0 : detailResult.getNight());
            rooms.add(hotelRoom);
        }
        hotel.setRoom(rooms);
        hotel.setPrice(sum);
    }

    /**
     * Brings the row at position to the top of the list, choosing a method according to where the
     * row is relative to the visible window.
     */
    private void scrollToRoom(int position) {
        recyclerView.stopScroll();
        scrollPosition = position;
        if (position >= 0 && position < adapter.getItemCount()) {
            int start = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            // Rows at or above the first visible one reach the top with a plain smooth scroll.
            if (position <= start) {
                recyclerView.smoothScrollToPosition(position);
            } else if (position <= end) {
                // A visible row's child index is its adapter position minus the first visible
                // position; e.g. first 1, target 3 gives child 2, and scrolling by its top lifts
                // it to the top.
                View head = recyclerView.getChildAt(position - start);
                int y = head.getTop();
                recyclerView.smoothScrollBy(0, y);
            } else {
                // A row below the screen only scrolls into view at the bottom, so pendingScroll
                // marks that the move is not finished.
                recyclerView.smoothScrollToPosition(position);
                pendingScroll = true;
            }
        } else {
            // Out-of-range positions, including an empty adapter, only show a toast.
            Toast.makeText(this, "超出范围了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finishes with the selection when the chosen rooms cover all guests; otherwise it asks first.
     * E.g. adults 3 and 2 selected opens showRoomNumDialog(2, ...).
     */
    private void confirmRoomSelection(boolean isSelectOnly) {
        int count = presenter.getSelectedCount();
        if (adults <= count) {
            Logger.log("房型OK!");
            setResult(RESULT_OK, buildResultIntent(true));
            finish();
        } else {
            showRoomNumDialog(count, isSelectOnly);
        }
    }

    /**
     * Builds the result Intent; result true sends the presenter's selected rooms, while false
     * rebuilds the list from every room info with a nonzero count.
     */
    Intent buildResultIntent(boolean result) {
        Intent intent = new Intent();
        intent.putExtra("is_sel", result);
        intent.putExtra("poi_id", poiId);
        intent.putExtra("search_hotel_str", searchHotelStr);
        intent.putExtra("need_refresh_price", isSelected);
        intent.putExtra("sell_out", presenter.isSoldOut());
        int totalPrice = 0;
        if (presenter.hasRoomInfos()) {
            List<HotelRoom> roomList = new ArrayList<>();
            // Room lists are attached only when the presenter has room infos; otherwise
            // "sel_hotel_rooms" is missing and the total is 0 for result false.
            if (result) {
                roomList = presenter.getSelectedRooms();
            } else {
                List<HotelRoomInfo> list = presenter.getRoomInfos();
                if (list != null && list.size() > 0) {
                    for (HotelRoomInfo ri : list) {
                        int count = ri.getNum();
                        if (count != 0) {
                            String id = ri.getId();
                            String type = ri.getType();
                            HotelRoom hotelRoom = new HotelRoom();
                            hotelRoom.setPrice(ri.getPrice());
                            hotelRoom.setType(type);
                            hotelRoom.setId(id);
                            hotelRoom.setNum(count);
                            roomList.add(hotelRoom);
                        }
                        // Runs for every info, but rows with count 0 add nothing; e.g. 2 rooms at
                        // 120 over 3 nights add 720.
                        totalPrice += ri.getNum() * ri.getPrice()
                                * (detailResult == null ? 0 : detailResult.getNight());
                    }
                }
            }

            intent.putExtra("sel_hotel_rooms", JsonUtil.toJson(roomList));
        }
        // For result true the total is the presenter's total times nights instead of the loop's
        // sum.
        intent.putExtra("hotel_total_price", result
                ? presenter.getTotalPrice() * (detailResult == null ? 0 : detailResult.getNight())
                : totalPrice);
        return intent;
    }

    /**
     * size is the number of rooms selected; the domestic, not select-only message also names the
     * city of route entry ridx, so ridx must be a valid route index here.
     */
    private void showRoomNumDialog(int size, boolean isSelectOnly) {
        String msg = "";
        if (!LocaleUtils.isOverseas()) {
            msg = isSelectOnly ? String.format(getString(R.string.hotel_detail_order_hotel), size, adults)
                    : String.format(getString(R.string.hotel_detail_invalidate_hotel), size, adults,
                    TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(ridx).getCname());
        } else {
            msg = isSelectOnly ? String.format(getString(R.string.hotel_detail_order_hotel_overseas), size)
                    : String.format(getString(R.string.hotel_detail_invalidate_hotel_overseas), size, adults);
        }
        new AlertDialogBuilder(this)
                .setMessage(msg)
                .setPositiveButton(getString(R.string.yes), new ExitWithResultListener(this))
                .setNegativeButton(getString(R.string.no), new RoomNumCancelListener(this))
                .show();
    }

    /**
     * Extra keys must match the start methods' spellings exactly, including "HotelDeatilData",
     * "selsctHotelName" and "isShowSrore". Reads every extra, then starts either the POI detail
     * query or the route-based query.
     */
    private void readIntent() {
        Intent intent = getIntent();
        poiId = intent.getStringExtra("id");
        tid = intent.getStringExtra("tid");
        String jsonhInfo = intent.getStringExtra("hInfo");
        showScore = intent.getBooleanExtra("isShowSrore", false);
        if (!TextHelper.isEmptyOrNull(jsonhInfo)) {
            hInfo = JSONObject.parseObject(jsonhInfo);
        }
        ridx = intent.getIntExtra("ridx", -1);
        adults = intent.getIntExtra("adults", -1);
        position = intent.getIntExtra("index", -1);
        detailData = (HotelDetailData) intent.getSerializableExtra("HotelDeatilData");
        isSelected = intent.getBooleanExtra("isSelect", false);
        mode = intent.getIntExtra("mode", 0);
        selectHotelName = intent.getStringExtra("selsctHotelName");
        // The presenter is built after isSelected and mode are read, because it takes both in its
        // constructor.
        presenter = new HotelDetailPresenter(this, isSelected, mode, this);
        // Mode 0 always queries, mode 2 never does, and mode 1 follows the launcher's "isVer"
        // flag.
        if (mode == 0) {
            needQuery = true;
        } else if (mode == 2) {
            needQuery = false;
        } else {
            needQuery = intent.getBooleanExtra("isVer", false);
        }
        // The plan's room count goes to whichever query runs.
        final int hotelCount = TravelPlanManager.getInstance()
                .getReceivedPlan().getSummary().getRooms();
        if (needQuery) {
            HotelDetailQuery query = new HotelDetailQuery(poiId, hInfo, tid, ridx, adults);
            query.setRooms(hotelCount);
            if (hotelCache != null) {
                Hotel hotel = hotelCache.getHotel(poiId);
                if (hotel != null) {
                    presenter.setRooms(hotel.getRoom());
                }
            }
            // In mode 1, rooms passed by the launcher are set after the cached hotel's rooms, so
            // they replace them.
            if (mode == 1) {
                String selHotelRooms = intent.getStringExtra("sel_hotel_rooms");
                if (!TextHelper.isEmptyOrNull(selHotelRooms)) {
                    List<HotelRoom> roomInfos = JsonUtil.parseList(selHotelRooms, HotelRoom.class);
                    presenter.setRooms(roomInfos);
                }
            }
            presenter.load(query);
        } else {
            // Without the POI query, details come from the plan's route entry at ridx.
            HotelDtFromRouteDtQuery query = new HotelDtFromRouteDtQuery(tid, ridx, 0, adults);
            query.setRooms(hotelCount);
            presenter.load(query);
        }
    }

    /**
     * Relies on readIntent having set presenter, needQuery, mode, isSelected and detailData;
     * detailData must be non-null because its score, star and names are read here.
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.hotel_detail_recyclerview);

        closeButton = (ImageView) findViewById(R.id.activity_hotel_details_close_button);
        scoreText = (TextView) findViewById(R.id.hotel_detail_head_rating_view);
        scoreLayout = (LinearLayout) findViewById(R.id.hotel_detail_head_rating_layout);
        nameText = (TextView) findViewById(R.id.ttdt_tv_chinese);
        lnameText = (TextView) findViewById(R.id.ttdt_tv_english);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter shares the presenter and is told whether the POI query ran.
        adapter = new HotelDetailAdapter(this, presenter, poiId, needQuery);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        hintText = (TextView) findViewById(R.id.banner_hint_text);
        loadingLayout = (LinearLayout) findViewById(R.id.banner_loading_layout);

        roomsText = (TextView) findViewById(R.id.activity_hotel_details_room_text);
        bookButton = (TextView) findViewById(R.id.activity_hotel_details_book_button);
        bookButton.setSelected(isSelected);
        bottomLayout = (RelativeLayout) findViewById(R.id.hotel_detail_bottom);
        // Mode 2 always shows the button greyed; the label is "book" when the plan hotel's stat is
        // 0 and its status text otherwise.
        if (mode == 2) {
            if (TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(ridx).getHotel().get(0).getStat() == 0) {
                bookButton.setBackgroundResource(R.drawable.background_gray_button);
                bookButton.setTextColor(0xff8d919c);
                bookButton.setText(getString(R.string.book));
            } else {
                String statDec = TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(ridx).getHotel().get(0).getStatDesc();
                bookButton.setBackgroundResource(R.drawable.background_gray_button);
                bookButton.setTextColor(0xff8d919c);
                bookButton.setText(statDec);
            }
        } else {
            // An already selected hotel shows the greyed button; an unselected one shows the
            // active blue "book now".
            if (isSelected) {
                bookButton.setBackgroundResource(R.drawable.background_gray_button);
                bookButton.setTextColor(0xff8d919c);
                bookButton.setText(getString(R.string.book));
            } else {
                bookButton.setBackgroundColor(0xff486cdc);
                bookButton.setBackgroundResource(R.drawable.basic_back);
                bookButton.setTextColor(Color.WHITE);
                bookButton.setText(getString(R.string.book_now));
            }
        }
        priceText = (TextView) findViewById(R.id.activity_hotel_details_price_text);
        nightsText = (TextView) findViewById(R.id.banner_nights_text);

        if (detailData.getScore() == null || detailData.getScore().equals("") || detailData.getScore() <= 0) {
            scoreLayout.setVisibility(View.GONE);

        } else {
            scoreLayout.setVisibility(View.VISIBLE);
            scoreText.setText(detailData.getScore() + "");
        }
        //设置名字带星星效果
        if (detailData.getStar() >= 1 && detailData.getStar() <= 5) {
            // Stars 1 to 5 pick an icon from TransportIcons.defaultIcons to draw after the name;
            // other values show the plain name.
            SpannableString sb = IconSpanFactory.createIconSpan(this, detailData.getName(), TransportIcons.defaultIcons.get(detailData.getStar()));
            nameText.setText(sb);
        } else {
            nameText.setText(detailData.getName());

        }
        if (detailData.getLname() != null && !detailData.getLname().equals("")) {
            lnameText.setVisibility(View.VISIBLE);
            lnameText.setText(detailData.getLname());
        } else {
            lnameText.setVisibility(View.GONE);
        }
        // A local name equal to the main name is hidden even when it is not empty.
        if (detailData.getName().equals(detailData.getLname())) {
            lnameText.setVisibility(View.GONE);
        }
        // Runs last, so the launcher's isShowScore flag, not the score value, decides whether the
        // rating block is finally shown.
        if (showScore) {
            scoreLayout.setVisibility(View.VISIBLE);
            scoreText.setVisibility(View.VISIBLE);
        } else {
            scoreLayout.setVisibility(View.GONE);
        }
    }

    private void showBackDialog() {
        // 酒店已选
        new AlertDialogBuilder(this)
                .setMessage(getString(R.string.hotel_detail_exit_information))
                .setPositiveButton(getString(R.string.ok), new CloseDialogListener(this))
                .show();
    }

    @Override
    public void onClick(View v) {

        // The rating view opens the mark dialog with brimeliaSay, which stays null until
        // onDetailLoaded.
        switch (v.getId()) {
            case R.id.hotel_detail_head_rating_view:
                trackPageStart("10702");
                HotelMarkDialogActivity.start(this, brimeliaSay, detailData.getScore());
                break;
            case R.id.activity_hotel_details_close_button:
                trackPageStart("10703");
                // View-only mode just closes; modes 0 and 1 first check the room state.
                if (mode == 2) {
                    finish();
                } else if (mode == 0) {
                    if (presenter.hasRoomInfos()) {
                        if (isSelected) {
                            // 已选此酒店
                            if (presenter.hasSelection()) {
                                int size = presenter.getSelectedCount();
                                // Enough rooms for all guests submits at once; fewer rooms asks
                                // the user with a dialog.
                                if (adults <= size) {
                                    presenter.submitSelection();
                                } else {
                                    String msg = !LocaleUtils.isOverseas()
                                            ? String.format(getString(R.string.hotel_detail_order_hotel), size, adults)
                                            : String.format(getString(R.string.hotel_detail_order_hotel_overseas), size);
                                    new AlertDialogBuilder(this)
                                            .setMessage(msg)
                                            .setPositiveButton(getString(R.string.yes), new RoomShortageConfirmListener(this))
                                            .setNegativeButton(getString(R.string.no), new RoomShortageCancelListener(this))
                                            .show();
                                }
                            } else {
                                // 尚未选择
                                promptLogin();
                            }
                        } else {
                            // 点击返回 酒店未选
                            updateSelection(false);
                            finish();
                        }
                    } else if (presenter.isSoldOut()) {
                        // 已订出
                        if (hotelCache != null) {
                            // A sold-out hotel is marked in the cache with ticketStat 1 before
                            // closing.
                            Hotel hotel = hotelCache.getHotel(poiId);
                            if (hotel != null) {
                                hotel.setTicketStat(1);
                            }
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else if (mode == 1) {
                    // Mode 1 without a query has nothing to return, so it just finishes.
                    if (needQuery) {
                        if (presenter.hasRoomInfos()) {
                            if (isSelected) {
                                if (presenter.hasSelection()) {
                                    confirmRoomSelection(true);
                                } else {
                                    promptLogin();
                                }
                            } else {
                                // An unselected hotel returns result false, so the caller gets the
                                // room infos with nonzero counts and their summed price.
                                setResult(RESULT_OK, buildResultIntent(false));
                                finish();
                            }
                        } else if (presenter.isSoldOut()) {
                            setResult(RESULT_OK, buildResultIntent(false));
                            finish();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.activity_hotel_details_book_button:
                // For an already selected hotel the book button only shows the exit notice; mode 1
                // and mode 0 attach different dialog listeners.
                if (isSelected) {
                    if (mode == 1) {
                        showBackDialog();
                    } else if (mode == 0) {
                        new AlertDialogBuilder(this)
                                .setMessage(getString(R.string.hotel_detail_exit_information))
                                .setPositiveButton(getString(R.string.ok), new DismissOnlyDialogListener(this))
                                .show();
                    }
                    break;
                } else if (!presenter.isSoldOut()) {
                    // presenter.loading is set only by showLoadingState, so booking acts only
                    // after a verify or a no-query detail load has called it.
                    if (presenter.loading) {
                        if (mode == 1) {
                            if (presenter.hasSelection()) {
                                confirmRoomSelection(false);
                            } else {
                                promptLogin();
                            }
                        } else if (mode == 0) {
                            // In mode 0 confirmation goes to the presenter, which reports back
                            // through the HotelDetailView callbacks.
                            presenter.confirm();
                        } else if (mode == 2) {
                            // 只读模式

                        }
                    } else {
                        // 请稍后再试
                        UserApplication.getInstance().showToast(this, getString(R.string.try_later));
                    }
                }
                break;
            case R.id.hotel_detail_bottom:
                // The bottom bar always jumps to adapter row 3.
                scrollToRoom(3);
                break;
            default:
                break;
        }
    }

    /**
     * Updates the cached hotel for this POI: it resets ticketStat to 0 and sets price, plus rooms
     * and the select flag when isSelect is true.
     */
    private void updateSelection(boolean isSelect) {
        if (hotelCache != null) {
            Hotel hotel = hotelCache.getHotel(poiId);
            if (hotel != null) {
                hotel.setTicketStat(0);
                if (isSelect) {
                    // 清空之前所有
                    hotelCache.clearRooms();
                    // 拷贝用户所选价格封装
                    fillRoomsInto(hotel);
                    hotel.setSelect(1);
                } else {
                    int count = 0;
                    List<HotelRoomInfo> list = presenter.getRoomInfos();
                    // Needs a non-null room info list; e.g. rooms at 120.9 x1 and 80 x2 over 2
                    // nights give (120 + 160) * 2 = 560.
                    for (HotelRoomInfo ri : list) {
                        count += ((int) ri.getPrice() * ri.getNum())
                                * (detailResult == null ? 0 : detailResult.getNight());
                    }
                    hotel.setPrice(count);
                }
            } else {
                // When the hotel is not cached, mode 0 marks the cache dirty instead.
                if (mode == 0 && hotelCache != null) {
                    hotelCache.markDirty(true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_new);
        trackPageStart("10701");
        // Starts the whole setup; see initAll for the order.
        initAll();
    }

    /**
     * Besides the spinner, this sets presenter.loading, which enables the book button, and
     * restores the active style unless the hotel is already selected.
     */
    public void showLoadingState() {
        presenter.loading = true;
        hintText.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        if (!isSelected) {
            bookButton.setBackgroundColor(0xff486cdc);
            bookButton.setBackgroundResource(R.drawable.basic_back);
            bookButton.setTextColor(Color.WHITE);
            bookButton.setText(getString(R.string.book_now));
        }

    }


    /**
     * 初始化入口
     */
    private void initAll() {
        // readIntent must run first: it creates the presenter and sets the flags that initViews
        // and bindClicks read.
        readIntent();
        initViews();
        bindClicks();
    }

    private void bindClicks() {

        bookButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        scoreText.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
    }

    /**
     * 用来跟presenter 进行交互
     */

    @Override
    public void onRoomsChosen(int total) {
        // Commits the choice to the cache before opening HotelActivity.
        updateSelection(true);
        Toast.makeText(this, getString(R.string.forward_order), Toast.LENGTH_LONG).show();
        Intent acIntent = HotelActivity.newIntent(this);
        acIntent.putExtra("index", position);
        // total is a per-night amount, so it is multiplied by nights; with no detail loaded the
        // price sent is 0.
        acIntent.putExtra("price", (detailResult == null ? 0 : detailResult.getNight())
                * total);
        HotelActivity.startWithIntent(this, acIntent);
    }

    @Override
    public void showOverLimitDialog(int current, int required) {
        // current and required are filled into the message, with the city name only for domestic
        // text.
        String msg = "";
        if (!LocaleUtils.isOverseas()) {
            msg =
                    String.format(getString(R.string.hotel_detail_invalidate_hotel), current, required,
                            TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(ridx).getCname());
        } else {
            msg =
                    String.format(getString(R.string.hotel_detail_invalidate_hotel_overseas), current, required);
        }
        new AlertDialogBuilder(this)
                .setMessage(msg)
                .setPositiveButton(getString(R.string.yes), new RetryDialogListener(this))
                .setNegativeButton(getString(R.string.no), new CancelDialogListener(this))
                .show();

    }

    @Override
    public void onRoomVerified(HotelRoomVerData data) {
        // Shows the loading state, which also sets presenter.loading, then refreshes the presenter
        // and gives the verify data to the adapter.
        showLoadingState();
        presenter.refresh();
        adapter.setRoomVerData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetailLoaded(HotelDetailResult detail) {
        // Storing the detail first supplies the night count that showPrice and the result totals
        // use.
        detailResult = detail;
        //  设置名字
        if (detail.getStar() >= 1 && detail.getStar() <= 5) {
            SpannableString sb = IconSpanFactory.createIconSpan(this, detail.getName(), TransportIcons.defaultIcons.get(detail.getStar()));
            nameText.setText(sb);
        } else {
            nameText.setText(detail.getName());
        }
        brimeliaSay = detail.getBrimeliaSay();
        adapter.setDetail(detail);
        adapter.notifyDataSetChanged();
        // This JSON is returned to the caller as "search_hotel_str".
        searchHotelStr = JsonUtil.toJson(detail);
        // Without a POI query, the price and room summary come from the plan's route hotel, first
        // entry, at ridx.
        if (!needQuery) {
            this.showLoadingState();
            final StringBuffer buf = new StringBuffer();
            if (mode == 1) {
                int priceText = 0;
                List<com.brimelia.global.HotelRoom> rooms = TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(ridx).
                        getHotel().get(0).getRoom();
                for (int i = 0; i < rooms.size(); i++) {
                    com.brimelia.global.HotelRoom room = rooms.get(i);
                    int count = room.getNum();
                    float price = count * room.getPrice();
                    // Each room adds count * price of one night, cut to int per room; showPrice
                    // counts the nights. Example: 2 rooms at 150 add 300.
                    priceText += (int) price;
                    // Rooms with count 0 still add to the price loop but are left out of the
                    // label; e.g. Double x2 and Twin x1 give "Doublex2+Twinx1".
                    if (count > 0) {
                        if (buf.length() == 0) {
                            buf.append(room.getType() + "x" + count);
                        } else {
                            buf.append("+" + room.getType() + "x" + count);
                        }
                    }
                }
                // priceText here is a per-night sum; showPrice multiplies it by nights.
                showPrice(buf.toString(), priceText);
                bookButton.setBackgroundResource(R.drawable.background_gray_button);
                bookButton.setTextColor(0xff8d919c);
                bookButton.setText(getString(R.string.book));

            } else if (mode == 2) {
                int priceText = 0;
                RouteHotel hotel = TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(ridx).getHotel().get(0);
                List<com.brimelia.global.HotelRoom> rooms = hotel.getRoom();
                for (int i = 0; i < rooms.size(); i++) {
                    com.brimelia.global.HotelRoom room = rooms.get(i);
                    int count = room.getNum();
                    float price = count * room.getPrice();
                    priceText += (int) price;
                    if (count > 0) {
                        if (buf.length() == 0) {
                            buf.append(room.getType() + "x" + count);
                        } else {
                            buf.append("+" + room.getType() + "x" + count);
                        }
                    }
                }
                showPrice(buf.toString(), priceText);
                // As in initViews, stat 0 shows "book" and any other stat shows the plan hotel's
                // status text, always greyed.
                if (hotel.getStat() == 0) {
                    bookButton.setBackgroundResource(R.drawable.background_gray_button);
                    bookButton.setTextColor(0xff8d919c);
                    bookButton.setText(getString(R.string.book));
                } else {
                    String statDec = TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(ridx).getHotel().get(0).getStatDesc();
                    bookButton.setBackgroundResource(R.drawable.background_gray_button);
                    bookButton.setTextColor(0xff8d919c);
                    bookButton.setText(statDec);
                }
            }


        }
    }

    @Override
    public void showPrice(String desc, int price) {
        roomsText.setText(desc);
        // The displayed price is price times nights after the default text prefix, e.g. 300 over 2
        // nights shows 600.
        priceText.setText(StringResourceHelper.getDefaultText()
                + price * (detailResult == null ? 0 : detailResult.getNight()));
        if (detailResult != null) {
            final int night = detailResult.getNight();
            String text;
            if (LocaleUtils.isOverseas()) {
                text = night + (night == 1 ? getString(R.string.night) : getString(R.string.nights));
            } else {
                // The domestic format gets night + 1 and then night, e.g. 3 nights passes 4 and 3.
                int checkIn = night + 1;
                int checkOut = night;
                text = String.format(getString(R.string.dt_travel_checkdate_darts), checkIn, checkOut);
            }
            nightsText.setText(text);
        } else {
            nightsText.setText(getString(R.string.hotel_detail_loading));
        }
    }

    @Override
    public void showLoading() {
        getWaitDialog().showLoading();
    }

    @Override
    public String getPageName() {
        return "新版酒店详情";
    }

    @Override
    public void hideLoading() {
        getWaitDialog().dismiss();
    }


    @Override
    public void showNoRooms() {
        Toast.makeText(this, getString(R.string.hotel_detail_no_rooms), Toast.LENGTH_LONG)
                .show();
        // Hiding the bottom bar also removes the tap target that scrolls to the rooms.
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshHint() {

        hintText.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        hintText.setText(getString(R.string.refresh_tip));
        // The button turns grey with the sold-out status text; presenter.loading is left as it
        // was.
        bookButton.setBackgroundResource(R.drawable.background_gray_button);
        bookButton.setTextColor(0xff8d919c);
        bookButton.setText(getString(R.string.hotel_sell_out_stat_desc));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void launchLogin() {
    }

    @Override
    public void onSubmitFinish() {
        // Submitted rooms are copied into the cache before closing; no result Intent is set here.
        updateSelection(true);
        finish();
    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void promptLogin() {
        // Shows the no-room-plan toast, used wherever a room list exists but nothing is selected.
        UserApplication.getInstance().showToast(this, getString(R.string.hotel_detail_no_roomplan));
    }

    @Override
    public void showCancelConfirm() {
        // The message names the city of route entry ridx, so ridx must be valid when the presenter
        // asks for this dialog.
        new AlertDialogBuilder(this)
                .setMessage(String.format(getString(R.string.hotel_detail_exit_roomtype), TravelPlanManager.getInstance()
                        .getReceivedPlan().getRoute().get(ridx).getCname()))
                .setPositiveButton(getString(R.string.yes), new ConfirmRetryDialogListener(this))
                .setNegativeButton(getString(R.string.no), new DismissDialogListener(this))
                .show();
    }
}
