/*
 * Callback that UserApplication runs on a bound handler after setting a user.
 */
package com.brimelia.common.application;

public interface Refreshable {
    void refresh();
}
