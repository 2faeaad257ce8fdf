/*
 * Posted two seconds after the tip dialog shows, to switch to its second tip message.
 */
package co.brimelia.ui.datepicker;

import com.brimelia.R;

class SecondTipTask implements Runnable {
    final TimedTipDialog owner;

    SecondTipTask(TimedTipDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setText(owner.context.getString(R.string.tip_message2));
    }
}
