/*
 * Callback for the charge details request of ChargDetailsAty. It keeps the result on the activity,
 * fills its image URLs and hands it to the adapter. The loading dialog stays up during the
 * request.
 */
package co.brimelia.ui.ordercharglist;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.response.OrderChargeDetails;

class ChargDetailsCallback implements ApiCallback<OrderChargeDetails> {
    final ChargDetailsAty aty;

    ChargDetailsCallback(ChargDetailsAty aty) {
        this.aty = aty;
    }

    @Override
    public void onStart() {
        aty.loadingDialog6.show2();
    }

    @Override
    public void onSuccess(OrderChargeDetails data) {
        aty.details = data;
        // initSourceimgUrl runs before setDetails, so the adapter receives the data after that
        // call.
        data.initSourceimgUrl();
        aty.adapter.setDetails(data);
        aty.loadingDialog6.dismiss();
    }

    @Override
    public void onError(Exception e) {
        aty.loadingDialog6.dismiss();
        // A failed load finishes the screen through setFinishOnError.
        new ApiErrorHandler().setFinishOnError().handle(aty, e);
    }
}
