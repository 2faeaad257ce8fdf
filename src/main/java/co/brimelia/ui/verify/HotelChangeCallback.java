/*
 * Handles the reply to a request that changes the hotel room plan of one route. A loading dialog
 * shows while the call runs. On success the result goes to the travel manager, the room counts
 * picked in the activity's adapter are recorded against the same route index, and the activity
 * closes with RESULT_OK. Every field it reads belongs to VerifyHotelRoomPlanAty.
 */
package co.brimelia.ui.verify;

import android.app.Activity;
import android.content.Intent;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.response.VerifyData;

import com.brimelia.common.application.UserApplication;
import com.brimelia.route.entity.TrafficHotelChangeResult;

class HotelChangeCallback implements ApiCallback<TrafficHotelChangeResult> {
    final VerifyHotelRoomPlanAty activity;

    HotelChangeCallback(VerifyHotelRoomPlanAty aty) {
        activity = aty;
    }

    @Override
    public void onStart() {
        activity.loadingDialog9.setMessage("更改行程房型");
        activity.loadingDialog9.show();
    }

    @Override
    public void onSuccess(TrafficHotelChangeResult response) {
        activity.loadingDialog9.dismiss();
        activity.travelManager.applyHotelChange(response);
        Intent intent = new Intent();
        // The route index goes back to the caller under the "ridx" key.
        intent.putExtra("ridx", activity.routeIndex);
        VerifyData selection = activity.roomAdapter.buildSelection();
        activity.getOrderManager().getVerifier().applyVerifyData(selection, activity.routeIndex);
        // setResult must run before finish so that the launching activity receives the result.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

    }

    @Override
    public void onError(Exception e) {
        activity.loadingDialog9.dismiss();
        // Appending "" turns a null message into the text "null", so null is never passed on.
        UserApplication.getInstance().showMessage(e.getMessage() + "");
    }
}
