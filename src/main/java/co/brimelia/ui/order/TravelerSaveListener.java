/*
 * Shows the shared loadingDialog4 with a saving message while a traveler save runs, and hides it
 * when the task ends.
 */
package co.brimelia.ui.order;

import co.brimelia.common.task.TaskListener;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

class TravelerSaveListener implements TaskListener {

    final OrderTravelerAty activity;

    TravelerSaveListener(OrderTravelerAty aty) {
        this.activity = aty;
    }

    @Override
    public void onStart() {
        activity.loadingDialog4.setMessage(activity.getResources().getString(R.string.traveler_save_loading));
        activity.loadingDialog4.show2();
    }

    @Override
    public void onError(Exception exception) {

        // Appending "" turns a null message into the text "null" instead of passing null. The
        // message is shown before the dialog closes.
        UserApplication.getInstance().showMessage(
            exception.getMessage() + "");
        activity.loadingDialog4.dismiss();
    }

    @Override
    public void onFinish() {
        activity.loadingDialog4.dismiss();

    }

}
