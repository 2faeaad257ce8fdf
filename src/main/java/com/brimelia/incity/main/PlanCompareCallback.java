/*
 * Drives the loading dialog and handles the reply of a plan comparison request for the
 * InCityDetailEdit screen. onStart must run first, since it creates the dialog that onProgress,
 * onError and onSuccess use. The stat in the reply then picks one outcome: open the compare
 * screen, show a toast, or offer a dialog that drops views and saves.
 */
package com.brimelia.incity.main;

import android.content.Intent;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.route.entity.RouteDiff;
import com.brimelia.incity.bean.resbean.PlanSummary;
import com.brimelia.incity.bean.resbean.ResS106;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.main.dialog.DeleteViewAndSaveDlg;
import com.brimelia.incity.main.dialog.FragmentHelper;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.ui.datepicker.TextSwitchDialog;

class PlanCompareCallback extends UtimeSyncCallback {
    final InCityDetailEdit detailEdit;
    /**
     * Progress labels indexed by step; index 0 is shown in onStart, and every step passed to
     * onProgress must stay below the array length.
     */
    final String[] texts;

    PlanCompareCallback(InCityDetailEdit edit, String[] progressTexts) {
        this.detailEdit = edit;
        this.texts = progressTexts;
    }

    public void onStart() {
        super.onStart();
        // The dialog is kept on the screen, so later requests reuse it instead of building a new
        // one.
        if (this.detailEdit.loadingView == null) {
            this.detailEdit.loadingView = new TextSwitchDialog(this.detailEdit.getSelfActivity());
            this.detailEdit.loadingView.setCancelable2(false);
        }

        this.detailEdit.loadingView.setText(this.texts[0]);
        this.detailEdit.loadingView.show2();
    }

    public void onProgress(int step) {
        // Step 0 is skipped because onStart already showed texts[0].
        if (step > 0) {
            this.detailEdit.loadingView.setText(this.texts[step]);
        }

    }

    public void onError(Exception e) {
        this.detailEdit.loadingView.dismiss();
        (new ApiErrorHandler()).handle(this.detailEdit.getSelfActivity(), e);
    }

    public void onSuccess(String json) {
        super.onSuccess(json);
        this.detailEdit.loadingView.dismiss();
        // A null or empty body only closes the dialog.
        if (json != null && !json.equals("")) {
            ResS106 res = JsonUtil.parseBean(json, ResS106.class);
            if (res != null) {
                if (res.getStat() == 0) {
                    PlanSummary ori = res.getDiff().getOri();
                    PlanSummary cur = res.getDiff().getCur();
                    RouteDiff routeDiff = res.getRoute();
                    // Both summaries and the route diff travel as JSON strings, and the result
                    // returns to the screen under request code 517.
                    Intent intent = new Intent(this.detailEdit, InCityPlanCompare.class);
                    intent.putExtra("ssid", res.getSsid());
                    intent.putExtra("plan_summary_ori", JsonUtil.toJson(ori));
                    intent.putExtra("plan_summary_cur", JsonUtil.toJson(cur));
                    intent.putExtra("route_diff", JsonUtil.toJson(routeDiff));
                    this.detailEdit.startActivityForResult(intent, 517);
                } else if (res.getStat() == 1) {
                    UserApplication.getInstance().showToastResId(R.string.city_notice_already_best);
                } else if (res.getStat() == 2) {
                    // Uses the city name of the route at the shared routeIndex; SaveRouteCallback
                    // later looks up the same tag to dismiss this dialog.
                    DeleteViewAndSaveDlg dialog = DeleteViewAndSaveDlg.newInstance(TripHolder.session.getRoute().get(InCityDetailEdit.routeIndex).getCname(), res.getOvertime(), res.getViews(), InCityDetailEdit.routeIndex);
                    FragmentHelper.showDialog(dialog, "DeleteViewAndSaveDlg", this.detailEdit);
                }
            }

        }
    }
}
