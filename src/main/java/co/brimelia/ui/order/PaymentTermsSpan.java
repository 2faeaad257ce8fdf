/*
 * Clickable text span on OrderCreateConfirmEnAty that opens BrimeliaPaymentTermsActivity when
 * tapped. It builds the intent from the activity's context field.
 */
package co.brimelia.ui.order;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brimelia.order.ui.BrimeliaPaymentTermsActivity;

class PaymentTermsSpan extends ClickableSpan {
    final OrderCreateConfirmEnAty activity;

    PaymentTermsSpan(OrderCreateConfirmEnAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity.context, BrimeliaPaymentTermsActivity.class));
    }
}
