/*
 * Hands each delayed wheel message to onWheelMessage, where msg.what is the view id of the wheel
 * that stopped.
 */
package co.brimelia.ui.datepicker;

import android.os.Handler;
import android.os.Message;

class AddressHandler extends Handler {

    final AddressPickerDialog picker;

    AddressHandler(AddressPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void handleMessage(Message msg) {
        picker.onWheelMessage(msg.what);
    }
}
