/*
 * Runnable that, when run, replaces the owner dialog's text with the third tip string, read
 * through the owner's context.
 */
package co.brimelia.ui.datepicker;

import com.brimelia.R;

/**
 * Shows the third tip 4 seconds after opening.
 */
class ThirdTipTask implements Runnable {
    final TimedTipDialog owner;

    ThirdTipTask(TimedTipDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setText(owner.context.getString(R.string.tip_message3));
    }
}
