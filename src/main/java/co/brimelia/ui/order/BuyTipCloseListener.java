/*
 * Closes BuyTipDialog from its close view after logging the analytics event it shares with the buy
 * button, tagged with Choice set to Close.
 */
package co.brimelia.ui.order;

import android.app.Activity;
import android.view.View;

import co.brimelia.common.util.MapBuilder;
import com.umeng.analytics.MobclickAgent;

class BuyTipCloseListener implements View.OnClickListener {

    final BuyTipDialog dialog;

    final Activity activity;

    BuyTipCloseListener(BuyTipDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 取消
        MobclickAgent.onEvent(activity, "40202", new MapBuilder().put("Choice", "Close").getMap());
        // Only the tip closes here; unlike BuyClickListener, no screen is started.
        dialog.dialog.dismiss();

    }

}
