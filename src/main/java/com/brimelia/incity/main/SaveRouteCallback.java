/*
 * Shows the edit screen's loading dialog during a save, then applies the returned route diff to
 * the shared trip data, refreshes the list and closes the screen with RESULT_OK.
 */
package com.brimelia.incity.main;

import android.app.Activity;
import android.support.v4.app.DialogFragment;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.route.entity.RouteDiff;
import com.brimelia.incity.common.ResponseParser;
import com.brimelia.incity.common.TripHolder;
import co.brimelia.api.exception.ApiErrorHandler;

class SaveRouteCallback extends UtimeSyncCallback {
    final InCityDetailEdit edit;

    SaveRouteCallback(InCityDetailEdit detailEdit) {
        this.edit = detailEdit;
    }

    public void onStart() {
        super.onStart();
        this.edit.getLoadingDialog().show2();
    }

    public void onError(Exception e) {
        this.edit.getLoadingDialog().dismiss();
        (new ApiErrorHandler()).handle(this.edit.getSelfActivity(), e);
    }

    public void onSuccess(String json) {
        super.onSuccess(json);
        this.edit.getLoadingDialog().dismiss();
        // The screen is marked modified on any success, even when the data payload below turns out
        // to be missing.
        if (!this.edit.modified) {
            this.edit.modified = true;
        }

        json = ResponseParser.getData(json);
        // Without a data payload the screen stays open; otherwise the diff is applied before the
        // adapter refresh so the list shows the new route.
        if (json != null) {
            TripHolder.applyRouteDiff(JsonUtil.parseBean(json, RouteDiff.class));
            // Closes the dialog that PlanCompareCallback opened under this tag, if it is still
            // showing.
            DialogFragment dialog = (DialogFragment) this.edit.getSupportFragmentManager().findFragmentByTag("DeleteViewAndSaveDlg");
            if (dialog != null) {
                dialog.dismiss();
            }

            this.edit.adapter.notifyDataSetChanged();
            this.edit.setResult(Activity.RESULT_OK);
            this.edit.finish();
        }

    }
}
