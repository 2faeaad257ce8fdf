/*
 * Writes a date chosen in the birthday picker into the form's birthday text, formatted with the
 * form's dateFormat so that buildTraveler can parse it back.
 */
package co.brimelia.ui.order;

import co.brimelia.common.util2.DateUtils;
import co.brimelia.ui.datepicker.OnDateSetListener;

import java.util.Calendar;

class BirthdayPickListener implements OnDateSetListener {

    final TravelerEditForm parent;

    BirthdayPickListener(TravelerEditForm parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(int year, int month, int dayOfMonth) {
        // getInstance keeps the current time of day, and set changes only year, month and day.
        // Calendar reads the month as zero-based, so 0 is January.
        Calendar date = Calendar.getInstance();
        date.set(year, month, dayOfMonth);
        parent.birthdayText.setText(DateUtils.formatDate(parent.dateFormat, date.getTime()));
    }
}
