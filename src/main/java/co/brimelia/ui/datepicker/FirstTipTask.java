/*
 * Posted with no delay when the tip dialog shows, to display its first tip message.
 */
package co.brimelia.ui.datepicker;

import com.brimelia.R;

class FirstTipTask implements Runnable {
    final TimedTipDialog owner;

    FirstTipTask(TimedTipDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setText(owner.context.getString(R.string.tip_message1));
    }
}
