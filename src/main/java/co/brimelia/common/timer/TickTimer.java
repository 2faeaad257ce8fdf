/*
 * Measures real elapsed time with SystemClock.elapsedRealtime rather than counting callbacks, so a
 * late or skipped callback still reports every whole second that went by. The first getInstance
 * creates the single instance, records the start time and schedules the first run. After that,
 * each run schedules the next one, so the cycle repeats for as long as the main looper runs.
 * Listeners are kept in a plain list, and both the list and the callbacks are meant for the main
 * thread.
 */
package co.brimelia.common.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The app's one count-down clock. Once a second, on the main thread, it hands a TickCounter with
 * the seconds passed to each listener and posts it on the default EventBus. It runs from the
 * first getInstance on.
 */
public class TickTimer implements Runnable {

    private static TickTimer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TickListener> listeners = new ArrayList<TickListener>();
    private long lastTick;
    /**
     * Milliseconds measured but not yet reported, always below 1000 after a run.
     */
    private long carry;

    public static synchronized TickTimer getInstance() {
        if (instance == null) {
            instance = new TickTimer();
            // The start time is set before the first post, so the first run measures from
            // creation.
            instance.lastTick = SystemClock.elapsedRealtime();
            instance.handler.postDelayed(instance, 1000);
        }
        return instance;
    }

    public void addListener(TickListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(TickListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void run() {
        long now = SystemClock.elapsedRealtime();
        // Example: a run 1300 ms after the last one reports 1 second and keeps 300; if the next
        // run comes 2500 ms later, carry becomes 2800, 2 seconds are reported and 800 stays.
        carry += now - lastTick;
        lastTick = now;
        int seconds = (int) (carry / 1000);
        carry -= seconds * 1000L;
        if (seconds > 0) {
            TickCounter counter = new TickCounter(seconds);
            // The loop goes over a copy, so a listener may remove itself inside onTick without
            // breaking the loop.
            for (TickListener listener : new ArrayList<TickListener>(listeners)) {
                listener.onTick(counter);
            }
            EventBus.getDefault().post(counter);
        }
        // Reposted whether or not a second was reported, so the timer keeps going.
        handler.postDelayed(this, 1000);
    }
}
