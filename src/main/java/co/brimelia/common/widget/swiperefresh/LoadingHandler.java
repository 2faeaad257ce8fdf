/*
 * Applies dot updates on the handler's thread: what picks the dot, and obj picks its drawable.
 */
package co.brimelia.common.widget.swiperefresh;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
    final BrimeliaLoadmoreView loadmoreView;

    LoadingHandler(BrimeliaLoadmoreView loadmoreView) {
        this.loadmoreView = loadmoreView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // what: 点的序号(从1开始)
        int color = msg.what;
        // obj must be a boxed Integer; 0 selects the off drawable and any other value the on
        // drawable, so (2, 1) lights the middle dot.
        int isWhite = (int) msg.obj;
        loadmoreView.dots[color - 1].setBackgroundResource(isWhite == 0 ? loadmoreView.dotResOff : loadmoreView.dotResOn);
    }
}
