package co.brimelia.business.hotel.detail.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.QueryParam;
import co.brimelia.api.query.HotelDetailQuery;
import co.brimelia.api.query.HotelRoomVerQuery;
import co.brimelia.api.query.UpdateHotelQuery;
import co.brimelia.api.query.entry.HotelRoomType;
import co.brimelia.api.response.HotelRoomVerData;
import co.brimelia.api.response.entry.HotelRoomInfo;
import co.brimelia.business.hotel.detail.model.HotelRoomVerModel;
import co.brimelia.ui.hotel.detail.HotelDetailView;

import com.brimelia.route.entity.TrafficHotelChangeResult;
import com.brimelia.route.hotel.entity.newapi.HotelDetailResult;
import com.brimelia.route.hotel.entity.newapi.HotelRoom;
import com.brimelia.route.hotel.ui.HotelRoomDetailActivity;
import com.brimelia.travel.TravelPlanManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotel detail screen's logic: loads the detail, has the rooms checked (HotelRoomVerModel),
 * keeps which rooms are chosen and how many, and tells the view what to show.
 */
public class HotelDetailPresenter implements ApiCallback<HotelDetailResult> {
    /**
     * Set by the screen once rooms are checked or the detail has loaded; until then booking waits.
     */
    public boolean loading;

    private final Context context;
    private final boolean isSelected;
    private final int mode;
    private final HotelDetailView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HotelRoomVerModel verModel;

    private boolean verifyRooms;
    private HotelDetailQuery detailQuery;
    private HotelRoomVerQuery verQuery;
    private List<HotelRoomInfo> roomInfos;
    private List<HotelRoom> presetRooms;
    private boolean soldOut;

    public HotelDetailPresenter(Context context, boolean isSelected, int mode, HotelDetailView view) {
        this.context = context;
        this.isSelected = isSelected;
        this.mode = mode;
        this.view = view;
        verModel = new HotelRoomVerModel(this, context);
    }

    /**
     * Loads the detail. A HotelDetailQuery also has the hotel's rooms checked afterwards.
     */
    public void load(QueryParam query) {
        verifyRooms = query instanceof HotelDetailQuery;
        if (verifyRooms) {
            detailQuery = (HotelDetailQuery) query;
        }
        ApiManager.getClient().newRequest(query).enqueue(HotelDetailResult.class, this);
    }

    @Override
    public void onStart() {
        view.showLoading();
    }

    @Override
    public void onError(Exception e) {
        view.hideLoading();
        view.showCancelConfirm();
    }

    @Override
    public void onSuccess(HotelDetailResult result) {
        view.hideLoading();
        view.onDetailLoaded(result);
        if (verifyRooms) {
            verQuery = new HotelRoomVerQuery();
            verQuery.setHid(result.getId());
            verQuery.setVid(result.getVid());
            verQuery.setRoom(presetRooms);
            verModel.start(verQuery);
        }
    }

