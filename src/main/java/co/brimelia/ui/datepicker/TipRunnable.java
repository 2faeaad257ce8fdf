/*
 * When run, replaces the TimedTipDialog's text with the TTD_goneAlready string resource.
 */
package co.brimelia.ui.datepicker;

import com.brimelia.R;

class TipRunnable implements Runnable {

    final TimedTipDialog dialog;

    TipRunnable(TimedTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.setText(dialog.context.getString(R.string.TTD_goneAlready));
    }
}
