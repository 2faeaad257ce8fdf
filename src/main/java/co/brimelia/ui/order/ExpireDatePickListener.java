/*
 * Takes the certificate expiry date picked in the form and warns when it falls fewer than 180 days
 * after the trip's end. The date is then written into the expiry text whether or not the warning
 * appeared.
 */
package co.brimelia.ui.order;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.travel.entity.TripPlan;

import co.brimelia.common.util2.DateUtils;
import co.brimelia.ui.datepicker.OnDateSetListener;

import java.util.Calendar;
import java.util.Date;

class ExpireDatePickListener implements OnDateSetListener {

    final TripPlan plan;
    final TravelerEditForm parent;

    ExpireDatePickListener(TravelerEditForm parent, TripPlan plan) {
        this.parent = parent;
        this.plan = plan;
    }

    @Override
    public void onDateSet(int year, int month, int dayOfMonth) {

        Calendar date = Calendar.getInstance();
        date.set(year, month, dayOfMonth);

        Date et = plan.getFromDate();
        Calendar c = Calendar.getInstance();
        c.setTime(et);
        // The trip end is taken as the plan's start date plus its duration in days.
        c.add(Calendar.DATE, plan.getDur());

        long delta = date.getTimeInMillis() - c.getTimeInMillis();
        // Counts whole days, truncated toward zero, so 200.5 days gives 200. A date before the
        // trip end gives a negative count and always warns.
        long days = delta / (24 * 60 * 60 * 1000);;

        if (days < 180) {

            // The warning only informs the user and does not reject the chosen date.
            UserApplication.getInstance().showMessage(parent.activity.getString(R.string.msg_cert_expire));

        }

        Calendar deadime = Calendar.getInstance();
        deadime.set(year, month, dayOfMonth);

        parent.expireText.setText(DateUtils.formatDate(parent.dateFormat, deadime.getTime()));
    }
}
