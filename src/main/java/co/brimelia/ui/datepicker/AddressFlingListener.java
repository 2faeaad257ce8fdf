/*
 * Debounces address wheel flings. Each fling end drops that wheel's pending message and posts a
 * new one 300 ms later, keyed by the wheel's view id.
 */
package co.brimelia.ui.datepicker;

import com.lee.wheel.widget.TosGallery;

class AddressFlingListener implements TosGallery.OnEndFlingListener {

    final AddressPickerDialog picker;

    AddressFlingListener(AddressPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onEndFling(TosGallery root) {
        picker.handler.removeMessages(root.getId());
        picker.handler.sendEmptyMessageDelayed(root.getId(), 300);
    }
}
