/*
 * Contract for an animated number view: set the target and duration, start or cancel, and get an
 * end callback.
 */
package com.jalvazo.risenumbertest.lib;

public interface RiseNumberBase {
    void start();

    void cancel();

    RiseNumberTextView setDuration(long duration);

    RiseNumberTextView withNumber(float number);

    RiseNumberTextView withNumber(int number);

    void setOnEnd(RiseNumberTextView.EndListener callback);
}
