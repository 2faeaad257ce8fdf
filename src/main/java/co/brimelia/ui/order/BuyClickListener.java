/*
 * Handles the buy button of BuyTipDialog: it logs the choice to analytics, closes the tip and
 * opens OrderLoadingAty.
 */
package co.brimelia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import co.brimelia.common.util.MapBuilder;
import com.umeng.analytics.MobclickAgent;

class BuyClickListener implements View.OnClickListener {

    final BuyTipDialog dialog;

    final Activity activity;

    BuyClickListener(BuyTipDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 去支付
        MobclickAgent.onEvent(activity, "40202", new MapBuilder().put("Choice", "ToBuy").getMap());

        // The dialog is reached through BuyTipDialog's package-private AlertDialog field. The
        // analytics event above shares id 40202 with the close button and differs only in its
        // Choice value.
        dialog.dialog.dismiss();

        // The current activity is not finished, so it stays under the loading screen.
        Intent intent = new Intent(activity, OrderLoadingAty.class);
        activity.startActivity(intent);

    }

}
