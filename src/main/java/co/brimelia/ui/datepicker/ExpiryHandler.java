/*
 * Runs on the looper of the thread that created it and passes each delayed wheel message, keyed by
 * wheel view id, to onWheelMessage.
 */
package co.brimelia.ui.datepicker;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class ExpiryHandler extends Handler {

    final ExpiryDatePickerDialog picker;

    ExpiryHandler(ExpiryDatePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void handleMessage(Message msg) {
        picker.onWheelMessage(msg.what);
    }
}
