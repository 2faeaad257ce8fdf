/*
 * Drives the step animation after a plan arrives. Each tick checks the next of three checkboxes on
 * the activity, and when time runs out the received plan is returned to the caller under the
 * "youhua" extra with RESULT_OK. The step counter lives on the activity, so progress is shared
 * through it.
 */
package com.brimelia.route.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

import com.brimelia.R;
import com.brimelia.travel.entity.ReceiveTripplan;

class OptimizedAnimCountdownTimer extends CountDownTimer {
    final OptimizedAnimResultCallback owner;
    final ReceiveTripplan tripPlan;

    OptimizedAnimCountdownTimer(OptimizedAnimResultCallback o, long millisInFuture,
                                long countDownInterval, ReceiveTripplan t) {
        super(millisInFuture, countDownInterval);
        owner = o;
        tripPlan = t;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // CountDownTimer calls onTick once right after start, and with stepIndex at 0 that call
        // only advances the counter. Later ticks check the first unchecked box, in the order one,
        // two, three.
        if (owner.activity.stepIndex != 0) {
            if (!owner.activity.checkBoxOne.isChecked()) {
                owner.activity.checkBoxOne.setChecked(true);
            } else if (!owner.activity.checkBoxTwo.isChecked()) {
                owner.activity.checkBoxTwo.setChecked(true);
            } else if (!owner.activity.checkBoxThree.isChecked()) {
                owner.activity.checkBoxThree.setChecked(true);
            }
        }
        owner.activity.stepIndex++;
    }

    @Override
    public void onFinish() {
        Intent i = new Intent();
        i.putExtra("youhua", tripPlan);
        owner.activity.setResult(Activity.RESULT_OK, i);
        owner.activity.finish();
        // The transition must follow finish to replace the default exit animation.
        owner.activity.overridePendingTransition(R.anim.pending_enter,
                R.anim.pending_exit);
    }
};
