/*
 * Handles the footer's two choices. Each first closes the activity's confirm dialog and logs the
 * same tracking event with a different Choice value. Contact then goes to email or phone, and
 * cancel opens a second confirmation.
 */
package co.brimelia.ui.ordercharglist;

import com.brimelia.R;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.MapBuilder;
import co.brimelia.common.util.PhoneUtil;

import com.brimelia.common.application.UserApplication;

class ContactServiceActions implements ContactActionListener {

    final OrderChargeListAty activity;

    ContactServiceActions(OrderChargeListAty activity) {
        this.activity = activity;
    }

    @Override
    public void onContactService() {
        activity.confirmDialog.dismiss();
        activity.trackEvent("40203", new MapBuilder().put("Choice", "CustomerService").getMap());
        // Overseas users get an email chooser addressed to the support mailbox; all others get the
        // phone dialer.
        if (LocaleUtils.isOverseas()) {
            Intent data = new Intent(Intent.ACTION_SEND);
            data.setType("message/rfc822");
            data.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@service-desk.example"});
            try {
                activity.startActivity(Intent.createChooser(data, activity.getString(R.string.t_service)));
            } catch (ActivityNotFoundException ex) {
                UserApplication.getInstance().showToast(activity, "There is no available email service");
            }
        }else {
            PhoneUtil.dial(activity, "4000000000");
        }
    }

    @Override
    public void onCancelOrder() {
        activity.confirmDialog.dismiss();
        activity.trackEvent("40203", new MapBuilder().put("Choice", "Unsubscribe").getMap());
        activity.showCancelConfirm();
    }
}