    /**
     * Runs on the model's worker thread.
     */
    public void onRoomVerComplete(final HotelRoomVerData data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                soldOut = false;
                roomInfos = data.getRoomInfoList();
                applyPresetRooms();
                view.onRoomVerified(data);
            }
        });
    }

    public void onRoomVerFail() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                soldOut = true;
                view.showRefreshHint();
            }
        });
    }

    public void onRoomVerRetry() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                view.showCancelConfirm();
            }
        });
    }

    public void retry() {
        if (verQuery != null) {
            verModel.start(verQuery);
        }
    }

    /**
     * Shows the chosen rooms, e.g. "Twin x1+Double x2", and their price per night.
     */
    public void refresh() {
        StringBuilder desc = new StringBuilder();
        for (HotelRoom room : getSelectedRooms()) {
            if (desc.length() > 0) {
                desc.append("+");
            }
            desc.append(room.getType()).append("x").append(room.getNum());
        }
        view.showPrice(desc.toString(), getTotalPrice());
    }

    /**
     * Rooms known to the caller (the cached hotel, or those passed in the intent) are taken as
     * chosen once the checked room list arrives.
     */
    public void setRooms(List<HotelRoom> rooms) {
        presetRooms = rooms;
        applyPresetRooms();
    }

    private void applyPresetRooms() {
        if (roomInfos == null || presetRooms == null) {
            return;
        }
        for (HotelRoomInfo info : roomInfos) {
            for (HotelRoom room : presetRooms) {
                if (info.getId() != null && info.getId().equals(room.getId())) {
                    info.setNum(room.getNum());
                }
            }
        }
    }

    /**
     * A tap on a room's book button chooses one room of that type, a second tap drops it.
     */
    public void bookRoom(int index) {
        HotelRoomInfo info = roomInfos.get(index);
        info.setNum(info.getNum() > 0 ? 0 : 1);
        view.refreshAdapter();
        refresh();
    }

    public void showRoomDetail(int index) {
        Intent intent = new Intent(context, HotelRoomDetailActivity.class);
        intent.putExtra("roomInfo", roomInfos.get(index));
        context.startActivity(intent);
    }

    /**
     * The book button: with rooms chosen, the trip's hotel at the route index becomes this hotel
     * with these rooms (the plan takes the server's answer); otherwise the user is told to choose.
     */
    public void confirm() {
        if (!hasSelection()) {
            view.promptLogin();
            return;
        }
        sendRooms(false);
    }

    /**
     * Closing the trip's own hotel (mode 0) sends its chosen rooms the same way; the page closes
     * once the plan has taken the answer.
     */
    public void submitSelection() {
        sendRooms(true);
    }

    private void sendRooms(final boolean submit) {
        List<HotelRoomType> rooms = new ArrayList<HotelRoomType>();
        for (HotelRoom room : getSelectedRooms()) {
            HotelRoomType type = new HotelRoomType();
            type.setId(room.getId());
            type.setNum(room.getNum());
            type.setPrice(room.getPrice());
            rooms.add(type);
        }
        TravelPlanManager manager = TravelPlanManager.getInstance();
        UpdateHotelQuery query = new UpdateHotelQuery(manager.getTripId(), manager.getReceivedPlan().getUtime(),
                detailQuery.getId(), detailQuery.getRidx(), rooms);
        final int total = getTotalPrice();
        ApiManager.getClient().newRequest(query).enqueue(TrafficHotelChangeResult.class,
                new ApiCallback<TrafficHotelChangeResult>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onError(Exception e) {
                        view.hideLoading();
                        view.showCancelConfirm();
                    }

                    @Override
                    public void onSuccess(TrafficHotelChangeResult result) {
                        view.hideLoading();
                        TravelPlanManager.getInstance().applyHotelChange(result);
                        if (submit) {
                            view.onSubmitFinish();
                        } else {
                            view.onRoomsChosen(total);
                        }
                    }
                });
    }

    public boolean hasRoomInfos() {
        return roomInfos != null && !roomInfos.isEmpty();
    }

    public List<HotelRoomInfo> getRoomInfos() {
        return roomInfos == null ? new ArrayList<HotelRoomInfo>() : roomInfos;
    }

    public boolean hasSelection() {
        return getSelectedCount() > 0;
    }

    public int getSelectedCount() {
        int count = 0;
        for (HotelRoomInfo info : getRoomInfos()) {
            count += info.getNum();
        }
        return count;
    }

    public List<HotelRoom> getSelectedRooms() {
        List<HotelRoom> rooms = new ArrayList<HotelRoom>();
        for (HotelRoomInfo info : getRoomInfos()) {
            if (info.getNum() > 0) {
                HotelRoom room = new HotelRoom();
                room.setId(info.getId());
                room.setType(info.getType());
                room.setNum(info.getNum());
                room.setPrice(info.getPrice());
                rooms.add(room);
            }
        }
        return rooms;
    }

    /**
     * The price of one night of the chosen rooms, each price cut to int.
     */
    public int getTotalPrice() {
        int total = 0;
        for (HotelRoomInfo info : getRoomInfos()) {
            total += (int) info.getPrice() * info.getNum();
        }
        return total;
    }

    public boolean isSoldOut() {
        return soldOut;
    }
}
