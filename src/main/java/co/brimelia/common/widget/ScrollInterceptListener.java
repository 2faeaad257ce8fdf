/*
 * Returning false lets the list handle the long press as usual.
 */
package co.brimelia.common.widget;

import android.view.View;

/**
 * Receives a long press on a list row; returns true when it took the press.
 */
public interface ScrollInterceptListener {
    boolean onItemLongClick(View view, int position);
}
