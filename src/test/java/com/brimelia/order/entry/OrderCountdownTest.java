/*
 * Parses an unpaid order with a two-second countdown from JSON, registers a listener that counts
 * updates, and starts the TickTimer. It then advances Robolectric's main looper to drive the
 * ticks. After one second, one second remains and the status is still "0". After the rest of the
 * time, the count is zero, the status is "4", and the listener has run twice.
 */
package com.brimelia.order.entry;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import co.brimelia.common.timer.TickTimer;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * An unpaid order counts its payment time down with the app's clock and expires (status "4") when
 * it runs out, telling the screens that show it on each tick.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderCountdownTest {

    @Test
    public void unpaidOrderExpiresWhenItsPaymentTimeRunsOut() {
        Order order = JSON.parseObject("{\"orderid\":\"7\",\"ostatus\":\"0\",\"cdsecond\":2}", Order.class);
        final int[] updates = {0};
        order.regist(new Order.OnOrderUpdateListener() {
            @Override
            public void onUpdate() {
                updates[0]++;
            }
        });
        // Getting the instance is all that is needed; its ticks run on the main looper, so idling
        // that looper below moves the countdown forward.
        TickTimer.getInstance();

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, order.getCdInSec());
        assertEquals("0", order.getStatus());

        // Idles two more seconds though only one is left; the count ends at 0, not below, and the
        // listener still saw exactly two updates.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, order.getCdInSec());
        assertEquals("4", order.getStatus());
        assertEquals(2, updates[0]);
    }
}
