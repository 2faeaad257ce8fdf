/*
 * Shows the shared loadingDialog4 with a deleting message while a traveler delete runs, and hides
 * it on error or finish.
 */
package co.brimelia.ui.order;

import co.brimelia.common.task.TaskListener;

class TravelerDeleteCallback implements TaskListener {

    final OrderTravelerAty activity;

    TravelerDeleteCallback(OrderTravelerAty aty) {
        this.activity = aty;
    }

    @Override
    public void onStart() {
        activity.loadingDialog4.setMessage("删除旅行者...");
        activity.loadingDialog4.show2();
    }

    @Override
    public void onError(Exception exception) {
        // Errors only close the loading dialog; unlike TravelerSaveListener, no message is shown.
        activity.loadingDialog4.dismiss();
    }

    @Override
    public void onFinish() {
        activity.loadingDialog4.dismiss();
    }
}
