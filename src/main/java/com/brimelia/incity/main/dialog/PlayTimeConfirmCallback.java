/*
 * Receives a confirmed duration in seconds with its group and child positions.
 */
package com.brimelia.incity.main.dialog;

public interface PlayTimeConfirmCallback {

    void onTimeConfirmed(int duration, int groupPos, int childPos);
}
