package co.brimelia.ui.datepicker;

import android.view.View;

import com.brimelia.R;

/**
 * Dismisses the dialog, then reports the selected values with a 0-based month; with showDay off
 * the day is always 1.
 */
class ConfirmClickListener implements View.OnClickListener {
    final DatePickerDialog picker;

    ConfirmClickListener(DatePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // Wheel updates still waiting in the 300 ms delay run first, year before month before
        // day, so the month and day lists match the wheels.
        for (int id : new int[] { R.id.year, R.id.month, R.id.day }) {
            if (picker.handler.hasMessages(id)) {
                picker.handler.removeMessages(id);
                picker.onWheelMessage(id);
            }
        }
        picker.dialog.dismiss();
        if (picker.callback != null) {
            picker.callback.onDateSet(
                    picker.yearAdapter.getItems()[picker.yearWheel
                            .getSelectedItemPosition()].value,
                    picker.monthAdapter.getItems()[picker.monthWheel
                            .getSelectedItemPosition()].value - 1,
                    picker.showDay ? picker.dayAdapter.getItems()[picker.dayWheel
                            .getSelectedItemPosition()].value : 1);
        }
    }
}
