/*
 * Callback pair that CountdownTicker drives: the seconds left after every tick, then a single
 * expiry call.
 */
package co.brimelia.api.response;

/**
 * Told of the payment countdown of an order's charge list: each remaining second and the expiry.
 */
public interface CountdownListener {

    void onCountdown(int seconds);

    void onExpire();
}
