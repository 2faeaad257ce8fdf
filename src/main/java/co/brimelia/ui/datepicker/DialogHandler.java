/*
 * Forwards each delayed wheel message to the picker's onWheelMessage; the message what carries the
 * id of the wheel that settled.
 */
package co.brimelia.ui.datepicker;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class DialogHandler extends Handler {
    final DatePickerDialog picker;

    DialogHandler(DatePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void handleMessage(Message msg) {
        picker.onWheelMessage(msg.what);
    }
}
