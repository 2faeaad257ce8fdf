/*
 * Back action for the title bar image of ChargDetailsAty: a tap finishes the activity.
 */
package co.brimelia.ui.ordercharglist;

import android.view.View;

class ChargDetailsBackListener implements View.OnClickListener {
    final ChargDetailsAty aty;

    ChargDetailsBackListener(ChargDetailsAty aty) {
        this.aty = aty;
    }

    @Override
    public void onClick(View view) {
        aty.finish();
    }
}
