/*
 * Turns an expiry chosen in the picker into a Date on the guarantee screen and shows it in the
 * expiry field in MM/yy form.
 */
package co.brimelia.ui.order;

import java.util.Calendar;

import co.brimelia.common.util2.DateUtils;
import co.brimelia.ui.datepicker.ExpiryCallback;

class GuaranteeDateListener implements ExpiryCallback {
    final OrderCreateGuaranteeAty activity;
    GuaranteeDateListener(OrderCreateGuaranteeAty a) {
        activity = a;
    }
    @Override
    public void onExpirySet(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, and the hour, minute and second keep the current time
        // since only the date fields are set.
        calendar.set(year, month, day);
        activity.expiryDate = calendar.getTime();
        String displayDate = DateUtils.formatDate("MM/yy", calendar.getTime());
        activity.expiryInput.setText(displayDate);
    }
}
