/*
 * Clickable span for the agreement text on the final confirm screen. A tap starts the payment
 * terms activity: the intent is built from the confirm activity's activityContext field, and the
 * activity itself starts it.
 */
package co.brimelia.ui.pay_merge;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import co.brimelia.ui.base.BrimeliaPaymentTermsActivity;

/**
 * The purchase agreement in the final confirm screen's agreement line opens the payment terms.
 */
class AgreementClickSpan extends ClickableSpan {
    final OrderCreateConfirmFinalAty activity;

    AgreementClickSpan(OrderCreateConfirmFinalAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity.activityContext, BrimeliaPaymentTermsActivity.class));
    }
}
