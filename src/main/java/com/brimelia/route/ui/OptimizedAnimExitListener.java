/*
 * Dialog button handler that leaves the optimization screen with RESULT_OK, but with the literal
 * string "null" under the "youhua" extra. The caller therefore gets a String rather than a plan
 * object there.
 */
package com.brimelia.route.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import com.brimelia.R;

class OptimizedAnimExitListener implements DialogInterface.OnClickListener {
    final OptimizedAnimActivity activity;

    OptimizedAnimExitListener(OptimizedAnimActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent();
        i.putExtra("youhua", "null");
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
        activity.overridePendingTransition(R.anim.pending_enter, R.anim.pending_exit);
    }
}
