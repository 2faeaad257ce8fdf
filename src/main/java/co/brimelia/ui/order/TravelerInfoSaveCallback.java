/*
 * Shows loadingDialog5 while a traveler save from the info screen runs. On error it hides the
 * dialog and shows the message; on finish it closes the screen.
 */
package co.brimelia.ui.order;

import android.app.Activity;

import co.brimelia.common.task.TaskListener;
import com.brimelia.common.application.UserApplication;

class TravelerInfoSaveCallback implements TaskListener {

    final OrderTravelerInfoAty activity;

    TravelerInfoSaveCallback(OrderTravelerInfoAty aty) {
        this.activity = aty;
    }

    @Override
    public void onStart() {
        activity.loadingDialog5.show2();
    }

    @Override
    public void onError(Exception exception) {
        activity.loadingDialog5.dismiss();
        UserApplication.getInstance().showMessage(exception.getMessage());

    }

    @Override
    public void onFinish() {
        activity.loadingDialog5.dismiss();
        // Only a newly created traveler sets RESULT_OK; editing an existing one finishes without
        // setting a result.
        if (activity.traveler == null) {// 从新建界面返回
            activity.setResult(Activity.RESULT_OK);
        }

        activity.finish();
    }

}
