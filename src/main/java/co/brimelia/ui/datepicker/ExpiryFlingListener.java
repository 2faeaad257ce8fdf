/*
 * Debounces the expiry wheels. Each fling end drops that wheel's pending update and schedules a
 * new one 300 ms later, keyed by view id.
 */
package co.brimelia.ui.datepicker;

import com.lee.wheel.widget.TosGallery;

class ExpiryFlingListener implements TosGallery.OnEndFlingListener {

    final ExpiryDatePickerDialog picker;

    ExpiryFlingListener(ExpiryDatePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onEndFling(TosGallery root) {
        picker.handler.removeMessages(root.getId());
        picker.handler.sendEmptyMessageDelayed(root.getId(), 300);
    }
}
