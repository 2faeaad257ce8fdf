/*
 * Restarts a 300 ms timer per wheel each time it stops, so only the last of quick successive stops
 * reaches onWheelMessage.
 */
package co.brimelia.ui.datepicker;

import com.lee.wheel.widget.TosGallery;

class WheelFlingListener implements TosGallery.OnEndFlingListener {
    final DatePickerDialog picker;

    WheelFlingListener(DatePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onEndFling(TosGallery parent) {
        picker.handler.removeMessages(parent.getId());
        picker.handler.sendEmptyMessageDelayed(parent.getId(), 300);
    }
}
