/*
 * An immutable value that the timer builds once per tick and hands unchanged to every listener and
 * to the event bus.
 */
package co.brimelia.common.timer;

/**
 * One tick of the shared timer: the whole seconds that passed since the tick before.
 */
public class TickCounter {

    private final int seconds;

    public TickCounter(int seconds) {
        this.seconds = seconds;
    }

    public int getSeconds() {
        return seconds;
    }
}
