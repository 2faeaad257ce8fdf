/*
 * Receives the optimized trip plan and decides what the animation screen shows. When a candidate
 * count is present, the status line shows the count in red, box one is checked, and an
 * OptimizedAnimCountdownTimer takes over the remaining steps and the exit. When it is absent, the
 * plan the screen started with is parsed again from its JSON and put back on TravelPlanManager
 * before a timeout dialog appears.
 */
package com.brimelia.route.ui;

import android.text.Html;
import android.text.Spanned;

import co.brimelia.common.util2.StringUtils2;

import com.brimelia.net.json.JsonUtils;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.TripPlanTask;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;

class OptimizedAnimResultCallback extends TripPlanTask {
    final OptimizedAnimActivity activity;

    public OptimizedAnimResultCallback(OptimizedAnimActivity a) {
        super(a);
        activity = a;
        setShowDialog(false);
    }

    @Override
    protected void onTripPlanReceived(ReceiveTripplan receiveTripPlan) {
        showTripPlanResult(receiveTripPlan);
    }

    private void showTripPlanResult(ReceiveTripplan tripPlan) {
        if (tripPlan.getCandidateAll() != null) {
            Spanned statusSpanned = Html
                    .fromHtml("已生成候选方案<font color='#ff2d2d'>"
                            + StringUtils2.formatWithThousandsSeparator(tripPlan
                            .getCandidateAll())
                            + "</font>种，正在疯狂挑选最优方案...");
            activity.statusText.setText(statusSpanned);
            activity.checkBoxOne.setChecked(true);
            // The timer runs 3000 ms in total with a tick every 800 ms. Box one is already
            // checked, so its ticks go on with boxes two and three.
            new OptimizedAnimCountdownTimer(this, 3000, 800, tripPlan).start();
        } else {
            TripPlan tripPlanMain = JsonUtils.parseObject(activity.planJson,
                    TripPlan.class);
            TravelPlanManager.getInstance().setTripPlan(tripPlanMain);
            activity.showDialog(
                    "优化超时您可以试试调整城市和出行时间。",
                    "好的");

        }
    }
}
