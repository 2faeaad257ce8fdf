/*
 * Receives the room list for the verify screen. A null or empty list shows a lock-failure toast
 * and closes the activity; otherwise the rooms go into the activity's adapter. The loading dialog
 * shown in onStart is dismissed on every success and error path.
 */
package co.brimelia.ui.verify;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.response.VerifyHotelRoom;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

class RoomLoadCallback implements ApiCallback<VerifyHotelRoom> {
    final VerifyHotelRoomPlanAty activity;

    RoomLoadCallback(VerifyHotelRoomPlanAty aty) {
        activity = aty;
    }

    @Override
    public void onStart() {
        activity.loadingDialog9.show();
    }

    @Override
    public void onSuccess(VerifyHotelRoom response) {
        activity.loadingDialog9.dismiss();
        // Null is checked first, so isEmpty is never called on a null list.
        if (response.getList() == null || response.getList().isEmpty()) {
            UserApplication.getInstance().showToastResId(R.string.back_hotel_room_lock_fail);
            activity.finish();
        } else {
            activity.roomAdapter.setRooms(response.getList());
        }
    }

    @Override
    public void onError(Exception e) {
        activity.loadingDialog9.dismiss();
        UserApplication.getInstance().showMessage(e.getMessage());
    }
}
