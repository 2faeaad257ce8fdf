/*
 * Receives the position of a newly selected row in a list.
 */
package com.brimelia.incity.main.dialog;

public interface IntensitySelectionCallback {
    void onPositionSelected(int position);
}
