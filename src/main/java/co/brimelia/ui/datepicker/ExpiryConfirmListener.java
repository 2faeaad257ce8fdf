/*
 * Confirms the expiry picker. It applies any pending wheel updates, closes the dialog, and reports
 * the chosen year, zero-based month and day to the callback if one is attached.
 */
package co.brimelia.ui.datepicker;

import android.view.View;

import com.brimelia.R;

class ExpiryConfirmListener implements View.OnClickListener {

    final ExpiryDatePickerDialog picker;

    ExpiryConfirmListener(ExpiryDatePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // Wheel updates still waiting in the 300 ms delay run first, year before month before
        // day, so the month and day lists match the wheels.
        for (int id : new int[] { R.id.ExpiryDatePickerDialog_yearWheel, R.id.ExpiryDatePickerDialog_monthWheel,
                R.id.ExpiryDatePickerDialog_dayWheel }) {
            if (picker.handler.hasMessages(id)) {
                picker.handler.removeMessages(id);
                picker.onWheelMessage(id);
            }
        }
        picker.dialog.dismiss();
        if (picker.callback != null) {
            int year = picker.yearAdapter.getItems()[picker.yearWheel.getSelectedItemPosition()].value;
            // Month items hold 1 to 12, so subtracting 1 gives the Calendar-style month the
            // callback expects; for example, item 03 reports 2.
            int month = picker.monthAdapter.getItems()[picker.monthWheel.getSelectedItemPosition()].value - 1;
            // With the day column hidden, the reported day is always 1.
            int day = 1;
            if (picker.showDay)
                day = picker.dayAdapter.getItems()[picker.dayWheel.getSelectedItemPosition()].value;
            picker.callback.onExpirySet(year, month, day);
        }
    }
}
