/*
 * Reads the log that Robolectric's ShadowLog captured under the JPushInterface tag while the
 * application started. It expects exactly one entry beginning with "alias", whose message carries
 * a null alias and the two device tags.
 */
package com.brimelia.common.application;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The push tags that the application gives JPush as it starts. */
@RunWith(RobolectricTestRunner.class)
public class UserApplicationTest {

    @Test
    public void theStartTagsTheDeviceWithTheAppVersion() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JPushInterface");
        // The expected tag text comes from a HashSet's toString, so its order is that set's
        // iteration order rather than an order fixed by hand.
        String tags = new HashSet<>(Arrays.asList("DEV_version020100", "DEV_devMijoji2016")).toString();

        // Counting the alias entries first makes the test fail if tags are set more than once
        // during start-up.
        assertEquals(1, logs.stream().filter(item -> item.msg.startsWith("alias")).count());
        assertEquals("alias null tags " + tags, logs.stream().filter(item -> item.msg.startsWith("alias")).findFirst().get().msg);
    }
}
