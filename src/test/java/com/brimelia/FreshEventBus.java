/*
 * Robolectric calls this plugin while setting up each test's application, and it clears EventBus's
 * default instance through reflection so the next EventBus.getDefault() builds a new bus.
 */
package com.brimelia;

import de.greenrobot.event.EventBus;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Test helper: each test gets a new default EventBus. Robolectric drops the main looper's messages
 * between tests, so a bus whose main-thread delivery was pending when a test ended would never
 * deliver to the main thread again.
 */
public final class FreshEventBus implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test setup loudly instead of reusing the
            // old bus.
            throw new IllegalStateException(e);
        }
    }
}
