/*
 * Callback given the adapter view, item view, position and row id of a clicked item.
 */
package com.lee.wheel.widget;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(TosAdapterView<?> parent, View view, int position, long id);
}
