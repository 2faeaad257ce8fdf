/*
 * Routes taps on the order-confirm screen's rows to their next step. The contact and traveler rows
 * open editors, and the two coupon rows open VerSourceAty in modes 1 and 2. The deposit check
 * refreshes the price, and the discount row opens the guarantee details with the order's guarantee
 * fees. Most taps first record a page-start code.
 */
package co.brimelia.ui.order;

import com.brimelia.R;

import android.view.View;

import co.brimelia.ui.verify.VerSourceAty;

class CreateConfirmClickListener implements View.OnClickListener {
    final OrderCreateConfirmAty activity;

    CreateConfirmClickListener(OrderCreateConfirmAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final OrderCreateConfirmAty activity = this.activity;

        switch (view.getId()) {
            case R.id.contacts_container:
                this.activity.trackPageStart("40704");
                OrderCreateContactAty.start(activity, 1);
                break;
            case R.id.travelers_container:
                this.activity.trackPageStart("40703");
                // The traveler editor opens only while travelers are not yet saved; after that the
                // tap only records the page start.
                if (!this.activity.getOrderManager().isTravelersSaved()) {
                    OrderTravelerAty.start(activity, 1);
                }
                break;
            case R.id.child_coupon_row:
                this.activity.trackPageStart("40705");
                VerSourceAty.startWithMode(activity, 1);
                break;
            case R.id.involved_check_deposit:
                this.activity.refreshPrice();
                break;
            case R.id.adult_coupon_row:
                this.activity.trackPageStart("40706");
                VerSourceAty.startWithMode(activity, 2);
                break;
            case R.id.discount_row:
                OrderGuanteeDetailsAty.start(activity, this.activity.getOrderManager().getGuaranteeFees());
                break;
            // Ids not listed above are ignored.
            default:
                break;
        }
    }
}
