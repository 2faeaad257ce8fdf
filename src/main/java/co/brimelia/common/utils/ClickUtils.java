/*
 * Keeps one timestamp for the whole process, so an accepted tap on any view blocks taps on every
 * other view for the next 500 ms.
 */
package co.brimelia.common.utils;

/**
 * Filters a second tap that follows the last accepted one too closely.
 */
public class ClickUtils {

    private static final long THRESHOLD = 500;
    /**
     * The time of the last accepted click. It starts at 0, so the first click is always accepted.
     */
    private static long lastClickTime;

    /** True within the threshold of the last accepted click, which keeps its time. */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long gap = time - lastClickTime;
        // A rejected tap keeps the old time: with an accept at 1000, a tap at 1300 is rejected and
        // one at 1600 is accepted. A negative gap, where the clock went back, counts as a new
        // click.
        if (gap >= 0 && gap < THRESHOLD) return true;
        lastClickTime = time;
        return false;
    }
}
