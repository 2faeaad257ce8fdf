/*
 * Runs the city-duration check started by ChooseTime's save button and drives the screen from its
 * outcome. A wait dialog shows on start and is dismissed on both success and error. A non-empty
 * server message is shown in a dialog and the choice is not confirmed. An ApiException's message
 * is shown in a dialog; other errors go to ApiErrorHandler.
 */
package com.brimelia.travel.preference;

import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.exception.ApiException;
import co.brimelia.api.query.GetCityDurQuery;
import co.brimelia.api.response.GetCityDurResult;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.routeplan.create.CityDurRequest;

import com.brimelia.R;
import com.brimelia.uitls.TextHelper;

class CityDurQueryCallback extends CityDurRequest {
    final ChooseTimeClickListener listener;

    CityDurQueryCallback(ChooseTimeClickListener listener, GetCityDurQuery query) {
        super(query);
        this.listener = listener;
    }

    @Override
    public void onStart() {
        listener.activity.getWaitDialog().show2();
    }

    @Override
    public void onSuccess(GetCityDurResult result) {
        listener.activity.getWaitDialog().dismiss();
        // When TextHelper.isEmptyOrNull reports the server message empty, there is nothing to warn
        // about and the dates are confirmed directly.
        if (!TextHelper.isEmptyOrNull(result.getBrimeliaSay())) {
            new AlertDialogBuilder(listener.activity).setMessage(result.getBrimeliaSay()).setPositiveButton(listener.activity.getString(R.string.ok), new CityDurDismissListener(this)).show();
        } else {
            listener.activity.confirmSelection();
        }
    }

    @Override
    public void onError(Exception e) {
        listener.activity.getWaitDialog().dismiss();
        if (e instanceof ApiException) {
            ApiException ae = (ApiException) e;
            new AlertDialogBuilder(listener.activity).setMessage(ae.getMessage()).setPositiveButton(listener.activity.getString(R.string.done_), new CityDurErrorDismissListener(this)).show();
        } else {
            ApiErrorHandler handler = new ApiErrorHandler();
            handler.handle(listener.activity, e);
        }
    }
}
