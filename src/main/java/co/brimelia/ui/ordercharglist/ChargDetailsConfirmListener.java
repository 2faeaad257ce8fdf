/*
 * Confirm button of ChargDetailsAty: opens OrderConfirmLilterAty with the confirmation taken from
 * the loaded details.
 */
package co.brimelia.ui.ordercharglist;

import android.view.View;

import co.brimelia.ui.order.OrderConfirmLilterAty;

class ChargDetailsConfirmListener implements View.OnClickListener {
    final ChargDetailsAty aty;

    ChargDetailsConfirmListener(ChargDetailsAty aty) {
        this.aty = aty;
    }

    @Override
    public void onClick(View view) {
        // details is set only after the details load succeeds.
        OrderConfirmLilterAty.start(aty, aty.details.getConfirmation());
    }
}
