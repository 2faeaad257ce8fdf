/*
 * Routes clicks on the report screen by view id: each of the three image views opens the picker
 * for slot 0, 1 or 2, the submit text submits, and the dismiss button runs the same back handling
 * as the system back key, confirmation dialog included. Any other id is ignored.
 */
package common.android.reportbug;

import android.view.View;

import com.brimelia.R;

class ReportBugClickListener implements View.OnClickListener {
    final ReportBugAty activity;

    ReportBugClickListener(ReportBugAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image0:
                activity.pickImage(0);
                break;
            case R.id.image1:
                activity.pickImage(1);
                break;
            case R.id.image2:
                activity.pickImage(2);
                break;
            case R.id.textSubmit:
                activity.submit();
                break;
            case R.id.btnDismiss:
                activity.onBackPressed();
                break;
            default:
                break;
        }
    }
}
