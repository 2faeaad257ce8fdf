/*
 * Callback given the parent, item view, position and id of a long-clicked item; it returns a
 * boolean to its caller.
 */
package com.lee.wheel.widget;

import android.view.View;

public interface OnItemLongClickListener {


    boolean onItemLongClick(TosAdapterView<?> parent, View view, int position, long id);
}
