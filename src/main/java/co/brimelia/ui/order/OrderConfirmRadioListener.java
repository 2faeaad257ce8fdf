/*
 * Loads the web view of OrderConfirmLilterAty with the URL of the confirmation picked in a radio
 * group.
 */
package co.brimelia.ui.order;

import android.widget.RadioGroup;

import co.brimelia.api.response.OrderChargeDetails;

class OrderConfirmRadioListener implements RadioGroup.OnCheckedChangeListener {
    final OrderConfirmLilterAty activity;

    OrderConfirmRadioListener(OrderConfirmLilterAty activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked id is used directly as an index into confirmations, so button ids must equal
        // list positions.
        OrderChargeDetails.Confirmation confirmation = activity.confirmations.get(i);
        activity.webView.loadUrl(confirmation.url);
    }
}
