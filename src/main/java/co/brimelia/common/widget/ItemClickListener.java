/*
 * The position comes first, and the clicked view is passed along for callers that need it.
 */
package co.brimelia.common.widget;

import android.view.View;

/**
 * Receives a click on a list row with its adapter position.
 */
public interface ItemClickListener {
    void onItemClick(int position, View view);
}
