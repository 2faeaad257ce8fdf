/*
 * Tells the user why the calendar rejected a tapped date. Dates before minStartDate show the
 * max_date_string text, filled with the configured earliest-departure value, and dates after
 * maxEndDate show the cannot_be_selected text. A rejected date inside both bounds shows nothing.
 */
package com.brimelia.travel.preference;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ConfigModel;
import com.squareup.timessquare.CalendarPickerView.OnInvalidDateSelectedListener;

import java.util.Date;

class ChooseTimeInvalidDateListener implements OnInvalidDateSelectedListener {
    final ChooseTime activity;

    ChooseTimeInvalidDateListener(ChooseTime activity) {
        this.activity = activity;
    }

    @Override
    public void onInvalidDateSelected(Date date) {
        System.out.println("LZ " + date.toString());
        if (date.before(activity.minStartDate)) {
            String info = String.format(activity.getString(R.string.max_date_string), ConfigModel.getInstance().getData().getDeptEarly());
            UserApplication.getInstance().showMessage(info);
        } else if (date.after(activity.maxEndDate)) {
            UserApplication.getInstance().showMessage(activity.getString(R.string.cannot_be_selected));
        }
    }
}
