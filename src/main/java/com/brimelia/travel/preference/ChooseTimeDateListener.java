package com.brimelia.travel.preference;

import android.view.View;

import com.squareup.timessquare.CalendarPickerView.OnDateSelectedListener;

import java.util.Date;
import java.util.List;

/**
 * Reacts to taps by the number of dates now selected.
 */
class ChooseTimeDateListener implements OnDateSelectedListener {
    final ChooseTime activity;

    ChooseTimeDateListener(ChooseTime activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date) {
        System.out.println("onDateSelected " + date);
        List<Date> selectedDeptBackTimes = activity.calendarPicker.getSelectedDates();
        // One date means a new start: clear-end is hidden and the text refreshed.
        if (selectedDeptBackTimes.size() == 1) {
            activity.clearEndView.setVisibility(View.GONE);
            activity.refreshStartDate(date);
            activity.updateDateText();
        } else if (selectedDeptBackTimes.size() > 1) {
            // With a range, the last selected date is taken as the end and clear-end is shown again
            // (the served picker reports the range here, not to a range listener).
            activity.clearEndView.setVisibility(View.VISIBLE);
            activity.refreshEndDate(selectedDeptBackTimes.get(selectedDeptBackTimes.size() - 1));
        }
    }

    @Override
    public void onDateUnselected(Date date) {
        System.out.println("onDateUnselected " + date);
    }
}
