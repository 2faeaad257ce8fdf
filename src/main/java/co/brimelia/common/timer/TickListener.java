/*
 * Registered through TickTimer.addListener; every listener of one tick receives the same
 * TickCounter instance.
 */
package co.brimelia.common.timer;

/**
 * Told on the main thread each time the shared timer ticks.
 */
public interface TickListener {
    void onTick(TickCounter tickCounter);
}
