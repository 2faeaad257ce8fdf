/*
 * Two callbacks: one receives the selected item's view, position and id, and the other is called
 * with no item selected.
 */
package com.lee.wheel.widget;

import android.view.View;

public interface OnItemSelectionChangeListener {
    void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

    void onNothingSelected(TosAdapterView<?> parent);

}
