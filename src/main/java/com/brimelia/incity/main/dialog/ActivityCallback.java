/*
 * Notifies a host of a position change from an old to a new index, or of a cancellation.
 */
package com.brimelia.incity.main.dialog;

public interface ActivityCallback {
    void onPositionChanged(int oldIndex, int newIndex);

    void onCancelled();
}
