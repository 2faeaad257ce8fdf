/*
 * Runs one shared per-second tick for order countdowns. Each tick posts the same
 * OrderTimerUpdateEvent on the default EventBus, carrying the seconds passed since the previous
 * post. start schedules the first tick and registers a receiver for screen off/on broadcasts, and
 * stop cancels ticks and unregisters it. onScreenOff cancels queued ticks and records the time,
 * and onScreenOn schedules a catch-up tick whose event carries the whole off period.
 */
package com.brimelia.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.brimelia.busevents.OrderTimerUpdateEvent;
import com.brimelia.common.application.UserApplication;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

/**
 * 单例模式 机票/酒店 倒计时计算
 *
 */
public class OrderTimer implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final int TICK_WHAT = 2;
    private boolean runing;
    private static final OrderTimer TIMER = new OrderTimer();
    private long offTime = -1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (runing) {
                long now = System.currentTimeMillis();
                if (offTime != -1) {
                    // Whole seconds since the screen went off, truncated: off at 0 ms and a tick
                    // at 5600 ms gives 5.
                    int c = (int) ((now - offTime) / 1000);

                    timerUpdateEvent.setSec(c);
                    offTime = -1;

                } else {
                    timerUpdateEvent.setSec(1);
                }
                // The next tick is queued before posting, so a subscriber that calls stop() during
                // delivery on this thread also removes that tick.
                sendMessageDelayed(Message.obtain(handler, TICK_WHAT), 1000);

                EventBus.getDefault().post(timerUpdateEvent);
            }

        }
    };

    private BrimeliaReceiver receiver = new BrimeliaReceiver();
    private OrderTimerUpdateEvent timerUpdateEvent = new OrderTimerUpdateEvent();

    private OrderTimer() {

    }

    public static final OrderTimer get() {
        return TIMER;
    }

    public boolean isRuning() {
        return runing;
    }

    protected void onScreenOff() {

        // Recorded even when not running; cleared after a tick fires or when start begins a new run.
        offTime = System.currentTimeMillis();


        if (isRuning()) {
            handler.removeMessages(TICK_WHAT);
        }
    }

    protected void onScreenOn() {
        if (isRuning()) {
            long now = System.currentTimeMillis();
            // This delay is the sub-second remainder of the off period: off for 5300 ms gives a
            // 300 ms delay.
            long sec = ((now - offTime) % 1000) ;
            handler.sendMessageDelayed(Message.obtain(handler, TICK_WHAT), sec);
        }

    }

    /**
     * 开始记时
     */
    public void start() {
        if (!runing) {
            offTime = -1;
            handler.sendMessageDelayed(Message.obtain(handler, TICK_WHAT), 1000);

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            UserApplication.getInstance().registerReceiver(receiver, filter);
        }
        runing = true;

    }

    /**
     * 结束倒计时
     */
    public void stop() {
        // unregisterReceiver is reached only while the receiver is registered.
        handler.removeMessages(TICK_WHAT);
        if (runing) {
            UserApplication.getInstance().unregisterReceiver(receiver);
        }
        runing = false;

    }



}
